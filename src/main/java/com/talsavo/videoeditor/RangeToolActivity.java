/*
 * Base for the range-editing screens. onCreate shows range_tool and binds its views, so subclasses
 * must call super.onCreate before touching them; videoPath and range are left for the subclass to
 * fill.
 */
package com.talsavo.videoeditor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;

/** The range_tool screen of VideoCutter and VideoCropActivity: its views, the selected range and the video. */
public class RangeToolActivity extends AppCompatActivity {
    public View contentView;
    public View progressView;
    public VideoView videoView;
    public VideoSliceSeekBar seekBar;
    public ImageView playButton;
    public TextView startText;
    public TextView endText;
    /**
     * Starts at 0 to 0 until a subclass sets it; both ends are in milliseconds.
     */
    public TimeRange range = new TimeRange();
    /**
     * Not set here; the subclass assigns it.
     */
    public String videoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.range_tool);
        contentView = findViewById(R.id.contentLayout);
        progressView = findViewById(R.id.progressLayout);
        videoView = findViewById(R.id.videoView);
        seekBar = findViewById(R.id.sliceBar);
        playButton = findViewById(R.id.playButton);
        startText = findViewById(R.id.startText);
        endText = findViewById(R.id.endText);
    }
}
