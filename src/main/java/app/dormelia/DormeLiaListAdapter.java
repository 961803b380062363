/*
 * Supplies a list view with one text row per string, copying the given strings at construction so
 * later edits to the caller's list don't show up. getView reuses recycled rows through a holder
 * kept in each view's tag, so findViewById runs only when a row is first inflated.
 */
package app.dormelia;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsavo.videoeditor.R;

import java.util.ArrayList;

@SuppressWarnings("deprecation")
public class DormeLiaListAdapter extends BaseAdapter   {

    public ArrayList<String> items = new ArrayList<>();
    public LayoutInflater inflater;

    public DormeLiaListAdapter(Context context,ArrayList<String> items, int multichoice) {
       inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items.addAll(items);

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
        // The id is the position itself, so an item's id changes if the items list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {
        DormeLiaListItemHolder holder = null;
         if (view == null) {
                   view = inflater.inflate(R.layout.videosplit_row_list, null);
                   holder = new DormeLiaListItemHolder();

                   holder.textFormat=view.findViewById(R.id.textFormat);


                   view.setTag(holder);
         }
         else {
                   // A recycled view must have been inflated by this adapter, since its tag is
                   // cast to this holder type.
                   holder = (DormeLiaListItemHolder) view.getTag();
         }

         holder.textFormat.setText(items.get(position));
         return view;
    }

    public class DormeLiaListItemHolder {
        public TextView textFormat;
    }
}
