package com.talsavo.videoeditor.videotogif;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import app.videolist.VideoListFragment2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TwoTabAdapter;
import java.util.function.Supplier;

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
        Supplier<Fragment> videos = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return new VideoListFragment2();
            }
        };
        Supplier<Fragment> myAlbum = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return new OutputListFragment();
            }
        };
        pager.setAdapter(new TwoTabAdapter(getSupportFragmentManager(), getString(R.string.tab_videos), videos,
                getString(R.string.tab_my_album), myAlbum));
        ((SmartTabLayout) findViewById(R.id.list_tabs)).setViewPager(pager);
    }
}
