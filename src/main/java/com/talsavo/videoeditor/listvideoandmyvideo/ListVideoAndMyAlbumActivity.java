package com.talsavo.videoeditor.listvideoandmyvideo;

import androidx.appcompat.app.AppCompatActivity;

public class ListVideoAndMyAlbumActivity extends AppCompatActivity {
}
