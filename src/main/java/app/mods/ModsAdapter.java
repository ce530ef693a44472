/*
 * Lists mods in a RecyclerView and inserts an ads block at position 2. getItemCount and
 * getItemViewType define that layout, and onCreateViewHolder inflates either a mod row or the ads
 * block by view type. onBindViewHolder fills the rows and shifts positions after the block back by
 * one to index mods. Clicks reach onModClick and onAdClick through AdapterClickHandler instances,
 * which apply the same position shift.
 */
package app.mods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdsAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import bedwars.bedwars.edition.R;

import bedwars.bedwars.edition.databinding.ModItemBinding;

import kotlin.jvm.functions.Function1;

import java.util.List;

import org.lorbevex.evative.core.Mod;

import kotlin.jvm.internal.Intrinsics;

public final class ModsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List mods;
    public final List ads;
    public final Function1 onModClick;
    public final Function1 onAdClick;

    public ModsAdapter(List mods, List ads, ModsNavigationHandler onModClick, ModsNavigationHandler onAdClick) {
        super();
        Intrinsics.checkNotNullParameter(mods, "mods");
        Intrinsics.checkNotNullParameter(ads, "ads");
        this.mods = mods;
        this.ads = ads;
        this.onModClick = onModClick;
        this.onAdClick = onAdClick;
    }

    @Override
    public int getItemCount() {
        // One extra row for the ads block. With fewer than two mods there is no position 2, so the
        // ads block is not shown and gets no row.
        return this.mods.size() < 2 ? this.mods.size() : this.mods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 2 holds the ads block, every other position a mod.
        int viewType = position != 2 ? 1 : 2;
        // View type 1 is a mod row and 2 is the ads block; onCreateViewHolder treats any type
        // other than 1 as the block.
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position == 2) {
            AdsBlockViewHolder holder2 = (AdsBlockViewHolder) holder;
            List ads = this.ads;

            // With no ads the whole block is hidden.
            if (ads.isEmpty()) {
                // The row stays in the item count and only collapses, so the mods after it keep
                // their one-position shift.
                holder2.binding.root.setVisibility(View.GONE);
            } else {
                // A new AdsAdapter is built on every bind of this row, with a handler of index 0
                // so that ad clicks reach onAdClick.
                AdsAdapter adapter = new AdsAdapter(ads, new AdapterClickHandler(this, 0));
                ((RecyclerView) holder2.binding.view).setAdapter(adapter);
            }
            return;
        } else {
            // Removes the ads-block offset: position 3 shows mods[2].
            if (position > 2) position -= 1;
            Mod mod = (Mod) this.mods.get(position);
            ModItemViewHolder holder2 = (ModItemViewHolder) holder;
            ModItemBinding binding = holder2.binding;
            binding.title.setText(mod.getName());
            // An empty image URL loads the placeholder resource directly; otherwise the
            // placeholder shows until Picasso loads the URL.
            boolean hasImageUrl = mod.getImageUrl().length() > 0;
            int imageResourceId;
            ImageView image = binding.image;

            if (hasImageUrl) {
                RequestCreator request = Picasso.get().load(mod.getImageUrl());
                imageResourceId = R.drawable.mod_placeholder;
                request.placeholder(imageResourceId);
                request.into(image);
            } else {
                imageResourceId = R.drawable.mod_placeholder;
                RequestCreator request = Picasso.get().load(imageResourceId);
                request.into(image);
            }

            View root = binding.getRoot();
            // Clears any background tint left on the row root.
            root.setBackgroundTintList(null);

            binding.action.setText(R.string.install);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater;
        View view;
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;

        // Any view type other than 1 builds the ads block holder.
        if (viewType == 1) {
            Context context = parent.getContext();
            inflater = LayoutInflater.from(context);
            int layoutId = R.layout.mod_item;
            view = inflater.inflate(layoutId, parent, false);
            Intrinsics.checkNotNull(view);
            // Index 1 makes the handler treat its argument as a position and open the matching
            // mod.
            AdapterClickHandler clickListener = new AdapterClickHandler(this, 1);
            holder = new ModItemViewHolder(view, clickListener);
        } else {
            Context context = parent.getContext();
            inflater = LayoutInflater.from(context);
            int layoutId = R.layout.ads_block_item;
            view = inflater.inflate(layoutId, parent, false);
            Intrinsics.checkNotNull(view);
            holder = new AdsBlockViewHolder(view);
        }

        return holder;
    }
}
