package com.talsavo.videoeditor.listmusicandmymusic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;

/**
 * The list of the audio tools 18, 19 and 20: the device's music ("Music") to choose from, and the
 * tool's outputs ("My Music").
 */
public class ListMusicAndMyMusicActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_music);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? firstTab() : new MyMusicFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? firstTabTitle() : R.string.tab_my_music);
            }
        });
        ((SmartTabLayout) findViewById(R.id.tabs)).setViewPager(pager);
    }

    public Fragment firstTab() {
        return new MusicListFragment();
    }

    public int firstTabTitle() {
        return R.string.tab_music;
    }
}
