/*
 * Computes one lazy value, chosen by tag: 4 builds a Volley request queue from the mods screen's
 * context, and any other tag inflates the settings screen's binding.
 */
package org.lorbevex.evative.ui;

import org.lorbevex.evative.ui.mods.ModsFragment;
import org.lorbevex.evative.ui.settings.SettingsFragment;

import com.android.volley.toolbox.Volley;
import bedwars.bedwars.edition.databinding.SettingsFragmentBinding;
import kotlin.jvm.functions.Function0;

/**
 * The lazy values of the screens: 4 the mods screen's request queue, 5 the settings screen's
 * binding.
 */
public final class LazyInitializer implements Function0<Object> {
    public final int tag;
    public final Object owner;

    public LazyInitializer(int tag, Object owner) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // owner must be the tag's screen, or the cast throws. requireContext throws while the
        // fragment is detached, so this value must first be asked for after attachment.
        if (tag == 4) {
            return Volley.newRequestQueue(((ModsFragment) owner).requireContext());
        }
        return SettingsFragmentBinding.inflate(((SettingsFragment) owner).getLayoutInflater());
    }
}
