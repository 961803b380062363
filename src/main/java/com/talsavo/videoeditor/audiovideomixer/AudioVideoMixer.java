/*
 * Screen that mixes one video with one picked audio track. onCreate reads the video path and
 * starts loading ffmpeg and a native ad. pickAudio and onActivityResult fill audioPath and enable
 * Save. save names a new output and hands it to encodeVideo, which runs one ffmpeg job at a time
 * and queues the rest. The Mixer listeners call back into encodeVideo, cleanupOutput and
 * finishMixing, and the inner task brings the editor back once the queue is empty.
 */
package com.talsavo.videoeditor.audiovideomixer;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import app.mixer.listeners.MixerAdErrorListener;
import app.mixer.listeners.MixerFfmpegLoadListener;
import app.mixer.listeners.MixerFfmpegTaskListener;
import app.mixer.listeners.MixerFinishRunnable;
import app.mixer.listeners.MixerNativeAdListener;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.talsavo.videoeditor.R;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Queue;
import shared.common.util.launch.ActivityLauncher;

/**
 * Puts a picked audio file under the video given as "song" as its sound track, cut to the video's
 * length.
 */
public class AudioVideoMixer extends AppCompatActivity {
    public View contentView;
    public View progressView;
    public Context context = this;
    /**
     * Holds the output of the running mix, or null when no mix runs; encodeVideo uses it as the
     * busy flag.
     */
    public String scanPath;
    public UnifiedNativeAd nativeAd;
    public String videoPath;
    public String audioPath;
    public TextView audioName;
    /** Outputs of the Saves tapped while a mix runs, in tap order. */
    public final Queue<String> waiting = new ArrayDeque<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audiovideomixer_activity);
        contentView = findViewById(R.id.mixer_content);
        progressView = findViewById(R.id.mixer_progress);
        audioName = findViewById(R.id.mixer_audio_name);
        // A missing "song" extra leaves this null, and new File on the next statement then throws.
        videoPath = getIntent().getStringExtra("song");
        ((TextView) findViewById(R.id.mixer_video_name)).setText(new File(videoPath).getName());
        FFmpeg.getInstance(this).loadBinary(new MixerFfmpegLoadListener(this));
        new AdLoader.Builder(this, getString(R.string.native_ad_unit))
                .forUnifiedNativeAd(new MixerNativeAdListener(this))
                .withAdListener(new MixerAdErrorListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
    }

    /** The "Pick audio" button: the system's audio picker, as DormeLiaPickClickListener opens it. */
    public void pickAudio(View view) {
        // Request code 1 is the one onActivityResult checks.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            // The "_data" column holds the picked file's path on disk, which ffmpeg takes as its
            // second input.
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{"_data"}, null, null, null);
            cursor.moveToFirst();
            audioPath = cursor.getString(0);
            cursor.close();
            audioName.setText(new File(audioPath).getName());
            // Save stays disabled until there is an audio file to mix in.
            findViewById(R.id.mixer_save).setEnabled(true);
        }
    }

    /** The "Save" button: a new file in MainFolderName/AudioVideoMixer/. */
    public void save(View view) {
        File folder = ActivityLauncher.outputFolder(this, R.string.AudioVideoMixer);
        folder.mkdirs();
        // The millisecond timestamp gives each Save its own file name; encodeVideo relies on that
        // to tell a finished run's path from a new one.
        encodeVideo(new File(folder, "AudioVideoMixer_" + System.currentTimeMillis() + ".mp4").getPath());
    }

    /**
     * Writes the video with the picked audio as its sound track to path: the audio is padded with
     * silence and the output ends with the video. MixerFfmpegTaskListener.onFinish calls this again
     * with the same path once that run has ended; then the next waiting Save's run starts, or, with
     * none left, the finishing task brings the editor back. A Save tapped while a run goes on waits
     * for it, so that scanPath is the running mix's output until that run has ended.
     */
    public void encodeVideo(String path) {
        // Being called back with the running path means that run is over, so the next queued path,
        // if any, starts below. Example: the user taps Save for A, then B, then C while A runs. B
        // and C wait, A's finish starts B, and B's finish starts C. C's finish finds the queue
        // empty and posts the finishing task.
        if (path.equals(scanPath)) {
            scanPath = null;
            path = waiting.poll();
            if (path == null) {
                // Posted to the main looper, so the views change on the UI thread.
                new Handler(getMainLooper()).post(new MixerFinishRunnable(new task()));
                return;
            }
        } else if (scanPath != null) {
            waiting.add(path);
            return;
        }
        // Marked busy before execute, so a Save tapped during this run is queued.
        scanPath = path;
        // Takes the video from the first input, copied as is, and the audio from the second. apad
        // extends the audio with endless silence and -shortest stops at the video's end, so a
        // short track is padded and a long one is cut.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-i", videoPath, "-i", audioPath,
                "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-af", "apad", "-shortest", path},
                new MixerFfmpegTaskListener(this, path));
    }

    /** A failed run: deletes the partial output of that run (the listener passes that output's path). */
    public void cleanupOutput(String path) {
        new File(scanPath).delete();
    }

    /** A successful run, after the output was handed to the media scanner. */
    public void finishMixing() {
        Toast.makeText(this, "Video saved in " + scanPath, Toast.LENGTH_SHORT).show();
    }

    public void onFfmpegLoadFailed() {
        ActivityLauncher.showUnsupported(this);
    }

    public void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setNativeAd(nativeAd);
    }

    /** Run by MixerFinishRunnable after a mix has ended: the editor comes back in place of the progress. */
    public class task extends AsyncTask<Void, Void, Void> {
        /**
         * No background work; the task exists so that onPostExecute swaps the views on the main
         * thread.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            progressView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }
}
