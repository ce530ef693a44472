package bedwars.bedwars.edition.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of a mod row (mod_item): picture, install label (action) and title. The tag names
 * the layout.
 */
public final class ModItemBinding {
    public final ConstraintLayout root;
    public final ImageView image;
    public final TextView action;
    public final TextView title;

    public ModItemBinding(ConstraintLayout root, ImageView image, TextView action, TextView title, int tag) {
        this.root = root;
        this.image = image;
        this.action = action;
        this.title = title;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
