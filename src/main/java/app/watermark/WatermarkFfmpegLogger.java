package app.watermark;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

/**
 * ffmpeg load callbacks for the watermark screen. Only onFailure(), logged as a load failure, reaches the
 * UI through the unsupported dialog.
 */
public class WatermarkFfmpegLogger extends LoadBinaryResponseHandler {
    public final VideoWatermarkActivity activity;

    public WatermarkFfmpegLogger(VideoWatermarkActivity videoWatermarkActivity) {
        this.activity = videoWatermarkActivity;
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
