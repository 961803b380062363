/*
 * Backs a list view with a copy of the given strings, one row per string, each shown in the row
 * layout's text view. Rows are recycled through a ViewHolder kept in the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package app.split;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsavo.videoeditor.R;

import java.util.ArrayList;

public class SplitListAdapter extends BaseAdapter {

    public LayoutInflater inflater;
    /**
     * Filled once in the constructor by copying results, so later changes to the caller's list do
     * not appear in the rows.
     */
    public ArrayList<String> items = new ArrayList<>();

    public SplitListAdapter(Context context, ArrayList<String> results, int splitVideoFilePicked) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items.addAll(results);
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
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.videosplit_row_list, null);
            holder = new ViewHolder();
            holder.textView = view.findViewById(R.id.textFormat);

            // Storing the holder in the tag lets a recycled row skip the lookup below.
            view.setTag(holder);

        } else
            holder = (ViewHolder) view.getTag();

        holder.textView.setText(items.get(position));
        return view;
    }

    public class ViewHolder {

        public TextView textView;
    }
}
