/*
 * Tab provider for the sticker pager. Each tab is an ImageView inflated from one layout and given
 * one of ten icons, picked by tab position 0 to 9. Any other position throws
 * IllegalStateException, so building tabs for a pager with more than ten pages fails.
 */
package app.watermark;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.talsavo.videoeditor.R;
import com.talsavo.videoeditor.videowatermark.VideoWatermarkActivity;

public class StickerTabInflater implements SmartTabLayout.TabProvider {
    public final VideoWatermarkActivity activity;
    /**
     * Inflater supplied by the caller and used for every tab view.
     */
    public final LayoutInflater inflater;

    public StickerTabInflater(VideoWatermarkActivity videoWatermarkActivity, LayoutInflater layoutInflater) {
        this.activity = videoWatermarkActivity;
        this.inflater = layoutInflater;
    }

    @Override
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        Resources resources;
        int iconRes;
        // attachToRoot is false, so the view comes back without being added to the container and
        // the caller places it.
        ImageView imageView = (ImageView) this.inflater.inflate(R.layout.videowatermark_customtabiconc, container, false);
        // Each case reads the same activity resources and differs only in the icon. For example,
        // position 2 shows sticker_icon_c.
        switch (position) {
            case 0:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_a;
                break;
            case 1:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_b;
                break;
            case 2:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_c;
                break;
            case 3:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_d;
                break;
            case 4:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_e;
                break;
            case 5:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_f;
                break;
            case 6:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_g;
                break;
            case 7:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_h;
                break;
            case 8:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_i;
                break;
            case 9:
                resources = this.activity.getResources();
                iconRes = R.drawable.sticker_icon_j;
                break;
            default:
                // Positions outside 0 to 9 have no icon and fail here, before any drawable is set.
                throw new IllegalStateException("Invalid position: " + position);
        }
        // The drawable is loaded through Resources.getDrawable(int), which takes no theme.
        imageView.setImageDrawable(resources.getDrawable(iconRes));
        return imageView;
    }
}
