package files;

import android.view.View;

import androidx.appcompat.widget.a0_2;
import androidx.recyclerview.widget.RecyclerView;

import bedwars.bedwars.edition.R;

/**
 * A row of the files dialog: root b and the file's title c.
 */
public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final a0_2 binding;

    public FileViewHolder(View itemView) {
        super(itemView);
        this.binding = new a0_2(itemView, 8, itemView.findViewById(R.id.textViewFileItem));
    }
}
