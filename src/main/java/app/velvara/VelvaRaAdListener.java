package app.velvara;

import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

/**
 * Hands control back to the compressor activity through afterAd when a() is called.
 */
public  class VelvaRaAdListener extends b.g.b.a.a.b_2 {
    public final AudioCompressorActivity activity;

    public VelvaRaAdListener(AudioCompressorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.afterAd();

    }
}
