/*
 * Tests the watermark editor, which places a text sticker and an image sticker over a video
 * preview and burns them in with ffmpeg. open builds the activity on a "videopath" extra and idles
 * the main looper, and drag sends a down, move and up. box maps a sticker's on-screen rectangle
 * into the 160x120 frame of the test clip. The main test compares raw RGB frames taken before and
 * after at 1 s and checks that the changed pixels fall inside those rectangles. NATIVE graphics
 * mode gives real rendering, so view sizes and drawn stickers hold real values.
 */
package com.talsavo.videoeditor.videowatermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TestMedia;
import com.talsavo.videoeditor.videowatermark.addtext.StickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoWatermarkActivityTest {

    private VideoWatermarkActivity open(File video) {
        TestMedia.grantStorage();
        Intent intent = new Intent().putExtra("videopath", video.getPath());
        VideoWatermarkActivity activity = Robolectric.buildActivity(VideoWatermarkActivity.class, intent).setup().get();
        // Idling runs the work the activity posted while starting, before a test touches its
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void drag(View view, float dx, float dy) {
        // Down at (0, 0) and then a move to (dx, dy), so the move's delta equals the requested
        // offset; event times 0, 1, 2 keep the order.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, dx, dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, dx, dy, 0));
        // Idling lets any position update posted by the gesture land before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] frame(File video, File raw) throws Exception {
        // Seeks to 1 s and writes one frame as raw rgb24: 160 x 120 x 3 = 57600 bytes, with pixel
        // (x, y) at (y * 160 + x) * 3.
        TestMedia.run("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-ss", "1", "-i", video.getPath(),
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", raw.getPath());
        return Files.readAllBytes(raw.toPath());
    }

    /** The mark's box on the 160x120 frame, scaled from the preview: {left, top, right, bottom}. */
    private static int[] box(StickerView mark, View video) {
        // Scale from preview to frame: a 320 px wide preview gives 0.5, so a mark 100 px from the
        // video's left edge and 40 px wide maps to columns 50 up to 70.
        float sx = 160f / video.getWidth();
        float sy = 120f / video.getHeight();
        float x = mark.getX() - video.getX();
        float y = mark.getY() - video.getY();
        // The int casts truncate, so a box edge may sit up to a pixel inside the true one.
        return new int[]{(int) (x * sx), (int) (y * sy), (int) ((x + mark.getWidth()) * sx), (int) ((y + mark.getHeight()) * sy)};
    }

    private static boolean inside(int[] b, int x, int y, int margin) {
        // Right and bottom are exclusive, and margin widens the box on every side.
        return x >= b[0] - margin && x < b[2] + margin && y >= b[1] - margin && y < b[3] + margin;
    }

    @Test
    public void textAndStickerAreDrawnWhereTheyWereDragged() throws Exception {
        File ext = Environment.getExternalStorageDirectory();
        // The clip is a 2 s, 160x120 file under in/, matching the frame size box assumes.
        File clip = TestMedia.clip(new File(ext, "in/clip.mp4"), 2, 160, 120);
        VideoWatermarkActivity activity = open(clip);

        // Typing "WM" and confirming is expected to show the text sticker, which is then dragged
        // by (30, 40).
        activity.findViewById(R.id.btnText).performClick();
        activity.textInput.setText("WM");
        activity.findViewById(R.id.btnTextDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drag(activity.textSticker, 30, 40);

        activity.findViewById(R.id.btnSticker).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sticker pager's first page is expected to be a GridView; picking item 0 adds the
        // image sticker and closes the panel.
        GridView grid = (GridView) ((ViewPager) activity.findViewById(R.id.stickerPager)).getChildAt(0);
        grid.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.stickerPanel.getVisibility());
        // The image sticker is dragged by (200, 150), well clear of the text's offset.
        drag(activity.imageSticker, 200, 150);

        shadowOf(activity).clickMenuItem(R.id.action_watermark_save);
        TestMedia.waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The save is done once the output path has been handed to the media scanner.
                return ShadowMediaScannerConnection.getSavedPaths().contains(activity.outputPath);
            }
        });

        File output = new File(activity.outputPath);
        assertEquals(TestMedia.outputFolder("VideoWatermark"), output.getParentFile());
        // The burned-in copy keeps the clip's 2 s, within 0.3.
        assertEquals(2.0, TestMedia.duration(output), 0.3);
        byte[] before = frame(clip, new File(ext, "before.rgb"));
        byte[] after = frame(output, new File(ext, "after.rgb"));
        int[] text = box(activity.textSticker, activity.videoView);
        int[] sticker = box(activity.imageSticker, activity.videoView);
        int changedInText = 0;
        int changedInSticker = 0;
        int changedElsewhere = 0;
        for (int y = 0; y < 120; y++) {
            for (int x = 0; x < 160; x++) {
                int i = (y * 160 + x) * 3;
                int diff = 0;
                for (int c = 0; c < 3; c++) {
                    // & 0xff turns each signed byte into 0..255; the sum of the three channel
                    // differences ranges 0 to 765.
                    diff += Math.abs((before[i + c] & 0xff) - (after[i + c] & 0xff));
                }
                // Only differences above 90 count, so small changes such as those from re-encoding
                // are ignored.
                if (diff > 90) {
                    if (inside(text, x, y, 0)) {
                        changedInText++;
                    } else if (inside(sticker, x, y, 0)) {
                        changedInSticker++;
                    } else if (!inside(text, x, y, 2) && !inside(sticker, x, y, 2)) {
                        changedElsewhere++;
                    }
                }
            }
        }
        int stickerArea = (sticker[2] - sticker[0]) * (sticker[3] - sticker[1]);
        assertTrue("text pixels: " + changedInText, changedInText > 20);
        // More than half the sticker's mapped area must change, while the text only needs more
        // than 20 pixels, since glyphs cover little of their box.
        assertTrue("sticker pixels: " + changedInSticker, changedInSticker > stickerArea / 2);
        assertEquals(0, changedElsewhere);
    }

    @Test
    public void unreadableVideoEndsInErrorWithNoOutput() throws Exception {
        // A text file under in/, so ffmpeg fails on the input.
        File broken = new File(Environment.getExternalStorageDirectory(), "in/broken.mp4");
        broken.getParentFile().mkdirs();
        Files.write(broken.toPath(), "not a video".getBytes());
        VideoWatermarkActivity activity = open(broken);

        shadowOf(activity).clickMenuItem(R.id.action_watermark_save);
        TestMedia.waitForToast("Error Creating Video");

        // The failed run leaves no file at the output path.
        assertFalse(new File(activity.outputPath).exists());
    }

    @Test
    public void textTabsStyleTheTextAndStickerTabsPickTheCategory() {
        // The file need not exist, since this test never saves and only works the panels.
        VideoWatermarkActivity activity = open(new File("clip.mp4"));
        activity.findViewById(R.id.btnText).performClick();
        assertEquals(View.VISIBLE, activity.textOptionsPanel.getVisibility());
        SmartTabLayout textTabs = activity.findViewById(R.id.textTabs);
        // Text tab 1 shows the style panel, and tab 0 hides it again.
        textTabs.getTabAt(1).performClick();
        assertEquals(View.VISIBLE, activity.textStylePanel.getVisibility());
        ViewPager textPager = activity.findViewById(R.id.textPager);
        ((ListView) ((VideoWatermarkActivity.PagesAdapter) textPager.getAdapter()).pages[1]).performItemClick(null, 3, 3);
        assertEquals(Typeface.SERIF, activity.textInput.getTypeface());
        textTabs.getTabAt(0).performClick();
        assertEquals(View.GONE, activity.textStylePanel.getVisibility());

        activity.textInput.setText("A");
        activity.findViewById(R.id.btnTextDone).performClick();
        assertEquals(View.VISIBLE, activity.textSticker.getVisibility());
        activity.findViewById(R.id.btnText).performClick();
        // Confirming empty text hides the text sticker.
        activity.textInput.setText("");
        activity.findViewById(R.id.btnTextDone).performClick();
        assertEquals(View.GONE, activity.textSticker.getVisibility());

        ((SmartTabLayout) activity.findViewById(R.id.stickerTabs)).getTabAt(1).performClick();
        // Sticker tab 1 loads the "b" category, which holds one asset, green_circle.png.
        assertEquals("stickers/b/green_circle.png", activity.assetNames[0]);
        assertEquals(1, activity.stickerAdapter.getCount());
    }
}
