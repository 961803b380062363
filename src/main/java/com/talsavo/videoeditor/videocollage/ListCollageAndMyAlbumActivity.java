package com.talsavo.videoeditor.videocollage;

import androidx.appcompat.app.AppCompatActivity;

public class ListCollageAndMyAlbumActivity extends AppCompatActivity {
}
