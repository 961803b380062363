/*
 * Reuses the music list screen for Video to MP3. The first tab becomes the video picker under a
 * videos title, while the inherited second tab still lists My Music.
 */
package com.talsavo.videoeditor.listvideowithmymusic;

import androidx.fragment.app.Fragment;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.listmusicandmymusic.ListMusicAndMyMusicActivity;

/**
 * Video to MP3's list (tool 3): the device's videos ("Videos") to choose from, and "My Music".
 */
public class ListVideoAndMyMusicActivity extends ListMusicAndMyMusicActivity {

    @Override
    public Fragment firstTab() {
        return new VideoPickFragment();
    }

    @Override
    public int firstTabTitle() {
        return R.string.tab_videos;
    }
}
