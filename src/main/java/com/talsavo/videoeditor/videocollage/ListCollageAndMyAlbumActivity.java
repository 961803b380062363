/*
 * Opens the collage editor or lists its results. FramesFragment shows the frame buttons, whose
 * onClick reaches openFrame here. The second tab comes from the static myAlbum of the
 * ListVideoAndMyAlbumActivity in the videojoiner package, given the collage folder's string id.
 * The editor comes back here with "tab" set to 1 after a save.
 */
package com.talsavo.videoeditor.videocollage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.TwoTabAdapter;
import com.talsavo.videoeditor.videojoiner.ListVideoAndMyAlbumActivity;

import java.util.function.Supplier;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videocollage_list);
        ViewPager viewPager = findViewById(R.id.collage_pager);
        // Each get makes a new fragment instead of holding one.
        Supplier<Fragment> frames = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return new FramesFragment();
            }
        };
        Supplier<Fragment> myAlbum = new Supplier<Fragment>() {
            @Override
            public Fragment get() {
                return ListVideoAndMyAlbumActivity.myAlbum(ListCollageAndMyAlbumActivity.this, R.string.VideoCollage);
            }
        };
        viewPager.setAdapter(new TwoTabAdapter(getSupportFragmentManager(), getString(R.string.collage_tab_frames), frames,
                getString(R.string.tab_my_album), myAlbum));
        ((SmartTabLayout) findViewById(R.id.collage_tabs)).setViewPager(viewPager);
        // Without the extra the pager stays on the first tab; a value of 1 selects My Album.
        viewPager.setCurrentItem(getIntent().getIntExtra("tab", 0));
    }

    public void openFrame(View view) {
        Intent intent = new Intent(this, VideoCollageActivity.class);
        // Each button's tag is its frame number as text; for example, tag "1" becomes frame 1, one
        // cell above the other.
        intent.putExtra("frame", Integer.parseInt(String.valueOf(view.getTag())));
        startActivity(intent);
    }
}
