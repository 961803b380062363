/*
 * Loads the device's audio into the inherited video grid. One MediaStore query in onCreateView
 * fills the inherited videos list, and a VideoListAdapter then shows it. Search, taps and the
 * picker's result come from VideoListFragment2 and VideoPickFragment.
 */
package com.talsavo.videoeditor.listmusicandmymusic;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.listvideowithmymusic.VideoPickFragment;

import app.videolist.VideoItem;
import app.videolist.VideoListAdapter;

/**
 * "Music": the device's audio from MediaStore, newest first, with the video list's search, tap to
 * play and file picker.
 */
public class MusicListFragment extends VideoPickFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.videomyfragment, container, false);
        setHasOptionsMenu(true);
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        videoGrid = v.findViewById(R.id.VideogridView);
        // Columns are read by their position in the projection: 0 is the path, 1 the id, 2 the
        // display name and 3 the duration, so changing this array means changing the getString
        // indexes below.
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_data", "_id", "_display_name", "duration"}, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            // Each item gets a content URI built from its id; for example, id 42 becomes the audio
            // collection URI with /42 appended.
            videos.add(new VideoItem(cursor.getString(2), Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getString(1)),
                    cursor.getString(0), cursor.getString(3)));
        }
        cursor.close();
        adapter = new VideoListAdapter(getActivity(), videos, imageLoader);
        videoGrid.setAdapter(adapter);
        return v;
    }
}
