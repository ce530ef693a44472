package org.lorbevex.evative.ui;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mods.AdsItemViewHolder;
import app.mods.ModItemViewHolder;

import bedwars.bedwars.edition.R;

import org.lorbevex.evative.ui.mods.ModsFragment;
import org.lorbevex.evative.ui.settings.SettingsFragment;

import androidx.navigation.fragment.NavHostFragment;

/**
 * The screens' click listeners: 4 closes the files dialog, 5 an ads row, 6 a mod row (each hands
 * its position on), 7 opens the settings from the mods screen, 8 saves the settings and goes back.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int tag;
    public final Object owner;

    public ScreenClickListener(int tag, Object owner) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (tag) {
            case 4:
                ((Dialog) owner).dismiss();
                break;
            case 5:
                ((AdsItemViewHolder) owner).clickListener.invoke(((RecyclerView.ViewHolder) owner).getAdapterPosition());
                break;
            case 6:
                ((ModItemViewHolder) owner).clickListener.invoke(((RecyclerView.ViewHolder) owner).getAdapterPosition());
                break;
            case 7:
                NavHostFragment.findNavController((ModsFragment) owner).navigate(R.id.action_modsFragment_to_settings);
                break;
            default:
                final SettingsFragment fragment = (SettingsFragment) owner;
                fragment.saveSettings();
                NavHostFragment.findNavController(fragment).popBackStack();
                break;
        }
    }
}
