/*
 * Receives the result of loading the FFmpeg binary for the mirror screen. Only failure reaches the
 * activity, through onFfmpegLoadFailed; success and finish just log with an empty message.
 */
package app.video.mirror;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.videomirror.VideoMirrorActivity;

public class MirrorLoadHandler extends LoadBinaryResponseHandler {

    public final VideoMirrorActivity activity;

    public MirrorLoadHandler(VideoMirrorActivity videoMirrorActivity) {
        activity = videoMirrorActivity;
    }

    @Override
    public void onFinish() {
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void onFailure() {
        activity.onFfmpegLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!", "");

    }
}
