package com.talsavo.videoeditor.videomirror;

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

import app.video.mirror.MirrorAdFailureListener;
import app.video.mirror.MirrorAdLoadedListener;
import app.video.mirror.MirrorFfmpegHandler;
import app.video.mirror.MirrorLoadHandler;

/**
 * Shows the video under "videouri"; save writes it flipped left to right into
 * MainFolderName/VideoMirror.
 */
public class VideoMirrorActivity extends AppCompatActivity {
    public View controlsView;
    public View progressView;
    public String outputPath;
    public UnifiedNativeAd nativeAd;
    public String videoPath;
    public VideoView videoView;
    public FFmpeg ffmpeg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onestep_video);
        videoPath = getIntent().getStringExtra("videouri");
        controlsView = findViewById(R.id.onestep_content);
        progressView = findViewById(R.id.onestep_progress);
        videoView = findViewById(R.id.onestep_video);
        videoView.setVideoPath(videoPath);
        videoView.start();
        ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.loadBinary(new MirrorLoadHandler(this));
        new AdLoader.Builder(this, getString(R.string.onestep_native_ad_unit))
                .forUnifiedNativeAd(new MirrorAdLoadedListener(this))
                .withAdListener(new MirrorAdFailureListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** The save button: writes the video flipped left to right. */
    public void save(View view) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.MainFolderName)
                + "/" + getString(R.string.VideoMirror) + "/");
        folder.mkdirs();
        String name = new File(videoPath).getName().replaceAll("\\.[^.]*$", "");
        outputPath = new File(folder, name + "_" + System.currentTimeMillis() + ".mp4").getPath();
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-vf", "hflip", outputPath},
                new MirrorFfmpegHandler(this, videoPath));
    }

    /** End of a run: the preview shows the given video again. */
    public void finishProcessing(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    /** A failed run keeps no output at outputPath. */
    public void handleFailure(String output) {
        new File(outputPath).delete();
    }

    public void onFfmpegLoadFailed() {
        new AlertDialog.Builder(this).setTitle(R.string.onestep_not_supported_title)
                .setMessage(R.string.onestep_not_supported).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish()).show();
    }

    public void onVideoSaved() {
        Toast.makeText(this, getString(R.string.onestep_saved, outputPath), Toast.LENGTH_LONG).show();
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
