// Stand-in for MaterialFilePicker's FilePickerActivity: a list, built in code, of the folders and
// files under external storage; a tap on a file returns its path.
package com.nbsp.materialfilepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class FilePickerActivity extends Activity {

    public static final String RESULT_FILE_PATH = "result_file_path";
    public static final String EXTRA_SHOW_HIDDEN = "show_hidden";

    private static final String UP = "..";

    private final List<File> entries = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private File root;
    private File current;
    private boolean showHidden;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHidden = getIntent().getBooleanExtra(EXTRA_SHOW_HIDDEN, false);
        // Browsing always starts at external storage here; the library's picker can take a root
        // and start path from its builder.
        root = Environment.getExternalStorageDirectory();

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onEntryClicked(position);
            }
        });
        setContentView(listView);

        setResult(RESULT_CANCELED);
        open(root);
    }

    private void onEntryClicked(int position) {
        File file = entries.get(position);
        if (file == null) {
            open(current.getParentFile());
        } else if (file.isDirectory()) {
            open(file);
        } else {
            Intent data = new Intent();
            data.putExtra(RESULT_FILE_PATH, file.getAbsolutePath());
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void open(File dir) {
        current = dir;
        setTitle(dir.getAbsolutePath());
        entries.clear();
        List<String> names = new ArrayList<>();
        // The ".." row (a null entry) goes up, but never above the storage root.
        if (!dir.equals(root) && dir.getParentFile() != null) {
            entries.add(null);
            names.add(UP);
        }
        File[] files = dir.listFiles();
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            for (File file : files) {
                if (!showHidden && file.isHidden()) {
                    continue;
                }
                entries.add(file);
                names.add(file.isDirectory() ? file.getName() + "/" : file.getName());
            }
        }
        adapter.clear();
        adapter.addAll(names);
        adapter.notifyDataSetChanged();
    }
}
