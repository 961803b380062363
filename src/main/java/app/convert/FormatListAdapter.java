/*
 * Shows a list of strings, one per videosplit_row_list row, with each row's textFormat label set
 * to the string at its position. The list is copied when the adapter is built, so later adds or
 * removals on the caller's list do not appear here. Item ids are simply the positions.
 */
package app.convert;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsavo.videoeditor.R;

import java.util.ArrayList;

public class FormatListAdapter extends BaseAdapter {
    public ArrayList<String> items;
    public LayoutInflater inflater;
    public FormatListAdapter(Context context, ArrayList<String> items, int type) {
        this.items = new ArrayList<String>();
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items.addAll(items);
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public View getView(int i, View view, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as a tag, so inflation and findViewById
        // run only when a row is first created.
        if (view == null) {
            view = inflater.inflate(R.layout.videosplit_row_list, null);

            holder = new ViewHolder();
            holder.label = view.findViewById(R.id.textFormat);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.label.setText(items.get(i));
        return view;
    }
    public class ViewHolder {
        public TextView label;
    }
}
