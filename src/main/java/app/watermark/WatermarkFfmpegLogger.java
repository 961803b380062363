package app.watermark;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

/**
 * ffmpeg load callbacks for the watermark screen. Only b(), logged as a load failure, reaches the
 * UI through the unsupported dialog.
 */
public class WatermarkFfmpegLogger extends h {
    public final VideoWatermarkActivity activity;

    public WatermarkFfmpegLogger(VideoWatermarkActivity videoWatermarkActivity) {
        this.activity = videoWatermarkActivity;
    }

    @Override
    public void a() {
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void b() {
        this.activity.showUnsupportedDialog();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void c() {
        Log.d("ffmpeg loading success!", "");
    }
}
