/*
 * Re-encodes one audio file at a chosen bitrate. onCreate takes the path, passes the bitrate list
 * and the listeners to the inherited open, and shows the file's name. afterAd then runs FFmpeg and
 * hands the output path to the response handler.
 */
package com.talsavo.videoeditor.velvara;

import android.os.Bundle;
import android.widget.ListView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.talsavo.videoeditor.AudioToolActivity;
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
public class AudioCompressorActivity extends AudioToolActivity {
    public String audioPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioPath = getIntent().getStringExtra("path");
        open(new VelvaRaListAdapter(this, BITRATES, 0), new VelvaRaBitrateListener(this),
                new VelvaRaNativeAdLoadedListener(this), new VelvaRaAdFailedListener(this), new VelvaRaAdListener(this),
                new VelvaRaFfmpegLoadListener(this), new VelvaRaExitDialogListener(this));
        ((ListView) findViewById(R.id.files)).setAdapter(new VelvaRaListAdapter(this, new ArrayList<>(Arrays.asList(new File(audioPath).getName())), 0));
    }

    public void afterAd() {
        // Uses tool 18's folder from MyMusicFragment, so the result appears under My Music; mkdirs
        // is needed because FFmpeg does not create missing directories.
        File folder = MyMusicFragment.folder(this, 18);
        folder.mkdirs();
        outputPath = new File(folder, "audio_" + System.currentTimeMillis() + ".mp3").getPath();
        // -y overwrites, -vn drops any video stream, and the bitrate is in kbit/s, so a bitrate of
        // 128 gives -b:a 128k.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-i", audioPath, "-vn", "-b:a", bitrate + "k", outputPath},
                new VelvaRaFfmpegResponseHandler(this, outputPath));
    }
}
