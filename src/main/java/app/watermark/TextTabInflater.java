/*
 * Tab provider for the text sticker pager. Each tab inflates the same layout and sets its imgIcon
 * to one of four icons by position 0 to 3. Any other position throws IllegalStateException.
 */
package app.watermark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

public class TextTabInflater implements SmartTabLayout.TabProvider {
    public final LayoutInflater inflater;

    public TextTabInflater(VideoWatermarkActivity videoWatermarkActivity, LayoutInflater layoutInflater) {
        this.inflater = layoutInflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        // Inflated without attaching, and the caller receives the returned view.
        View tab = this.inflater.inflate(R.layout.videowatermark_customtabtextstickerlayout, container, false);
        // If the layout lacks imgIcon, findViewById returns null and the setImageResource call
        // below throws.
        ImageView imageView = tab.findViewById(R.id.imgIcon);
        // Positions map in order to the keyboard, font style, font colour and font adjust icons.
        if (position == 0) {
            imageView.setImageResource(R.drawable.btn_keyboard);
        } else if (position == 1) {
            imageView.setImageResource(R.drawable.btn_font_style);
        } else if (position == 2) {
            imageView.setImageResource(R.drawable.btn_font_color);
        } else if (position == 3) {
            imageView.setImageResource(R.drawable.btn_font_adjust);
        } else {
            throw new IllegalStateException("Invalid position: " + position);
        }
        return tab;
    }
}
