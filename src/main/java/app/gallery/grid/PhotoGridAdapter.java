/*
 * Shows one album's media as a grid of square thumbnails and lets the user pick at most two items.
 * All data lives in the static lists of SelectionState. albumPosition picks the album, each cell
 * reads that album's item at its position, and taps add or remove the item's file path in
 * SelectionState.selectedPaths. getRealPathFromUri turns each content Uri into a file path, so
 * selection compares paths rather than Uris.
 */
package app.gallery.grid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.gallery.state.SelectionState;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.talsavo.videoeditor.R;

public class PhotoGridAdapter extends BaseAdapter {

    public int albumPosition = 0;
    public LayoutInflater inflater;
    /**
     * Static, so every adapter shares one counter. The constructor resets it to 0, getView adds
     * one for each selected item it draws, and taps add or subtract one.
     */
    public static int iVideoCount;
    public int thumbSize;
    public Context context;

    public PhotoGridAdapter(Context context, int albumPosition,
                            ImageLoader imgLoader) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        iVideoCount = 0;
        this.albumPosition = albumPosition;
        this.context = context;
        // screenWidth is read once here, so it must be set before construction. For example, 1080
        // / 3 gives 360, and integer division turns 1000 into 333. If screenWidth is still 0,
        // thumbSize is 0.
        thumbSize = SelectionState.screenWidth / 3;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder = new ViewHolder();
        view = inflater.inflate(R.layout.welnorel_row_gridphoto, null);

        holder.thumbImage = view.findViewById(R.id.ivThumbImg);
        holder.selectionImage = view.findViewById(R.id.ivImgSelection);


        // Each cell fills its width and is a third of the screen width tall, recomputed from
        // screenWidth on every call.
        holder.thumbImage.setLayoutParams(
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, SelectionState.screenWidth / 3));

        // The default frame is set first; the loop below switches to the selected frame only when
        // this item's path is in selectedPaths.
        holder.selectionImage.setImageResource(R.drawable.album_gridimage_frame);

        String currentMediaFilePath = SelectionState.albums.get(albumPosition).items.get(position).uri.toString();

        int listSize = SelectionState.selectedPaths.size();

        // Show the selected frame when this item's file is already selected
        for (int i = 0; i < listSize; i++) {

            // Each pass runs a content query to resolve the path, so with two selected paths a
            // cell draw makes two queries.
            if (SelectionState.selectedPaths.get(i).equals(getRealPathFromUri(SelectionState.albums.get(albumPosition).items.get(position).uri))) {
                iVideoCount++;
                holder.selectionImage.setImageResource(R.drawable.album_gridimage_frameselect);
            }
        }

        // Load the thumbnail resized to a third of the screen width
        RequestCreator thumbRequest = Picasso.with(context).load(currentMediaFilePath);
        thumbRequest.resize(thumbSize, thumbSize);
        thumbRequest.into(holder.thumbImage, null);

        holder.thumbImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.v("size", String.valueOf(SelectionState.selectedPaths.size()));

                // A negative selectionIndex sends the tap through a toggle by path: a matching
                // path is removed, otherwise the path is added.
                if (SelectionState.albums.get(albumPosition).items.get(position).selectionIndex < 0) {
                    int selectedSize = SelectionState.selectedPaths.size();

                    boolean wasSelected = false;
                    for (int selectedIndex = 0; selectedIndex < selectedSize; selectedIndex++) {

                        // Every entry equal to this item's path is removed, and selectedSize
                        // shrinks with the list to keep the loop bound in range.
                        if (SelectionState.selectedPaths.get(selectedIndex).equals(getRealPathFromUri(SelectionState.albums.get(albumPosition).items.get(position).uri))) {
                            wasSelected = true;
                            SelectionState.selectedPaths.remove(selectedIndex);
                            holder.selectionImage.setImageResource(R.drawable.album_gridimage_frame);
                            selectedSize -= 1;
                        }
                    }

                    // A tap on an already chosen path only deselects it; it is not added again in
                    // the same tap.
                    if (wasSelected)
                        return;

                    // Cap of two: with two paths already chosen, tapping a third item shows the
                    // toast and leaves the list unchanged.
                    if (SelectionState.selectedPaths.size() >= 2) {
                        Toast.makeText(context, "Select Maximum two Videos", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Stores the resolved path, which is null when the query found no row.
                    SelectionState.selectedPaths.add(getRealPathFromUri(SelectionState.albums.get(albumPosition).items.get(position).uri));
                    holder.selectionImage.setImageResource(R.drawable.album_gridimage_frameselect);
                    iVideoCount++;
                } else {

                    holder.selectionImage.setImageResource(R.drawable.album_gridimage_frame);

                    int selectedSize = SelectionState.selectedPaths.size();
                    for (int selectedIndex = 0; selectedIndex < selectedSize; selectedIndex++) {

                        if (SelectionState.selectedPaths.get(selectedIndex).equals(getRealPathFromUri(SelectionState.albums.get(albumPosition).items.get(position).uri))) {
                            SelectionState.selectedPaths.remove(selectedIndex);
                            selectedSize -= 1;
                        }
                    }

                    // Resetting to -1 sends the next tap on this item through the add branch
                    // above.
                    SelectionState.albums.get(albumPosition).items.get(position).selectionIndex = -1;
                    iVideoCount--;
                }

            }
        });

        return view;
    }

    public class ViewHolder {
        public ImageView thumbImage;
        public ImageView selectionImage;
    }


    // Resolves a content Uri to its file path through the media data column
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        String path = null;
        // Only the first row is read; with no rows the method returns null.
        if (cursor.moveToFirst()) {
            int column_index = cursor.
                    getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            path = cursor.getString(column_index);
        }
        cursor.close();
        return path;
    }

    @Override
    public int getCount() {
        int i = 0;
        // Any exception while reading the album, such as an index past the end of albums or a null
        // items list, yields a count of 0.
        try {
            i = SelectionState.albums.get(albumPosition).items.size();
        } catch (Exception e) {
            i = 0;
        }
        return i;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the MediaItem, so callers must look the item up in
        // SelectionState.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
