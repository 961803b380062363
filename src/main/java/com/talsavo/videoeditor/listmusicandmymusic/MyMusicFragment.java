/*
 * Lists the files in the output folder of the selected audio tool. onResume reads
 * AppState.selectedTool, maps it to a folder through folder and sets a fresh adapter each time, so
 * no list state is kept between visits. The tool screens call folder as well, so they and this
 * list agree on where outputs go.
 */
package com.talsavo.videoeditor.listmusicandmymusic;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talsavo.videoeditor.R;

import java.io.File;
import java.util.ArrayList;

import app.videolist.VideoItem;
import app.videolist.VideoListAdapter;
import shared.tools.state.AppState;
import shared.common.util.launch.ActivityLauncher;

/**
 * "My Music": the files in the output folder of the shared tool number; a tap plays one.
 */
public class MyMusicFragment extends Fragment {
    public ListView list;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root view is itself the ListView, hence the cast; onResume depends on it
        // having been set here.
        list = (ListView) inflater.inflate(R.layout.videomyfragment, container, false);
        return list;
    }

    /** Read on every return to the list, so that a tool's new output shows. */
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<VideoItem> items = new ArrayList<>();
        File[] files = folder(getActivity(), AppState.selectedTool).listFiles();
        // listFiles returns null when the folder does not exist yet; the list then stays empty
        // instead of failing.
        if (files != null) {
            for (File file : files) {
                // A file has no duration to show, so an empty string is passed in its place.
                items.add(new VideoItem(file.getName(), Uri.fromFile(file), file.getPath(), ""));
            }
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        list.setAdapter(new VideoListAdapter(getActivity(), items, imageLoader));
    }

    /** The output folder of audio tool 3, 18, 19 or 20: MainFolderName/<the tool's folder>. */
    public static File folder(Context context, int tool) {
        // Any tool number other than 3, 18 or 19 falls through to the audio cutter's folder.
        int name = tool == 3 ? R.string.VideoToMP3 : tool == 18 ? R.string.AudioCompressor : tool == 19 ? R.string.AudioJoiner : R.string.AudioCutter;
        return ActivityLauncher.outputFolder(context, name);
    }
}
