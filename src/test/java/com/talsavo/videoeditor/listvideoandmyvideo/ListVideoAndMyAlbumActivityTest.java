/*
 * Exercises the list screen that hosts the device-video tab (VideoListFragment2) and the My Album
 * tab (VideoListFragment). Rows go into Robolectric's MediaStore with insertVideo, open builds a
 * fresh activity and returns the wanted fragment, and tests wait for that fragment's adapter to
 * become non-null, which marks the end of its background load. setUp grants storage and sets the
 * static AppState.selectedTool to 1 before each test, because the screen reads it to pick the tool
 * a file opens and the folder My Album lists. The last test holds the AsyncTask executor's tasks
 * and runs them by hand around closing the screen.
 */
package com.talsavo.videoeditor.listvideoandmyvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TestMedia;
import com.talsavo.videoeditor.VideoPlayer;
import com.talsavo.videoeditor.videocompress.VideoCompressor;
import com.talsavo.videoeditor.videocutter.VideoCutter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.videolist.VideoItem;
import app.videolist.VideoListFragment;
import app.videolist.VideoListFragment2;
import shared.tools.state.AppState;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ListVideoAndMyAlbumActivityTest {
    /**
     * Set by open and used by pick and the toolbar search lookups.
     */
    ListVideoAndMyAlbumActivity activity;

    @Before
    public void setUp() {
        TestMedia.grantStorage();
        // Tool 1 is expected to open VideoCutter and to list the VideoCutter folder in My Album; a
        // test that changes it is reset here before the next.
        AppState.selectedTool = 1;
    }

    /**
     * FakeMediaProvider refuses an inserted _data ("Mutation of _data is not allowed") and writes
     * it itself as storage/relative_path/name-random.ext, relative_path under DCIM, Movies or
     * Pictures. So a tool's output is inserted as Movies/VideoEditor/<folder>/, which My Album's
     * "%VideoEditor/<folder>%" still matches, not at storage/VideoEditor/<folder>/ as on a device.
     */
    static void insertVideo(String name, String relativePath) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Video.Media.RELATIVE_PATH, relativePath);
        // Each row carries a 2000 ms duration, stored as a string.
        values.put(MediaStore.Video.Media.DURATION, "2000");
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    <T extends Fragment> T open(Class<T> type) {
        activity = Robolectric.buildActivity(ListVideoAndMyAlbumActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void videosAreListedNewestFirstSearchedAndPlayed() {
        // beach is inserted before party, so party is the newer row.
        insertVideo("beach.mp4", "Movies/");
        insertVideo("party.mp4", "DCIM/");
        VideoListFragment2 videos = open(VideoListFragment2.class);
        // The adapter stays null until the load finishes, so asserting earlier would see nothing.
        TestMedia.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return videos.adapter != null;
            }
        });
        assertEquals(2, videos.adapter.getCount());
        // The later insert comes first, which is the newest-first order.
        assertEquals("party.mp4", ((VideoItem) videos.adapter.getItem(0)).title);

        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        // "BEA" matches beach.mp4 regardless of case; the query is not submitted, so filtering
        // follows the text alone.
        search.setQuery("BEA", false);
        assertEquals(1, videos.adapter.getCount());
        assertEquals("beach.mp4", ((VideoItem) videos.adapter.getItem(0)).title);
        // Clearing the query brings back both rows.
        search.setQuery("", false);
        assertEquals(2, videos.adapter.getCount());

        // After the reset, row 1 is beach.mp4; its path is compared with what the player plays.
        String path = ((VideoItem) videos.adapter.getItem(1)).path;
        // A row built with no recycled view is clicked, which is expected to start VideoPlayer.
        videos.adapter.getView(1, null, videos.videoGrid).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // The player is built from the started intent, so it gets the same path extra.
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class, play).setup().get();
        assertEquals(path, shadowOf(player.videoView).getVideoPath());
        assertTrue(player.videoView.isPlaying());
        // Tapping while playing pauses and swaps the icon to the play drawable.
        player.playPause.performClick();
        assertEquals(R.drawable.play2, shadowOf(player.playPause.getDrawable()).getCreatedFromResId());
        player.findViewById(R.id.player_back).performClick();
        assertTrue(player.isFinishing());
    }

    /** The picker's result goes back through the activity to the fragment's onActivityResult. */
    @Test
    public void pickedPathOpensTheToolWithItsKey() {
        // Both picks run on one screen instance, and selectedTool changes between them, so the
        // target tool is read when the result arrives, not when the screen opened.
        open(VideoListFragment2.class);
        pick("/x/a.mp4", VideoCutter.class, "path");
        AppState.selectedTool = 2;
        pick("/x/b.mp4", VideoCompressor.class, "videouri");
    }

    /**
     * The shareapp menu item opens the file picker on this screen; its RESULT_FILE_PATH result
     * must start the tool with the path under the tool's own extra key.
     */
    void pick(String file, Class<?> tool, String key) {
        shadowOf(activity).clickMenuItem(R.id.shareapp);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilePickerActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(FilePickerActivity.RESULT_FILE_PATH, file));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(tool.getName(), next.getComponent().getClassName());
        assertEquals(file, next.getStringExtra(key));
    }

    @Test
    public void myAlbumListsOnlyTheToolsFolder() {
        // One row inside the tool's folder and one outside it; only the first may be listed.
        insertVideo("cut.mp4", "Movies/VideoEditor/VideoCutter/");
        insertVideo("other.mp4", "Movies/");
        VideoListFragment album = open(VideoListFragment.class);
        TestMedia.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return album.adapter != null;
            }
        });
        assertEquals(1, album.adapter.getCount());
        VideoItem item = (VideoItem) album.adapter.getItem(0);
        // Checked by prefix and suffix, not equality, because the provider adds a random part to
        // the stored name.
        assertTrue(item.path, item.path.endsWith(".mp4") && item.path.contains("/Movies/VideoEditor/VideoCutter/cut"));

        // the tab's view made anew, as on a return from the back stack, lists the video once
        album.adapter = null;
        // commitNow applies the detach and attach at once, so the fragment's view is torn down and
        // rebuilt before the wait.
        activity.getSupportFragmentManager().beginTransaction().detach(album).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(album).commitNow();
        TestMedia.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return album.adapter != null;
            }
        });
        // Still one row, so a reload does not add to the previous list.
        assertEquals(1, album.adapter.getCount());
    }

    /** A search typed while no video is listed leaves the screen as it is. */
    @Test
    public void searchWithNoVideoListedKeepsTheScreen() {
        // No rows and no wait, so the adapter is still null when the query is typed.
        VideoListFragment2 videos = open(VideoListFragment2.class);
        SearchView search = (SearchView) ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("BEA", false);
        // The search does not create an adapter or close the screen when none is listed.
        assertNull(videos.adapter);
        assertFalse(activity.isFinishing());
    }

    /** The screen closed while its videos load, before the query or after it: the load ends quietly. */
    @Test
    public void screenClosedWhileLoadingEndsTheLoadQuietly() {
        // One row, so the load has a real query to run.
        insertVideo("beach.mp4", "Movies/");
        // false closes the screen before any held task runs; true first runs the held tasks once
        // (the query), then closes.
        for (boolean queried : new boolean[]{false, true}) {
            final List<Runnable> held = new ArrayList<>();
            // Tasks are queued instead of run, so the test chooses when the load proceeds relative
            // to the screen's lifecycle.
            ShadowPausedAsyncTask.overrideExecutor(new Executor() {
                @Override
                public void execute(Runnable command) {
                    held.add(command);
                }
            });
            ActivityController<ListVideoAndMyAlbumActivity> screen = Robolectric.buildActivity(ListVideoAndMyAlbumActivity.class).setup();
            if (queried) {
                runAll(held);
            }
            // The screen is fully destroyed before the remaining held tasks run against it.
            screen.pause().stop().destroy();
            runAll(held);
            // Idling the main looper delivers whatever the tasks posted back; the test passes if
            // nothing throws.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Runs the held tasks in order, then clears the list so the next case starts empty.
     */
    static void runAll(List<Runnable> tasks) {
        for (Runnable task : tasks) {
            task.run();
        }
        tasks.clear();
    }
}
