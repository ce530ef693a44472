/*
 * Holds the files dialog's root, its file list and its choose-file label for the dialog's code to
 * reach.
 */
package bedwars.bedwars.edition.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the files dialog (files_screen). The tag names the layout.
 */
public final class FilesDialogBinding {
    public final ConstraintLayout root;
    public final RecyclerView recyclerView;
    public final TextView chooseFile;

    /**
     * The fourth argument is the view stored as chooseFile, so callers must keep this order.
     */
    public FilesDialogBinding(ConstraintLayout root, RecyclerView recyclerView, TextView choose, TextView chooseFile, int tag) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.chooseFile = chooseFile;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
