/*
 * Offers fixed part lengths in a list, and on a tap has ffmpeg cut the whole video into
 * consecutive parts of that length. The screen, player and ffmpeg come from OneStepVideoActivity
 * through open. split builds the command and records the part names in partPattern, which
 * handleFailure later uses to remove the parts, and onProcessingFinished previews the first part.
 */
package com.talsavo.videoeditor.videosplitter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.talsavo.videoeditor.OneStepVideoActivity;
import com.talsavo.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.split.SplitFfmpegLoadListener;
import app.split.SplitFfmpegResponseHandler;
import app.split.SplitListAdapter;
import app.split.SplitNativeAdFailedListener;
import app.split.SplitNativeAdLoadedListener;
import shared.common.util.launch.ActivityLauncher;

/**
 * Shows the video under "videouri" over a list of part lengths; a tap on a length cuts the video
 * into parts of that length in MainFolderName/VideoSplitter.
 */
public class VideoSplitterActivity extends OneStepVideoActivity {
    /**
     * Row i of the list shows SPLIT_SECONDS[i], and a tap on row i splits by that same entry, so
     * the list and this array stay in the same order.
     */
    public static final int[] SPLIT_SECONDS = {2, 5, 10, 15, 30, 60};
    public View contentLayout;
    public View progressLayout;
    /** The parts' path of the last run, with %03d for the part number. */
    public String partPattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(R.layout.onestep_list, "videouri", new SplitFfmpegLoadListener(this), new SplitNativeAdLoadedListener(this),
                new SplitNativeAdFailedListener(this));
        contentLayout = findViewById(R.id.onestep_content);
        progressLayout = findViewById(R.id.onestep_progress);
        ArrayList<String> lengths = new ArrayList<>();
        for (int seconds : SPLIT_SECONDS) {
            lengths.add(getString(R.string.onestep_split_length, seconds));
        }
        ListView list = findViewById(R.id.onestep_list);
        list.setAdapter(new SplitListAdapter(this, lengths, 0));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                split(SPLIT_SECONDS[position]);
            }
        });
    }

    /** Re-encodes with a key frame at every cut, so each part starts where its length says. */
    public void split(int seconds) {
        // For 5 seconds the suffix is _5s_%03d.mp4, so the parts end in _5s_000.mp4, _5s_001.mp4
        // and so on.
        partPattern = outputIn(R.string.VideoSplitter, "_" + seconds + "s_%03d.mp4");
        // The expression forces a key frame each time t reaches the next multiple of seconds (0,
        // 5, 10 for 5). The segment muxer cuts at those key frames, and -reset_timestamps makes
        // each part start at zero.
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-c:v", "libx264",
                "-force_key_frames", "expr:gte(t,n_forced*" + seconds + ")", "-f", "segment",
                "-segment_time", String.valueOf(seconds), "-reset_timestamps", "1", partPattern},
                new SplitFfmpegResponseHandler(this, String.format(Locale.US, partPattern, 0)));
    }

    /** A failed run: removes the parts it wrote. */
    public void handleFailure(String output) {
        int part = 0;
        // Deletes from part 000 upward and stops at the first number whose file cannot be deleted,
        // normally the one after the last part written.
        while (new File(String.format(Locale.US, partPattern, part)).delete()) {
            part++;
        }
    }

    public void onFfmpegLoadFailure() {
        ActivityLauncher.showUnsupported(this);
    }

    /** End of a run, given the first part: if it was made, the preview shows it. */
    public void onProcessingFinished(String path) {
        File first = new File(path);
        if (first.exists()) {
            play(path);
            Toast.makeText(this, getString(R.string.onestep_saved, first.getParent()), Toast.LENGTH_LONG).show();
        }
    }
}
