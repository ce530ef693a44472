/*
 * Finishes the hosting activity when back is pressed on the mods screen, so back closes the
 * activity instead of leaving the screen.
 */
package org.lorbevex.evative.ui.mods;

import androidx.activity.OnBackPressedCallback;

/**
 * Back on the mods screen leaves the app.
 */
public final class ModsBackPressedCallback extends OnBackPressedCallback {
    public final ModsFragment fragment;

    public ModsBackPressedCallback(ModsFragment fragment) {
        // True makes the callback active from creation.
        super(true);
        this.fragment = fragment;
    }

    @Override
    public void handleOnBackPressed() {
        fragment.requireActivity().finish();
    }
}
