/*
 * Copies a switch's new state into the settings screen's checkUpdate (flag 0) or stableInstall
 * (any other flag), then saves the settings, so each toggle is stored at once.
 */
package org.lorbevex.evative.ui.settings;

import android.widget.CompoundButton;

/**
 * A settings switch: 0 sets checkUpdate, 1 stableInstall; the flags are saved at once.
 */
public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int flag;
    public final SettingsFragment fragment;

    public SettingsCheckedChangeListener(int flag, SettingsFragment fragment) {
        this.flag = flag;
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (flag == 0) {
            fragment.checkUpdate = checked;
        } else {
            fragment.stableInstall = checked;
        }
        // Saving comes after the field update, so the saved values include the switch just
        // changed.
        fragment.saveSettings();
    }
}
