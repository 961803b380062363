package com.talsavo.videoeditor.listvideoandmyvideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;

import app.videolist.VideoListFragment;
import app.videolist.VideoListFragment2;

/**
 * Two tabs: "Videos" (the device's videos) and "My Album" (the selected tool's outputs). The
 * toolbar is the action bar so the fragments' menu shows.
 */
public class ListVideoAndMyAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video_and_my_album);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ViewPager viewPager = findViewById(R.id.list_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new VideoListFragment2() : new VideoListFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.list_tab_videos : R.string.list_tab_my_album);
            }
        });
        ((SmartTabLayout) findViewById(R.id.list_tabs)).setViewPager(viewPager);
    }
}
