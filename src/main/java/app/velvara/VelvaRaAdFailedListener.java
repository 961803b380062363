/*
 * Shows a short toast with the numeric error code when a native ad fails to load for the audio
 * compressor screen; no retry or other handling follows.
 */
package app.velvara;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

public  class VelvaRaAdFailedListener extends AdListener {
    public final AudioCompressorActivity activity;
    public VelvaRaAdFailedListener(AudioCompressorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Toast.makeText(activity, "Failed to load native ad: " + i, Toast.LENGTH_SHORT).show();

    }
}
