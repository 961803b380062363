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

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.VideoPlayer;

import java.util.ArrayList;

import app.shared.util.helpers.ActivityLauncher;

/**
 * Rows are read from items only; allItems keeps the list as first passed in and nothing shown here
 * reads it.
 */
public class VideoListAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<VideoItem> allItems=new ArrayList<>();
    public  ArrayList<VideoItem> items=new ArrayList<>();
    public LayoutInflater inflater;
    public b.i.a.b.d_2 imageLoader;



    /**
     * Both lists are copies of the caller's list, so adding to or removing from that list later
     * does not change the rows. The VideoItem objects themselves are shared.
     */
    public VideoListAdapter(Context context, ArrayList<VideoItem> items, b.i.a.b.d_2 imageLoader) {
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
    public Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row position, so an id names a different video whenever items changes
        // order or size.
        return i;
    }

    public class ViewHolder
    {
        public ImageView preview;
        public TextView fileName;
        public TextView duration;
    }
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already holds its ViewHolder in the tag. Only a newly inflated row
        // creates one and stores it.
        if (view == null) {
            view = inflater.inflate(R.layout.row_video, null);
            holder = new ViewHolder();
            holder.preview = (ImageView) view.findViewById(R.id.image_preview);
            holder.fileName =  view.findViewById(R.id.file_name);
            holder.duration = (TextView)view.findViewById(R.id.duration);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) view.getTag();
        }
        String uri = this.items.get(position).uri.toString();
        b.i.a.b.c_2.b_2 options = new b.i.a.b.c_2.b_2();
        options.b_4 = 0;
        options.b_6 = true;
        options.a = R.color.trans;
        options.c_6 = true;
        options.a_6 = true;
        options.a_7 = b.i.a.b.l.d_2.EXACTLY;
        options.a(Bitmap.Config.ARGB_8888);
        options.d = 100;
        // scale every thumbnail down to 60x60
        options.b_7 = new b.i.a.b.r.a_2() {
            @Override
            public Bitmap a(Bitmap bitmap) {
                // Both sides are forced to 60, so a 1920x1080 frame is squeezed to a square rather
                // than cropped. Passing false skips filtering.
                return Bitmap.createScaledBitmap(bitmap, 60, 60, false);
            }
        };
        options.a(new b.i.a.b.n.c_2());
        imageLoader.a(uri, holder.preview, options.a());
        // The listener is replaced on every bind because a recycled row still carries the one from
        // its previous position. The final position makes a click open the path of the row as
        // bound.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoPlayer.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("song", VideoListAdapter.this.items.get(position).path);
                context.startActivity(intent);
            }
        });
        int color = position % 2;
        holder.fileName.setText(ActivityLauncher.createBuilder("").append(items.get(position).title).toString());
        holder.duration.setText(ActivityLauncher.createBuilder("").append(items.get(position).duration).toString());
        return view;
    }
}
