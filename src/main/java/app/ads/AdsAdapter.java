/*
 * Shows ads in a RecyclerView: each row is inflated from ads_item and given the ad's title. When
 * the ad has a non-empty image address, Picasso loads it with the mod placeholder shown meanwhile;
 * otherwise the row shows only the placeholder. A tap goes through AdsItemClickHandler, which
 * looks up the ad at the row's position in ads and passes that ad to handler.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.mods.AdsItemViewHolder;

import bedwars.bedwars.edition.R;

import com.squareup.picasso.Picasso;

import java.util.List;

import kotlin.jvm.functions.Function1;

import org.lorbevex.evative.core.AdsApp;

/**
 * The row of ads inside the mods list: each ad's picture and title.
 */
public final class AdsAdapter extends RecyclerView.Adapter<AdsItemViewHolder> {
    public final List<AdsApp> ads;
    /**
     * Receives the tapped AdsApp itself, not its position.
     */
    public final Function1 handler;

    public AdsAdapter(List<AdsApp> ads, Function1 handler) {
        this.ads = ads;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    @NonNull
    @Override
    public AdsItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_item, parent, false);
        // Each holder gets a click handler bound to this adapter, so the ad is looked up in ads
        // when the tap happens.
        return new AdsItemViewHolder(view, new AdsItemClickHandler(this));
    }

    @Override
    public void onBindViewHolder(@NonNull AdsItemViewHolder holder, int position) {
        final AdsApp ad = ads.get(position);
        holder.binding.title.setText(ad.getTitle());
        if (ad.getImageUrl() != null && !ad.getImageUrl().isEmpty()) {
            Picasso.get().load(ad.getImageUrl()).placeholder(R.drawable.mod_placeholder).into(holder.binding.image);
        } else {
            // Rows are reused, so this branch resets the picture and a row without an image
            // address does not keep an earlier ad's picture.
            holder.binding.image.setImageResource(R.drawable.mod_placeholder);
        }
    }
}
