package com.talsavo.videoeditor.velvara;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.listmusicandmymusic.MyMusicFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.velvara.VelvaRaAdFailedListener;
import app.velvara.VelvaRaAdListener;
import app.velvara.VelvaRaBitrateListener;
import app.velvara.VelvaRaExitDialogListener;
import app.velvara.VelvaRaFfmpegLoadListener;
import app.velvara.VelvaRaFfmpegResponseHandler;
import app.velvara.VelvaRaListAdapter;
import app.velvara.VelvaRaNativeAdLoadedListener;

/**
 * Audio compressor (tool 18): the audio under "path" re-encoded to MP3 at the chosen bitrate.
 */
public class AudioCompressorActivity extends AppCompatActivity {
    public View contentLayout;
    public View progressLayout;
    public String audioPath;
    public String outputPath;
    public int bitrate = 128;
    public UnifiedNativeAd nativeAd;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_tool);
        audioPath = getIntent().getStringExtra("path");
        contentLayout = findViewById(R.id.content_layout);
        progressLayout = findViewById(R.id.progress_layout);
        ((ListView) findViewById(R.id.files)).setAdapter(new VelvaRaListAdapter(this, new ArrayList<>(Arrays.asList(new File(audioPath).getName())), 0));
        Spinner spinner = findViewById(R.id.bitrate);
        spinner.setAdapter(new VelvaRaListAdapter(this, new ArrayList<>(Arrays.asList("64 K/Bit", "128 K/Bit", "256 K/Bit")), 0));
        spinner.setSelection(1);
        spinner.setOnItemSelectedListener(new VelvaRaBitrateListener(this));
        new AdLoader.Builder(this, getString(R.string.audio_native_ad)).forUnifiedNativeAd(new VelvaRaNativeAdLoadedListener(this))
                .withAdListener(new VelvaRaAdFailedListener(this)).build().loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.audio_interstitial_ad));
        interstitialAd.setAdListener(new VelvaRaAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        FFmpeg.getInstance(this).loadBinary(new VelvaRaFfmpegLoadListener(this));
    }

    /** The save button: the interstitial first when it has loaded, else the job at once. */
    public void save(View view) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            afterAd();
        }
    }

    public void afterAd() {
        File folder = MyMusicFragment.folder(this, 18);
        folder.mkdirs();
        outputPath = new File(folder, "audio_" + System.currentTimeMillis() + ".mp3").getPath();
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-i", audioPath, "-vn", "-b:a", bitrate + "k", outputPath},
                new VelvaRaFfmpegResponseHandler(this, outputPath));
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new VelvaRaExitDialogListener(this)).setNegativeButton("No", null).show();
    }

    public void onFfmpegLoadFailed() {
        new AlertDialog.Builder(this).setTitle("Device not supported").setMessage("FFmpeg is not supported on your device")
                .setCancelable(false).setPositiveButton("OK", new VelvaRaExitDialogListener(this)).show();
    }

    /** ffmpeg failed: the partial output goes. */
    public void onProcessFailed(String output) {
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
