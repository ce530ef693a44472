/*
 * Groups the mods screen's root, loading indicator, list and settings label so the screen reaches
 * them as fields. The caller finds the views and passes them in; nothing is looked up here.
 */
package bedwars.bedwars.edition.databinding;

import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding of the mods screen (mods_screen).
 */
public final class ModsScreenBinding {
    public final ConstraintLayout root;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final TextView settingsTv;

    public ModsScreenBinding(ConstraintLayout root, FrameLayout frameForBanner, ProgressBar progressBar,
            RecyclerView recyclerView, TextView settingsTv) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.settingsTv = settingsTv;
    }
}
