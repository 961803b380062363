/*
 * Binds a list of VideoItem rows to a ListView row layout, showing each video's thumbnail, title
 * and duration, and opens VideoPlayer with the video's file path when a row is tapped. The
 * constructor copies the given list into two separate lists, so filter can clear and refill items
 * from allItems without touching the caller's list. getView recycles rows through a ViewHolder
 * stored as the view tag and asks the shared ImageLoader to load each thumbnail from the item's
 * content Uri. After filter rebuilds items, notifyDataSetChanged makes the ListView call getCount
 * and getView again, so every row read goes through items.
 */
package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.VideoPlayer;

import java.util.ArrayList;
import java.util.Locale;

import shared.common.util.launch.ActivityLauncher;

/**
 * Rows are read from items only; allItems keeps the list as first passed in, and filter(String)
 * narrows items from it.
 */
public class VideoListAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<VideoItem> allItems=new ArrayList<>();
    public  ArrayList<VideoItem> items=new ArrayList<>();
    public LayoutInflater inflater;
    public ImageLoader imageLoader;



    /**
     * Both lists get the same element references but are separate ArrayLists, so the caller may
     * clear its own list afterwards, as the fragment does before each new load, and the rows stay.
     */
    public VideoListAdapter(Context context, ArrayList<VideoItem> items, ImageLoader imageLoader) {
        this.context=context;
        this.imageLoader = imageLoader;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items.addAll(items);
          this.allItems.addAll(items);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    /**
     * The id is the position in the current items list, so after filter(String) the same id can
     * point to a different video.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the three child views of one row so that a recycled row skips the findViewById
     * lookups.
     */
    public class ViewHolder
    {
        public ImageView preview;
        public TextView fileName;
        public TextView duration;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A null view means there is no row to recycle, so row_video is inflated and a new holder
        // is stored as its tag; otherwise the tag set here on an earlier call is reused.
        if (view == null) {
            view = inflater.inflate(R.layout.row_video, null);
            holder = new ViewHolder();
            holder.preview = view.findViewById(R.id.image_preview);
            holder.fileName =  view.findViewById(R.id.file_name);
            holder.duration = view.findViewById(R.id.duration);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        String uri = this.items.get(position).uri.toString();
        // The options are rebuilt on every call and take the place of the loader's defaults, for
        // example ARGB_8888 here instead of the RGB_565 set up by the fragment. Resetting the view
        // before loading keeps a recycled row from showing the previous video's thumbnail while
        // the new one loads.
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
        options.showImageForEmptyUri(0);
        options.cacheInMemory(true);
        options.showImageOnLoading(R.color.trans);
        options.cacheOnDisk(true);
        options.resetViewBeforeLoading(true);
        options.imageScaleType(ImageScaleType.EXACTLY);
        options.bitmapConfig(Bitmap.Config.ARGB_8888);
        options.delayBeforeLoading(100);
        // scale every thumbnail down to 60x60
        options.postProcessor(new BitmapProcessor() {
            @Override
            public Bitmap process(Bitmap bitmap) {
                return Bitmap.createScaledBitmap(bitmap, 60, 60, false);
            }
        });
        options.displayer(new SimpleBitmapDisplayer());
        imageLoader.displayImage(uri, holder.preview, options.build());
        // The listener is replaced on every call, so a recycled row opens the item at its current
        // position, which is read from items at tap time.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The player receives the file path taken from MediaStore's _data column under the
                // extra key song, not the content Uri.
                intent.putExtra("song", VideoListAdapter.this.items.get(position).path);
                context.startActivity(intent);
            }
        });
        // The builder returned by createBuilder is a StringBuilder, so a null title or duration is
        // shown as the text null.
        holder.fileName.setText(ActivityLauncher.createBuilder("").append(items.get(position).title).toString());
        holder.duration.setText(ActivityLauncher.createBuilder("").append(items.get(position).duration).toString());
        return view;
    }

    /**
     * Shows the rows of allItems whose title contains the text, ignoring case; an empty text
     * shows them all.
     */
    public void filter(String text) {
        // The query is lowercased with the same default locale as each title, so "Trip" matches
        // the title "my TRIP.mp4"; a null title never matches a non-empty query.
        String query = text.toLowerCase(Locale.getDefault());
        items.clear();
        for (VideoItem item : allItems) {
            if (query.isEmpty() || (item.title != null && item.title.toLowerCase(Locale.getDefault()).contains(query))) {
                items.add(item);
            }
        }
        notifyDataSetChanged();
    }
}
