/*
 * Fills the inherited two-tab screen with audio lists: the parent's onCreate calls these
 * overrides, so the first tab lists the device's audio through MusicListFragment and the second
 * lists the tool's output folder through MyMusicFragment.
 */
package com.talsavo.videoeditor.listmusicandmymusic;

import androidx.fragment.app.Fragment;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.listvideoandmyvideo.ListVideoAndMyAlbumActivity;

/**
 * The list of the audio tools 18, 19 and 20: the device's music ("Music") to choose from, and the
 * tool's outputs ("My Music").
 */
public class ListMusicAndMyMusicActivity extends ListVideoAndMyAlbumActivity {

    @Override
    public Fragment firstTab() {
        return new MusicListFragment();
    }

    @Override
    public int firstTabTitle() {
        return R.string.tab_music;
    }

    @Override
    public Fragment myAlbum() {
        return new MyMusicFragment();
    }

    @Override
    public int myAlbumTitle() {
        return R.string.tab_my_music;
    }
}
