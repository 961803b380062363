/*
 * Base of the two audio tools. A subclass calls open from onCreate with its own listeners, the
 * user picks a bitrate, and save either shows the interstitial or calls afterAd directly. afterAd
 * builds and starts the ffmpeg run and sets outputPath. The on* callbacks report the outcome, and
 * onProcessFailed removes the file at that path. The back key only raises the exit dialog, and
 * exitListener, stored by open, decides what its Yes does.
 */
package com.talsavo.videoeditor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import shared.common.util.launch.ActivityLauncher;

/**
 * What the audio compressor and joiner share: the bitrate spinner, the native and interstitial ads,
 * ffmpeg loading, save (the interstitial first when it has loaded, else afterAd() at once), the exit
 * dialogs and the end of a run.
 */
public abstract class AudioToolActivity extends AppCompatActivity {
    /**
     * Spinner labels in position order; position 1 is the 128 that bitrate starts at, which is why
     * open selects it.
     */
    protected static final ArrayList<String> BITRATES = new ArrayList<>(Arrays.asList("64 K/Bit", "128 K/Bit", "256 K/Bit"));
    public View contentLayout;
    public View progressLayout;
    public String outputPath;
    /**
     * In kbit/s; AudioJoinerActivity passes it to ffmpeg as, for example, "128k".
     */
    public int bitrate = 128;
    public UnifiedNativeAd nativeAd;
    public InterstitialAd interstitialAd;
    /** The tool's exit dialog listener: finishes it. */
    private DialogInterface.OnClickListener exitListener;

    /** Shows activity_audio_tool with the bitrate spinner, asks for the ads and loads ffmpeg. */
    protected void open(SpinnerAdapter bitrates, AdapterView.OnItemSelectedListener bitrateListener,
                        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoaded, AdListener adFailed,
                        AdListener interstitialListener, LoadBinaryResponseHandler loadListener,
                        DialogInterface.OnClickListener exitListener) {
        this.exitListener = exitListener;
        // open must run after super.onCreate; it sets the content view, so every findViewById here
        // and in the subclass has to come after it.
        setContentView(R.layout.activity_audio_tool);
        contentLayout = findViewById(R.id.content_layout);
        progressLayout = findViewById(R.id.progress_layout);
        Spinner spinner = findViewById(R.id.bitrate);
        spinner.setAdapter(bitrates);
        spinner.setSelection(1);
        spinner.setOnItemSelectedListener(bitrateListener);
        new AdLoader.Builder(this, getString(R.string.native_ad_unit)).forUnifiedNativeAd(adLoaded)
                .withAdListener(adFailed).build().loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.audio_interstitial_ad));
        interstitialAd.setAdListener(interstitialListener);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // loadBinary returns at once, and loadListener hears the outcome later.
        FFmpeg.getInstance(this).loadBinary(loadListener);
    }

    /** The save button: the interstitial first when it has loaded, else the job at once. */
    public void save(View view) {
        // This is false while the interstitial is still loading or after it has failed, so the job
        // never waits on the ad network.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            afterAd();
        }
    }

    /** The job, once the interstitial is done. */
    public abstract void afterAd();

    @Override
    public void onBackPressed() {
        // The No button passes no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(this).setMessage("Do you want to exit?")
                .setPositiveButton("Yes", exitListener).setNegativeButton("No", null).show();
    }

    public void onFfmpegLoadFailed() {
        ActivityLauncher.showUnsupported(this);
    }

    /** ffmpeg failed: the partial output goes. */
    public void onProcessFailed(String output) {
        // Deletes whatever afterAd last put in outputPath; if nothing was written there, delete
        // just returns false.
        new File(outputPath).delete();
    }

    public void onProcessFinished(String path) {
        // the handler has already put the content back; nothing else waits for the run
    }

    public void onProcessSuccess() {
        Toast.makeText(this, "Saved " + outputPath, Toast.LENGTH_LONG).show();
    }

    public void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }
}
