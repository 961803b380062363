/*
 * Reuses the shared video-and-album list screen and swaps only its album tab for
 * OutputListFragment, which lists this tool's output folder.
 */
package com.talsavo.videoeditor.videotogif;

import androidx.fragment.app.Fragment;

/**
 * The list screen of tools 7 and 12: "Videos" (the device's videos and the file picker that opens
 * VideoToGIFActivity) and "My Album" (the tool's outputs).
 */
public class ListVideoAndMyAlbumActivity extends com.talsavo.videoeditor.listvideoandmyvideo.ListVideoAndMyAlbumActivity {

    @Override
    public Fragment myAlbum() {
        return new OutputListFragment();
    }
}
