/*
 * Holds the rating dialog's five star images and its cancel and rate labels, which the caller
 * passes in ready-made. The constructor takes the stars in alphabetical order of their names
 * (fifth, first, fourth, second, third), not in star order. A caller must match that order or the
 * stars get swapped.
 */
package bedwars.bedwars.edition.databinding;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * View binding of the rating dialog (rating_screen): the five stars and its two buttons.
 */
public final class RatingDialogBinding {
    public final ImageView imageViewStarFifth;
    public final ImageView imageViewStarFirst;
    public final ImageView imageViewStarFourth;
    public final ImageView imageViewStarSecond;
    public final ImageView imageViewStarThird;
    public final TextView textViewCancel;
    public final TextView textViewRate;

    public RatingDialogBinding(ImageView imageViewStarFifth, ImageView imageViewStarFirst, ImageView imageViewStarFourth,
            ImageView imageViewStarSecond, ImageView imageViewStarThird, TextView textViewCancel, TextView textViewRate) {
        this.imageViewStarFifth = imageViewStarFifth;
        this.imageViewStarFirst = imageViewStarFirst;
        this.imageViewStarFourth = imageViewStarFourth;
        this.imageViewStarSecond = imageViewStarSecond;
        this.imageViewStarThird = imageViewStarThird;
        this.textViewCancel = textViewCancel;
        this.textViewRate = textViewRate;
    }
}
