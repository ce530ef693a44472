/*
 * Click target built by ModsFragment. Type 0 stores the clicked mod in AppState.selectedMod and
 * navigates from the mods screen to the details screen. Any other type opens the ad's URL with an
 * ACTION_VIEW intent.
 */
package app.mods;

import android.content.Intent;
import android.net.Uri;

import bedwars.bedwars.edition.R;

import kotlin.jvm.functions.Function1;

import androidx.navigation.fragment.NavHostFragment;

import org.lorbevex.evative.core.AdsApp;
import org.lorbevex.evative.core.Mod;
import org.lorbevex.evative.ui.mods.ModsFragment;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import state.AppState;

import kotlin.Unit;

public final class ModsNavigationHandler extends Lambda implements Function1 {
    public final ModsFragment fragment;
    public final int type;

    public ModsNavigationHandler(ModsFragment fragment, int type) {
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object param) {
        switch (this.type) {
            case 0:
                Mod mod = (Mod) param;
                Intrinsics.checkNotNullParameter(mod, "mod");
                // The mod is stored before navigation is requested.
                AppState.selectedMod = mod;
                NavHostFragment.findNavController(this.fragment).navigate(R.id.action_modsFragment_to_detailsFragment);
                break;
            default:
                AdsApp ad = (AdsApp) param;
                Intrinsics.checkNotNullParameter(ad, "ads");
                // Uri.parse takes the ad URL as given, and the system picks an activity that can
                // view it.
                this.fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
                break;
        }
        return Unit.INSTANCE;
    }
}
