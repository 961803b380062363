package app.gif;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videotogif.VideoToGIFActivity;

/**
 * ffmpeg load callbacks for the GIF screen. Only b() touches the UI, by showing the unsupported
 * dialog. a() and c() only log.
 */
public class GifFfmpegListener extends h {
    public final VideoToGIFActivity activity;

    public GifFfmpegListener(VideoToGIFActivity videoToGIFActivity) {
        this.activity = videoToGIFActivity;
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
