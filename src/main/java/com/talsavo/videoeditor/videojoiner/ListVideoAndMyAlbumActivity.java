/*
 * Runs the video joiner screen. onCreate loads every video bucket from MediaStore into the static
 * SelectionState.albums, fills a spinner with the album names, and shows the chosen album in a
 * PhotoGridAdapter grid. join reads the picks from SelectionState.selectedPaths. Joining takes two
 * ffmpeg runs: a probe of the first two picks, then the concat command that join(first, second,
 * streams) builds from the stream list the probe prints. The second tab replaces the picker with a
 * fresh list of the joiner's output folder.
 */
package com.talsavo.videoeditor.videojoiner;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talsavo.videoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.gallery.grid.PhotoGridAdapter;
import app.gallery.model.AlbumInfo;
import app.gallery.model.MediaItem;
import app.gallery.state.SelectionState;
import app.videolist.VideoListFragment;
import shared.common.util.launch.ActivityLauncher;

/**
 * Video joiner: the first tab picks two videos album by album and joins them, the second lists
 * the joined videos.
 */
public class ListVideoAndMyAlbumActivity extends AppCompatActivity {
    public GridView gridView;
    public View selectView;
    public View myAlbumView;

    /** The list of a tool's outputs: VideoListFragment adds no filter of its own for this tool. */
    public static VideoListFragment myAlbum(Context context, int folderRes) {
        VideoListFragment fragment = new VideoListFragment();
        fragment.selection = "_data like?";
        // The % on each side matches any storage prefix before MainFolderName/VideoJoiner and any
        // file name after it, including subfolders.
        fragment.selectionArgs = new String[]{"%" + context.getString(R.string.MainFolderName) + "/" + context.getString(folderRes) + "/%"};
        return fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videojoiner_activity);
        // A plain handler, so nothing happens here if the load fails.
        FFmpeg.getInstance(this).loadBinary(new LoadBinaryResponseHandler());
        SelectionState.screenWidth = getResources().getDisplayMetrics().widthPixels;
        // SelectionState is static and outlives the activity, so picks from an earlier visit are
        // dropped.
        SelectionState.selectedPaths.clear();
        // Albums must be loaded before the spinner names are built below.
        loadAlbums();

        gridView = findViewById(R.id.gvVideos);
        selectView = findViewById(R.id.llSelect);
        myAlbumView = findViewById(R.id.flMyAlbum);
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item);
        for (AlbumInfo album : SelectionState.albums) {
            names.add(album.albumName);
        }
        Spinner spinner = findViewById(R.id.spAlbum);
        spinner.setAdapter(names);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A Spinner also reports position 0 once its adapter is set, so the first album's
                // grid appears without a tap.
                SelectionState.currentAlbum = position;
                gridView.setAdapter(new PhotoGridAdapter(ListVideoAndMyAlbumActivity.this, position, ImageLoader.getInstance()));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        findViewById(R.id.btnJoin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                join();
            }
        });

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.tab_videos));
        tabs.addTab(tabs.newTab().setText(R.string.tab_my_album));
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the second tab added above, the outputs list.
                boolean outputs = tab.getPosition() == 1;
                selectView.setVisibility(outputs ? View.GONE : View.VISIBLE);
                myAlbumView.setVisibility(outputs ? View.VISIBLE : View.GONE);
                // A new list each time, so videos joined since the last visit are shown.
                if (outputs) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.flMyAlbum, myAlbum(ListVideoAndMyAlbumActivity.this, R.string.VideoJoiner)).commit();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /** One AlbumInfo per bucket of the device's videos, in bucket name order, newest video first. */
    public void loadAlbums() {
        SelectionState.albums.clear();
        // Sorting by name and then by bucket id keeps each bucket's rows together even when two
        // buckets share a display name. The grouping loop below relies on that order.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"_id", "bucket_id", "bucket_display_name"}, null, null,
                "bucket_display_name ASC, bucket_id ASC, _id DESC");
        AlbumInfo album = null;
        while (cursor.moveToNext()) {
            // A new album starts whenever the bucket id differs from the previous row's: buckets
            // 7, 7, 3 give album 7 with two items and album 3 with one.
            if (album == null || album.albumId != cursor.getInt(1)) {
                album = new AlbumInfo();
                album.albumId = cursor.getInt(1);
                album.albumName = cursor.getString(2);
                album.items = new ArrayList<>();
                SelectionState.albums.add(album);
            }
            // Items hold content URIs built from _id, not file paths.
            album.items.add(new MediaItem(Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getString(0)), null, -1));
        }
        cursor.close();
    }

    /**
     * Joins the two selected videos, the second scaled to the first one's size. ffmpeg given the
     * two inputs and no output first lists their streams and stops: that list tells which has sound.
     */
    public void join() {
        // Only the first two picks are used, and any others are ignored.
        if (SelectionState.selectedPaths.size() < 2) {
            Toast.makeText(this, "Select two Videos", Toast.LENGTH_SHORT).show();
            return;
        }
        final String first = SelectionState.selectedPaths.get(0);
        final String second = SelectionState.selectedPaths.get(1);
        // Given no output, ffmpeg prints the inputs' streams and exits with an error. So the
        // stream list arrives in onFailure, and that is the only route to the three-argument join.
        FFmpeg.getInstance(this).execute(new String[]{"-i", first, "-i", second}, new ExecuteBinaryResponseHandler() {
            @Override
            public void onFailure(String streams) {
                join(first, second, streams);
            }
        });
    }

    /**
     * The join itself. A part without sound gets an empty sound track: concat fills the first
     * part's with silence, and the joined sound ends where a silent second part begins.
     */
    public void join(String first, String second, String streams) {
        File folder = ActivityLauncher.outputFolder(this, R.string.VideoJoiner);
        folder.mkdirs();
        // A millisecond timestamp keeps each join's name distinct.
        final File output = new File(folder, "Join_" + System.currentTimeMillis() + ".mp4");
        // scale2ref scales [1:v] to the size of [0:v] and passes [0:v] through unchanged. setsar=1
        // gives both parts square pixels, because concat needs matching size and aspect across
        // segments. concat takes its inputs as video and audio pairs, in the order
        // [s0][a0][s1][a1].
        String[] command = {"-y", "-i", first, "-i", second, "-filter_complex",
                "[1:v][0:v]scale2ref[v1][v0];[v0]setsar=1[s0];[v1]setsar=1[s1];" + sound(streams, 0) + sound(streams, 1)
                        + "[s0][a0][s1][a1]concat=n=2:v=1:a=1",
                output.getPath()};
        FFmpeg.getInstance(this).execute(command, new ExecuteBinaryResponseHandler() {
            @Override
            public void onSuccess(String message) {
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(output)));
                Toast.makeText(ListVideoAndMyAlbumActivity.this, "Video saved", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(String message) {
                // Deletes whatever ffmpeg wrote before it failed.
                output.delete();
                Toast.makeText(ListVideoAndMyAlbumActivity.this, "Error Creating Video", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The filter that labels input's sound [a<input>]: its audio stream in ffmpeg's list, or an empty one. */
    static String sound(String streams, int input) {
        // Matches a probe line such as "Stream #1:1(und): Audio: aac". The "#<input>:" prefix
        // means each input is checked only against its own stream lines.
        boolean audio = Pattern.compile("Stream #" + input + ":\\d+.*: Audio:").matcher(streams).find();
        // Input 1 with sound gives "[1:a]anull[a1];", and without sound gives "anullsrc=d=0[a1];".
        return (audio ? "[" + input + ":a]anull" : "anullsrc=d=0") + "[a" + input + "];";
    }
}
