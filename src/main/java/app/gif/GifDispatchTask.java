/*
 * Runnable that starts the progress handler once: the first run sets the handler's scheduled flag
 * and posts an empty message 0.
 */
package app.gif;

import com.talsavo.videoeditor.videotogif.VideoToGIFActivity;

public class GifDispatchTask implements Runnable {
    public final VideoToGIFActivity.ProgressHandler handler;

    @Override
    public void run() {
        // Post the first message only once
        if (!this.handler.scheduled) {
            // The flag is set before posting, so later runs post nothing while it stays true.
            this.handler.scheduled = true;
            this.handler.sendEmptyMessage(0);
        }
    }

    public GifDispatchTask(VideoToGIFActivity.ProgressHandler progressHandler, VideoToGIFActivity videoToGIFActivity) {
        this.handler = progressHandler;
    }
}
