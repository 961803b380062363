/*
 * Supplies one text row per string in items to a list. The row at
 * VideoToMP3ConverterActivity.selectedPosition gets the pressed background and light text, and
 * every other row gets the plain background and dark text. getView reads that static field each
 * time it runs, so a moved highlight shows only once the list redraws its rows.
 */
package app.mp3;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videotomp3.VideoToMP3ConverterActivity;

import java.util.ArrayList;

/**
 * List adapter over plain strings. The row whose position equals VideoToMP3ConverterActivity.selectedPosition is drawn highlighted.
 */
public class AudioFormatListAdapter extends BaseAdapter {
    /**
     * The caller's list is kept as given, not copied, so later changes to it show up the next time
     * the list asks for counts and rows.
     */
    public ArrayList<String> items;
    public LayoutInflater   layoutInflater;

    public AudioFormatListAdapter(Context ctx, ArrayList<String> list){
        this.items = list;
        layoutInflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    static class ViewHolder{
        TextView label;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call; the passed-in view is not reused.
        view = layoutInflater.inflate(R.layout.videotomp3_fontlistitem,null);
        ViewHolder holder = new ViewHolder();
        // R.id.Text must be a TextView inside videotomp3_fontlistitem, or the label calls below
        // fail.
        holder.label         = view.findViewById(R.id.Text);
        view.setTag(holder);
        holder.label.setText(items.get(position));
        // Both branches set the background and the text colour, so each row fully reflects whether
        // it matches VideoToMP3ConverterActivity.selectedPosition.
        if(VideoToMP3ConverterActivity.selectedPosition == position){
            holder.label.setBackgroundResource(R.drawable.bg_shape_press);
            holder.label.setTextColor(Color.parseColor("#ffffff"));
        }else{
            holder.label.setBackgroundResource(R.drawable.bg_shape);
            holder.label.setTextColor(Color.parseColor("#00183D"));
        }

        return view;
    }


}
