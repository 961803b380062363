package com.talsavo.videoeditor.listvideowithmymusic;

import androidx.appcompat.app.AppCompatActivity;

public class ListVideoAndMyMusicActivity extends AppCompatActivity {
}
