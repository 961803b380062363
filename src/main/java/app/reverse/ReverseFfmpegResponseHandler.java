/*
 * Drives the reverse screen's UI through one FFmpeg run: the start and progress callbacks hide the
 * content and show the progress layout, and the success and finish callbacks swap them back. On
 * success, the file at the activity's outputFilePath goes to the media scanner and the activity is
 * told the video was saved. On failure, the file at outputPath is deleted and the activity is
 * notified. The finish callback passes outputPath to the activity in either case.
 */
package app.reverse;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import com.talsavo.videoeditor.videoreverse.VideoReverseActivity;

import java.io.File;

public class ReverseFfmpegResponseHandler extends ExecuteBinaryResponseHandler {

    /**
     * Path of the file this run writes; it is deleted on failure and handed to the activity when
     * the run finishes.
     */
    public final String outputPath;
    public final VideoReverseActivity activity;

    public ReverseFfmpegResponseHandler(VideoReverseActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public void onFinish() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.onProcessingFinished(outputPath);
    }

    @Override
    public void onFailure(String message) {
        Log.d("ffmpegfailure", message);
        try {
            // Removes the partial output before the activity hears of the failure; any exception
            // in this block is only printed, not thrown back into the library.
            new File(outputPath).delete();
            activity.handleFailure(outputPath);
            Toast.makeText(activity, "Error Creating Video", Toast.LENGTH_LONG).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(String message) {
        Log.d("ffmpegResponse", message);
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String message) {
        activity.progressLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);

        // Ask the media scanner to index the new video.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(Uri.fromFile(new File(activity.outputFilePath)));
        activity.sendBroadcast(mediaScanIntent);
        // The activity is told only after the scan broadcast has been sent.
        activity.onVideoSaved();
    }

    @Override
    public void onStart() {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }
}
