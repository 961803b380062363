/*
 * Reuses the fast motion screen at the inverse speed and saves under the slow motion folder; for
 * example, progress 2 gives 0.5, which is half speed.
 */
package com.talsavo.videoeditor.slowmotionvideo;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

/** The fast motion screen turned over: the selected part played `progress` times slower. */
public class SlowMotionVideoActivity extends CalsaRelVideoActivity {

    @Override
    public float speed() {
        return 1f / progress;
    }

    @Override
    public int folder() {
        return R.string.SlowMotionVideo;
    }
}
