package app.watermark;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

/**
 * Builds the four text-tool tabs, picking each tab's icon by its position.
 */
public class TextTabInflater implements SmartTabLayout.TabProvider {
    public final LayoutInflater inflater;

    public TextTabInflater(VideoWatermarkActivity videoWatermarkActivity, LayoutInflater layoutInflater) {
        this.inflater = layoutInflater;
    }

    @Override
    public View createTabView(ViewGroup viewGroup, int i, PagerAdapter a2) {
        View inflate = this.inflater.inflate(R.layout.videowatermark_customtabtextstickerlayout, viewGroup, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.imgIcon);
        if (i == 0) {
            imageView.setImageResource(R.drawable.btn_keyboard);
        } else if (i == 1) {
            imageView.setImageResource(R.drawable.btn_font_style);
        } else if (i == 2) {
            imageView.setImageResource(R.drawable.btn_font_color);
        } else if (i == 3) {
            imageView.setImageResource(R.drawable.btn_font_adjust);
        } else {
            // Positions outside 0..3 throw. The pager must have no more than four pages, and a new
            // page needs a new branch here.
            throw new IllegalStateException("Invalid position: " + i);
        }
        return inflate;
    }
}
