package com.talsavo.videoeditor.videosplitter;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.split.SplitFfmpegLoadListener;
import app.split.SplitFfmpegResponseHandler;
import app.split.SplitListAdapter;
import app.split.SplitNativeAdFailedListener;
import app.split.SplitNativeAdLoadedListener;

/**
 * Shows the video under "videouri" over a list of part lengths; a tap on a length cuts the video
 * into parts of that length in MainFolderName/VideoSplitter.
 */
public class VideoSplitterActivity extends AppCompatActivity {
    public static final int[] SPLIT_SECONDS = {2, 5, 10, 15, 30, 60};
    public View contentLayout;
    public View progressLayout;
    public UnifiedNativeAd nativeAd;
    public String videoPath;
    /** The parts' path of the last run, with %03d for the part number. */
    public String partPattern;
    public VideoView videoView;
    public FFmpeg ffmpeg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onestep_list);
        videoPath = getIntent().getStringExtra("videouri");
        contentLayout = findViewById(R.id.onestep_content);
        progressLayout = findViewById(R.id.onestep_progress);
        videoView = findViewById(R.id.onestep_video);
        videoView.setVideoPath(videoPath);
        videoView.start();
        ArrayList<String> lengths = new ArrayList<>();
        for (int seconds : SPLIT_SECONDS) {
            lengths.add(getString(R.string.onestep_split_length, seconds));
        }
        ListView list = findViewById(R.id.onestep_list);
        list.setAdapter(new SplitListAdapter(this, lengths, 0));
        list.setOnItemClickListener((parent, view, position, id) -> split(SPLIT_SECONDS[position]));
        ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.loadBinary(new SplitFfmpegLoadListener(this));
        new AdLoader.Builder(this, getString(R.string.onestep_native_ad_unit))
                .forUnifiedNativeAd(new SplitNativeAdLoadedListener(this))
                .withAdListener(new SplitNativeAdFailedListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** Re-encodes with a key frame at every cut, so each part starts where its length says. */
    public void split(int seconds) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.MainFolderName)
                + "/" + getString(R.string.VideoSplitter) + "/");
        folder.mkdirs();
        String name = new File(videoPath).getName().replaceAll("\\.[^.]*$", "");
        partPattern = new File(folder, name + "_" + seconds + "s_%03d.mp4").getPath();
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-c:v", "libx264",
                "-force_key_frames", "expr:gte(t,n_forced*" + seconds + ")", "-f", "segment",
                "-segment_time", String.valueOf(seconds), "-reset_timestamps", "1", partPattern},
                new SplitFfmpegResponseHandler(this, String.format(Locale.US, partPattern, 0)));
    }

    /** A failed run: removes the parts it wrote. */
    public void handleFailure(String output) {
        int part = 0;
        while (new File(String.format(Locale.US, partPattern, part)).delete()) {
            part++;
        }
    }

    public void onFfmpegLoadFailure() {
        new AlertDialog.Builder(this).setTitle(R.string.onestep_not_supported_title)
                .setMessage(R.string.onestep_not_supported).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish()).show();
    }

    /** End of a run, given the first part: if it was made, the preview shows it. */
    public void onProcessingFinished(String path) {
        File first = new File(path);
        if (first.exists()) {
            videoView.setVideoPath(path);
            videoView.start();
            Toast.makeText(this, getString(R.string.onestep_saved, first.getParent()), Toast.LENGTH_LONG).show();
        }
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
