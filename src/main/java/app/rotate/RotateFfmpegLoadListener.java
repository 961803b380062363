package app.rotate;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

/**
 * Only b() reaches the activity, through onFfmpegLoadFailure(); the other two callbacks only log.
 */
public class RotateFfmpegLoadListener extends h {
    public final VideoRotateActivity activity;

    public RotateFfmpegLoadListener(VideoRotateActivity activity) {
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
