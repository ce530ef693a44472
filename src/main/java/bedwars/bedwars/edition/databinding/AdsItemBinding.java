package bedwars.bedwars.edition.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * View binding of an ads row (ads_item): root, the ad's image and title. The tag names the
 * layout.
 */
public final class AdsItemBinding {
    public final LinearLayoutCompat root;
    public final ImageView image;
    public final TextView title;

    public AdsItemBinding(LinearLayoutCompat root, ImageView image, TextView title, int tag) {
        this.root = root;
        this.image = image;
        this.title = title;
    }
}
