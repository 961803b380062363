/*
 * Receives the result of loading the FFmpeg binary for a VideoConverteractivity. A failure is
 * passed, with the activity, to the static handleLoadFailure, while finish and success only write
 * log lines.
 */
package app.convert;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

/**
 * Callback for FFmpeg library loading.
 */
public class ConvertFfmpegCallback extends LoadBinaryResponseHandler {
    public final VideoConverteractivity activity;

    public ConvertFfmpegCallback(VideoConverteractivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        // The log message is an empty string, so the text sits in the tag argument.
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void onFailure() {
        VideoConverteractivity.handleLoadFailure(activity);
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!", "");
    }
}
