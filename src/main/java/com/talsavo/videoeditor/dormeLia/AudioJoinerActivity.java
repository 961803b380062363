/*
 * Builds a growing list of audio paths, shows their file names, and on save joins them with one
 * ffmpeg concat run. onCreate seeds the list from the intent and wires the base class through
 * open, and each picker result appends a path and refreshes the list. afterAd, reached through the
 * base save, builds the command and sets outputPath for the base failure cleanup.
 */
package com.talsavo.videoeditor.dormeLia;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.talsavo.videoeditor.AudioToolActivity;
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
public class AudioJoinerActivity extends AudioToolActivity {
    public ArrayList<String> audioPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent's file is always first, so it leads the joined audio.
        audioPaths.add(getIntent().getStringExtra("path"));
        open(new DormeLiaListAdapter(this, BITRATES, 0), new DormeLiaBitrateListener(this),
                new DormeLiaNativeAdLoadedListener(this), new DormeLiaAdFailedListener(this), new DormeLiaAdListener(this),
                new DormeLiaFfmpegLoadListener(this), new DormeLiaExitDialogListener(this));
        showFiles();
        View add = findViewById(R.id.add);
        add.setVisibility(View.VISIBLE);
        add.setOnClickListener(new DormeLiaPickClickListener(this));
    }

    public void showFiles() {
        // Rebuilt from audioPaths on every call, showing file names only; a new adapter replaces
        // the old one.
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
        // RESULT_OK is required, so a cancelled pick adds nothing.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Cursor cursor = getContentResolver().query(data.getData(), new String[]{"_data"}, null, null, null);
            cursor.moveToFirst();
            audioPaths.add(cursor.getString(0));
            cursor.close();
            showFiles();
        }
    }

    public void afterAd() {
        File folder = MyMusicFragment.folder(this, 19);
        folder.mkdirs();
        // A timestamped name in the tool's folder, so each save writes a new file that
        // onProcessFailed can delete.
        outputPath = new File(folder, "audio_" + System.currentTimeMillis() + ".mp3").getPath();
        ArrayList<String> cmd = new ArrayList<>(Arrays.asList("-y"));
        StringBuilder filter = new StringBuilder();
        // Each path becomes one input and one audio label; with three files the filter reads
        // "[0:a][1:a][2:a]concat=n=3:v=0:a=1[out]".
        for (int i = 0; i < audioPaths.size(); i++) {
            cmd.addAll(Arrays.asList("-i", audioPaths.get(i)));
            filter.append("[").append(i).append(":a]");
        }
        filter.append("concat=n=").append(audioPaths.size()).append(":v=0:a=1[out]");
        // concat emits audio only, -map takes just that stream, and a bitrate of 128 becomes "-b:a
        // 128k".
        cmd.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[out]", "-b:a", bitrate + "k", outputPath));
        FFmpeg.getInstance(this).execute(cmd.toArray(new String[0]), new DormeLiaFfmpegResponseHandler(this, outputPath));
    }
}
