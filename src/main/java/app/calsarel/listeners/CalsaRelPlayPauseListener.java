/*
 * Toggles playback on click by flipping the activity's playing flag and switching the button
 * background between the play and pause images. It then asks the activity to apply the new state.
 */
package app.calsarel.listeners;

import android.view.View;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

public class CalsaRelPlayPauseListener implements View.OnClickListener {

    public final CalsaRelVideoActivity activity;

    public CalsaRelPlayPauseListener(CalsaRelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.playing) {
            activity.playButton.setBackgroundResource(R.drawable.play2);
            activity.playing = false;
        } else {
            activity.playButton.setBackgroundResource(R.drawable.pause2);
            activity.playing = true;
        }
        // Runs after the flag changes, so updatePlayback sees the new value.
        activity.updatePlayback();
    }
}
