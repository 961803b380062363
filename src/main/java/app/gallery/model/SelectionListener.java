package app.gallery.model;

// Selection hooks; both do nothing by default.
public class SelectionListener {
    /**
     * Subclasses override only the hooks they need.
     */
    public void onStart(int mediaFileCount) {
    }

    public void onEnd(int selectedCount) {
    }
}
