/*
 * Feeds one album's photos from the shared gallery state into a RecyclerView grid of square
 * thumbnails. Each bind loads the thumbnail with Picasso, marks it as selected if its resolved
 * file path is in the selected paths, and attaches a GridItemClickListener for taps. Selection is
 * compared by file path, which getPathFromUri resolves through the content resolver.
 */
package app.welnorel.adapter;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.talsavo.videoeditor.R;

import app.welnorel.state.GalleryState;

public class GridPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Static, so all adapters share it; constructing any adapter sets it to the number selected.
     */
    public static int selectedCount;
    public LayoutInflater inflater;

    /**
     * One third of the screen width, e.g. 1080 px gives 360 px squares for a three-column grid.
     */
    public int thumbSize;
    public int albumIndex = 0;

    public GridPhotoAdapter(Context context, int albumIndex, ImageLoader imageLoader) {
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // Counts the paths already selected, including any chosen outside this album.
        selectedCount = GalleryState.selectedPaths.size();
        this.albumIndex = albumIndex;
        this.context = context;

        thumbSize = GalleryState.screenWidth / 3;

    }

    @Override
    public int getItemCount() {
        // Any exception, such as an album index out of range, yields an empty grid instead of a
        // crash.
        try {
            return GalleryState.albums.get(albumIndex).items.size();
        } catch (Exception ex) {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridViewHolder(inflater.inflate(R.layout.welnorel_row_gridphoto, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


        GridViewHolder holder = ((GridViewHolder) viewHolder);

        // Holders are recycled, so the frame is reset first; without this a reused view would keep
        // the previous item's selected frame.
        holder.selectionMark.setImageResource(R.drawable.album_gridimage_frame);

        // Picasso loads the content URI string, while the selection check below needs the resolved
        // file path.
        String imagePath = GalleryState.albums.get(albumIndex).items.get(position).uri.toString();

        // Resolves the path through the content resolver once per selected entry on every bind.
        for (int i = 0; i < GalleryState.selectedPaths.size(); i++) {
            if (GalleryState.selectedPaths.get(i).equals(getPathFromUri(GalleryState.albums.get(albumIndex).items.get(position).uri))) {
                holder.selectionMark.setImageResource(R.drawable.album_gridimage_frameselect);
            }
        }


        RequestCreator request = Picasso.with(context).load(imagePath);
        request.resize(thumbSize, thumbSize);
        request.into(holder.thumbnail, null);


        // A new listener on each bind captures this position and holder.
        holder.thumbnail.setOnClickListener(new GridItemClickListener(this, position, holder));


    }

    /**
     * Queries the media DATA column for the URI and returns the first row's value, or null when
     * the query returns no rows.
     */
    public String getPathFromUri(Uri contentUri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    public class GridViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail, selectionMark;

        public GridViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.ivThumbImg);

            selectionMark = itemView.findViewById(R.id.ivImgSelection);


            // Both views get the same cell height, one third of the screen width, with full width.
            thumbnail.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            GalleryState.screenWidth / 3));


            selectionMark.setLayoutParams(
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            GalleryState.screenWidth / 3));


        }

    }


}
