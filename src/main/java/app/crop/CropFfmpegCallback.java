/*
 * Receives the result of loading the FFmpeg binary for a VideoCropActivity. A failure calls the
 * activity's onLoadFailed, while finish and success only write log lines.
 */
package app.crop;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;

/**
 * Callback for FFmpeg library loading.
 */
public class CropFfmpegCallback extends LoadBinaryResponseHandler {
    public final VideoCropActivity activity;

    public CropFfmpegCallback(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The log message is an empty string, so the text sits in the tag argument.
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void onFailure() {
        activity.onLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!", "");
    }
}
