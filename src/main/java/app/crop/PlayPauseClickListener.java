/*
 * Toggles playback on a VideoCropActivity. The button icon is chosen from the state before
 * updatePlayback runs: play2 while the video plays, and pause2 otherwise, including when videoView
 * is null.
 */
package app.crop;

import android.view.View;
import android.widget.VideoView;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;

/**
 * Click listener for play/pause button to toggle video playback.
 */
public class PlayPauseClickListener implements View.OnClickListener {
    public final VideoCropActivity activity;

    public PlayPauseClickListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VideoView videoView = activity.videoView;
        if (videoView != null && videoView.isPlaying()) {
            activity.playButton.setBackgroundResource(R.drawable.play2);
        } else {
            activity.playButton.setBackgroundResource(R.drawable.pause2);
        }
        // updatePlayback is called after either icon is set.
        activity.updatePlayback();
    }
}
