/*
 * Reports a failed native ad load on the mixer screen with a short toast that shows the numeric
 * error code; the mixer activity is the toast's Context.
 */
package app.mixer.listeners;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import com.talsavo.videoeditor.audiovideomixer.AudioVideoMixer;

public class MixerAdErrorListener extends AdListener {

    public final AudioVideoMixer mixer;

    public MixerAdErrorListener(AudioVideoMixer mixer) {
        this.mixer = mixer;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(mixer, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();
    }
}
