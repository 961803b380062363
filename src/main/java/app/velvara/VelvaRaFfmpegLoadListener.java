/*
 * Receives the result of loading the ffmpeg binary for the audio compressor and passes a load
 * failure on to the activity.
 */
package app.velvara;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

/**
 * Only onFailure() reaches the activity, through onFfmpegLoadFailed; onFinish() and onSuccess() only log with an empty
 * message.
 */
public  class VelvaRaFfmpegLoadListener extends LoadBinaryResponseHandler
{
    public final AudioCompressorActivity activity;

    public VelvaRaFfmpegLoadListener(AudioCompressorActivity audioCompressorActivity)
    {
        this.activity = audioCompressorActivity;
    }
    @Override
    public void onFinish() {
        // The text is in the tag with an empty message, so filtering logcat on the tag is how
        // these lines are found.
        Log.d("ffmpeg loading finish! ","");
    }
    @Override
    public void onFailure() {
        activity.onFfmpegLoadFailed();
        // The activity is told before this log line, so an exception thrown by onFfmpegLoadFailed
        // skips the log.
        Log.d("ffmpeg loading failed! ","");
    }
    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!","");

    }
}
