package com.talsavo.videoeditor.dormeLia;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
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

import app.dormelia.DormeLiaAdFailedListener;
import app.dormelia.DormeLiaAdListener;
import app.dormelia.DormeLiaBitrateListener;
import app.dormelia.DormeLiaExitDialogListener;
import app.dormelia.DormeLiaFfmpegLoadListener;
import app.dormelia.DormeLiaFfmpegResponseHandler;
import app.dormelia.DormeLiaListAdapter;
import app.dormelia.DormeLiaNativeAdLoadedListener;
import app.dormelia.DormeLiaPickClickListener;

/**
 * Audio joiner (tool 19): the audio under "path" and those added after it through the system's
 * audio picker, joined in that order into one MP3 at the chosen bitrate.
 */
public class AudioJoinerActivity extends AppCompatActivity {
    public View contentLayout;
    public View progressLayout;
    public ArrayList<String> audioPaths = new ArrayList<>();
    public String outputPath;
    public int bitrate = 128;
    public UnifiedNativeAd nativeAd;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_tool);
        audioPaths.add(getIntent().getStringExtra("path"));
        contentLayout = findViewById(R.id.content_layout);
        progressLayout = findViewById(R.id.progress_layout);
        showFiles();
        View add = findViewById(R.id.add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new DormeLiaPickClickListener(this));
        Spinner spinner = findViewById(R.id.bitrate);
        spinner.setAdapter(new DormeLiaListAdapter(this, new ArrayList<>(Arrays.asList("64 K/Bit", "128 K/Bit", "256 K/Bit")), 0));
        spinner.setSelection(1);
        spinner.setOnItemSelectedListener(new DormeLiaBitrateListener(this));
        new AdLoader.Builder(this, getString(R.string.audio_native_ad)).forUnifiedNativeAd(new DormeLiaNativeAdLoadedListener(this))
                .withAdListener(new DormeLiaAdFailedListener(this)).build().loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.audio_interstitial_ad));
        interstitialAd.setAdListener(new DormeLiaAdListener(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        FFmpeg.getInstance(this).loadBinary(new DormeLiaFfmpegLoadListener(this));
    }

    public void showFiles() {
        ArrayList<String> names = new ArrayList<>();
        for (String path : audioPaths) {
            names.add(new File(path).getName());
        }
        ((ListView) findViewById(R.id.files)).setAdapter(new DormeLiaListAdapter(this, names, 0));
    }

    /** The audio picker's choice (DormeLiaPickClickListener, request code 1) joins the list. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{"_data"}, null, null, null);
            cursor.moveToFirst();
            audioPaths.add(cursor.getString(0));
            cursor.close();
            showFiles();
        }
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
        File folder = MyMusicFragment.folder(this, 19);
        folder.mkdirs();
        outputPath = new File(folder, "audio_" + System.currentTimeMillis() + ".mp3").getPath();
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList("-y"));
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < audioPaths.size(); i++) {
            cmd.addAll(Arrays.asList("-i", audioPaths.get(i)));
            filter.append("[").append(i).append(":a]");
        }
        filter.append("concat=n=").append(audioPaths.size()).append(":v=0:a=1[out]");
        cmd.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[out]", "-b:a", bitrate + "k", outputPath));
        FFmpeg.getInstance(this).execute(cmd.toArray(new String[0]), new DormeLiaFfmpegResponseHandler(this, outputPath));
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage("Do you want to exit?")
                .setPositiveButton("Yes", new DormeLiaExitDialogListener(this)).setNegativeButton("No", null).show();
    }

    public void onFfmpegLoadFailed() {
        new AlertDialog.Builder(this).setTitle("Device not supported").setMessage("FFmpeg is not supported on your device")
                .setCancelable(false).setPositiveButton("OK", new DormeLiaExitDialogListener(this)).show();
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
