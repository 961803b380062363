/*
 * Runs the audio tools end to end under Robolectric with real ffmpeg. A tool number is put in
 * AppState, that tool's list screen is built, a file picker result is faked, and the intent the
 * screen then starts is used to launch the tool activity. Each test presses save, waits for the
 * success or error toast, and probes the output for codec, bitrate or duration. myMusic builds a
 * fresh list screen and counts the saved files in its my-music tab. The list field keeps the last
 * list screen so a test can inspect its tabs after choose returns.
 */
package com.talsavo.videoeditor.audio;

import static com.talsavo.videoeditor.TestMedia.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.dormeLia.AudioJoinerActivity;
import com.talsavo.videoeditor.listmusicandmymusic.ListMusicAndMyMusicActivity;
import com.talsavo.videoeditor.listmusicandmymusic.MusicListFragment;
import com.talsavo.videoeditor.listmusicandmymusic.MyMusicFragment;
import com.talsavo.videoeditor.listvideowithmymusic.ListVideoAndMyMusicActivity;
import com.talsavo.videoeditor.listvideowithmymusic.VideoPickFragment;
import com.talsavo.videoeditor.velvara.AudioCompressorActivity;
import com.talsavo.videoeditor.videocutter.VideoCutter;
import com.talsavo.videoeditor.videotomp3.HorizontalListView;
import com.talsavo.videoeditor.videotomp3.VideoToMP3ConverterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

