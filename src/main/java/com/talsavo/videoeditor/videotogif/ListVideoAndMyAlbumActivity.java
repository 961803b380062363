package com.talsavo.videoeditor.videotogif;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;
import app.videolist.VideoListFragment2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TwoTabAdapter;

/**
 * The list screen of tools 7 and 12: "Videos" (the device's videos and the file picker that opens
 * VideoToGIFActivity) and "My Album" (the tool's outputs).
 */
public class ListVideoAndMyAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video_and_my_album);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ViewPager pager = findViewById(R.id.list_pager);
        pager.setAdapter(new TwoTabAdapter(getSupportFragmentManager(), "Videos", VideoListFragment2::new, "My Album", OutputListFragment::new));
        ((SmartTabLayout) findViewById(R.id.list_tabs)).setViewPager(pager);
    }
}
