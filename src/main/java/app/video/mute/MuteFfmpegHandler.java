/*
 * Tracks one FFmpeg run for the mute screen and keeps the activity's UI in step. Start and
 * progress show progressView and hide controlsView, and progress also logs each output message.
 * Success hides progress, tells the media scanner about outputPath, and calls onVideoSaved.
 * Failure deletes outputPath and passes the message to handleFailure. Finish restores the controls
 * and hands videoPath to finishProcessing.
 */
package app.video.mute;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import com.talsavo.videoeditor.videomute.VideoMuteActivity;

import java.io.File;

public class MuteFfmpegHandler extends ExecuteBinaryResponseHandler {

    public final VideoMuteActivity activity;
    public final String videoPath;

    public MuteFfmpegHandler( VideoMuteActivity videoMuteActivity, String videoPath) {
        activity = videoMuteActivity;
        this.videoPath =  videoPath;
    }

    @Override
    public void onFinish() {
        activity.progressView.setVisibility(View.GONE);
        activity.controlsView.setVisibility(View.VISIBLE);
        activity.finishProcessing(videoPath);
    }

    @Override
    public void onFailure(String message) {
        Log.d("ffmpegfailure", message);
        try {
            // The output file is deleted before handleFailure. Any throwable from these calls is
            // caught and printed, so this callback never throws.
            new File(activity.outputPath).delete();
            activity.handleFailure(message);
            Toast.makeText(activity, "Error Creating Video", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(String message) {
        Log.d("ffmpegResponse", message);
        activity.progressView.setVisibility(View.VISIBLE);
        activity.controlsView.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(String message) {
        activity.progressView.setVisibility(View.GONE);
        activity.controlsView.setVisibility(View.VISIBLE);
        // Let the media scanner pick up the new video
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(new File(activity.outputPath)));
        activity.sendBroadcast(scanFileIntent);

        activity.onVideoSaved();
    }

    @Override
    public void onStart() {
        activity.progressView.setVisibility(View.VISIBLE);
        activity.controlsView.setVisibility(View.GONE);
    }

}
