/*
 * Records the bubble seek bar's final value in the activity. Only getProgressOnFinally acts: it
 * overwrites the activity's shared progress field and replaces the text in its log builder. The
 * other two callbacks do nothing.
 */
package app.calsarel.listeners;

import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;
import com.xw.repo.BubbleSeekBar;

public class CalsaRelSeekListener implements BubbleSeekBar.OnProgressChangedListener {

    public final CalsaRelVideoActivity activity;

    public CalsaRelSeekListener(CalsaRelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

    }

    @Override
    public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

    }

    @Override
    public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

        // Deleting from 0 to the length empties the builder, so it holds only the latest entry,
        // for example "(listener) int:5" for progress 5.
        activity.logBuilder.delete(0, activity.logBuilder.length());
        activity.logBuilder.append("(listener) int:").append(progress);
        activity.progress = progress;
    }
}
