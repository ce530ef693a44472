/*
 * Inflates details_screen and looks up its back button, title, description, picture, install label
 * and progress bar by id once, so the screen's code reads them as fields. It is built only through
 * inflate, which casts the layout's root to ConstraintLayout; a root of another type throws
 * ClassCastException.
 */
package bedwars.bedwars.edition.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bedwars.bedwars.edition.R;

/**
 * View binding of the details screen (details_screen).
 */
public final class DetailsScreenBinding {
    private final ConstraintLayout root;
    public final ImageView imageViewBack;
    public final TextView textViewModDetailsTitle;
    public final TextView textViewDescription;
    public final ImageView imageViewModDetailsPicture;
    public final TextView textViewDetailsInstall;
    public final ProgressBar progressBarDetails;

    /**
     * findViewById gives null for an id the layout lacks, so a missing view surfaces later as a
     * null field, not as an error here.
     */
    private DetailsScreenBinding(ConstraintLayout root) {
        this.root = root;
        this.imageViewBack = root.findViewById(R.id.imageViewBack);
        this.textViewModDetailsTitle = root.findViewById(R.id.textViewModDetailsTitle);
        this.textViewDescription = root.findViewById(R.id.textViewDescription);
        this.imageViewModDetailsPicture = root.findViewById(R.id.imageViewModDetailsPicture);
        this.textViewDetailsInstall = root.findViewById(R.id.textViewDetailsInstall);
        this.progressBarDetails = root.findViewById(R.id.progressBarDetails);
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true and a non-null parent, the inflater returns the parent instead of
     * the layout's root, so the cast then applies to the parent.
     */
    public static DetailsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DetailsScreenBinding((ConstraintLayout) inflater.inflate(R.layout.details_screen, parent, attachToParent));
    }
}
