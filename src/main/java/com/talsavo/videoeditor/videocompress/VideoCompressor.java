package com.talsavo.videoeditor.videocompress;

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

import app.compress.CompressAdFailedListener;
import app.compress.CompressAdLoadedListener;
import app.compress.CompressFfmpegCallback;
import app.compress.CompressFfmpegHandler;

/**
 * Shows the video under "videouri"; save re-encodes it at half the width and height and a lower
 * bitrate into MainFolderName/VideoCompressor.
 */
public class VideoCompressor extends AppCompatActivity {
    public View contentView;
    public View progressView;
    public String savedPath;
    public UnifiedNativeAd nativeAd;
    public String videoPath;
    public VideoView videoView;
    public FFmpeg ffmpeg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onestep_video);
        videoPath = getIntent().getStringExtra("videouri");
        contentView = findViewById(R.id.onestep_content);
        progressView = findViewById(R.id.onestep_progress);
        videoView = findViewById(R.id.onestep_video);
        videoView.setVideoPath(videoPath);
        videoView.start();
        ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.loadBinary(new CompressFfmpegCallback(this));
        new AdLoader.Builder(this, getString(R.string.onestep_native_ad_unit))
                .forUnifiedNativeAd(new CompressAdLoadedListener(this))
                .withAdListener(new CompressAdFailedListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** The save button. */
    public void save(View view) {
        File folder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.MainFolderName)
                + "/" + getString(R.string.VideoCompressor) + "/");
        folder.mkdirs();
        String name = new File(videoPath).getName().replaceAll("\\.[^.]*$", "");
        savedPath = new File(folder, name + "_" + System.currentTimeMillis() + ".mp4").getPath();
        ffmpeg.execute(new String[]{"-y", "-i", videoPath, "-vf", "scale=trunc(iw/4)*2:-2",
                "-c:v", "libx264", "-crf", "30", "-c:a", "aac", "-b:a", "64k", savedPath},
                new CompressFfmpegHandler(this, savedPath));
    }

    public void finishCompress() {
        Toast.makeText(this, getString(R.string.onestep_saved, savedPath), Toast.LENGTH_LONG).show();
    }

    /** End of a run: the preview shows the compressed video, if the run made one. */
    public void onCompressed(String path) {
        if (new File(path).exists()) {
            videoView.setVideoPath(path);
            videoView.start();
        }
    }

    /** A failed run: removes what ffmpeg left at savedPath. */
    public void onEncodeFailed(String output) {
        new File(savedPath).delete();
    }

    public void onLoadFailed() {
        new AlertDialog.Builder(this).setTitle(R.string.onestep_not_supported_title)
                .setMessage(R.string.onestep_not_supported).setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> finish()).show();
    }

    public void showNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
