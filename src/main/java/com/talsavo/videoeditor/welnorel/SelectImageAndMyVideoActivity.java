/*
 * Builds the two-tab photos-to-video screen. It resets the shared album list and selection in
 * GalleryState and hands TwoTabAdapter a title and a fragment factory for each tab. Then it binds
 * the tab strip to the pager.
 */
package com.talsavo.videoeditor.welnorel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TwoTabAdapter;
import com.talsavo.videoeditor.videojoiner.ListVideoAndMyAlbumActivity;
import com.talsavo.videoeditor.welnorel.tablayout.SlidingTabLayout;

import app.gallery.album.AlbumFragment;
import app.welnorel.state.GalleryState;

import java.util.function.Supplier;

/**
 * Photos to video: the first tab lists the image albums, the second the videos made from photos.
 */
public class SelectImageAndMyVideoActivity extends AppCompatActivity {
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welnorel_activity_tabs);
        // AlbumFragment appends the albums it reads, and a new visit starts a new selection.
        GalleryState.albums.clear();
        GalleryState.selectedPaths.clear();
        viewPager = findViewById(R.id.pager);
        // These are factories rather than fragments, so TwoTabAdapter gets a way to build each
        // tab's fragment. The second tab is given R.string.PhotosToVideo, the same string
        // SelectionListActivity uses to name the folder it saves into.
        Supplier<Fragment> albums = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return AlbumFragment.newInstance(0, SelectImageAndMyVideoActivity.this);
            }
        };
        Supplier<Fragment> myVideos = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return ListVideoAndMyAlbumActivity.myAlbum(SelectImageAndMyVideoActivity.this, R.string.PhotosToVideo);
            }
        };
        // The adapter must be set before setViewPager, because that method reads the page count
        // and titles from it to build the tabs.
        viewPager.setAdapter(new TwoTabAdapter(getSupportFragmentManager(), getString(R.string.tab_albums), albums,
                getString(R.string.tab_my_video), myVideos));
        ((SlidingTabLayout) findViewById(R.id.tabs)).setViewPager(viewPager);
    }
}
