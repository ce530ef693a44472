/*
 * Wraps an inflated ads block row in a SingleViewBinding and requires that the row contains the
 * nested RecyclerView with id recyclerAds; ModsAdapter later gives that list its adapter.
 */
package app.mods;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import bedwars.bedwars.edition.R;
import bedwars.bedwars.edition.databinding.SingleViewBinding;

import util.ScreenUtils;

public final class AdsBlockViewHolder extends RecyclerView.ViewHolder {
    public final SingleViewBinding binding;

    public AdsBlockViewHolder(View itemView) {
        super(itemView);
        int id = R.id.recyclerAds;
        RecyclerView recyclerAds = (RecyclerView) ScreenUtils.findChildViewById(itemView, id);
        // A layout without that child fails here, with the resource name in the message, instead
        // of failing later at bind time.
        if (recyclerAds == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        this.binding = new SingleViewBinding((LinearLayoutCompat) itemView, 23, recyclerAds);
    }
}
