/*
 * Receives the outcome of loading the FFmpeg binary for the video activity; a failure is passed to
 * the activity's onLoadFailed and logged, while finish and success are only logged.
 */
package app.calsarel.listeners;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

public class CalsaRelFfmpegLoadListener extends LoadBinaryResponseHandler {

    public final CalsaRelVideoActivity activity;

    public CalsaRelFfmpegLoadListener(CalsaRelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The text is passed as the log tag, and the message argument is empty.
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void onFailure() {
        // The activity is told about the failure before the log line is written.
        activity.onLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!", "");
    }
}
