/*
 * Shows a three-column grid of one album's photos, picked by the int extra "bucketid" (0 when
 * absent). GridPhotoAdapter gets that id and the shared ImageLoader. The done button turns the
 * shared GalleryState selection into the list that the selection screen shows.
 */
package com.talsavo.videoeditor.welnorel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talsavo.videoeditor.R;

import app.welnorel.adapter.GridPhotoAdapter;
import app.welnorel.state.GalleryState;

/**
 * The photos of the album at the position passed as "bucketid"; a tap selects or drops one, and
 * done lists the chosen photos.
 */
public class DisplayAlbumActivity extends AppCompatActivity {
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welnorel_activity_album);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(new GridPhotoAdapter(this, getIntent().getIntExtra("bucketid", 0), ImageLoader.getInstance()));
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list and its delete button work on imagePaths, entry for entry with selectedPaths.
                GalleryState.imagePaths.clear();
                // The list is cleared just before, so pressing done again after coming back
                // replaces the list instead of adding the selection a second time.
                GalleryState.imagePaths.addAll(GalleryState.selectedPaths);
                startActivity(new Intent(DisplayAlbumActivity.this, SelectionListActivity.class));
            }
        });
    }
}
