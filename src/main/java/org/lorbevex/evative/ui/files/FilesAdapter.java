/*
 * Lists a mod's files in the files dialog. Each row shows the file's title and is styled by
 * FilesDialog.styleFileItem on every bind. Taps go to a DialogClickListener built from the dialog
 * callback, code 5 and the holder. It is made once per holder when the row is created, not on each
 * bind, so reusing a row keeps its listener.
 */
package org.lorbevex.evative.ui.files;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.click.DialogClickListener;

import bedwars.bedwars.edition.R;

import java.util.List;

import org.lorbevex.evative.core.File;

/**
 * The files of a mod in the files dialog; tapping a row chooses or unchooses it.
 */
public final class FilesAdapter extends RecyclerView.Adapter<FileViewHolder> {
    public final List<File> files;
    public final FileClickCallback callback;

    public FilesAdapter(List<File> files, FileClickCallback callback) {
        this.files = files;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @NonNull
    @Override
    public FileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final FileViewHolder holder = new FileViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.file_item, parent, false));
        holder.binding.view.setOnClickListener(new DialogClickListener(callback, 5, holder));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull FileViewHolder holder, int position) {
        ((TextView) holder.binding.view).setText(files.get(position).getTitle());
        // Runs after the title is set and on every bind, since holders are reused across files.
        FilesDialog.styleFileItem(holder);
    }
}
