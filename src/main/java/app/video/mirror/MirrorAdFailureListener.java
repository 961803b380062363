package app.video.mirror;

import android.widget.Toast;

import b.g.b.a.a.b_2;

import com.talsavo.videoeditor.videomirror.VideoMirrorActivity;

public class MirrorAdFailureListener extends b_2 {

    public final VideoMirrorActivity activity;

    public MirrorAdFailureListener(VideoMirrorActivity videoMirrorActivity) {
        activity = videoMirrorActivity;
    }

    @Override
    public void a(int errorCode) {
        // Shows the error code in a short toast. Nothing retries from here.
        Toast.makeText(activity, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();

    }
}
