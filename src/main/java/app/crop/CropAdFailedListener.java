package app.crop;

import android.widget.Toast;

import com.talsavo.videoeditor.videocrop.VideoCropActivity;

/**
 * Listener for native ad loading failures.
 */
public class CropAdFailedListener extends b.g.b.a.a.b_2 {
    public final VideoCropActivity activity;

    public CropAdFailedListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the numeric error code in a short toast. Nothing else reacts here.
     */
    @Override
    public void a(int errorCode) {
        String errorMessage = "Failed to load native ad: " + errorCode;
        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
