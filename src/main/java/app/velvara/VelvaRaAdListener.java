package app.velvara;

import com.google.android.gms.ads.AdListener;
import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

/**
 * Hands control back to the compressor activity through afterAd when onAdClosed() is called.
 */
public  class VelvaRaAdListener extends AdListener {
    public final AudioCompressorActivity activity;

    public VelvaRaAdListener(AudioCompressorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.afterAd();

    }
}
