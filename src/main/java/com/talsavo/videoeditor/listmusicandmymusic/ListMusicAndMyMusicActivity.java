package com.talsavo.videoeditor.listmusicandmymusic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TwoTabAdapter;

import java.util.function.Supplier;

/**
 * The list of the audio tools 18, 19 and 20: the device's music ("Music") to choose from, and the
 * tool's outputs ("My Music").
 */
public class ListMusicAndMyMusicActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video_and_my_album);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ViewPager pager = findViewById(R.id.list_pager);
        Supplier<Fragment> first = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return firstTab();
            }
        };
        Supplier<Fragment> myMusic = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return new MyMusicFragment();
            }
        };
        pager.setAdapter(new TwoTabAdapter(getSupportFragmentManager(), getString(firstTabTitle()), first,
                getString(R.string.tab_my_music), myMusic));
        ((SmartTabLayout) findViewById(R.id.list_tabs)).setViewPager(pager);
    }

    public Fragment firstTab() {
        return new MusicListFragment();
    }

    public int firstTabTitle() {
        return R.string.tab_music;
    }
}
