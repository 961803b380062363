/*
 * Extracts a video's audio track into the format picked from a HorizontalListView of MP3, AAC, M4A
 * and WAV, writing into the tool-3 music folder. The list click sets the static selectedPosition.
 * save turns that choice into the output extension, the file name and a single ffmpeg run, whose
 * callbacks show progress, announce the file to the media scanner, or delete it on failure.
 */
package com.talsavo.videoeditor.videotomp3;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.listmusicandmymusic.MyMusicFragment;
import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import app.mp3.AudioFormatListAdapter;
import app.mp3.Mp3FfmpegListener;
import app.mp3.OutputFileFilter;
import shared.common.util.launch.ActivityLauncher;

/**
 * Video to MP3 (tool 3): saves the sound of the video under "path" as an audio file in the format
 * chosen from the horizontal list.
 */
public class VideoToMP3ConverterActivity extends AppCompatActivity {
    /** The chosen format row, which AudioFormatListAdapter highlights. */
    public static int selectedPosition;
    public ArrayList<String> formats = new ArrayList<>(Arrays.asList("MP3", "AAC", "M4A", "WAV"));
    public AudioFormatListAdapter adapter;
    public String videoPath;
    public String outputPath;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videotomp3);
        videoPath = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.file_name)).setText(new File(videoPath).getName());
        // selectedPosition is static, so it is reset on each opening, making the first row, MP3,
        // the default.
        selectedPosition = 0;
        adapter = new AudioFormatListAdapter(this, formats);
        HorizontalListView list = findViewById(R.id.format_list);
        list.setAdapter(adapter);
        list.onItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPosition = position;
                // The list's data-set observer rebuilds all rows, so the highlight moves to the
                // new choice.
                adapter.notifyDataSetChanged();
            }
        };
        FFmpeg.getInstance(this).loadBinary(new Mp3FfmpegListener(this));
    }

    public void save(View view) {
        String name = new File(videoPath).getName();
        // Locale.ROOT lowercases the same way whatever the device language, so M4A always becomes
        // m4a. The value is kept in a static field of VideoConverteractivity.
        VideoConverteractivity.outputExtension = formats.get(selectedPosition).toLowerCase(Locale.ROOT);
        File folder = MyMusicFragment.folder(this, 3);
        folder.mkdirs();
        // "mp3-clip.mp3", then "mp3-1-clip.mp3", ...: OutputFileFilter counts the earlier ones
        int earlier = folder.list(new OutputFileFilter(name)).length;
        // For clip.mp4 in M4A, no earlier outputs give m4a-clip.m4a, and two earlier ones give
        // m4a-2-clip.m4a.
        outputPath = new File(folder, VideoConverteractivity.outputExtension + "-" + (earlier == 0 ? "" : earlier + "-")
                + name.substring(0, name.lastIndexOf('.')) + "." + VideoConverteractivity.outputExtension).getPath();
        // -vn drops the video stream, and ffmpeg picks the audio encoder from the output
        // extension.
        FFmpeg.getInstance(this).execute(new String[]{"-y", "-i", videoPath, "-vn", outputPath}, new ExecuteBinaryResponseHandler() {
            @Override
            public void onStart() {
                progressDialog = ProgressDialog.show(VideoToMP3ConverterActivity.this, null, "Converting...");
            }

            @Override
            public void onSuccess(String output) {
                // Asks the media scanner to index the new file so music apps can see it.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(outputPath))));
                Toast.makeText(VideoToMP3ConverterActivity.this, "Saved " + outputPath, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(String output) {
                // Removes any partial file, so it is neither left behind nor counted by the next
                // name.
                new File(outputPath).delete();
                Toast.makeText(VideoToMP3ConverterActivity.this, "Error Creating Video", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {
                // Runs after either success or failure and closes the dialog opened in onStart.
                progressDialog.dismiss();
            }
        });
    }

    public void showUnsupportedDialog() {
        ActivityLauncher.showUnsupported(this);
    }
}
