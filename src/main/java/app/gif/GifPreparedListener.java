/*
 * Once the video is prepared, this links the slice seek bar to the activity and sets the bar to
 * span the whole clip. Each range change updates the two pointer labels, the activity's start and
 * end time strings, the bounds in videoInfo and the duration text. It also seeks the video when
 * the left thumb is the selected thumb.
 */
package app.gif;

import android.media.MediaPlayer;

import com.talsavo.videoeditor.VideoSliceSeekBar;
import com.talsavo.videoeditor.videotogif.VideoToGIFActivity;

public class GifPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoToGIFActivity activity;

    public GifPreparedListener(VideoToGIFActivity videoToGIFActivity) {
        this.activity = videoToGIFActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        this.activity.sliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBar.SeekBarChangeListener() {
            @Override
            public void onRangeChanged(int leftProgress, int rightProgress) {
                // The video seeks to the left progress only while the left thumb is the selected thumb.
                if (GifPreparedListener.this.activity.sliceSeekBar.getSelectedThumb() == VideoSliceSeekBar.SELECT_THUMB_LEFT) {
                    // Seeks to the bar's stored left progress rather than to the callback
                    // argument.
                    GifPreparedListener.this.activity.videoView.seekTo(GifPreparedListener.this.activity.sliceSeekBar.getLeftProgress());
                }
                GifPreparedListener.this.activity.leftPointer.setText(VideoToGIFActivity.formatDuration(leftProgress));
                GifPreparedListener.this.activity.rightPointer.setText(VideoToGIFActivity.formatDuration(rightProgress));
                // startTime and endTime hold formatted strings, while videoInfo keeps the raw
                // progress values.
                GifPreparedListener.this.activity.startTime = VideoToGIFActivity.formatDuration(leftProgress);
                GifPreparedListener.this.activity.videoInfo.startTime = leftProgress;
                GifPreparedListener.this.activity.endTime = VideoToGIFActivity.formatDuration(rightProgress);
                GifPreparedListener.this.activity.videoInfo.endTime = rightProgress;
                // Each bound is truncated to whole seconds before the subtraction. For example,
                // 1500 and 65000 give 65 - 1 = 64 s, which is shown as 00:01:04.
                // Selected range length in whole seconds, shown as hh:mm:ss
                GifPreparedListener.this.activity.durationView.setText("duration : " + String.format("%02d:%02d:%02d", ((rightProgress / 1000) - (leftProgress / 1000)) / 3600, (((rightProgress / 1000) - (leftProgress / 1000)) % 3600) / 60, ((rightProgress / 1000) - (leftProgress / 1000)) % 60));
            }
        });
        // getDuration gives milliseconds, so the bar's range runs from 0 to the clip length in
        // milliseconds.
        this.activity.endTime = VideoToGIFActivity.formatDuration(mediaPlayer.getDuration());
        this.activity.sliceSeekBar.setMaxValue(mediaPlayer.getDuration());
        this.activity.sliceSeekBar.setLeftProgress(0);
        this.activity.sliceSeekBar.setRightProgress(mediaPlayer.getDuration());
        this.activity.sliceSeekBar.setProgressMinDiff(0);
        // Shows a frame 100 ms into the clip, while the selected range itself still starts at 0.
        this.activity.videoView.seekTo(100);
    }
}
