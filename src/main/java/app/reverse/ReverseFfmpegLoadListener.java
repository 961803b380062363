package app.reverse;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videoreverse.VideoReverseActivity;

/**
 * Only b() reaches the activity, by calling onFfmpegLoadFailure(); the other two callbacks only
 * write a log line.
 */
public class ReverseFfmpegLoadListener extends h {
    public final VideoReverseActivity activity;

    public ReverseFfmpegLoadListener(VideoReverseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void b() {
        activity.onFfmpegLoadFailure();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void c() {
        Log.d("ffmpeg loading success!", "");
    }
}
