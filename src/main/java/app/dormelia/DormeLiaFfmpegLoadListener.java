package app.dormelia;

import android.util.Log;

import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

/**
 * Only b() reaches the activity, through onFfmpegLoadFailed; a() and c() only log.
 */
public  class DormeLiaFfmpegLoadListener   extends b.f.a.a.h {
    public final AudioJoinerActivity activity;

    public DormeLiaFfmpegLoadListener(AudioJoinerActivity activity){
        this.activity = activity;
    }
    @Override
    public void a()
    {
        Log.d("ffmpeg loading finish! ",""+"");
    }
    @Override
    public void b() {
        activity.onFfmpegLoadFailed();
        Log.d("ffmpeg loading failed! ",""+"");
    }
    @Override
    public void c() {
        Log.d("ffmpeg loading success!",""+"");
    }
}
