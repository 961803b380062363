/*
 * Lists, sorted by name, the files and folders in the current tool's output folder each time the
 * fragment resumes.
 */
package com.talsavo.videoeditor.videotogif;

import android.widget.ArrayAdapter;
import androidx.fragment.app.ListFragment;

import java.util.Arrays;

/**
 * "My Album" of tools 7 and 12: the names in the tool's output folder (GIF files or image folders),
 * read again each time the screen comes back.
 */
public class OutputListFragment extends ListFragment {

    @Override
    public void onResume() {
        super.onResume();
        String[] names = VideoToGIFActivity.outputFolder(getActivity()).list();
        // list() returns null when the folder does not exist yet, and that case shows an empty
        // list.
        names = names == null ? new String[0] : names;
        Arrays.sort(names);
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }
}
