package app.video.mirror;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videomirror.VideoMirrorActivity;

/**
 * Only the failure callback reaches the activity; the other two only log.
 */
public class MirrorLoadHandler extends h {

    public final VideoMirrorActivity activity;

    public MirrorLoadHandler(VideoMirrorActivity videoMirrorActivity) {
        activity = videoMirrorActivity;
    }

    @Override
    public void a() {
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void b() {
        // The activity is notified before the log line is written.
        activity.onFfmpegLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void c() {
        Log.d("ffmpeg loading success!", "");

    }
}
