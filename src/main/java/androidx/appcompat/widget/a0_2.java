package androidx.appcompat.widget;

import android.view.View;

/**
 * View binding of a one-view layout: root b and its view c (the ads block's list, a file row's
 * text). The tag names the layout.
 */
public final class a0_2 {
    public final View b;
    public final View c;

    public a0_2(View root, int tag, View view) {
        this.b = root;
        this.c = view;
    }
}
