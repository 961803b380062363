/*
 * Receives the result of loading the ffmpeg binary for the audio joiner and passes a load failure
 * to the activity so it can react.
 */
package app.dormelia;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

/**
 * Only onFailure() reaches the activity, through onFfmpegLoadFailed; onFinish() and onSuccess() only log.
 */
public  class DormeLiaFfmpegLoadListener   extends LoadBinaryResponseHandler {
    public final AudioJoinerActivity activity;

    public DormeLiaFfmpegLoadListener(AudioJoinerActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFinish()
    {
        // The text sits in the tag and the message is empty, so these lines are found in logcat by
        // filtering on the tag.
        Log.d("ffmpeg loading finish! ","");
    }
    @Override
    public void onFailure() {
        activity.onFfmpegLoadFailed();
        Log.d("ffmpeg loading failed! ","");
    }
    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!","");
    }
}
