package com.talsavo.videoeditor.welnorel;

import androidx.appcompat.app.AppCompatActivity;

public class DisplayAlbumActivity extends AppCompatActivity {
}
