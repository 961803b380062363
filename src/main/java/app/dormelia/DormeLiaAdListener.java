package app.dormelia;

import com.google.android.gms.ads.AdListener;
import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

/**
 * Hands control back to the activity through afterAd when onAdClosed() is called.
 */
public  class DormeLiaAdListener  extends AdListener {
    public final AudioJoinerActivity activity;

    public DormeLiaAdListener(AudioJoinerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.afterAd();

    }
}
