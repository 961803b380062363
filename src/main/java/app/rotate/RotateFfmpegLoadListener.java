/*
 * Receives the outcome of loading the FFmpeg binary on behalf of the rotate screen and holds no
 * state beyond the activity reference.
 */
package app.rotate;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

/**
 * Only onFailure() reaches the activity, through onFfmpegLoadFailure(); the other two callbacks only log.
 */
public class RotateFfmpegLoadListener extends LoadBinaryResponseHandler {
    /**
     * Set once at construction; this activity receives every load failure reported through this
     * listener.
     */
    public final VideoRotateActivity activity;

    public RotateFfmpegLoadListener(VideoRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void onFailure() {
        activity.onFfmpegLoadFailure();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!", "");
    }
}
