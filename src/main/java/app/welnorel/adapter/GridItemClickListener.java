/*
 * Handles taps on a photo in the album grid by adding its file path to, or removing it from, the
 * shared selected paths. It also swaps the frame drawable and adjusts the static selected count on
 * GridPhotoAdapter. Matching is by the file path resolved from the item's content URI, not by the
 * URI itself. An item's index field decides the branch.
 */
package app.welnorel.adapter;

import android.view.View;

import com.talsavo.videoeditor.R;

import app.welnorel.state.GalleryState;

public class GridItemClickListener implements View.OnClickListener {
    public final GridPhotoAdapter adapter;
    public final int position;
    public final GridPhotoAdapter.GridViewHolder holder;

    public GridItemClickListener(GridPhotoAdapter adapter, int position, GridPhotoAdapter.GridViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    // Toggles the tapped photo in or out of the selected paths.
    @Override
    public void onClick(View v) {
        // An index of zero or more marks the item as chosen through its index, so this branch
        // always deselects it.
        if (GalleryState.albums.get(adapter.albumIndex).items.get(position).index >= 0) {
            holder.selectionMark.setImageResource(R.drawable.album_gridimage_frame);

            for (int i = 0; i < GalleryState.selectedPaths.size(); i++) {
                if (GalleryState.selectedPaths.get(i).equals(adapter.getPathFromUri(GalleryState.albums.get(adapter.albumIndex).items.get(position).uri))) {
                    GalleryState.selectedPaths.remove(i);
                }
            }

            // Resetting to -1 sends the next tap on this item to the else branch.
            GalleryState.albums.get(adapter.albumIndex).items.get(position).index = -1;
            GridPhotoAdapter.selectedCount--;
        } else {
            // Here the index is negative, but the path may still be in the selected list, so the
            // list decides whether this tap selects or deselects.
            boolean isSelected = false;
            int count = GalleryState.selectedPaths.size();

            for (int i = 0; i < count; i++) {
                if (GalleryState.selectedPaths.get(i).equals(adapter.getPathFromUri(GalleryState.albums.get(adapter.albumIndex).items.get(position).uri))) {
                    GalleryState.selectedPaths.remove(i);
                    holder.selectionMark.setImageResource(R.drawable.album_gridimage_frame);
                    // Shrinks the loop bound along with the list so the loop does not read past
                    // its end after a removal.
                    count--;
                    GridPhotoAdapter.selectedCount--;
                    isSelected = true;
                }
            }
            // Example: with two paths selected and this photo absent, its path is added, the frame
            // shows as selected and the count goes from 2 to 3.
            if (!isSelected) {
                GalleryState.selectedPaths.add(adapter.getPathFromUri(GalleryState.albums.get(adapter.albumIndex).items.get(position).uri));
                holder.selectionMark.setImageResource(R.drawable.album_gridimage_frameselect);
                GridPhotoAdapter.selectedCount++;
            }
        }
    }
}
