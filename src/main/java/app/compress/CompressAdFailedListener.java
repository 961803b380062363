/*
 * Reports a failed native ad load on the VideoCompressor screen with a short toast that carries
 * the error code, using the compressor itself as the toast's Context.
 */
package app.compress;

import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.talsavo.videoeditor.videocompress.VideoCompressor;

/**
 * Listener for native ad loading failures.
 */
public class CompressAdFailedListener extends AdListener {
    public final VideoCompressor compressor;

    public CompressAdFailedListener(VideoCompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // For error code 3 the toast reads "Failed to load native ad: 3".
        String errorMessage = "Failed to load native ad: " + errorCode;
        Toast.makeText(compressor, errorMessage, Toast.LENGTH_SHORT).show();
    }
}
