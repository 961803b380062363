/*
 * Posts one empty message to the rotate screen's ProgressHandler and uses its isScheduled flag so
 * that a run while the flag is already set sends nothing.
 */
package app.rotate;

import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

public class RotateMessageRunnable implements Runnable {
    public final VideoRotateActivity.ProgressHandler owner;

    public RotateMessageRunnable(VideoRotateActivity.ProgressHandler owner, VideoRotateActivity activity) {
        this.owner = owner;
    }

    public void run() {
        if (!owner.isScheduled) {
            owner.isScheduled = true;
            owner.sendEmptyMessage(0);
        }
    }
}
