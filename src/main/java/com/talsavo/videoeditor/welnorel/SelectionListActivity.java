/*
 * Lists the chosen photos from GalleryState.imagePaths and turns them into one video with ffmpeg.
 * onCreate loads the ffmpeg binary and sets up the grid. makeVideo builds a single command with
 * one looped input per photo and a filter graph that resizes each photo and joins them all. It
 * then reacts to ffmpeg's success or failure.
 */
package com.talsavo.videoeditor.welnorel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.talsavo.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.welnorel.adapter.SelectImageAdapter;
import app.welnorel.state.GalleryState;
import shared.common.util.launch.ActivityLauncher;

/**
 * The chosen photos, each with a delete button, and the make-video action: each photo shown for
 * SECONDS seconds in the listed order, all scaled and padded to one size.
 */
public class SelectionListActivity extends AppCompatActivity {
    public static final int SECONDS = 2;
    public GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welnorel_activity_selection);
        FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler());
        gridView = findViewById(R.id.gvSelected);
        gridView.setAdapter(new SelectImageAdapter(this, GalleryState.imagePaths, 2));
        findViewById(R.id.btnMakeVideo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeVideo();
            }
        });
    }

    public void makeVideo() {
        File folder = ActivityLauncher.outputFolder(this, R.string.PhotosToVideo);
        // mkdirs does nothing when the folder already exists; outputFolder only builds the path.
        folder.mkdirs();
        // The millisecond stamp gives each run its own file name.
        final File output = new File(folder, "Video_" + System.currentTimeMillis() + ".mp4");
        List<String> command = new ArrayList<>();
        // -xerror: an unreadable photo ends the run instead of being looped forever.
        Collections.addAll(command, "-y", "-xerror");
        StringBuilder filter = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < GalleryState.imagePaths.size(); i++) {
            // -loop 1 with -t SECONDS turns each still photo into a 2-second stream, so the video
            // lasts the number of photos times 2 s; e.g. three photos give 6 s.
            Collections.addAll(command, "-loop", "1", "-t", String.valueOf(SECONDS), "-i", GalleryState.imagePaths.get(i));
            // Each photo is fitted inside 640x480 keeping its shape, then padded to exactly
            // 640x480, centered, with square pixels. This is needed because concat requires every
            // input to share one size and aspect.
            filter.append("[" + i + ":v]scale=640:480:force_original_aspect_ratio=decrease,pad=640:480:-1:-1,setsar=1[v" + i + "];");
            concat.append("[v" + i + "]");
        }
        command.add("-filter_complex");
        // For two photos the graph reads [0:v]…[v0];[1:v]…[v1];[v0][v1]concat=n=2,format=yuv420p,
        // with yuv420p chosen as a widely playable pixel format.
        command.add(filter + concat.toString() + "concat=n=" + GalleryState.imagePaths.size() + ",format=yuv420p");
        command.add(output.getPath());
        FFmpeg.getInstance(this).execute(command.toArray(new String[0]), new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                // The media scanner broadcast makes the new file visible to gallery apps.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
                Toast.makeText(SelectionListActivity.this, "Video saved", Toast.LENGTH_SHORT).show();
                // Back to the tabs, where the second one lists the new video.
                startActivity(new Intent(SelectionListActivity.this, SelectImageAndMyVideoActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }

            @Override
            public void onFailure(String message) {
                // ffmpeg may already have opened the output, so a failed run removes it and leaves
                // no partial video behind.
                output.delete();
                Toast.makeText(SelectionListActivity.this, "Error Creating Video", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
