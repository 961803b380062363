package app.crop;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;

import java.io.File;

/**
 * Handler for FFmpeg video crop callbacks and progress updates.
 */
public class CropFfmpegHandler extends ExecuteBinaryResponseHandler {
    public final VideoCropActivity activity;
    public final String outputPath;

    public CropFfmpegHandler(VideoCropActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    /**
     * onFinish() and onSuccess() show content and hide progress, while onProgress() and onStart() do the reverse.
     */
    @Override
    public void onFinish() {
        activity.progressView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.onCropped(outputPath);
    }

    /**
     * The partial output at outputPath is deleted. Any error from the delete,
     * onEncodeFailed or the long toast is caught and printed.
     */
    @Override
    public void onFailure(String message) {
        Log.d("ffmpegfailure", message);
        try {
            new File(outputPath).delete();
            activity.onEncodeFailed(outputPath);
            Toast.makeText(activity, "Error Creating Video", Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(String message) {
        Log.d("ffmpegResponse", message);
        activity.progressView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String message) {
        activity.progressView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        // The scan broadcast uses savedPath, not outputPath. It is sent before finishCrop runs.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(activity.savedPath)));
        activity.sendBroadcast(intent);
        activity.finishCrop();
    }

    @Override
    public void onStart() {
        activity.progressView.setVisibility(View.VISIBLE);
        activity.contentView.setVisibility(View.GONE);
    }
}
