package androidx.fragment.app;

import androidx.activity.OnBackPressedCallback;

import org.lorbevex.evative.ui.mods.ModsFragment;

/**
 * Back on the mods screen leaves the app.
 */
public final class j0_2 extends OnBackPressedCallback {
    public final ModsFragment fragment;

    public j0_2(ModsFragment fragment) {
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.requireActivity().finish();
    }
}
