package app.convert;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

/**
 * Callback for FFmpeg library loading.
 */
public class ConvertFfmpegCallback extends h {
    public final VideoConverteractivity activity;

    public ConvertFfmpegCallback(VideoConverteractivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("ffmpeg loading finish! ", "");
    }

    /**
     * Only this override acts, by passing the activity to the static handleLoadFailure. The others
     * only log, with their text in the tag.
     */
    @Override
    public void b() {
        VideoConverteractivity.handleLoadFailure(activity);
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void c() {
        Log.d("ffmpeg loading success!", "");
    }
}
