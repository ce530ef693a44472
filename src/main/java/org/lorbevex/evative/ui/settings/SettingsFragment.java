/*
 * Shows two switches, one for the update check and one for stable install, backed by the
 * activity's private SharedPreferences. onCreateView loads both flags into fields, mirrors them on
 * the switches and only then attaches listeners. saveSettings writes the fields back under the
 * same keys. The view binding is built lazily on the first getBinding call and reused after that.
 */
package org.lorbevex.evative.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import org.lorbevex.evative.ui.LazyInitializer;

import org.lorbevex.evative.ui.ScreenClickListener;

import bedwars.bedwars.edition.databinding.SettingsFragmentBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * The settings tab.
 */
public final class SettingsFragment extends Fragment {

    /**
     * Kotlin's lazy runs the initializer once, on the first getValue, and returns the cached
     * binding on every later call.
     */
    public final Lazy bindingDelegate = LazyKt.lazy(
            new LazyInitializer(5, this)
    );

    public SettingsFragmentBinding getBinding() {
        return (SettingsFragmentBinding) bindingDelegate.getValue();
    }

    public final String checkUpdateKey = "checkUpdate";
    public final String stableInstallKey = "stableInstall";
    /**
     * These defaults of true match the fallbacks used when reading preferences, so a first launch
     * shows both switches on.
     */
    public boolean checkUpdate = true;
    public boolean stableInstall = true;

    /**
     * Both flags go through one editor, so a single apply writes them together, under the same
     * keys that onCreateView reads back.
     */
    public void saveSettings() {
        final SharedPreferences prefs = requireActivity().getPreferences(Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(checkUpdateKey, checkUpdate);
        editor.putBoolean(stableInstallKey, stableInstall);
        editor.apply();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        final SharedPreferences prefs = requireActivity().getPreferences(Context.MODE_PRIVATE);
        checkUpdate = prefs.getBoolean(checkUpdateKey, true);
        stableInstall = prefs.getBoolean(stableInstallKey, true);

        // The switches are set before their listeners are attached, so this initial setChecked
        // does not reach SettingsCheckedChangeListener.
        getBinding().switchCheckUpdate.setChecked(checkUpdate);
        getBinding().switchStableInstall.setChecked(stableInstall);

        // The two listeners differ only by the int passed in: 0 for the update check and
        // 1 for stable install.
        getBinding().switchCheckUpdate.setOnCheckedChangeListener(new SettingsCheckedChangeListener(0, this));
        getBinding().switchStableInstall.setOnCheckedChangeListener(new SettingsCheckedChangeListener(1, this));
        getBinding().button.setOnClickListener(new ScreenClickListener(8, this));

        final ConstraintLayout root = getBinding().root;
        // The root is checked for null before it is returned to the fragment as its view.
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }
}
