/*
 * A subclass's onCreate calls open, which fixes videoPath, starts the preview and begins loading
 * ffmpeg and the native ad; their outcomes go to the handlers the subclass passes in. Later,
 * outputIn turns videoPath and a folder resource into an output path inside that tool's folder.
 * play lets the preview switch to another file, such as a new output.
 */
package com.talsavo.videoeditor;

import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import shared.common.util.launch.ActivityLauncher;

/**
 * What the one-step video tools (compress, mute, mirror, reverse, convert, split) share: the video
 * under an extra playing, ffmpeg and the native ad loading, and the tool's output folder.
 */
public abstract class OneStepVideoActivity extends AppCompatActivity {
    public UnifiedNativeAd nativeAd;
    public String videoPath;
    public VideoView videoView;
    public FFmpeg ffmpeg;

    /** Shows layout, plays the video under extra, loads ffmpeg and asks for the native ad. */
    protected void open(int layout, String extra, LoadBinaryResponseHandler loadHandler,
                        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoaded, AdListener adFailed) {
        setContentView(layout);
        // This is null when the extra is missing, and outputIn would then fail in new File.
        videoPath = getIntent().getStringExtra(extra);
        videoView = findViewById(R.id.onestep_video);
        play(videoPath);
        ffmpeg = FFmpeg.getInstance(this);
        ffmpeg.loadBinary(loadHandler);
        new AdLoader.Builder(this, getString(R.string.native_ad_unit))
                .forUnifiedNativeAd(adLoaded).withAdListener(adFailed).build()
                .loadAd(new AdRequest.Builder().build());
    }

    public void play(String path) {
        videoView.setVideoPath(path);
        videoView.start();
    }

    /** MainFolderName/folderRes, made if missing. */
    public File toolFolder(int folderRes) {
        File folder = ActivityLauncher.outputFolder(this, folderRes);
        // mkdirs returns false when the folder already exists; the result is ignored, so the
        // folder is returned either way.
        folder.mkdirs();
        return folder;
    }

    /** A path in toolFolder(folderRes): the video's name without its extension, then suffix. */
    public String outputIn(int folderRes, String suffix) {
        // The regex drops only the last dot and what follows it: "trip.day1.mp4" becomes
        // "trip.day1", and a name with no dot stays whole.
        String name = new File(videoPath).getName().replaceAll("\\.[^.]*$", "");
        return new File(toolFolder(folderRes), name + suffix).getPath();
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
