package com.talsavo.videoeditor.listmusicandmymusic;

import androidx.appcompat.app.AppCompatActivity;

public class ListMusicAndMyMusicActivity extends AppCompatActivity {
}
