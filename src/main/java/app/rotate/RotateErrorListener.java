/*
 * Reports a playback error on the rotate screen with a short toast and marks the video unplayable
 * through isPlayable.
 */
package app.rotate;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

public class RotateErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoRotateActivity activity;

    public RotateErrorListener(VideoRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(activity.getApplicationContext(),
                "Video Player Not Supproting", Toast.LENGTH_SHORT).show();
        activity.isPlayable = false;
        // Returning true tells MediaPlayer the error is handled, so it does not also invoke the
        // completion listener.
        return true;
    }
}
