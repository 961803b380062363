/*
 * Follows one ffmpeg run for the audio compressor, switching the activity between its progress and
 * content layouts and reporting the outcome back. onStart and onProgress show progress and hide
 * content; onSuccess and onFinish swap them back, while onFailure leaves the layouts alone. The
 * output path given at construction goes to onProcessFinished and onProcessFailed.
 */
package app.velvara;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.talsavo.videoeditor.velvara.AudioCompressorActivity;

import java.io.File;

public  class VelvaRaFfmpegResponseHandler  extends ExecuteBinaryResponseHandler{
    public final AudioCompressorActivity activity;
    public final String outputPath;
    public VelvaRaFfmpegResponseHandler(AudioCompressorActivity audioCompressorActivity,String outputPath)
    {
        this.activity = audioCompressorActivity;
        this.outputPath = outputPath;
    }

    @Override
    public void onFinish() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        activity.onProcessFinished(this.outputPath);
    }

    @Override
    public void onFailure(String errorMessage)
    {
        Log.d("ffmpegfailure",errorMessage );
        try {
            // The partial output is deleted before the activity is told; the catch covers
            // exceptions from the delete, callback or toast, while Error subclasses still
            // propagate.
            new File(outputPath).delete();
            activity.onProcessFailed(outputPath);
            Toast.makeText(activity, "Error Creating Video", Toast.LENGTH_LONG).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onProgress(String progressMessage) {
        Log.d("ffmpegResponse",progressMessage );
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }
    @Override
    public void onSuccess(String successMessage)
    {
        activity.progressLayout.setVisibility(View.GONE);
        activity.contentLayout.setVisibility(View.VISIBLE);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // Scans the file named by the activity's own outputPath field so the media store lists it,
        // before the activity's success handling runs.
        intent.setData(Uri.fromFile(new File(activity.outputPath)));
        activity.sendBroadcast(intent);
            activity.onProcessSuccess();

    }
    @Override
    public void onStart() {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }
}
