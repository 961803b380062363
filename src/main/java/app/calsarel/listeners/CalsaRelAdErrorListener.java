package app.calsarel.listeners;

import android.widget.Toast;

import b.g.b.a.a.b_2;

import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

/**
 * Reports a native ad failure to the user, using the activity as the context.
 */
public class CalsaRelAdErrorListener extends b_2 {

    public final CalsaRelVideoActivity activity;

    public CalsaRelAdErrorListener(CalsaRelVideoActivity a) {
        this.activity = a;
    }

    @Override
    public void a(int errorCode) {
        // The raw error code appears in the short toast.
        Toast.makeText(activity, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();
    }
}
