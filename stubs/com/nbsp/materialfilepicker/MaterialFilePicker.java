// Stand-in for MaterialFilePicker's builder (com.nbsp.materialfilepicker): starts FilePickerActivity
// from a fragment for a result.
package com.nbsp.materialfilepicker;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

public class MaterialFilePicker {

    private Fragment fragment;
    private int requestCode;
    private boolean hiddenFiles;

    public MaterialFilePicker withSupportFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean show) {
        this.hiddenFiles = show;
        return this;
    }

    /**
     * With no fragment set this stub hits a NullPointerException; the library throws its own
     * error.
     */
    public void start() {
        Intent intent = new Intent(fragment.getActivity(), FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.EXTRA_SHOW_HIDDEN, hiddenFiles);
        fragment.startActivityForResult(intent, requestCode);
    }
}
