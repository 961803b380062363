/*
 * Drives the list screen in joiner mode (tool 6). insert adds MediaStore rows whose files
 * TestMedia.clip fills with ffmpeg, open waits for the grid's adapter, tap selects thumbnails, and
 * btnJoin runs the join. The output is checked by duration, size, streams and the media-scanner
 * broadcast. SelectionState.selectedPaths is the static selection the screen fills in tap order,
 * and outputList/listed find the My Album fragment once its tab is shown. insert, scanned and
 * listed are public static helpers that use no test state.
 */
package com.talsavo.videoeditor.videojoiner;

import static com.talsavo.videoeditor.TestMedia.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.talsavo.videoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.gallery.state.SelectionState;
import app.videolist.VideoListFragment;
import shared.tools.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class VideoJoinerTest {

    /** A MediaStore row as the device's scanner adds it; returns the file path the provider chose. */
    public static File insert(Uri collection, String folder, String name) {
        ContentValues values = new ContentValues();
        values.put("relative_path", folder);
        values.put("_display_name", name);
        // Rows in the same folder get the same bucket_id, from the folder string's hash.
        values.put("bucket_id", folder.hashCode());
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(collection, values);
        // The provider chooses _data, so it is read back; try-with-resources closes the cursor
        // even when moveToFirst finds nothing.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
            c.moveToFirst();
            File file = new File(c.getString(0));
            // Only the path is recorded, so the folder is made for the caller to write into.
            file.getParentFile().mkdirs();
            return file;
        }
    }

    /** The output was handed to the media scanner. */
    public static boolean scanned(File file) {
        // A scan request shows up as a broadcast whose data is the file's Uri; the first match
        // returns true.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Uri.fromFile(file).equals(intent.getData())) {
                return true;
            }
        }
        return false;
    }

    /** Rows the output list shows once loaded. */
    public static int listed(final FragmentActivity activity) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The fragment itself may not exist until its tab is selected, so both it and its
                // adapter are awaited.
                return outputList(activity) != null && outputList(activity).adapter != null;
            }
        });
        return outputList(activity).adapter.getCount();
    }

    /**
     * Returns null while no VideoListFragment is added, which listed's wait tolerates.
     */
    static VideoListFragment outputList(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment) {
                return (VideoListFragment) f;
            }
        }
        return null;
    }

    static void tap(ListVideoAndMyAlbumActivity activity, int position) {
        // The row view is built fresh with no recycled view, and the click goes to its ivThumbImg
        // child.
        activity.gridView.getAdapter().getView(position, null, activity.gridView).findViewById(R.id.ivThumbImg).performClick();
    }

    static ListVideoAndMyAlbumActivity open() {
        grantStorage();
        AppState.selectedTool = 6; // as the dashboard sets it
        // selectedTool must be set before the build, since the screen reads it while it is
        // created.
        ListVideoAndMyAlbumActivity activity = Robolectric.buildActivity(ListVideoAndMyAlbumActivity.class).setup().get();
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The grid's adapter stays null until the rows are loaded.
                return activity.gridView.getAdapter() != null;
            }
        });
        return activity;
    }

    @Test
    public void joinsTwoSelectedVideosListedInTheSecondTab() {
        // a is 160x120 and b 120x90, so the output's size shows how unequal clips are joined; c
        // only fills the third slot.
        File a = clip(insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Clips/", "a.mp4"), 1, 160, 120);
        File b = clip(insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Clips/", "b.mp4"), 1, 120, 90);
        clip(insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Clips/", "c.mp4"), 1, 160, 120);
        ListVideoAndMyAlbumActivity activity = open();
        assertEquals(3, activity.gridView.getAdapter().getCount());
        // newest first: c, b, a; a third selection is refused
        tap(activity, 2);
        tap(activity, 1);
        tap(activity, 0);
        assertTrue(toastShown("Select Maximum two Videos"));
        // The selection keeps tap order, a before b.
        assertEquals(Arrays.asList(a.getPath(), b.getPath()), SelectionState.selectedPaths);

        activity.findViewById(R.id.btnJoin).performClick();
        waitForToast("Video saved");
        File[] out = outputFolder("VideoJoiner").listFiles();
        assertEquals(1, out.length);
        // Two 1 s clips make 2.0 s, within 0.2.
        assertEquals(2.0, duration(out[0]), 0.2);
        // The output matches a's 160x120, so b is brought to the first clip's size.
        assertEquals("160\n120", probe(out[0], "stream=width,height"));
        assertTrue(scanned(out[0]));

        // The output's row is inserted by hand so the My Album tab has it to list.
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/VideoEditor/VideoJoiner/", out[0].getName());
        ((TabLayout) activity.findViewById(R.id.tabs)).getTabAt(1).select();
        assertEquals(1, listed(activity));
    }

    @Test
    public void aClipWithoutSoundJoinsWithOneWithSound() {
        File silent = insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Clips/", "silent.mp4");
        // lavfi testsrc with no audio input gives a 1 s clip that has a video stream only.
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=1",
                "-pix_fmt", "yuv420p", silent.getPath());
        clip(insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Clips/", "sound.mp4"), 1, 160, 120);
        ListVideoAndMyAlbumActivity activity = open();
        // Newest first puts sound at 0 and silent at 1, so silent is selected first.
        tap(activity, 1);
        tap(activity, 0);
        activity.findViewById(R.id.btnJoin).performClick();
        waitForToast("Video saved");
        File[] out = outputFolder("VideoJoiner").listFiles();
        assertEquals(2.0, duration(out[0]), 0.2);
        // The join keeps an audio stream even though the first clip has none.
        assertEquals(Arrays.asList("video", "audio"), streams(out[0]));
    }

    @Test
    public void unreadableClipEndsInErrorWithNoOutput() throws Exception {
        clip(insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Clips/", "a.mp4"), 1, 160, 120);
        // bad is inserted last, so it sits at position 0 and a at 1; both are selected.
        Files.write(insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/Clips/", "bad.mp4").toPath(), "not a video".getBytes());
        ListVideoAndMyAlbumActivity activity = open();
        tap(activity, 0);
        tap(activity, 1);
        activity.findViewById(R.id.btnJoin).performClick();
        waitForToast("Error Creating Video");
        // A failed join leaves the output folder empty.
        assertEquals(0, outputFolder("VideoJoiner").listFiles().length);
    }
}
