package app.calsarel.listeners;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

/**
 * Only a failed load reaches the activity, through onLoadFailed; the other callbacks only log.
 */
public class CalsaRelFfmpegLoadListener extends h {

    public final CalsaRelVideoActivity activity;

    public CalsaRelFfmpegLoadListener(CalsaRelVideoActivity a) {
        this.activity = a;
    }

    @Override
    public void a() {
        // The log text is in the tag; the message is empty.
        Log.d("ffmpeg loading finish! ", "");
    }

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
