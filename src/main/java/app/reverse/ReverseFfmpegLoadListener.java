package app.reverse;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.videoreverse.VideoReverseActivity;

/**
 * Only onFailure() reaches the activity, by calling onFfmpegLoadFailure(); the other two callbacks only
 * write a log line.
 */
public class ReverseFfmpegLoadListener extends LoadBinaryResponseHandler {
    public final VideoReverseActivity activity;

    public ReverseFfmpegLoadListener(VideoReverseActivity activity) {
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
