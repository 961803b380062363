package com.talsavo.videoeditor.videocutter;

import androidx.appcompat.app.AppCompatActivity;

public class VideoCutter extends AppCompatActivity {
}
