/*
 * Checks the trimming, cropping, rotating and speed tools under Robolectric. run opens a tool on a
 * 2 s clip, fakes the player's preparation so the tool sets up its slice bar, and moves the
 * thumbs. save presses save, waits for the screen to finish and checks the length of the single
 * output. Probes then check its size, streams and name.
 */
package com.talsavo.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;
import com.talsavo.videoeditor.slowmotionvideo.SlowMotionVideoActivity;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;
import com.talsavo.videoeditor.videocutter.VideoCutter;
import com.talsavo.videoeditor.videojoiner.VideoJoinerTest;
import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import shared.tools.state.AppState;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** The range tools, each opened with the extra the list screen passes, on the 0.5 s - 1.5 s part of a 2 s clip. */
@RunWith(RobolectricTestRunner.class)
public class RangeToolsTest {
    private File input;

    @Before
    public void setUp() {
        TestMedia.grantStorage();
        // Tool 1 is for the video tools; the audio cutter test sets 20 instead.
        AppState.selectedTool = 1;
        // Placed under DCIM on external storage; 2 s at 160x120 matches the 2000 ms media info and
        // the sizes checked below.
        input = TestMedia.clip(new File(Environment.getExternalStorageDirectory(), "DCIM/clip.mp4"), 2, 160, 120);
    }

    /**
     * Opens the tool, plays the device's part of preparing the video, drags the thumbs to 500 and
     * 1500 ms, sets the speed bar (when speed > 0), saves and waits for ffmpeg. Returns the screen.
     */
    private Activity run(Class<? extends Activity> tool, String key, int speed) {
        Activity activity = Robolectric.buildActivity(tool,
                new Intent(RuntimeEnvironment.getApplication(), tool).putExtra(key, input.getPath())).setup().get();
        // Robolectric's player knows no media on its own. Registering 2000 ms for this path lets
        // prepare succeed, even when the file holds no real video.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(input.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(input.getPath());
            player.prepare();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // Hands the prepared player to the listener the tool put on its VideoView, as a device
        // would call it once the video is ready.
        shadowOf((VideoView) activity.findViewById(R.id.videoView)).getOnPreparedListener().onPrepared(player);
        // Zero skips the speed bar, for tools that have none.
        if (speed > 0) {
            ((SeekBar) activity.findViewById(R.id.speedBar)).setProgress(speed);
        }
        VideoSliceSeekBar bar = activity.findViewById(R.id.sliceBar);
        // Thumbs at 500 and 1500 ms select the middle 1 s of the clip.
        bar.setLeftProgress(500);
        bar.setRightProgress(1500);
        return activity;
    }

