package com.talsavo.videoeditor.videojoiner;

import androidx.appcompat.app.AppCompatActivity;

public class ListVideoAndMyAlbumActivity extends AppCompatActivity {
}
