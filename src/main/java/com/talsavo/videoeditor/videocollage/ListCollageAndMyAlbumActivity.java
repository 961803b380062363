package com.talsavo.videoeditor.videocollage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;

import app.videolist.VideoListFragment;

/**
 * Two tabs: "Frames" (a tap opens the collage editor with that frame) and "My Album" (the
 * collage outputs). The "tab" extra opens the second tab after a save.
 */
public class ListCollageAndMyAlbumActivity extends AppCompatActivity {

    /** The frame buttons; android:onClick finds this method on the activity. */
    public static class FramesFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.videocollage_frames, container, false);
        }
    }

    /**
     * VideoListFragment has no folder of its own for tool 17 and keeps the selection it is given,
     * so this one gives it the collage folder.
     */
    public static class AlbumFragment extends VideoListFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            selection = "_data like?";
            selectionArgs = new String[]{"%" + getString(R.string.MainFolderName) + "/" + getString(R.string.VideoCollage) + "%"};
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocollage_list);
        ViewPager viewPager = findViewById(R.id.collage_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FramesFragment() : new AlbumFragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.collage_tab_frames : R.string.tab_my_album);
            }
        });
        ((SmartTabLayout) findViewById(R.id.collage_tabs)).setViewPager(viewPager);
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    public void openFrame(View view) {
        Intent intent = new Intent(this, VideoCollageActivity.class);
        intent.putExtra("frame", Integer.parseInt(String.valueOf(view.getTag())));
        startActivity(intent);
    }
}
