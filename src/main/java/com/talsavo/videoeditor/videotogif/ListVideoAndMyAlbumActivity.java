package com.talsavo.videoeditor.videotogif;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import app.videolist.VideoListFragment2;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;

/**
 * The list screen of tools 7 and 12: "Videos" (the device's videos and the file picker that opens
 * VideoToGIFActivity) and "My Album" (the tool's outputs).
 */
public class ListVideoAndMyAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videotogif_list);
        setSupportActionBar((Toolbar) findViewById(R.id.gif_toolbar));
        ViewPager pager = findViewById(R.id.gif_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new VideoListFragment2() : new OutputListFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Videos" : "My Album";
            }
        });
        ((SmartTabLayout) findViewById(R.id.gif_tabs)).setViewPager(pager);
    }
}
