package bedwars.bedwars.edition.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the start screen (start_screen): its root and progress bar.
 */
public final class StartScreenBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBarStart;

    public StartScreenBinding(ConstraintLayout root, View guidelineBottom, View guidelineTop, ProgressBar progressBarStart,
            View textViewModsBottom, View textViewModsTop) {
        this.root = root;
        this.progressBarStart = progressBarStart;
    }
}
