/*
 * Once the crop screen's video is prepared, links the range seek bar to it and sets the bar to
 * span the whole clip. Each thumb move then updates startText, endText, startTime, endTime and
 * range to match the thumbs. The video seeks only when the left thumb moves.
 */
package app.crop;

import android.media.MediaPlayer;

import com.talsavo.videoeditor.VideoSliceSeekBar;
import com.talsavo.videoeditor.videocrop.VideoCropActivity;

/**
 * OnPreparedListener for VideoView to initialize seek bar and playback controls.
 */
public class SeekPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoCropActivity activity;

    public SeekPreparedListener(VideoCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.seekBar.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
            @Override
            public void onRangeChanged(int leftThumb, int rightThumb) {
                // The video seeks only when the left thumb is selected. Moving the other thumb just
                // updates labels and the range.
                if (activity.seekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
                    activity.videoView.seekTo(activity.seekBar.getLeftProgress());
                }
                // The labels and startTime/endTime get the same formatted strings, while range
                // keeps the raw thumb values.
                activity.startText.setText(VideoCropActivity.formatTime(leftThumb, true));
                activity.endText.setText(VideoCropActivity.formatTime(rightThumb, true));
                activity.startTime = VideoCropActivity.formatTime(leftThumb, true);
                activity.range.start = leftThumb;
                activity.endTime = VideoCropActivity.formatTime(rightThumb, true);
                activity.range.end = rightThumb;
            }
        });

        activity.endTime = VideoCropActivity.formatTime(mp.getDuration(), true);
        // The bar runs from 0 to the duration in the player's milliseconds, and the minimum gap of
        // 0 lets both thumbs meet.
        activity.seekBar.setMaxValue(mp.getDuration());
        activity.seekBar.setLeftProgress(0);
        activity.seekBar.setRightProgress(mp.getDuration());
        activity.seekBar.setProgressMinDiff(0);
        activity.videoView.seekTo(100);
    }
}
