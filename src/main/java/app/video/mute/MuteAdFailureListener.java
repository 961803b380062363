package app.video.mute;

import android.widget.Toast;

import b.g.b.a.a.b_2;

import com.talsavo.videoeditor.videomute.VideoMuteActivity;

public class MuteAdFailureListener extends b_2 {

    public  final VideoMuteActivity activity;

    public MuteAdFailureListener(VideoMuteActivity audioCutterActivity1) {
        activity=audioCutterActivity1;
    }

    @Override
    public void a(int errorCode) {
        // Shows the error code in a short toast. Nothing retries from here.
        Toast.makeText(activity, "Failed to load native ad: "
                + errorCode, Toast.LENGTH_SHORT).show();

    }
}
