package com.talsavo.videoeditor.videoreverse;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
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

import app.reverse.ReverseFfmpegLoadListener;
import app.reverse.ReverseFfmpegResponseHandler;
import app.reverse.ReverseNativeAdFailedListener;
import app.reverse.ReverseNativeAdLoadedListener;

/**
 * Shows the video under "videouri"; save writes it played backwards, picture and sound, into
 * MainFolderName/VideoReverse.
 */
public class VideoReverseActivity extends AppCompatActivity {
    public View contentLayout;
    public View progressLayout;
    public String outputFilePath;
    public UnifiedNativeAd nativeAd;
    public String videoPath;
    public VideoView videoView;
    public FFmpeg ffmpeg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onestep_video);
        videoPath = getIntent().getStringExtra("videouri");
        contentLayout = findViewById(R.id.onestep_content);
        progressLayout = findViewById(R.id.onestep_progress);
        videoView = findViewById(R.id.onestep_video);
        videoView.setVideoPath(videoPath);
        videoView.start();
        ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.loadBinary(new ReverseFfmpegLoadListener(this));
        new AdLoader.Builder(this, getString(R.string.onestep_native_ad_unit))
                .forUnifiedNativeAd(new ReverseNativeAdLoadedListener(this))
                .withAdListener(new ReverseNativeAdFailedListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** The save button. */
    public void save(View view) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.MainFolderName)
                + "/" + getString(R.string.VideoReverse) + "/");
        folder.mkdirs();
        String name = new File(videoPath).getName().replaceAll("\\.[^.]*$", "");
        outputFilePath = new File(folder, name + "_" + System.currentTimeMillis() + ".mp4").getPath();
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-vf", "reverse", "-af", "areverse", outputFilePath},
                new ReverseFfmpegResponseHandler(this, outputFilePath));
    }

    /** A failed run: removes what ffmpeg left at outputFilePath. */
    public void handleFailure(String output) {
        new File(outputFilePath).delete();
    }

    public void onFfmpegLoadFailure() {
        new AlertDialog.Builder(this).setTitle(R.string.onestep_not_supported_title)
                .setMessage(R.string.onestep_not_supported).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish()).show();
    }

    /** End of a run: the preview shows the reversed video, if the run made one. */
    public void onProcessingFinished(String path) {
        if (new File(path).exists()) {
            videoView.setVideoPath(path);
            videoView.start();
        }
    }

    public void onVideoSaved() {
        Toast.makeText(this, getString(R.string.onestep_saved, outputFilePath), Toast.LENGTH_LONG).show();
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
