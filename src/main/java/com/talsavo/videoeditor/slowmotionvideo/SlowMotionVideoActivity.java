package com.talsavo.videoeditor.slowmotionvideo;

import androidx.appcompat.app.AppCompatActivity;

public class SlowMotionVideoActivity extends AppCompatActivity {
}
