/*
 * Shows a confirmation dialog when a row's delete button is tapped, then removes the image file
 * and its entries from the shared gallery lists and the adapter. The holder supplies both the
 * adapter and the current row position. After a deletion it refreshes the grid and reopens the
 * selection list screen.
 */
package app.welnorel.adapter;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.talsavo.videoeditor.welnorel.SelectionListActivity;

import app.welnorel.state.GalleryState;

public class DeleteClickListener implements View.OnClickListener {

    /**
     * Read at click time, so the position used is whatever getView last wrote into this holder.
     */
    public final SelectImageAdapter.ThumbHolder holder;


    public DeleteClickListener(SelectImageAdapter.ThumbHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        new AlertDialog.Builder(holder.adapter.context)
                .setTitle("Are you sure to delete image ?")
                .setPositiveButton(
                        "delete",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The dialog's button index is replaced by the row position, which
                                // then indexes every list below.
                                which = holder.position;
                                // The path is read before the removals below, since removing first
                                // would shift a different entry into this index.
                                holder.adapter.deleteFile(GalleryState.imagePaths.get(which));

                                // The same index is removed from three lists, so they must stay
                                // aligned by position for the right entries to go; for example,
                                // index 2 drops the third path, item and selected path together.
                                GalleryState.imagePaths.remove(which);
                                holder.adapter.getItems().remove(which);
                                GalleryState.selectedPaths.remove(which);

                                holder.adapter.notifyDataSetChanged();
                                Toast.makeText(holder.adapter.context, "delete Successfully", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                // NEW_TASK lets a non-activity context start it, and CLEAR_TOP
                                // removes activities above an existing SelectionListActivity
                                // instance.
                                Intent i = new Intent(holder.adapter.context, SelectionListActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                holder.adapter.context.startActivity(i);
                            }
                        })
                .setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setCancelable(true).show();

    }
}
