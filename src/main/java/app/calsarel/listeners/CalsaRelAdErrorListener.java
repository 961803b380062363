/*
 * Reports a failed native ad load on the video screen with a short toast that shows the numeric
 * error code from the ads library.
 */
package app.calsarel.listeners;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

public class CalsaRelAdErrorListener extends AdListener {

    public final CalsaRelVideoActivity activity;

    public CalsaRelAdErrorListener(CalsaRelVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The activity serves as the Context the toast is shown in.
        Toast.makeText(activity, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();
    }
}
