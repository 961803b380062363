package app.mixer.listeners;

import android.widget.Toast;

import b.g.b.a.a.b_2;

import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;

/**
 * The mixer serves as the toast's context.
 */
public class MixerAdErrorListener extends b_2 {

    public final AudioVideoMixer mixer;

    public MixerAdErrorListener(AudioVideoMixer m) {
        this.mixer = m;
    }

    @Override
    public void a(int errorCode) {
        // The raw numeric error code is shown to the user.
        Toast.makeText(mixer, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();
    }
}
