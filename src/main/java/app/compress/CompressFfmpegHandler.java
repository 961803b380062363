package app.compress;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.talsavo.videoeditor.videocompress.VideoCompressor;

import java.io.File;

/**
 * Handler for FFmpeg video compression callbacks and progress updates.
 */
public class CompressFfmpegHandler extends ExecuteBinaryResponseHandler {
    public final VideoCompressor compressor;
    public final String outputPath;

    public CompressFfmpegHandler(VideoCompressor compressor, String outputPath) {
        this.compressor = compressor;
        this.outputPath = outputPath;
    }

    /**
     * onFinish() and onSuccess() hide progress and show content, while onProgress() and onStart() do the reverse.
     */
    @Override
    public void onFinish() {
        compressor.progressView.setVisibility(View.GONE);
        compressor.contentView.setVisibility(View.VISIBLE);
        compressor.onCompressed(outputPath);
    }

    /**
     * The partial output at outputPath is deleted. Errors from the delete, onEncodeFailed
     * or the toast are caught, so this never throws.
     */
    @Override
    public void onFailure(String message) {
        Log.d("ffmpegfailure", message);
        try {
            new File(outputPath).delete();
            compressor.onEncodeFailed(outputPath);
            Toast.makeText(compressor, "Error Creating Video", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(String message) {
        Log.d("ffmpegResponse", message);
        compressor.progressView.setVisibility(View.VISIBLE);
        compressor.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String message) {
        compressor.progressView.setVisibility(View.GONE);
        compressor.contentView.setVisibility(View.VISIBLE);
        // The scan broadcast uses savedPath, not outputPath. It is sent before finishCompress
        // runs.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(compressor.savedPath)));
        compressor.sendBroadcast(intent);
        compressor.finishCompress();
    }

    @Override
    public void onStart() {
        compressor.progressView.setVisibility(View.VISIBLE);
        compressor.contentView.setVisibility(View.GONE);
    }
}
