package app.mods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.j_2;

import bedwars.bedwars.edition.R;

import kotlin.jvm.functions.Function1;

import androidx.recyclerview.widget.RecyclerView;

import d3.DelayUtils;

/**
 * Row for one ad: an image and a title under a LinearLayoutCompat root.
 */
public final class AdsItemViewHolder extends RecyclerView.ViewHolder {
    public final androidx.activity.result.d_2 binding;
    public final Function1 clickListener;
    public static final int viewType;

    static {
        viewType = 0;
    }

    public AdsItemViewHolder(View itemView, j_2 clickListener) {
        super(itemView);

        this.clickListener = clickListener;

        int id = R.id.imageViewAdsItem;
        // A layout without this view fails at creation with its resource name instead of later on
        // bind.
        ImageView imageViewAdsItem = (ImageView) DelayUtils.findChildView(itemView, id);
        if (imageViewAdsItem == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.textViewAdsItemTitle;
        // The title must be a TextView or the cast throws.
        TextView textViewAdsItemTitle = (TextView) DelayUtils.findChildView(itemView, id);
        if (textViewAdsItemTitle == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        this.binding = new androidx.activity.result.d_2((LinearLayoutCompat) itemView, imageViewAdsItem, textViewAdsItemTitle, 11);

        ((LinearLayoutCompat) this.binding.b).setOnClickListener(new com.google.android.material.datepicker.l_2(5, this));
    }
}
