package app.crop;

import android.util.Log;

import com.talsavo.videoeditor.videocrop.VideoCropActivity;

/**
 * Callback for FFmpeg library loading.
 */
public class CropFfmpegCallback extends b.f.a.a.h {
    public final VideoCropActivity activity;

    public CropFfmpegCallback(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("ffmpeg loading finish! ", "");
    }

    /**
     * Only this override acts, by calling onLoadFailed. The others only log, with their text in
     * the tag.
     */
    @Override
    public void b() {
        activity.onLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void c() {
        Log.d("ffmpeg loading success!", "");
    }
}
