package app.velvara;

import android.util.Log;

import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

/**
 * Only b() reaches the activity, through onFfmpegLoadFailed; a() and c() only log with an empty
 * message.
 */
public  class VelvaRaFfmpegLoadListener extends b.f.a.a.h
{
    public final AudioCompressorActivity activity;

    public VelvaRaFfmpegLoadListener(AudioCompressorActivity audioCompressorActivity)
    {
        this.activity = audioCompressorActivity;
    }
    @Override
    public void a() {
        Log.d("ffmpeg loading finish! ","");
    }
    @Override
    public void b() {
        activity.onFfmpegLoadFailed();
        Log.d("ffmpeg loading failed! ","");
    }
    @Override
    public void c() {
        Log.d("ffmpeg loading success!","");

    }
}
