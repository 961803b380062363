package com.talsavo.videoeditor.welnorel;

import androidx.appcompat.app.AppCompatActivity;

public class SelectionListActivity extends AppCompatActivity {
}
