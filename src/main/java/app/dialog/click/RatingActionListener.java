package app.dialog.click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import state.AppState;

import org.lorbevex.evative.ui.rating.RatingDialog;

/**
 * The rating dialog's buttons: 0 rates, opening the app's page with the chosen stars, 1 cancels.
 * Rate does nothing until a star is chosen.
 */
public final class RatingActionListener implements View.OnClickListener {
    public final RatingDialog dialog;
    public final int action;

    public RatingActionListener(RatingDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            if (AppState.selectedRating == 0) return;
            dialog.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + dialog.requireContext().getPackageName())));
        }
        dialog.dismiss();
    }
}
