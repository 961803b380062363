/*
 * Shows a short toast with the numeric error code when a native ad fails to load for the audio
 * joiner screen; nothing else happens on failure.
 */
package app.dormelia;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;

public  class DormeLiaAdFailedListener  extends AdListener
{
    public final AudioJoinerActivity activity;

    public DormeLiaAdFailedListener(AudioJoinerActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        Toast.makeText(activity, "Failed to load native ad: " + i, Toast.LENGTH_SHORT).show();

    }
}
