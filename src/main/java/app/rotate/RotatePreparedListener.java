/*
 * Finishes setting up the rotate screen once its MediaPlayer is prepared. The slice seek bar is
 * sized to the video's duration, with its thumbs at both ends. Each range change is copied into
 * the activity's time labels, time strings, videoRange and start and end positions. The play/pause
 * button is wired to flip isPlaying and then call updatePlayback().
 */
package app.rotate;

import android.media.MediaPlayer;
import android.view.View;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.VideoSliceSeekBar;
import com.talsavo.videoeditor.videorotate.VideoRotateActivity;

public class RotatePreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoRotateActivity activity;

    public RotatePreparedListener(VideoRotateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mplayer) {

        activity.videoSliceSeekBar
                .setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {

                    @Override
                    public void onRangeChanged(int minVal, int maxVal) {

                        // Seeks to the left progress only while the left thumb is selected; any other
                        // selection updates labels and range without seeking.
                        if (activity.videoSliceSeekBar
                                .getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
                            activity.videoView
                                    .seekTo(activity.videoSliceSeekBar
                                            .getLeftProgress());
                        }

                        activity.startTimeText
                                .setText(VideoRotateActivity
                                        .formatTime(minVal,
                                                true));
                        activity.endTimeText
                                .setText(VideoRotateActivity
                                        .formatTime(
                                                maxVal,
                                                true));
                        activity.startTime = VideoRotateActivity
                                .formatTime(minVal,
                                        true);
                        // minVal and maxVal use the bar's scale, whose max is getDuration() in
                        // milliseconds; for example, a 90000 ms clip trimmed to its middle third
                        // stores start 30000 and end 60000 here and in both positions.
                        activity.videoRange.start = minVal;
                        activity.endTime = VideoRotateActivity
                                .formatTime(
                                        maxVal,
                                        true);
                        activity.videoRange.end = maxVal;
                        activity.startPosition = minVal;
                        activity.endPosition = maxVal;

                    }
                });

        // Only endTime is set here; startTime stays as it was until the first range change.
        activity.endTime = VideoRotateActivity.formatTime(
                mplayer.getDuration(), true);

        // With the max set to the duration and the thumbs at 0 and the full length, the initial
        // selection covers the whole video.
        activity.videoSliceSeekBar.setMaxValue(mplayer.getDuration());
        activity.videoSliceSeekBar.setLeftProgress(0);
        activity.videoSliceSeekBar
                .setRightProgress(mplayer.getDuration());
        activity.videoSliceSeekBar.setProgressMinDiff(0);

        activity.playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button image shows the action the next tap will take; updatePlayback() is
                // called only after the flag and the image have both been changed.
                if (activity.isPlaying) {

                    activity.playPauseButton
                            .setBackgroundResource(R.drawable.play2);
                    activity.isPlaying = false;

                } else {

                    activity.playPauseButton
                            .setBackgroundResource(R.drawable.pause2);
                    activity.isPlaying = true;

                }

                activity.updatePlayback();

            }
        });

    }
}
