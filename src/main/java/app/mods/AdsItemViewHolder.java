/*
 * Holds one ad row. It looks up the image and title views, throws with the missing resource name
 * if either is absent, and builds an AdsItemBinding from them. The click handler passed in is kept
 * in clickListener, and a ScreenClickListener built with this holder is attached to the row root.
 */
package app.mods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import app.ads.AdsItemClickHandler;

import bedwars.bedwars.edition.R;
import bedwars.bedwars.edition.databinding.AdsItemBinding;

import kotlin.jvm.functions.Function1;

import org.lorbevex.evative.ui.ScreenClickListener;

import androidx.recyclerview.widget.RecyclerView;

import util.ScreenUtils;

public final class AdsItemViewHolder extends RecyclerView.ViewHolder {
    public final AdsItemBinding binding;
    public final Function1 clickListener;
    /**
     * Static value that the static block sets to 0; nothing here changes it.
     */
    public static final int viewType;

    static {
        viewType = 0;
    }

    public AdsItemViewHolder(View itemView, AdsItemClickHandler clickListener) {
        super(itemView);

        this.clickListener = clickListener;

        int id = R.id.imageViewAdsItem;
        ImageView imageViewAdsItem = (ImageView) ScreenUtils.findChildViewById(itemView, id);
        if (imageViewAdsItem == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.textViewAdsItemTitle;
        TextView textViewAdsItemTitle = (TextView) ScreenUtils.findChildViewById(itemView, id);
        if (textViewAdsItemTitle == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to LinearLayoutCompat, so the inflated layout's top element must be
        // one.
        this.binding = new AdsItemBinding((LinearLayoutCompat) itemView, imageViewAdsItem, textViewAdsItemTitle, 11);

        this.binding.root.setOnClickListener(new ScreenClickListener(5, this));
    }
}
