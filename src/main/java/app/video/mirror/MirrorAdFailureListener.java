/*
 * Reports a failed native ad load on the mirror screen with a short toast showing the error code;
 * no other state changes.
 */
package app.video.mirror;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import com.talsavo.videoeditor.videomirror.VideoMirrorActivity;

public class MirrorAdFailureListener extends AdListener {

    public final VideoMirrorActivity activity;

    public MirrorAdFailureListener(VideoMirrorActivity videoMirrorActivity) {
        activity = videoMirrorActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(activity, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();

    }
}
