/*
 * A single-screen player. onCreate starts the video and wires three listeners: one toggles play
 * and pause with a matching icon, one resets the icon when playback ends, and one closes the
 * screen.
 */
package com.talsavo.videoeditor;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/** Plays the video whose path comes under "song", with play/pause and Back. */
public class VideoPlayer extends AppCompatActivity {
    public VideoView videoView;
    public ImageView playPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        videoView = findViewById(R.id.player_video);
        playPause = findViewById(R.id.player_playpause);
        videoView.setVideoPath(getIntent().getStringExtra("song"));
        // start is called right away; VideoView waits until the video is prepared before it plays.
        videoView.start();
        playPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isPlaying is also false after completion, so a tap at that point starts the
                // video again from the beginning.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPause.setImageResource(R.drawable.play2);
                } else {
                    videoView.start();
                    playPause.setImageResource(R.drawable.pause2);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playPause.setImageResource(R.drawable.play2);
            }
        });
        findViewById(R.id.player_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
