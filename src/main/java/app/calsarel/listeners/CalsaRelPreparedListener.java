/*
 * Once the media player is prepared, links the activity's range seek bar to the video and sizes
 * the bar to the clip's duration. The installed listener keeps the preview position, the start and
 * end labels, the formatted time strings and the selection bounds in step with the thumbs.
 */
package app.calsarel.listeners;

import android.media.MediaPlayer;

import com.talsavo.videoeditor.VideoSliceSeekBar;
import com.talsavo.videoeditor.fastmotionvideo.CalsaRelVideoActivity;

public class CalsaRelPreparedListener implements MediaPlayer.OnPreparedListener {

    public final CalsaRelVideoActivity activity;

    public CalsaRelPreparedListener(CalsaRelVideoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        activity.rangeSeekBar.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
            @Override
            public void onRangeChanged(int leftThumbIndex, int rightThumbIndex) {
                // While the first thumb is selected, the preview follows its position
                if (activity.rangeSeekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
                    activity.videoView.seekTo(activity.rangeSeekBar.getLeftProgress());
                }

                // Labels and stored fields are refreshed on every range change, whichever thumb
                // moved; only the seek depends on which thumb is selected.
                activity.startTimeText.setText(CalsaRelVideoActivity.formatTime(leftThumbIndex));
                activity.endTimeText.setText(CalsaRelVideoActivity.formatTime(rightThumbIndex));
                activity.startTime = CalsaRelVideoActivity.formatTime(leftThumbIndex);
                activity.selection.start = leftThumbIndex;
                activity.endTime = CalsaRelVideoActivity.formatTime(rightThumbIndex);
                activity.selection.end = rightThumbIndex;
            }
        });
        // Durations are in milliseconds: a 90000 ms clip gives a bar from 0 to 90000 with the
        // thumbs at both ends. Only endTime is set here; startTime is left as it was.
        activity.endTime = CalsaRelVideoActivity.formatTime(mediaPlayer.getDuration());
        activity.rangeSeekBar.setMaxValue(mediaPlayer.getDuration());
        activity.rangeSeekBar.setLeftProgress(0);
        activity.rangeSeekBar.setRightProgress(mediaPlayer.getDuration());
        // A minimum difference of 0 lets the two thumbs meet.
        activity.rangeSeekBar.setProgressMinDiff(0);
    }
}
