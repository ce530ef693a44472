/*
 * Function object that the mods adapter hands to its rows. Index 0 passes a clicked ad to
 * owner.onAdClick. Any other index receives an adapter position, maps it to an entry of owner.mods
 * and passes that entry to owner.onModClick.
 */
package app.mods;

import kotlin.jvm.functions.Function1;

import org.lorbevex.evative.core.AdsApp;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class AdapterClickHandler extends Lambda implements Function1 {
    public final int index;
    public final ModsAdapter owner;

    public AdapterClickHandler(ModsAdapter owner, int index) {
        super(1);
        this.index = index;
        this.owner = owner;
    }

    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                AdsApp ad = (AdsApp) obj;
                Intrinsics.checkNotNullParameter(ad, "it");
                this.owner.onAdClick.invoke(ad);
                break;
            default:
                // Adapter position 2 is the ads block, so position 3 maps to mods index 2 and
                // position 4 maps to index 3.
                int index = ((Number) obj).intValue();
                // Positions after the ads block are shifted by one.
                if (index > 2) index -= 1;
                this.owner.onModClick.invoke(this.owner.mods.get(index));
                break;
        }
        return Unit.INSTANCE;
    }
}
