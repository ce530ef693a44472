/*
 * Holds one mod row for ModsAdapter. It finds the picture, install label and title views, throwing
 * with the missing resource name when any of them is absent, and wraps them in a ModItemBinding
 * that ModsAdapter.onBindViewHolder fills. The AdapterClickHandler given by the adapter is stored
 * in clickListener, and the row root gets a ScreenClickListener built with this holder.
 */
package app.mods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import bedwars.bedwars.edition.R;

import bedwars.bedwars.edition.databinding.ModItemBinding;

import kotlin.jvm.functions.Function1;

import org.lorbevex.evative.ui.ScreenClickListener;

import androidx.recyclerview.widget.RecyclerView;

import util.ScreenUtils;

public final class ModItemViewHolder extends RecyclerView.ViewHolder {
    public final ModItemBinding binding;
    public final Function1 clickListener;
    public static final int viewType;

    static {
        viewType = 0;
    }

    public ModItemViewHolder(View itemView, AdapterClickHandler clickListener) {
        super(itemView);

        this.clickListener = clickListener;

        // Each lookup below follows the same pattern: find the child, then fail early and name the
        // id if it is missing.
        int id = R.id.imageViewModItemPicture;
        ImageView imageViewModItemPicture = (ImageView) ScreenUtils.findChildViewById(itemView, id);
        if (imageViewModItemPicture == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.textViewModItemInstall;
        TextView textViewModItemInstall = (TextView) ScreenUtils.findChildViewById(itemView, id);
        if (textViewModItemInstall == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = R.id.textViewModItemTitle;
        TextView textViewModItemTitle = (TextView) ScreenUtils.findChildViewById(itemView, id);
        if (textViewModItemTitle == null) {
            String missingId = itemView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to ConstraintLayout, so the mod_item layout must have one at its top;
        // ModsAdapter reaches these views through this binding to set the title, image and install
        // label.
        this.binding = new ModItemBinding((ConstraintLayout) itemView, imageViewModItemPicture, textViewModItemInstall, textViewModItemTitle, 7);

        this.binding.getRoot().setOnClickListener(new ScreenClickListener(6, this));
    }
}
