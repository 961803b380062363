/*
 * Drives the splitter screen's UI through one FFmpeg run: start and progress show the progress
 * layout and hide the content, and success and finish restore them. On failure, the file at
 * outputPath is deleted, the activity is told, and a short toast is shown. On success, every
 * regular file in the splitter folder on external storage is handed to the media scanner. The
 * finish callback always passes outputPath to the activity.
 */
package app.split;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videosplitter.VideoSplitterActivity;

import java.io.File;

public class SplitFfmpegResponseHandler extends ExecuteBinaryResponseHandler {

    public final String outputPath;
    public final VideoSplitterActivity activity;

    public SplitFfmpegResponseHandler(VideoSplitterActivity activity, String outputPath) {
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
            // Removes the partial output first; any exception in this block is printed rather than
            // thrown back into the library.
            new File(outputPath).delete();
            activity.handleFailure(outputPath);
            Toast.makeText(activity, "Error Creating Video", Toast.LENGTH_SHORT).show();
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

        String storagePath = String.valueOf(Environment.getExternalStorageDirectory().getAbsoluteFile());
        String mainFolderName = activity.getResources().getString(R.string.MainFolderName);
        String splitterFolderName = activity.getResources().getString(R.string.VideoSplitter);
        // The folder path is external storage plus two string resources; for example, a storage
        // root /sdcard with names A and B gives /sdcard/A/B/.
        File home = new File(storagePath + '/' + mainFolderName + '/' + splitterFolderName + '/');

        File[] listFiles = home.listFiles();
        // Scans every regular file currently in that folder, including files from earlier runs;
        // subdirectories are skipped by the isFile() check.
        for (File file : listFiles) {

            if (file.isFile()) {
                // Ask the media scanner to index each split part.
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                mediaScanIntent.setData(Uri.fromFile(file));
                // Each broadcast goes through the application context, one per file.
                activity.getApplicationContext().sendBroadcast(mediaScanIntent);
            }
        }
    }

    @Override
    public void onStart() {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.contentLayout.setVisibility(View.GONE);
    }

}
