/*
 * Click handler for one album row: it keeps the row's adapter and position and, on a click, asks
 * that adapter's fragment to open the album at that position.
 */
package app.gallery.album;

import android.view.View;

public class AlbumItemClickListener implements View.OnClickListener {

    public final AlbumFragment.AlbumAdapter owner;
    public final int position;

    public AlbumItemClickListener(AlbumFragment.AlbumAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        owner.fragment.openAlbum(position);
    }
}
