/*
 * Sends one progress message to the playback handler, using the handler's posted flag to stop
 * further messages while the flag stays set.
 */
package app.calsarel.listeners;

import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

public class CalsaRelProgressRunnable implements Runnable {

    public final CalsaRelVideoActivity.PlaybackHandler mHandler;

    public CalsaRelProgressRunnable(CalsaRelVideoActivity.PlaybackHandler handler, CalsaRelVideoActivity activity) {
        mHandler = handler;
    }

    @Override
    public void run() {
        if (!mHandler.posted) {
            // The flag is set before sending, so a second run sends nothing while it is still
            // true.
            mHandler.posted = true;
            mHandler.sendEmptyMessage(0);
        }
    }
}
