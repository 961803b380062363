package app.dormelia;

import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

/**
 * Hands control back to the activity through afterAd when a() is called.
 */
public  class DormeLiaAdListener  extends b.g.b.a.a.b_2 {
    public final AudioJoinerActivity activity;

    public DormeLiaAdListener(AudioJoinerActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.afterAd();

    }
}
