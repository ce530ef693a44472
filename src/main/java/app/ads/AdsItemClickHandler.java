package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on an ads row: hands the ad at the row's position to the adapter's handler.
 */
public final class AdsItemClickHandler implements Function1<Object, Unit> {
    public final AdsAdapter adapter;

    public AdsItemClickHandler(AdsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Unit invoke(Object position) {
        adapter.handler.invoke(adapter.ads.get((Integer) position));
        return Unit.INSTANCE;
    }
}
