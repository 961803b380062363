package app.mixer.listeners;

import android.util.Log;

import b.f.a.a.h;

import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;

/**
 * Only a failed load is reported to the mixer; the other two callbacks just log.
 */
public class MixerFfmpegLoadListener extends h {

    public final AudioVideoMixer mixer;

    public MixerFfmpegLoadListener(AudioVideoMixer m) {
        this.mixer = m;
    }

    @Override
    public void a() {
        // The whole message is in the log tag and the message itself is empty.
        Log.d("ffmpeg loading finish! ", "");
    }

    @Override
    public void b() {
        mixer.onFfmpegLoadFailed();
        Log.d("ffmpeg loading failed! ", "");
    }

    @Override
    public void c() {
        Log.d("ffmpeg loading success!", "");
    }
}
