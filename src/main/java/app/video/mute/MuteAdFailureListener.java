/*
 * Reports a failed native ad load on the mute screen with a short toast showing the error code;
 * nothing else changes.
 */
package app.video.mute;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

import com.talsavo.videoeditor.videomute.VideoMuteActivity;

public class MuteAdFailureListener extends AdListener {

    public  final VideoMuteActivity activity;

    public MuteAdFailureListener(VideoMuteActivity videoMuteActivity) {
        activity=videoMuteActivity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(activity, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();

    }
}
