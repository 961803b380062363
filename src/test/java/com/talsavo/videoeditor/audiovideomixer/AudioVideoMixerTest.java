/*
 * Runs the audio-over-video mixer end to end under Robolectric. mix writes an audio file behind a
 * MediaStore audio row, opens the mixer on a generated 2 s clip and picks that row through the
 * ACTION_PICK result. It then taps Save and waits until no ffmpeg command runs and the progress
 * view is gone. Each test then checks what landed in the shared output folder: stream kinds,
 * sample rate and channels, duration, media-scanner paths and toasts. mix must run before any
 * assertion on folder, since mix is what fills it.
 */
package com.talsavo.videoeditor.audiovideomixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TestMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class AudioVideoMixerTest {
    /**
     * Output folder of this tool; the tests count its files, so each expects nothing but its own
     * runs to have written there.
     */
    private final File folder = TestMedia.outputFolder("AudioVideoMixer");
    /**
     * Set by mix and read inside its wait condition, which needs the activity to reach the FFmpeg
     * instance and progress view.
     */
    private AudioVideoMixer mixer;

    /**
     * Opens the mixer on a 2 s clip as the video list does, picks an audio row whose file make
     * writes, taps Save taps times before the first run can end, and waits for the runs to end.
     */
    private void mix(Consumer<File> make, int taps) throws InterruptedException {
        // Storage access is granted first, because the clip and audio file are written under
        // external storage.
        TestMedia.grantStorage();
        // A 2 s, 160x120 clip whose path goes in the "song" extra; its length is what the mixed
        // output is later cut to.
        File clip = TestMedia.clip(new File(Environment.getExternalStorageDirectory(), "clip.mp4"), 2, 160, 120);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DISPLAY_NAME, "tone.m4a");
        // The row carries only a display name; the provider chooses the _data path, so the test
        // reads it back instead of picking one.
        Uri uri = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        cursor.moveToFirst();
        File audio = new File(cursor.getString(0));
        // The provider only records the path, so the folder must be made before make writes the
        // file.
        audio.getParentFile().mkdirs();
        make.accept(audio);
        // setup() runs create through resume, so the views and FFmpeg use below are ready.
        mixer = Robolectric.buildActivity(AudioVideoMixer.class,
                new Intent().putExtra("song", clip.getPath())).setup().get();
        // The view argument is not needed here; the call is expected to start an ACTION_PICK for
        // result.
        mixer.pickAudio(null);
        ShadowActivity.IntentForResult pick = shadowOf(mixer).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Returning RESULT_OK with the row's uri is what enables Save, as the next assertion
        // checks.
        shadowOf(mixer).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        assertTrue(mixer.findViewById(R.id.mixer_save).isEnabled());
        // Taps are not spaced by the run's end, so with taps 2 the second Save lands while the
        // first mix is still running.
        for (int i = 0; i < taps; i++) {
            Thread.sleep(5); // each tap's output is named by the time in ms
            mixer.findViewById(R.id.mixer_save).performClick();
        }
        TestMedia.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Both must hold, so the assertions run only once the command and the screen are
                // both back at rest.
                return !FFmpeg.getInstance(mixer).isFFmpegCommandRunning() && mixer.progressView.getVisibility() == View.GONE;
            }
        });
        // The content view is back in every case, success or error.
        assertEquals(View.VISIBLE, mixer.contentView.getVisibility());
    }

    @Test
    public void theToneBecomesTheSoundTrackCutToTheClip() throws InterruptedException {
        mix(new Consumer<File>() {
            @Override
            public void accept(File f) {
                // A 3 s, 22050 Hz stereo sine, longer than the 2 s clip, so a 2.0 s result shows
                // the track was cut.
                TestMedia.run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=1000:sample_rate=22050:duration=3",
                        "-ac", "2", f.getPath());
            }
        }, 1);
        File[] out = folder.listFiles();
        assertEquals(1, out.length);
        assertEquals(Arrays.asList("video", "audio"), TestMedia.streams(out[0]));
        // The probe prints one entry per line, so "22050\n2" means the source rate and channel
        // count were kept.
        assertEquals("22050\n2", TestMedia.probe(out[0], "stream=sample_rate,channels"));
        assertEquals(2.0, TestMedia.duration(out[0]), 0.1);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out[0].getPath()));
    }

    @Test
    public void anUnreadableAudioFileLeavesNoOutput() throws InterruptedException {
        mix(new Consumer<File>() {
            @Override
            public void accept(File f) {
                try {
                    // Plain text bytes where audio is expected, so ffmpeg fails on the input.
                    Files.write(f.toPath(), "not audio".getBytes());
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        }, 1);
        assertTrue(TestMedia.toastShown("Error Creating Video"));
        // A failed run leaves nothing behind in the output folder.
        assertEquals(0, folder.list().length);
    }

    @Test
    public void aSecondSaveDuringAMixGetsItsOwnOutput() throws InterruptedException {
        mix(new Consumer<File>() {
            @Override
            public void accept(File f) {
                // Same 3 s tone shape through the TestMedia helper, so only the double tap differs
                // from the first test.
                TestMedia.tone(f, 3, 1000);
            }
        }, 2);
        File[] out = folder.listFiles();
        // Sorting gives a stable order for the paired checks below.
        Arrays.sort(out);
        assertEquals(2, out.length);
        // two runs, each scanning and naming its own output
        assertEquals(new HashSet<>(Arrays.asList(out[0].getPath(), out[1].getPath())), ShadowMediaScannerConnection.getSavedPaths());
        assertEquals(3, ShadowToast.shownToastCount()); // the native ad's no-fill, and one per run
        // Each output has both streams and its own "Video saved in" toast naming its path.
        for (File output : out) {
            assertEquals(Arrays.asList("video", "audio"), TestMedia.streams(output));
            assertTrue(TestMedia.toastShown("Video saved in " + output.getPath()));
        }
    }
}
