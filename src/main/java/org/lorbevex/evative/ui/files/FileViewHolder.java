package org.lorbevex.evative.ui.files;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bedwars.bedwars.edition.R;
import bedwars.bedwars.edition.databinding.SingleViewBinding;

/**
 * A row of the files dialog: its root and the file's title.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final SingleViewBinding binding;

    public FileViewHolder(View itemView) {
        super(itemView);
        this.binding = new SingleViewBinding(itemView, 8, itemView.findViewById(R.id.textViewFileItem));
    }
}
