/*
 * When the rotate screen's video plays to its end, resets the play/pause button to the play image
 * and clears isPlaying, so the next tap starts playback again.
 */
package app.rotate;

import android.media.MediaPlayer;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

public class RotateCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoRotateActivity activity;

    public RotateCompletionListener(VideoRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playPauseButton
                .setBackgroundResource(R.drawable.play2);
        activity.isPlaying = false;
    }
}
