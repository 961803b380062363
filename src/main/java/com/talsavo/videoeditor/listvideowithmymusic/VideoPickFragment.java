/*
 * Handles the file picker's result in place of the inherited handling. The chosen path is sent
 * under "path" to the screen of the tool held in AppState.selectedTool.
 */
package com.talsavo.videoeditor.listvideowithmymusic;

import android.content.Intent;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;
import com.talsavo.videoeditor.velvara.AudioCompressorActivity;
import com.talsavo.videoeditor.videocutter.VideoCutter;
import com.talsavo.videoeditor.videotomp3.VideoToMP3ConverterActivity;

import app.videolist.VideoListFragment2;
import shared.tools.state.AppState;

/**
 * VideoListFragment2 for the audio tools: the file picker's choice opens the tool of the shared
 * tool number (3, 18, 19 or 20, the audio cutter being VideoCutter) with the path under "path".
 */
public class VideoPickFragment extends VideoListFragment2 {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1011 && data != null) {
            // Any tool number other than 3, 18 or 19 opens VideoCutter, which matches
            // MyMusicFragment.folder's fallback to the audio cutter's folder.
            int tool = AppState.selectedTool;
            Intent intent = new Intent(getActivity(), tool == 3 ? VideoToMP3ConverterActivity.class : tool == 18 ? AudioCompressorActivity.class
                    : tool == 19 ? AudioJoinerActivity.class : VideoCutter.class);
            // CLEAR_TOP finishes any screens that sit above an instance of the tool already in the
            // task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("path", data.getStringExtra(FilePickerActivity.RESULT_FILE_PATH));
            startActivity(intent);
        }
    }
}
