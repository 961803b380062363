/*
 * Handles the result of loading the FFmpeg binary for the mixer. A failure is passed to the
 * mixer's onFfmpegLoadFailed and logged, while finish and success only write debug log lines.
 */
package app.mixer.listeners;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;

import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;

public class MixerFfmpegLoadListener extends LoadBinaryResponseHandler {

    public final AudioVideoMixer mixer;

    public MixerFfmpegLoadListener(AudioVideoMixer mixer) {
        this.mixer = mixer;
    }

    @Override
    public void onFinish() {
        // The text is passed as the log tag, and the message is empty.
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void onFailure() {
        mixer.onFfmpegLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void onSuccess() {
        Log.d("ffmpeg loading success!", "");
    }
}
