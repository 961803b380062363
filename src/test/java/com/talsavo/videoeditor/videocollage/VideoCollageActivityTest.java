/*
 * Checks the collage editor as opened from its list screen. open clicks a frame button and builds
 * VideoCollageActivity from the started intent, pick fills a cell through the file picker's
 * result, and Save renders the collage with ffmpeg. The output is checked by probed size and
 * duration and by pixels read from its first frame. NATIVE graphics mode gives real bitmaps, so
 * decoded pixels hold true colours. CollageState is a static holder of frames and stickers that
 * the tests read after acting on the screen.
 */
package com.talsavo.videoeditor.videocollage;

import static com.talsavo.videoeditor.TestMedia.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videocollage.stickers.ClgSingleFingerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.touch.CollageState;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCollageActivityTest {
    /**
     * Root of external storage; clips, the bad file and frame.png are all written here.
     */
    File dir = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        grantStorage();
    }

    /** The editor as the list screen's frame button opens it. */
    VideoCollageActivity open(int button) {
        ListCollageAndMyAlbumActivity list = Robolectric.buildActivity(ListCollageAndMyAlbumActivity.class).setup().get();
        list.findViewById(button).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // visible() attaches the window so views get laid out with real sizes, which collageArea's
        // height and the touch tests rely on.
        return Robolectric.buildActivity(VideoCollageActivity.class, intent).setup().visible().get();
    }

    void pick(VideoCollageActivity activity, int cell, File video) {
        // Tapping a cell's image is expected to start the picker, whose path result fills that
        // cell.
        activity.images[cell].performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(FilePickerActivity.RESULT_FILE_PATH, video.getPath()));
    }

    static MotionEvent touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only action and position matter to the
        // sticker views.
        return MotionEvent.obtain(0, 0, action, x, y, 0);
    }

    @Test
    public void sideBySideCollageWithBorderAndSticker() throws Exception {
        // a lasts 2 s and b 1 s, so the render's 1.0 s length follows the shorter clip.
        File a = clip(new File(dir, "a.mp4"), 2, 160, 120), b = clip(new File(dir, "b.mp4"), 1, 160, 120);
        // A frame is registered for a's path with the shadow retriever so its cell gets a
        // thumbnail, asserted below; b gets none.
        ShadowMediaMetadataRetriever.addFrame(a.getPath(), 0, Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888));
        VideoCollageActivity activity = open(R.id.collage_frame_side);
        pick(activity, 0, a);
        pick(activity, 1, b);
        assertNotNull(activity.images[0].getDrawable());
        // After this tap the seam between the cells is expected near white, each channel above
        // 220.
        activity.findViewById(R.id.collage_colour).performClick();
        activity.findViewById(R.id.collage_sticker).performClick();
        // Idling runs the work posted by the sticker tap before Save reads the layout.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.collage_save).performClick();
        // Ends on success (a scanned path) or the error toast, so a failed render fails on the
        // assertions instead of hanging.
        waitFor(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !ShadowMediaScannerConnection.getSavedPaths().isEmpty() || toastShown("Error Creating Video");
            }
        });
        File out = new File(activity.outputPath);
        // The cells sit side by side, so the expected width is the sum of both frames' widths.
        int width = CollageState.frames.get(0).getWidth() + CollageState.frames.get(1).getWidth();
        // Height is the collage area's height rounded down to even: 301 gives 301 / 2 * 2 = 300.
        assertEquals(width + "," + activity.collageArea.getHeight() / 2 * 2, probe(out, "stream=width,height").replace("\n", ","));
        assertEquals(1.0, duration(out), 0.15);
        File png = new File(dir, "frame.png");
        run("ffmpeg", "-y", "-v", "error", "-i", out.getPath(), "-frames:v", "1", png.getPath());
        byte[] bytes = Files.readAllBytes(png.toPath());
        Bitmap frame = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Half the width at row 100 falls on the seam between the two cells.
        int seam = frame.getPixel(width / 2, 100);
        assertTrue(Integer.toHexString(seam), Color.red(seam) > 220 && Color.green(seam) > 220 && Color.blue(seam) > 220);
        // Pixel (48, 48) is expected inside the sticker near the top-left and reddish: red above
        // 180, green below 100.
        int sticker = frame.getPixel(48, 48);
        assertTrue(Integer.toHexString(sticker), Color.red(sticker) > 180 && Color.green(sticker) < 100);
    }

    @Test
    public void stickerMovesResizesAndDeletes() {
        VideoCollageActivity activity = open(R.id.collage_frame_above);
        activity.findViewById(R.id.collage_sticker).performClick();
        // The sticker is expected at child index 1 of the collage area.
        ClgSingleFingerView sticker = (ClgSingleFingerView) activity.collageArea.getChildAt(1);
        // The same down at (50, 50) and move to (70, 60) goes first to the image view (drag) and
        // then to the push handle (resize), a delta of (20, 10) each.
        for (View v : new View[]{sticker.imageView, sticker.pushView}) {
            v.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
            v.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 70, 60));
        }
        // The drag moves the sticker by (20, 10), and the resize grows the 96 by 96 image by the
        // same (20, 10).
        assertEquals(20, sticker.getImageX(), 0);
        assertEquals(10, sticker.getImageY(), 0);
        assertEquals(96 + 20, sticker.getImageWidth());
        assertEquals(96 + 10, sticker.getImageHeight());
        assertEquals(1, CollageState.stickers.size());
        // A down on the delete handle removes the sticker from CollageState and hides its view.
        sticker.deleteView.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, 0));
        assertEquals(0, CollageState.stickers.size());
        assertEquals(View.INVISIBLE, sticker.getVisibility());
    }

    @Test
    public void emptyCellIsRefusedAndUnreadableClipLeavesNoOutput() throws Exception {
        File bad = new File(dir, "bad.mp4");
        // Three bytes, which no decoder reads as video.
        Files.write(bad.toPath(), new byte[]{1, 2, 3});
        VideoCollageActivity activity = open(R.id.collage_frame_above);
        pick(activity, 0, clip(new File(dir, "a.mp4"), 1, 160, 120));
        // Only cell 0 is filled, so Save is refused with a toast before any render starts.
        activity.findViewById(R.id.collage_save).performClick();
        assertTrue(toastShown("Choose a video for each cell"));
        // Filling cell 1 with the bad file passes the check, so the failure now comes from ffmpeg.
        pick(activity, 1, bad);
        activity.findViewById(R.id.collage_save).performClick();
        waitForToast("Error Creating Video");
        // The failed render leaves no file at the output path.
        assertFalse(new File(activity.outputPath).exists());
    }
}
