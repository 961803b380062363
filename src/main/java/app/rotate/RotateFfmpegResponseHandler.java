/*
 * Drives the rotate screen's UI through one FFmpeg run: start and progress show the progress
 * layout and hide the content, and success and finish restore them. On success, the activity's
 * outputFilePath is opened in the VideoPlayer screen and the rotate activity closes. On failure,
 * the file at outputPath is deleted, the activity is told, and a short toast is shown. The finish
 * callback always hands outputPath to the activity.
 */
package app.rotate;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import com.talsavo.videoeditor.VideoPlayer;
import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

import java.io.File;

public class RotateFfmpegResponseHandler extends ExecuteBinaryResponseHandler {
    public final String outputPath;
    public final VideoRotateActivity activity;

    public RotateFfmpegResponseHandler(VideoRotateActivity activity, String outputPath) {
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
            // Deletes the partial output first; any exception in this block is printed rather than
            // thrown back into the library.
            new File(outputPath).delete();
            activity.handleFailure(outputPath);
            Toast.makeText(activity.getApplicationContext(), "Error Creating Video", Toast.LENGTH_SHORT).show();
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

        Intent intent = new Intent(activity.getApplicationContext(), VideoPlayer.class);
        // If a VideoPlayer is already in the task, the activities above it are closed and that
        // instance receives this intent instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("song", activity.outputFilePath);
        activity.startActivity(intent);
        // Closing the rotate screen keeps Back from returning to it once the result is showing.
        activity.finish();
    }

    @Override
    public void onStart() {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }
}
