/*
 * Dialog that lists the download files of the mod held in AppState.selectedMod. onCreateDialog
 * inflates the layout, checks each required child view, builds the binding, and fills a
 * RecyclerView with a FilesAdapter whose clicks go to a FileClickCallback tied to this dialog.
 * styleFileItem resets a row to its unchosen look. The binding exists from onCreateDialog until
 * onDestroyView clears it, so code may only read it between those two calls.
 */
package org.lorbevex.evative.ui.files;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import bedwars.bedwars.edition.databinding.SingleViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bedwars.bedwars.edition.R;

import org.lorbevex.evative.ui.ScreenClickListener;

import util.ScreenUtils;

import bedwars.bedwars.edition.databinding.FilesDialogBinding;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import state.AppState;

import org.lorbevex.evative.core.File;
import org.lorbevex.evative.core.Mod;

public final class FilesDialog extends DialogFragment {
    public FilesDialogBinding binding;

    public FilesDialog() {
        super(R.layout.files_screen);
    }

    /**
     * Resets a row's TextView to the unchosen background, 14sp text in the default typeface, and a
     * fixed size of 200 by 60 dp converted to pixels.
     */
    public static void styleFileItem(final FileViewHolder holder) {
        final SingleViewBinding binding = holder.binding;
        ((TextView) binding.view).setBackgroundResource(R.drawable.file_item_background_unchosen);
        ((TextView) binding.view).setTextSize(14F);
        ((TextView) binding.view).setTypeface(Typeface.DEFAULT);
        // density is pixels per dp, and adding 0.5 before the int cast rounds to the nearest
        // pixel. For example, at density 2.625, 200 dp gives 525.5, which becomes 525 px, and 60
        // dp gives 158.0, which becomes 158 px.
        final float scale = ((ConstraintLayout) binding.root).getContext().getResources().getDisplayMetrics().density;
        final int widthDp = 200;
        final int heightDp = 60;
        final int width = (int) (widthDp * scale + 0.5f);
        final int height = (int) (heightDp * scale + 0.5f);
        ((TextView) binding.view).getLayoutParams().width = width;
        ((TextView) binding.view).getLayoutParams().height = height;
    }

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        // The dialog built by the super call is discarded; the AlertDialog built below is the one
        // returned.
        super.onCreateDialog(savedInstanceState);
        final LayoutInflater inflater = getLayoutInflater();
        final View view = inflater.inflate(R.layout.files_screen, null, false);
        // missingId is updated before each lookup, so when a lookup returns null the exception
        // names that exact view, checked in the order list, choose text, choose-file text.
        int missingId = R.id.recyclerViewFiles;
        final RecyclerView recyclerView = (RecyclerView) ScreenUtils.findChildViewById(view, R.id.recyclerViewFiles);
        if (recyclerView != null) {
            missingId = R.id.textViewChoose;
            final TextView choose = (TextView) ScreenUtils.findChildViewById(view, R.id.textViewChoose);
            if (choose != null) {
                missingId = R.id.textViewChooseFile;
                final TextView chooseFile = (TextView) ScreenUtils.findChildViewById(view, R.id.textViewChooseFile);
                if (chooseFile != null) {
                    this.binding = new FilesDialogBinding((ConstraintLayout) view, recyclerView, choose, chooseFile, 6);
                    final FragmentActivity activity = requireActivity();
                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(true);
                    Intrinsics.checkNotNull(binding);
                    builder.setView(binding.getRoot());
                    final AlertDialog dialog = builder.create();
                    Intrinsics.checkNotNull(binding);
                    final RecyclerView list = binding.recyclerView;
                    list.setLayoutManager(new LinearLayoutManager(requireContext()));
                    // selectedMod must be set before the dialog is shown; if it is null,
                    // checkNotNull throws and no dialog is created.
                    final Mod filesProvider = AppState.selectedMod;
                    Intrinsics.checkNotNull(filesProvider);
                    final List<File> files = filesProvider.getFiles();
                    list.setAdapter(new FilesAdapter(files, new FileClickCallback(this)));
                    Intrinsics.checkNotNull(binding);
                    // A click on the choose-file text is handled by a ScreenClickListener that
                    // holds the dialog created above.
                    binding.chooseFile.setOnClickListener(new ScreenClickListener(4, dialog));
                    return dialog;
                }
            }
        }
        // This line is reached only when one of the three lookups returns null; getResourceName
        // supplies the full package:type/name of the view that is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroyView() {
        // binding is cleared here, so nothing may read it again until onCreateDialog builds a new one.
        super.onDestroyView();
        this.binding = null;
    }
}
