/*
 * Builds a two-tab pager whose tabs come from four overridable methods. onCreate wraps firstTab
 * and myAlbum in suppliers and resolves the two title ids with getString. It then hands all four
 * to TwoTabAdapter and links the SmartTabLayout to the pager. Subclasses change only those
 * methods, never onCreate.
 */
package com.talsavo.videoeditor.listvideoandmyvideo;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TwoTabAdapter;

import app.videolist.VideoListFragment;
import app.videolist.VideoListFragment2;

import java.util.function.Supplier;

/**
 * Two tabs: "Videos" (the device's videos) and "My Album" (the selected tool's outputs). The
 * toolbar is the action bar so the fragments' menu shows. The other list screens change the tabs
 * through firstTab, myAlbum and their titles.
 */
public class ListVideoAndMyAlbumActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_video_and_my_album);
        setSupportActionBar(findViewById(R.id.toolbar));
        ViewPager viewPager = findViewById(R.id.list_pager);
        // The suppliers call the activity's methods instead of holding fragments, so a subclass's
        // override is the one used, and each get builds a new fragment.
        Supplier<Fragment> first = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return firstTab();
            }
        };
        Supplier<Fragment> myAlbum = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return myAlbum();
            }
        };
        // Titles are resolved here once, which is why the overrides return string resource ids
        // rather than text.
        viewPager.setAdapter(new TwoTabAdapter(getSupportFragmentManager(), getString(firstTabTitle()), first,
                getString(myAlbumTitle()), myAlbum));
        ((SmartTabLayout) findViewById(R.id.list_tabs)).setViewPager(viewPager);
    }

    /** The first tab: what the tool's input is chosen from. */
    public Fragment firstTab() {
        return new VideoListFragment2();
    }

    public int firstTabTitle() {
        return R.string.tab_videos;
    }

    /** The second tab's list of the tool's outputs. */
    public Fragment myAlbum() {
        return new VideoListFragment();
    }

    public int myAlbumTitle() {
        return R.string.tab_my_album;
    }
}
