package app.mods;

import android.content.Intent;
import android.net.Uri;

import bedwars.bedwars.edition.R;

import functions.UnaryCallback;

import navigation.ResultUtils;

import org.lorbevex.evative.core.AdsApp;
import org.lorbevex.evative.core.Mod;
import org.lorbevex.evative.ui.mods.ModsFragment;

import reflect.bridge.LambdaBase;

import runtime.CoroutineBuilders;

import state.AppState;

import unit.UnitInstance;

/**
 * Type 0 opens the details screen for a mod. Any other type opens an ad's URL.
 */
public final class ModsNavigationHandler extends LambdaBase implements UnaryCallback {
    public final ModsFragment fragment;
    public final int type;

    public ModsNavigationHandler(ModsFragment fragment, int type) {
        super(1);
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object param) {
        UnitInstance unit = UnitInstance.VALUE;
        switch (this.type) {
            case 0:
                Mod mod = (Mod) param;
                // A null mod throws before any state changes.
                CoroutineBuilders.checkNotNullParameter("mod", mod);
                // The chosen mod is passed through AppState rather than navigation arguments, and
                // it is set before navigating.
                AppState.selectedMod = mod;
                ResultUtils.findNavController(this.fragment).navigate(R.id.action_modsFragment_to_detailsFragment);
                break;
            default:
                AdsApp ad = (AdsApp) param;
                CoroutineBuilders.checkNotNullParameter("ads", ad);
                // Opens the ad's URL with an ACTION_VIEW intent.
                this.fragment.Q(new Intent("android.intent.action.VIEW", Uri.parse(ad.getUrl())));
                break;
        }
        return unit;
    }
}
