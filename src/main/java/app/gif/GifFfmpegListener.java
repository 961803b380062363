package app.gif;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.videotogif.VideoToGIFActivity;

/**
 * ffmpeg load callbacks for the GIF screen. Only onFailure() touches the UI, by showing the unsupported
 * dialog. onFinish() and onSuccess() only log.
 */
public class GifFfmpegListener extends LoadBinaryResponseHandler {
    public final VideoToGIFActivity activity;

    public GifFfmpegListener(VideoToGIFActivity videoToGIFActivity) {
        this.activity = videoToGIFActivity;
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
