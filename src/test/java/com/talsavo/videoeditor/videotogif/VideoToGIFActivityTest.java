/*
 * Tests the range export tool, which writes a GIF when AppState.selectedTool is 12 and a folder of
 * JPEG images when it is 7. saveRange does the device's part of preparing the video: it registers
 * 3000 ms media info with ShadowMediaPlayer, prepares a MediaPlayer on the path and hands it to
 * the VideoView's prepared listener. It then sets the slice seek bar ends in ms, calls save and
 * waits until no ffmpeg command runs. Outputs are then checked for frame count, duration, media
 * scanning and listing in My Album.
 */
package com.talsavo.videoeditor.videotogif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;

import androidx.fragment.app.Fragment;
import app.videolist.VideoListFragment2;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.talsavo.videoeditor.TestMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import shared.tools.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class VideoToGIFActivityTest {

    /**
     * Storage is granted before writing, and the clip lasts 3 s to match the 3000 ms the shadow
     * player reports.
     */
    private File clip() {
        TestMedia.grantStorage();
        return TestMedia.clip(new File(Environment.getExternalStorageDirectory(), "clip.mp4"), 3, 160, 120);
    }

    /** Opens the tool on the intent, plays the device's part of preparing a 3 s video, saves the range. */
    private void saveRange(Intent intent, int left, int right) throws Exception {
        VideoToGIFActivity gif = Robolectric.buildActivity(VideoToGIFActivity.class, intent).setup().get();
        String path = intent.getStringExtra("videofilename");
        // The media info gives the path a 3000 ms duration and no preparation delay, so prepare()
        // returns at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // The listener is called by hand with the prepared player; endTime 3000 then shows the
        // activity took its length from that player.
        shadowOf(gif.videoView).getOnPreparedListener().onPrepared(player);
        assertEquals(3000, gif.videoInfo.endTime);
        // Seek bar progress is in ms, so 1000 and 2500 select a 1.5 s range.
        gif.sliceSeekBar.setLeftProgress(left);
        gif.sliceSeekBar.setRightProgress(right);
        gif.save(null);
        TestMedia.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !FFmpeg.getInstance(gif).isFFmpegCommandRunning();
            }
        });
    }

    @Test
    public void gifFramesAndLengthFollowTheRange() throws Exception {
        AppState.selectedTool = 12;
        saveRange(new Intent().putExtra("videofilename", clip().getPath()), 1000, 2500);
        File[] out = TestMedia.outputFolder("VideoToGIF").listFiles();
        assertEquals(1, out.length);
        // 15 frames over the 1.5 s range is 10 per second.
        assertEquals("15", TestMedia.run("ffprobe", "-v", "error", "-count_frames", "-show_entries",
                "stream=nb_read_frames", "-of", "default=nw=1:nk=1", out[0].getPath()));
        assertEquals(1.5, TestMedia.duration(out[0]), 0.05);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out[0].getPath()));
    }

    /** Tool 7 from its list screen: the picked file opens the tool, the images land in a folder that My Album lists. */
    @Test
    public void imagesFollowTheRangeAndAreListed() throws Exception {
        AppState.selectedTool = 7;
        ActivityController<ListVideoAndMyAlbumActivity> list = Robolectric.buildActivity(ListVideoAndMyAlbumActivity.class).setup();
        // Any fragment that is not VideoListFragment2 is taken as the album and cast to
        // OutputListFragment.
        OutputListFragment album = null;
        for (Fragment f : list.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoListFragment2) {
                // The picker's result is delivered straight to the fragment with request code
                // 1011, which is expected to start the tool.
                f.onActivityResult(1011, Activity.RESULT_OK, new Intent().putExtra(FilePickerActivity.RESULT_FILE_PATH, clip().getPath()));
            } else {
                album = (OutputListFragment) f;
            }
        }
        // The tool opens on the intent that fragment started, so its extras come from the list
        // screen.
        saveRange(shadowOf(list.get()).getNextStartedActivity(), 500, 1500);
        File[] out = TestMedia.outputFolder("VideoToImages").listFiles();
        assertEquals(1, out.length);
        // The 500 to 1500 ms range is 1 s, giving 10 images, at 10 per second.
        assertEquals(10, out[0].list().length);
        // The tenth image is named image_010.jpg, so numbering starts at 1 with three digits.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out[0] + "/image_010.jpg"));
        // Pausing and resuming the list makes My Album reload, and its first item is the new
        // folder's name.
        list.pause().resume();
        assertEquals(out[0].getName(), album.getListAdapter().getItem(0));
    }

    @Test
    public void anUnreadableVideoLeavesNoOutput() throws Exception {
        AppState.selectedTool = 7;
        File bad = new File(Environment.getExternalStorageDirectory(), "bad.mp4");
        // Text bytes at the path, so ffmpeg cannot decode the input.
        Files.write(bad.toPath(), "not a video".getBytes());
        saveRange(new Intent().putExtra("videofilename", bad.getPath()), 0, 1000);
        assertTrue(TestMedia.toastShown("Error Creating Video"));
        // The failed run leaves the VideoToImages folder empty.
        assertEquals(0, TestMedia.outputFolder("VideoToImages").list().length);
    }
}
