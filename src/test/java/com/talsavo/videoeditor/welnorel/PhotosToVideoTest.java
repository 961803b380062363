/*
 * Drives the photos-to-video flow end to end under Robolectric. Media rows are inserted, real
 * images are written with the machine's ffmpeg, and each screen is built from the intent the
 * previous one started. The first test picks two photos from an album, deletes one in the
 * selection list, makes a video and checks its length, size and listing in the second tab. The
 * second test checks that two same-named folders keep separate photo lists, and the third checks
 * that an unreadable image gives the error toast and no output. The selection lives in static
 * GalleryState lists, which the tests read directly and clear where a fresh pick is needed.
 */
package com.talsavo.videoeditor.welnorel;

import static com.talsavo.videoeditor.TestMedia.*;
import static com.talsavo.videoeditor.videojoiner.VideoJoinerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.welnorel.tablayout.SlidingTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.gallery.album.AlbumFragment;
import app.welnorel.state.GalleryState;
import shared.tools.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class PhotosToVideoTest {

    /**
     * Inserts a media row under Pictures/Trip/, then has ffmpeg render one frame of its lavfi test
     * pattern at w by h into that file, so the photo is a real, decodable image; the file
     * extension decides whether it is PNG or JPEG.
     */
    static File photo(String name, int w, int h) {
        File f = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Trip/", name);
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "testsrc=size=" + w + "x" + h, "-frames:v", "1", f.getPath());
        return f;
    }

    /** The row the list binds at the position. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // The raw type is used because bindViewHolder needs the adapter's own holder type, which
        // is not known here.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds a fresh holder of view type 0 rather than reading laid-out children, so any
        // position can be clicked without scrolling; this only works if the adapter has a single
        // view type.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The albums tab, once its albums are listed. */
    static AlbumFragment albums(SelectImageAndMyVideoActivity tabs) {
        // Fragment 0 is taken to be the albums tab. Its adapter may still be null when setup
        // returns, so the loop polls until it is set before any count is read.
        final AlbumFragment albums = (AlbumFragment) tabs.getSupportFragmentManager().getFragments().get(0);
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return albums.adapter != null;
            }
        });
        return albums;
    }

    @Test
    public void selectedPhotosMakeOneVideoListedInTheSecondTab() {
        grantStorage();
        AppState.selectedTool = 21; // as the dashboard sets it
        // Three photos in one folder give one album of three items. p1 is landscape and p2 is
        // portrait; p3 is never picked and p2 is later removed.
        File p1 = photo("p1.png", 160, 120);
        File p2 = photo("p2.png", 120, 160);
        photo("p3.jpg", 100, 100);
        SelectImageAndMyVideoActivity tabs = Robolectric.buildActivity(SelectImageAndMyVideoActivity.class).setup().get();
        AlbumFragment albums = albums(tabs);
        assertEquals(1, albums.adapter.getItemCount());
        assertEquals(3, GalleryState.albums.get(0).items.size());
        // Clicking the only album row starts DisplayAlbumActivity, whose intent is taken from the
        // shadow on the next line.
        row(albums.recyclerView, 0).performClick();

        Intent next = shadowOf(tabs).getNextStartedActivity();
        DisplayAlbumActivity album = Robolectric.buildActivity(DisplayAlbumActivity.class, next).setup().get();
        // newest first: p3, p2, p1
        row(album.recyclerView, 2).findViewById(R.id.ivThumbImg).performClick();
        row(album.recyclerView, 1).findViewById(R.id.ivThumbImg).performClick();
        album.findViewById(R.id.btnDone).performClick();

        SelectionListActivity list = Robolectric.buildActivity(SelectionListActivity.class, shadowOf(album).getNextStartedActivity()).setup().get();
        assertEquals(2, list.gridView.getAdapter().getCount());
        // Row 1 is p2, the second photo picked. Its delete button opens a confirmation dialog, and
        // the positive button carries out the removal.
        list.gridView.getAdapter().getView(1, null, list.gridView).findViewById(R.id.btnDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets work posted by the confirmation finish before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(p1.getPath()), GalleryState.imagePaths);
        // The delete removes the photo file from storage as well, not just from the selection.
        assertFalse(p2.exists());

        // The deletion starts a new list screen, and the rebuilt one must show only p1.
        list = Robolectric.buildActivity(SelectionListActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(1, list.gridView.getAdapter().getCount());
        list.findViewById(R.id.btnMakeVideo).performClick();
        waitForToast("Video saved");
        File[] out = outputFolder("PhotosToVideo").listFiles();
        assertEquals(1, out.length);
        // With one photo, the video must last SelectionListActivity.SECONDS within 0.1 s and be
        // 640 by 480, even though p1 is 160 by 120; the probe prints width and height on separate
        // lines.
        assertEquals(SelectionListActivity.SECONDS, duration(out[0]), 0.1);
        assertEquals("640\n480", probe(out[0], "stream=width,height"));
        assertTrue(scanned(out[0]));

        // Registers the saved video as a media row under Movies/VideoEditor/PhotosToVideo/ before
        // the tabs are opened, because the second tab is then expected to list exactly one item.
        insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "Movies/VideoEditor/PhotosToVideo/", out[0].getName());
        tabs = Robolectric.buildActivity(SelectImageAndMyVideoActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ((SlidingTabLayout) tabs.findViewById(R.id.tabs)).tabStrip.getChildAt(1).performClick();
        // Tapping strip child 1 must move the pager to page 1.
        assertEquals(1, tabs.viewPager.getCurrentItem());
        assertEquals(1, listed(tabs));
    }

    /** Two folders of one name (here, their top folder): rows interleave in name order, yet each album keeps its photos. */
    @Test
    public void foldersOfOneNameKeepTheirOwnPhotos() {
        grantStorage();
        // The inserts go in the order a1, b1, a2, so rows from the two folders interleave; Trip
        // ends with two photos and Home with one.
        File a1 = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Trip/", "a1.png");
        File b1 = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Home/", "b1.png");
        File a2 = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Trip/", "a2.png");
        AlbumFragment albums = albums(Robolectric.buildActivity(SelectImageAndMyVideoActivity.class).setup().get());
        assertEquals(2, albums.adapter.getItemCount());
        List<List<String>> found = new ArrayList<>();
        for (int album = 0; album < 2; album++) {
            // Each album is opened directly by index through the bucketid extra instead of by a
            // click, and every thumbnail in it is then selected.
            DisplayAlbumActivity grid = Robolectric.buildActivity(DisplayAlbumActivity.class,
                    new Intent().putExtra("bucketid", album)).setup().get();
            for (int i = 0; i < grid.recyclerView.getAdapter().getItemCount(); i++) {
                row(grid.recyclerView, i).findViewById(R.id.ivThumbImg).performClick();
            }
            grid.findViewById(R.id.btnDone).performClick();
            // imagePaths is copied because it is a shared static list. selectedPaths is cleared so
            // the second album starts with nothing picked.
            found.add(new ArrayList<>(GalleryState.imagePaths));
            GalleryState.selectedPaths.clear();
        }
        // Album order is not asserted, only that one album yields a2 then a1 and the other yields
        // b1 alone; the message shows what was actually found.
        assertTrue(found.toString(), found.contains(Arrays.asList(a2.getPath(), a1.getPath()))
                && found.contains(Collections.singletonList(b1.getPath())));
    }

    @Test
    public void unreadablePhotoEndsInErrorWithNoOutput() throws Exception {
        grantStorage();
        File bad = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "Pictures/Trip/", "bad.png");
        // Overwrites the inserted file with text, so it cannot be decoded as an image.
        Files.write(bad.toPath(), "not an image".getBytes());
        // The selection is put straight into GalleryState, which skips the album screens.
        GalleryState.imagePaths.clear();
        GalleryState.imagePaths.add(bad.getPath());
        SelectionListActivity list = Robolectric.buildActivity(SelectionListActivity.class).setup().get();
        list.findViewById(R.id.btnMakeVideo).performClick();
        waitForToast("Error Creating Video");
        // A failed run must leave the output folder empty, with no partial file.
        assertEquals(0, outputFolder("PhotosToVideo").listFiles().length);
    }
}
