/*
 * Reports one watermark ffmpeg run back to the activity. On failure it deletes the output file,
 * passes the path to deleteMediaFile and shows an error toast. On success it broadcasts a media
 * scan for the activity's own outputPath field, not the path given here, and then calls
 * onProcessingComplete. onFinish scans the path given to the constructor.
 */
package app.watermark;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

import java.io.File;

/**
 * Callbacks for one ffmpeg run. The progress dialog is dismissed in onFinish() and onSuccess(), and its message
 * is updated in onProgress() and onStart().
 */
public class WatermarkFfmpegListener extends ExecuteBinaryResponseHandler {
    public final VideoWatermarkActivity activity;
    public final String outputPath;
    /**
     * The dialog is created and shown by the caller. This listener only changes its message and
     * dismisses it.
     */
    public final ProgressDialog progressDialog;

    public WatermarkFfmpegListener(VideoWatermarkActivity videoWatermarkActivity, ProgressDialog progressDialog, String outputPath) {
        this.activity = videoWatermarkActivity;
        this.progressDialog = progressDialog;
        this.outputPath = outputPath;
    }

    @Override
    public void onFinish() {
        this.progressDialog.dismiss();
        this.activity.scanMediaFile(this.outputPath);
    }

    @Override
    public void onFailure(String message) {
        Log.d("ffmpegfailure", message);
        // Any Throwable from the cleanup or the toast is only printed, so it does not escape the
        // callback.
        try {
            new File(this.outputPath).delete();
            this.activity.deleteMediaFile(this.outputPath);
            Toast.makeText(this.activity.getApplicationContext(), "Error Creating Video", Toast.LENGTH_SHORT).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onProgress(String message) {
        Log.d("ffmpegResponse", message);
        // Each progress line from ffmpeg replaces the previous dialog message.
        this.progressDialog.setMessage("progress : " + message);
    }

    @Override
    public void onSuccess(String message) {
        this.progressDialog.dismiss();
        this.activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(this.activity.outputPath))));
        this.activity.onProcessingComplete();
    }

    @Override
    public void onStart() {
        this.progressDialog.setMessage("Processing...");
    }
}
