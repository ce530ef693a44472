package androidx.appcompat.widget;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the start screen (start_screen): its root and progress bar d.
 */
public final class w_2 {
    public final ConstraintLayout a;
    public final View d;

    public w_2(ConstraintLayout root, View guidelineBottom, View guidelineTop, View progressBar,
            View textViewModsBottom, View textViewModsTop) {
        this.a = root;
        this.d = progressBar;
    }
}
