package com.talsavo.videoeditor.welnorel;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videojoiner.ListVideoAndMyAlbumActivity;
import com.talsavo.videoeditor.welnorel.tablayout.SlidingTabLayout;

import app.gallery.album.AlbumFragment;
import app.welnorel.state.GalleryState;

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
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "Albums" : "My Video";
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? AlbumFragment.newInstance(position, SelectImageAndMyVideoActivity.this)
                        : ListVideoAndMyAlbumActivity.myAlbum(SelectImageAndMyVideoActivity.this, R.string.PhotosToVideo);
            }
        });
        ((SlidingTabLayout) findViewById(R.id.tabs)).setViewPager(viewPager);
    }
}