    /** Saves, waits for the screen to close on success, and returns the one output in the folder. */
    private File save(final Activity activity, String folder, double seconds) {
        activity.findViewById(R.id.saveButton).performClick();
        TestMedia.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Success is detected by the screen finishing.
                return activity.isFinishing();
            }
        });
        File[] outputs = TestMedia.outputFolder(folder).listFiles();
        assertEquals(1, outputs.length);
        assertEquals(seconds, TestMedia.duration(outputs[0]), 0.25);
        return outputs[0];
    }

    private static String size(File video) {
        // The probe prints width and height on separate lines, so "160\n120\n" becomes "160x120".
        return TestMedia.probe(video, "stream=width,height").trim().replace('\n', 'x');
    }

    /** A finger drag on the bar from one time to another (ms of the 2000 ms clip). */
    private static void drag(VideoSliceSeekBar bar, int from, int to) {
        // 10 dp is taken as the thumb radius at each end of the track, with the 2000 ms span lying
        // between them.
        float r = 10 * bar.getResources().getDisplayMetrics().density;
        float perMs = (bar.getWidth() - 2 * r) / 2000f;
        float y = bar.getHeight() / 2f;
        // With a width of 420 px at density 1, r is 10 and perMs 0.2, so 500 ms lands at x 110.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, r + from * perMs, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, r + to * perMs, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, r + to * perMs, y, 0));
    }

    @Test
    public void cutterSavesThePartDraggedOnTheBar() {
        Activity activity = run(VideoCutter.class, "path", 0);
        VideoSliceSeekBar bar = activity.findViewById(R.id.sliceBar);
        // The right thumb dragged onto the left one (at 500 ms), then off it again.
        drag(bar, 1500, 0);
        drag(bar, 500, 1500);
        // Only the 500-1500 ms part survives the two drags, so the output lasts 1 s at the input's
        // size.
        File output = save(activity, "VideoCutter", 1.0);
        assertEquals("160x120", size(output));
    }

    @Test
    public void cropGivesTheChosenShape() {
        Activity activity = run(VideoCropActivity.class, "videofilename", 0);
        activity.findViewById(R.id.crop16x9).performClick();
        File output = save(activity, "VideoCroper", 1.0);
        // 16:9 on a 160 px wide frame gives a height of 160 × 9 / 16 = 90 px.
        assertEquals("160x90", size(output));
        // The output name is the input's base name with the suffix _1.
        assertEquals("clip_1.mp4", output.getName());
    }

    @Test
    public void rotateTurnsTheFrameAndOpensThePlayer() {
        Activity activity = run(VideoRotateActivity.class, "videoPath", 0);
        File output = save(activity, "VideoRotate", 1.0);
        // A quarter turn swaps width and height.
        assertEquals("120x160", size(output));
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), player.getComponent().getClassName());
        // The player receives the new file under the "song" extra.
        assertEquals(output.getPath(), player.getStringExtra("song"));
        // This tool leaves the file out of the media scanner.
        assertFalse(VideoJoinerTest.scanned(output));
    }

    @Test
    public void fastMotionPlaysFasterWithItsSound() {
        // Speed 2 on the 1 s range gives 0.5 s.
        File output = save(run(CalsaRelVideoActivity.class, "videofilename", 2), "CalsaRelVideo", 0.5);
        assertEquals(2, TestMedia.streams(output).size());
        // the picture as well as the sound lasts the 1 s range / 2
        for (String length : TestMedia.probe(output, "stream=duration").split("\n")) {
            assertEquals(0.5, Double.parseDouble(length), 0.05);
        }
    }

    @Test
    public void slowMotionPlaysSlowerWithItsSound() {
        // Speed 3 stretches the 1 s range to 3 s.
        File output = save(run(SlowMotionVideoActivity.class, "videofilename", 3), "SlowMotionVideo", 3.0);
        assertEquals(2, TestMedia.streams(output).size());
    }

    @Test
    public void unreadableInputShowsErrorAndLeavesNoOutput() throws IOException {
        try (FileWriter writer = new FileWriter(input)) {
            writer.write("not a video");
        }
        // The media info registered in run lets the preview prepare even though the file is text,
        // so only ffmpeg meets the bad input.
        Activity activity = run(CalsaRelVideoActivity.class, "videofilename", 2);
        activity.findViewById(R.id.saveButton).performClick();
        TestMedia.waitForToast("Error Creating Video");
        assertEquals(0, TestMedia.outputFolder("CalsaRelVideo").listFiles().length);
        // The screen stays open and usable after the failure.
        assertTrue(activity.findViewById(R.id.contentLayout).isShown());
    }

    @Test
    public void audioCutterSavesTheRangeAsAudioInItsFolder() {
        // Tool 20 makes VideoCutter act as the audio cutter, saving into its own folder.
        AppState.selectedTool = 20;
        // A 2 s, 440 Hz tone; run still registers 2000 ms for it.
        input = TestMedia.tone(new File(Environment.getExternalStorageDirectory(), "Music/tone.mp3"), 2, 440);
        File cut = save(run(VideoCutter.class, "path", 0), "AudioCutter", 1);
        assertTrue(cut.getName().endsWith(".mp3"));
        assertEquals("audio", TestMedia.probe(cut, "stream=codec_type"));
    }
}
