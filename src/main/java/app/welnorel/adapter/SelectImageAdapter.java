/*
 * Backs a draggable grid of chosen images, where each row shows a thumbnail and a delete button.
 * Rows reuse their views through a ThumbHolder stored as the view's tag. Each bind updates the
 * holder's position and loads the thumbnail from the item's string form as a file path. The delete
 * button's listener calls back into deleteFile.
 */
package app.welnorel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import com.talsavo.videoeditor.R;
import org.askerov.dynamicgrid.BaseDynamicGridAdapter;

import app.welnorel.state.GalleryState;

import java.io.File;
import java.util.List;

public class SelectImageAdapter extends BaseDynamicGridAdapter {

    public ImageLoader imageLoader;
    /**
     * Caches in memory and on disk, stretches to the view size, honors EXIF orientation and
     * decodes as RGB_565, which uses two bytes per pixel instead of four.
     */
    public DisplayImageOptions imageOptions;
    public ImageView.ScaleType scaleType;

    public Context context;


    public SelectImageAdapter(Context context, List<?> thumbList, int columnCount) {
        super(context, thumbList, columnCount);

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.cacheOnDisk(true);
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        builder.considerExifParams(true);
        imageOptions = builder.build();

        scaleType = ImageView.ScaleType.CENTER_INSIDE;
        imageLoader = ImageLoader.getInstance();

        this.context = context;
    }


    /**
     * A null convertView means a new row is inflated and tagged with its holder; otherwise the
     * tagged holder is reused.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ThumbHolder holder;
        if (v == null) {
            v = LayoutInflater.from(this.getContext()).inflate(R.layout.welnorel_row_selectimagelist, null);

            holder = new ThumbHolder(v);
            v.setTag(holder);
        } else {
            holder = (ThumbHolder) v.getTag();
        }

        // Updated on every bind because a recycled holder may have served another row, and the
        // delete listener reads it later.
        holder.position = position;
        holder.loadThumbnail(this.getItems().get(position).toString());

        return v;

    }

    /**
     * Holds a row's thumbnail and delete button and loads the thumbnail
     * into its view.
     */


    public class ThumbHolder {
        public ImageView thumbnail;
        public ImageView deleteButton;
        public int position;
        final SelectImageAdapter adapter = SelectImageAdapter.this;

        public ThumbHolder(View v) {
            thumbnail = v.findViewById(R.id.ivThumbImg);
            deleteButton = v.findViewById(R.id.btnDelete);

        }

        public void loadThumbnail(String thumb) {
            Uri uri = Uri.parse("file://" + thumb);

            thumbnail.setScaleType(scaleType);
            try {
                int screenSize = GalleryState.screenWidth;
                // A square half the screen width, e.g. 540 px on a 1080 px screen.
                thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(screenSize / 2, screenSize / 2));
                imageLoader.displayImage(uri.toString(), thumbnail, imageOptions);
            } catch (Exception ex) {
                ex.printStackTrace();
            }


            deleteButton.setOnClickListener(new DeleteClickListener(this));


        }

    }

    /**
     * Does nothing if no file exists at the path.
     */
    public void deleteFile(String filepath) {
        File f = new File(filepath);
        if (f.exists()) {
            f.delete();
            Log.i("DELETE", "Deleted :" + f);
        }
    }
}