import shared.tools.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class AudioToolsTest {
    File media;
    AppCompatActivity list;

    @Before
    public void setUp() {
        grantStorage();
        // Inputs are made in a Media folder under external storage, which the list screens can
        // reach with storage granted.
        media = new File(Environment.getExternalStorageDirectory(), "Media");
        media.mkdirs();
    }

    <T extends Fragment> T tab(AppCompatActivity list, Class<T> type) {
        // Returns the first fragment of the given type and fails the test, naming the class, when
        // the screen has none.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type);
    }

    /** The tool's list screen (as StartActivity opens it), the file picker from its menu, and the file chosen: the tool's intent. */
    Intent choose(Class<? extends AppCompatActivity> screen, int tool, File file) {
        // Set before the screen is built: with the same list screen, 18 leads to the compressor
        // and 20 to the video cutter.
        AppState.selectedTool = tool;
        list = Robolectric.buildActivity(screen).setup().get();
        // In these tests the menu item with id shareapp on the pick tab is the one that starts the
        // file picker for a result.
        tab(list, VideoPickFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.shareapp));
        ShadowActivity.IntentForResult picker = shadowOf(list).getNextStartedActivityForResult();
        // The picker's result is fed back as if a file had been chosen, with its path under the
        // picker's result key; the list screen then starts the tool.
        shadowOf(list).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(FilePickerActivity.RESULT_FILE_PATH, file.getPath()));
        return shadowOf(list).getNextStartedActivity();
    }

    int myMusic(Class<? extends AppCompatActivity> screen) {
        // A new list screen is built on every call, so the count reflects what is in the output
        // folder at that moment.
        return tab(Robolectric.buildActivity(screen).setup().get(), MyMusicFragment.class).list.getAdapter().getCount();
    }

    <T extends Activity> T start(Class<T> tool, Intent intent) {
        // Fails early when the list screen has routed to a different activity.
        assertEquals(tool.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(tool, intent).setup().get();
    }

    @Test
    public void videoToMp3SavesTheSoundInTheTappedFormat() {
        File clip = clip(new File(media, "clip.mp4"), 1, 160, 120);
        VideoToMP3ConverterActivity a = start(VideoToMP3ConverterActivity.class, choose(ListVideoAndMyMusicActivity.class, 3, clip));
        HorizontalListView formats = a.findViewById(R.id.format_list);
        // Row 3 is the WAV format; it is tapped by a down and up at its centre so the list's own
        // tap handling runs.
        View wav = formats.rows.getChildAt(3);
        float x = wav.getLeft() + wav.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        formats.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        formats.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        // White text marks the tapped row as the chosen format.
        assertEquals(Color.WHITE, ((TextView) formats.rows.getChildAt(3).findViewById(R.id.Text)).getCurrentTextColor());
        // Saving twice keeps both files: the second gets "-1" in its name, and each holds 16-bit
        // PCM of about one second.
        for (String name : new String[]{"wav-clip.wav", "wav-1-clip.wav"}) {
            a.findViewById(R.id.save).performClick();
            waitForToast("Saved " + a.outputPath);
            File out = new File(outputFolder("VideoToMP3"), name);
            assertEquals("pcm_s16le", probe(out, "stream=codec_name"));
            assertEquals(1, duration(out), 0.1);
        }
        assertEquals(2, myMusic(ListVideoAndMyMusicActivity.class));
    }

    @Test
    public void compressorReencodesAtThePickedBitrate() {
        File tone = tone(new File(media, "tone.wav"), 2, 440);
        AudioCompressorActivity a = start(AudioCompressorActivity.class, choose(ListMusicAndMyMusicActivity.class, 18, tone));
        ((Spinner) a.findViewById(R.id.bitrate)).setSelection(0);
        a.findViewById(R.id.save).performClick();
        waitForToast("Saved " + a.outputPath);
        assertEquals("64000", probe(new File(a.outputPath), "stream=bit_rate"));
        assertEquals(1, myMusic(ListMusicAndMyMusicActivity.class));
    }

    @Test
    public void joinerJoinsTheChosenAndThePickedAudio() {
        File first = tone(new File(media, "a.mp3"), 1, 440);
        // the device's audio row, its file where the provider puts it
        ContentValues row = new ContentValues();
        row.put("_display_name", "b.wav");
        row.put("mime_type", "audio/x-wav");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // The inserted row gets a file path from the provider in _data, and the tone is then
        // written there so the picked URI resolves to real audio.
        Uri picked = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        Cursor c = resolver.query(picked, new String[]{"_data"}, null, null, null);
        c.moveToFirst();
        tone(new File(c.getString(0)), 2, 880);
        AudioJoinerActivity a = start(AudioJoinerActivity.class, choose(ListMusicAndMyMusicActivity.class, 19, first));
        assertEquals(1, tab(list, MusicListFragment.class).adapter.getCount());
        a.findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The provider URI comes back as the picked result, and the joiner's file list then holds
        // both inputs.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(2, ((ListView) a.findViewById(R.id.files)).getAdapter().getCount());
        a.findViewById(R.id.save).performClick();
        waitForToast("Saved " + a.outputPath);
        // One second of the chosen file plus two seconds of the picked one gives three seconds.
        assertEquals(3, duration(new File(a.outputPath)), 0.1);
        assertEquals(1, myMusic(ListMusicAndMyMusicActivity.class));
    }

    @Test
    public void unreadableInputEndsInErrorWithNoOutputAndBackAsksFirst() throws Exception {
        File bad = new File(media, "bad.mp3");
        // Bytes that are not audio make ffmpeg fail, which leads to the error toast below.
        Files.write(bad.toPath(), "not audio".getBytes());
        AudioCompressorActivity a = start(AudioCompressorActivity.class, choose(ListMusicAndMyMusicActivity.class, 18, bad));
        a.findViewById(R.id.save).performClick();
        waitForToast("Error Creating Video");
        // The failed run leaves no file in the compressor's folder, and the screen's content is
        // shown again.
        assertEquals(0, outputFolder("AudioCompressor").list().length);
        assertEquals(View.VISIBLE, a.contentLayout.getVisibility());
        // Back does not finish the screen at once; only the positive button on the question that
        // follows does.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void audioCutterIsTheVideoCutterOpenedWithThePath() {
        File audio = new File(media, "cut.mp3");
        // The file is never created, since only the intent is checked: tool 20 routes to the video
        // cutter with the path under "path".
        Intent cutter = choose(ListMusicAndMyMusicActivity.class, 20, audio);
        assertEquals(VideoCutter.class.getName(), cutter.getComponent().getClassName());
        assertEquals(audio.getPath(), cutter.getStringExtra("path"));
    }
}
