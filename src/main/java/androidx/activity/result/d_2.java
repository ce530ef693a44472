package androidx.activity.result;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * View binding of an ads row (ads_item): root b, the ad's image and title. The tag names the
 * layout.
 */
public final class d_2 {
    public final LinearLayoutCompat b;
    public final ImageView image;
    public final TextView title;

    public d_2(LinearLayoutCompat root, ImageView image, TextView title, int tag) {
        this.b = root;
        this.image = image;
        this.title = title;
    }
}
