package com.talsavo.videoeditor.videotomp3;

import androidx.appcompat.app.AppCompatActivity;

public class VideoToMP3ConverterActivity extends AppCompatActivity {
    public static int selectedPosition;

    public void showUnsupportedDialog() {
    }
}
