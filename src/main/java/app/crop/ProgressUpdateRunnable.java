package app.crop;

import com.talsavo.videoeditor.videocrop.VideoCropActivity;

/**
 * Sends one update message to the handler unless one is already queued.
 */
public class ProgressUpdateRunnable implements Runnable {
    public final VideoCropActivity.ProgressHandler handler;

    public ProgressUpdateRunnable(VideoCropActivity.ProgressHandler handler, VideoCropActivity activity) {
        this.handler = handler;
    }

    @Override
    public void run() {
        // Sets queued before sending, so repeated runs add no further messages until queued is
        // reset to false.
        if (!handler.queued) {
            handler.queued = true;
            handler.sendEmptyMessage(0);
        }
    }
}
