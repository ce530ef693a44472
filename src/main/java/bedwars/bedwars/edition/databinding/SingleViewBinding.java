package bedwars.bedwars.edition.databinding;

import android.view.View;

/**
 * View binding of a one-view layout: its root and its view (the ads block's list, a file row's
 * text). The tag names the layout.
 */
public final class SingleViewBinding {
    public final View root;
    public final View view;

    public SingleViewBinding(View root, int tag, View view) {
        this.root = root;
        this.view = view;
    }
}
