/*
 * Runs the one-step tools end to end under Robolectric with ffmpeg. Each test opens a tool on a
 * shared clip, triggers its action and waits until ffmpeg stops. It then checks the files left in
 * the tool's output folder by probing them, by listing their streams or by a PSNR comparison
 * against the input.
 */
package com.talsavo.videoeditor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.talsavo.videoeditor.videocompress.VideoCompressor;
import com.talsavo.videoeditor.videoconverter.VideoConverteractivity;
import com.talsavo.videoeditor.videomirror.VideoMirrorActivity;
import com.talsavo.videoeditor.videomute.VideoMuteActivity;
import com.talsavo.videoeditor.videoreverse.VideoReverseActivity;
import com.talsavo.videoeditor.videosplitter.VideoSplitterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.reverse.ReverseFfmpegLoadListener;

@RunWith(RobolectricTestRunner.class)
public class OneStepToolsTest {
    private File clip;

    @Before
    public void setUp() {
        TestMedia.grantStorage();
        // A 3 s, 160x120 clip; the splitter's 2 s and 1 s parts and the compressor's 80 px width
        // rest on these numbers.
        clip = TestMedia.clip(new File(Environment.getExternalStorageDirectory(), "clip.mp4"), 3, 160, 120);
    }

    /**
     * Opens the tool as the list screen does, presses its save button (or taps the list's row),
     * waits for ffmpeg and returns the tool's folder, sorted.
     */
    private static File[] run(Activity[] opened, Class<? extends Activity> tool, String key, File input,
                              int row, String folder) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), tool).putExtra(key, input.getPath());
        // A screen left in opened[0] by an earlier call is reused, so two runs act on one
        // activity, which the converter test needs.
        Activity activity = opened[0] != null ? opened[0] : Robolectric.buildActivity(tool, intent).setup().get();
        opened[0] = activity;
        // A negative row means the tool has a save button; otherwise the given list row starts the
        // work.
        if (row < 0) {
            activity.findViewById(R.id.onestep_save).performClick();
        } else {
            shadowOf((ListView) activity.findViewById(R.id.onestep_list)).performItemClick(row);
        }
        // Returns once no ffmpeg command is running, so the folder holds the finished output.
        TestMedia.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !FFmpeg.getInstance(activity).isFFmpegCommandRunning();
            }
        });
        File[] files = TestMedia.outputFolder(folder).listFiles();
        // listFiles gives no fixed order; sorting by name lets tests index the outputs, e.g. avi-1
        // before avi-2.
        Arrays.sort(files);
        return files;
    }

    private static File[] run(Class<? extends Activity> tool, String key, File input, int row, String folder) {
        return run(new Activity[1], tool, key, input, row, folder);
    }

    /** PSNR of out's frames against the input's frames passed through filter. */
    private double psnr(File out, String filter) {
        // ffmpeg's psnr filter prints an average over all frames to its log, which the pattern
        // picks out; the filter null leaves the input unchanged.
        String log = TestMedia.run("ffmpeg", "-nostdin", "-i", out.getPath(), "-i", clip.getPath(),
                "-lavfi", "[1:v]" + filter + "[r];[0:v][r]psnr", "-f", "null", "-");
        Matcher m = Pattern.compile("average:([0-9.]+)").matcher(log);
        assertTrue(m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void compressorWritesASmallerVideo() {
        File[] out = run(VideoCompressor.class, "videouri", clip, -1, "VideoCompressor");
        assertEquals(1, out.length);
        assertTrue(out[0].length() < clip.length());
        // 80 is half the clip's 160 px width.
        assertEquals("80", TestMedia.probe(out[0], "stream=width"));
    }

    @Test
    public void muteDropsTheAudio() {
        File[] out = run(VideoMuteActivity.class, "videouri", clip, -1, "VideoMute");
        assertEquals(List.of("video"), TestMedia.streams(out[0]));
    }

    @Test
    public void mirrorFlipsLeftToRight() {
        File[] out = run(VideoMirrorActivity.class, "videouri", clip, -1, "VideoMirror");
        // Above 30 dB against the flipped input and below 25 against the unchanged one shows a
        // real flip, not a copy.
        assertTrue(psnr(out[0], "hflip") > 30);
        assertTrue(psnr(out[0], "null") < 25);
    }

    @Test
    public void reversePlaysBackwardsWithSound() {
        File[] out = run(VideoReverseActivity.class, "videouri", clip, -1, "VideoReverse");
        assertTrue(psnr(out[0], "reverse") > 30);
        assertTrue(psnr(out[0], "null") < 25);
        // The sound is kept: both streams remain, in that order.
        assertEquals(List.of("video", "audio"), TestMedia.streams(out[0]));
    }

    /** The second conversion of the same video to the same format is numbered on. */
    @Test
    public void converterNamesOutputsAsItsFilterCounts() {
        Activity[] opened = new Activity[1];
        // Row 1 of the list is the avi format, as the names below show.
        run(opened, VideoConverteractivity.class, "videofilename", clip, 1, "VideoConverter");
        File[] out = run(opened, VideoConverteractivity.class, "videofilename", clip, 1, "VideoConverter");
        // The first output keeps number 1, and the second run on the same screen takes 2.
        assertEquals("avi-1clip.avi", out[0].getName());
        assertEquals("avi-2clip.avi", out[1].getName());
        assertEquals("avi", TestMedia.probe(out[1], "format=format_name"));
    }

    @Test
    public void splitterCutsPartsOfTheChosenLength() {
        File[] out = run(VideoSplitterActivity.class, "videouri", clip, 0, "VideoSplitter");
        // Row 0 picks a part length that cuts the 3 s clip into a 2 s part and a 1 s part.
        assertEquals(2, out.length);
        // the video stream's duration: the audio's frames do not end on the cut
        assertEquals("2.000000", TestMedia.probe(out[0], "stream=duration").split("\\s+")[0]);
        assertEquals("1.000000", TestMedia.probe(out[1], "stream=duration").split("\\s+")[0]);
    }

    /** libx264 refuses an odd width only after ffmpeg has opened the output file. */
    @Test
    public void failuresLeaveNoOutput() {
        // Lossless ffv1 accepts the odd 161x121 size, so the input itself is readable and only the
        // tool's encode fails.
        File odd = new File(clip.getParent(), "odd.mkv");
        TestMedia.run("ffmpeg", "-nostdin", "-f", "lavfi", "-i", "testsrc=size=161x121:duration=1",
                "-c:v", "ffv1", "-pix_fmt", "yuv420p", odd.getPath());
        Activity[] opened = new Activity[1];
        File[] out = run(opened, VideoReverseActivity.class, "videouri", odd, -1, "VideoReverse");
        assertTrue(TestMedia.toastShown("Error Creating Video"));
        // An empty folder shows the tool removed the file ffmpeg had opened.
        assertArrayEquals(new File[0], out);

        // Calls the load listener's failure path directly; the test expects it to show the
        // unsupported dialog.
        new ReverseFfmpegLoadListener((VideoReverseActivity) opened[0]).onFailure();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the queued main-thread work, so the OK click has finished the activity before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(opened[0].isFinishing());
    }
}
