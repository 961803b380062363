package app.mp3;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.videotomp3.VideoToMP3ConverterActivity;

/**
 * ffmpeg load callbacks for the MP3 screen. Only onFailure(), logged as a load failure, reaches the UI by
 * showing the unsupported dialog.
 */
public class Mp3FfmpegListener extends LoadBinaryResponseHandler {
    public final VideoToMP3ConverterActivity activity;

    public Mp3FfmpegListener(VideoToMP3ConverterActivity videoToMP3ConverterActivity) {
        this.activity = videoToMP3ConverterActivity;
    }

    @Override
    public void onFinish() {
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void onFailure() {
        this.activity.showUnsupportedDialog();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!", "");
    }
}
