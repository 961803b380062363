package app.split;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videosplitter.VideoSplitterActivity;

/**
 * Only b() reaches the activity, by calling onFfmpegLoadFailure(); the other two callbacks only
 * write a log line.
 */
public class SplitFfmpegLoadListener extends h {
    public final VideoSplitterActivity activity;

    public SplitFfmpegLoadListener(VideoSplitterActivity activity) {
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
