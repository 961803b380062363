package com.talsavo.videoeditor.videotogif;

import androidx.appcompat.app.AppCompatActivity;

public class ListVideoAndMyAlbumActivity extends AppCompatActivity {
}
