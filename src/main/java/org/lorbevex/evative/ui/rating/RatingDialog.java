/*
 * Shows a five-star rating dialog. onViewCreated finds each star and the two text actions in the
 * inflated layout and bundles them into a RatingDialogBinding stored in ratingBinding. It then
 * resets the shared AppState.selectedRating and attaches listeners that receive this dialog and
 * that binding. resetStars later reads ratingBinding to set every star back to the unrated
 * drawable, so it must run only after onViewCreated has stored the binding.
 */
package org.lorbevex.evative.ui.rating;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import bedwars.bedwars.edition.R;

import bedwars.bedwars.edition.databinding.RatingDialogBinding;

import app.dialog.click.DialogClickListener;
import app.dialog.click.RatingActionListener;

import state.AppState;

import util.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * A dialog fragment for giving a rating.
 */
public final class RatingDialog extends DialogFragment {

    public RatingDialog() {
        // Passing the layout to the DialogFragment constructor lets the fragment inflate it
        // itself, which is why there is no onCreateView here and onViewCreated receives the
        // inflated root.
        super(R.layout.rating_screen);
    }

    /**
     * Written into AppState.selectedRating each time the view is created, so a rating left from an
     * earlier showing of the dialog does not carry over.
     */
    public static final int DEFAULT_RATING = 0;

    /**
     * Stays null until onViewCreated finds every required view; resetStars throws if it is still
     * null.
     */
    public RatingDialogBinding ratingBinding;

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // id always holds the ID of the last lookup, so when a lookup returns null the exception
        // at the end names that view. For example, if the Rate text is absent, id is
        // R.id.textViewRate when the chain falls through.
        int id = R.id.imageViewStarFifth;
        ImageView imageViewStarFifth = (ImageView) ScreenUtils.findChildViewById(view, id);
        if (imageViewStarFifth != null) {
            id = R.id.imageViewStarFirst;
            ImageView imageViewStarFirst = (ImageView) ScreenUtils.findChildViewById(view, id);
            if (imageViewStarFirst != null) {
                id = R.id.imageViewStarFourth;
                ImageView imageViewStarFourth = (ImageView) ScreenUtils.findChildViewById(view, id);
                if (imageViewStarFourth != null) {
                    id = R.id.imageViewStarSecond;
                    ImageView imageViewStarSecond = (ImageView) ScreenUtils.findChildViewById(view, id);
                    if (imageViewStarSecond != null) {
                        id = R.id.imageViewStarThird;
                        ImageView imageViewStarThird = (ImageView) ScreenUtils.findChildViewById(view, id);
                        if (imageViewStarThird != null) {
                            id = R.id.textViewCancel;
                            TextView textViewCancel = (TextView) ScreenUtils.findChildViewById(view, id);
                            if (textViewCancel != null) {
                                id = R.id.textViewRate;
                                TextView textViewRate = (TextView) ScreenUtils.findChildViewById(view, id);
                                if (textViewRate != null) {
                                    id = R.id.textViewRating;
                                    TextView textViewRating = (TextView) ScreenUtils.findChildViewById(view, id);
                                    if (textViewRating != null) {
                                        final ConstraintLayout root = (ConstraintLayout) view;
                                        // The binding is built before any listener is created,
                                        // because every star listener is handed this same binding
                                        // object.
                                        ratingBinding = new RatingDialogBinding(
                                                imageViewStarFifth,
                                                imageViewStarFirst,
                                                imageViewStarFourth,
                                                imageViewStarSecond,
                                                imageViewStarThird,
                                                textViewCancel,
                                                textViewRate
                                        );
                                        AppState.selectedRating = DEFAULT_RATING;
                                        // Each star listener gets its own int alongside the dialog
                                        // and binding, and the ints do not follow star order: the
                                        // first star gets 4 and the third gets 0.
                                        imageViewStarFirst.setOnClickListener(new DialogClickListener(this, 4, ratingBinding));
                                        ratingBinding.imageViewStarSecond.setOnClickListener(new DialogClickListener(this, 3, ratingBinding));
                                        ratingBinding.imageViewStarThird.setOnClickListener(new DialogClickListener(this, 0, ratingBinding));
                                        ratingBinding.imageViewStarFourth.setOnClickListener(new DialogClickListener(this, 1, ratingBinding));
                                        ratingBinding.imageViewStarFifth.setOnClickListener(new DialogClickListener(this, 2, ratingBinding));
                                        // Both text actions use one listener class and differ only
                                        // by the int: 0 on Rate and 1 on Cancel.
                                        ratingBinding.textViewRate.setOnClickListener(new RatingActionListener(this, 0));
                                        ratingBinding.textViewCancel.setOnClickListener(new RatingActionListener(this, 1));
                                        // Returning here skips the throw below, which is reached
                                        // only when some lookup came back null.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(id))
        );
    }

    /**
     * Paints all five stars with the unrated drawable and leaves AppState.selectedRating
     * unchanged.
     */
    public void resetStars() {
        final RatingDialogBinding b = ratingBinding;
        if (b == null) {
            // Raises Kotlin's uninitialized-property error naming ratingBinding when this is
            // called before onViewCreated has built the binding.
            Intrinsics.throwUninitializedPropertyAccessException("ratingBinding");
            // If throwUninitializedPropertyAccessException returns, throw null raises a NullPointerException, so the
            // method never goes on with a null binding.
            throw null;
        }
        b.imageViewStarFirst.setImageResource(R.drawable.star_unrated);
        b.imageViewStarSecond.setImageResource(R.drawable.star_unrated);
        b.imageViewStarThird.setImageResource(R.drawable.star_unrated);
        b.imageViewStarFourth.setImageResource(R.drawable.star_unrated);
        b.imageViewStarFifth.setImageResource(R.drawable.star_unrated);
    }
}
