/*
 * Lists fixed output formats under the video and converts the video when the user taps one. The
 * click stores the format in the static outputFormat and starts a fresh ConvertTask, which runs
 * ffmpeg and, when called back, finishes the output. The command has no codec options, so ffmpeg
 * picks the container and codecs from the output extension alone. Each tap makes a new task with
 * its own output and ended flag, so runs do not share end-of-run state.
 */
package com.talsavo.videoeditor.videoconverter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.talsavo.videoeditor.OneStepVideoActivity;
import com.talsavo.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.convert.ConvertAdFailedListener;
import app.convert.ConvertAdLoadedListener;
import app.convert.ConvertFfmpegCallback;
import app.convert.ConvertProgressHandler;
import app.convert.FormatListAdapter;
import app.convert.VideoConverterFileFilter;
import shared.common.util.launch.ActivityLauncher;

/**
 * Shows the video under "videofilename" over a list of formats; a tap on a format converts the
 * video to it in MainFolderName/VideoConverter.
 */
public class VideoConverteractivity extends OneStepVideoActivity {
    /**
     * A list position indexes this array directly, so the adapter's rows must keep the array's
     * order.
     */
    public static final String[] FORMATS = {"mp4", "avi", "mkv", "mov", "flv", "wmv", "webm"};
    /**
     * Static, so every task shares it and it outlives the activity. startConversion reads it at
     * run start, so it must be set before that call.
     */
    public static String outputFormat;
    public static String outputExtension;
    public View contentView;
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(R.layout.onestep_list, "videofilename", new ConvertFfmpegCallback(this), new ConvertAdLoadedListener(this),
                new ConvertAdFailedListener(this));
        contentView = findViewById(R.id.onestep_content);
        progressView = findViewById(R.id.onestep_progress);
        ListView list = findViewById(R.id.onestep_list);
        // Copies FORMATS into a fresh ArrayList, so the adapter's list is separate from the array.
        list.setAdapter(new FormatListAdapter(this, new ArrayList<>(Arrays.asList(FORMATS)), 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                outputFormat = FORMATS[position];
                // A new task has a null output, so startConversion takes the branch that starts
                // ffmpeg.
                new ConvertTask().startConversion();
            }
        });
    }

    public static void handleLoadFailure(VideoConverteractivity activity) {
        ActivityLauncher.showUnsupported(activity);
    }

    /** One conversion of the video to outputFormat. */
    public class ConvertTask {
        public final VideoConverteractivity activity = VideoConverteractivity.this;
        /**
         * Null until the first startConversion call. startConversion uses that null to tell its
         * starting call from its end calls.
         */
        public File output;
        /**
         * Set by the first end call, so that with both onSuccess and onFinish calling back, the
         * file is scanned or deleted only once.
         */
        public boolean ended;

        /**
         * The first call runs ffmpeg into "<format>-<n><name>.<format>", n counting the files of
         * VideoConverterFileFilter in the folder. ConvertProgressHandler calls it again when the
         * run ends (from onSuccess and from onFinish); the first of those calls hands a converted
         * file to the media scanner, or removes the empty file a failed run leaves.
         */
        public void startConversion() {
            if (output == null) {
                File folder = toolFolder(R.string.VideoConverter);
                String name = new File(videoPath).getName();
                int count = folder.list(new VideoConverterFileFilter(name)).length;
                // With outputFormat "avi", input "clip.mp4" and two earlier matches (count 2), the
                // new file is "avi-3clip.avi".
                output = new File(folder, outputFormat + "-" + (count + 1)
                        + name.substring(0, name.lastIndexOf(".")) + "." + outputFormat);
                // -y lets ffmpeg replace any file already at that name. Everything else follows
                // from the output extension.
                ffmpeg.execute(new String[]{"-y", "-i", videoPath, output.getPath()}, new ConvertProgressHandler(this));
            } else if (!ended) {
                ended = true;
                // A length of zero is treated as a failed run. A missing file also reports length
                // 0, and delete then does nothing.
                if (output.length() == 0) {
                    output.delete();
                } else {
                    // Asks the media scanner to index the new file so that gallery apps list it.
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
                    Toast.makeText(activity, getString(R.string.onestep_saved, output.getPath()), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
