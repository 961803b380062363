/*
 * Helpers shared by the tool tests: granting storage, running ffmpeg and ffprobe as external
 * processes to make and measure media, and polling the main looper until a condition or toast
 * appears. Every process goes through run, so a non-zero exit or an I/O failure becomes a test
 * failure carrying the command line and its combined output. Output folders are resolved under the
 * external storage directory that Robolectric provides.
 */
package com.talsavo.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test helpers: media made with the machine's ffmpeg, probing, and waiting for the main looper. */
public final class TestMedia {
    private TestMedia() {
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Runs a command and returns its output; fails the test when it exits non-zero. */
    public static String run(String... cmd) {
        try {
            // Merging stderr into stdout means one read drains everything, so the process cannot
            // stall on a full error pipe, and a failure shows ffmpeg's own message.
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            // Reading to the end of the stream before waitFor means the process has finished
            // writing by the time its exit code is checked.
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new AssertionError(String.join(" ", cmd) + "\n" + out);
            }
            return out.trim();
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** A test-pattern clip with a sine tone, seconds long, w x h, 10 fps. */
    public static File clip(File file, double seconds, int w, int h) {
        // The parent folder is created first so the output path given to ffmpeg already has an
        // existing directory.
        file.getParentFile().mkdirs();
        // Two generated inputs, a test pattern at 10 frames per second and a 440 Hz tone, both the
        // given length; -shortest ends the file with the shorter stream and -y overwrites an
        // existing file.
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "testsrc=size=" + w + "x" + h + ":rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest", file.getPath());
        return file;
    }

    /** A sine tone, seconds long, in the format the file name's extension names. */
    public static File tone(File file, double seconds, int frequency) {
        file.getParentFile().mkdirs();
        run("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                "-f", "lavfi", "-i", "sine=frequency=" + frequency + ":duration=" + seconds, file.getPath());
        return file;
    }

    /** ffprobe's value of one entry, e.g. probe(f, "format=duration") or probe(f, "stream=codec_type"). */
    public static String probe(File file, String entries) {
        // nw=1:nk=1 drops section wrappers and keys, leaving bare values one per line, such as
        // "1.000000" for a duration.
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "default=nw=1:nk=1", file.getPath());
    }

    public static double duration(File file) {
        return Double.parseDouble(probe(file, "format=duration"));
    }

    public static List<String> streams(File file) {
        // A file with several streams gives one type per line, which is split on whitespace into,
        // for example, [video, audio]; the copy into an ArrayList lets callers change the list.
        return new ArrayList<>(Arrays.asList(probe(file, "stream=codec_type").split("\\s+")));
    }

    /** Runs the main looper until the condition holds (ffmpeg reports from a background thread). */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after two minutes; each pass drains the main looper, where background ffmpeg
        // work posts its results, then sleeps 20 ms.
        long end = System.currentTimeMillis() + 120_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted along with the result that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tool's output folder under external storage: MainFolderName/folder. */
    public static File outputFolder(String folder) {
        return new File(Environment.getExternalStorageDirectory(), "VideoEditor/" + folder);
    }

    public static boolean toastShown(String text) {
        return ShadowToast.showedToast(text);
    }

    public static void waitForToast(final String text) {
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return toastShown(text);
            }
        });
    }
}
