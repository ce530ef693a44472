package app.dialog.click

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import bedwars.bedwars.edition.R

import bedwars.bedwars.edition.databinding.RatingDialogBinding

import org.lorbevex.evative.ui.files.FileClickCallback
import org.lorbevex.evative.ui.files.FileViewHolder
import org.lorbevex.evative.ui.files.FilesDialog
import org.lorbevex.evative.ui.rating.RatingDialog

import state.AppState

/**
 * A [View.OnClickListener] shared by the stars of [RatingDialog] and the file items of [FilesDialog].
 *
 * @property owner Either the [RatingDialog] or the [FileClickCallback] of a [FilesDialog].
 * @property kind Selects the behaviour: 0 to 4 rate with three, four, five, two and one stars, any other value toggles the choice of a file item.
 * @property target Either the [RatingDialogBinding] holding the stars or the clicked [FileViewHolder].
 * */
class DialogClickListener(
    val owner: Any,
    val kind: Int,
    val target: Any
) : View.OnClickListener {
    /** Marks the stars up to the clicked one and stores the rating, or chooses or unchooses the clicked file item. */
    override fun onClick(v: View?) {
        // kind is not the star count: 0 gives three stars, 1 four, 2 five, 3 two and 4 one.
        when (kind) {
            0 -> {
                val owner = owner as RatingDialog
                val target = target as RatingDialogBinding

                // All stars are reset first so that choosing a lower rating after a higher one
                // leaves no extra stars marked.
                owner.resetStars()
                target.apply {
                    imageViewStarFirst.setImageResource(R.drawable.star_rated)
                    imageViewStarSecond.setImageResource(R.drawable.star_rated)
                    imageViewStarThird.setImageResource(R.drawable.star_rated)
                }

                // The stored value always equals the number of stars marked above.
                AppState.selectedRating = 3
            }

            1 -> {
                val owner = owner as RatingDialog
                val target = target as RatingDialogBinding

                owner.resetStars()
                target.apply {
                    imageViewStarFirst.setImageResource(R.drawable.star_rated)
                    imageViewStarSecond.setImageResource(R.drawable.star_rated)
                    imageViewStarThird.setImageResource(R.drawable.star_rated)
                    imageViewStarFourth.setImageResource(R.drawable.star_rated)
                }

                AppState.selectedRating = 4
            }

            2 -> {
                val owner = owner as RatingDialog
                val target = target as RatingDialogBinding

                owner.resetStars()
                target.apply {
                    imageViewStarFirst.setImageResource(R.drawable.star_rated)
                    imageViewStarSecond.setImageResource(R.drawable.star_rated)
                    imageViewStarThird.setImageResource(R.drawable.star_rated)
                    imageViewStarFourth.setImageResource(R.drawable.star_rated)
                    imageViewStarFifth.setImageResource(R.drawable.star_rated)
                }

                AppState.selectedRating = 5
            }

            3 -> {
                val owner = owner as RatingDialog
                val target = target as RatingDialogBinding

                owner.resetStars()
                target.apply {
                    imageViewStarFirst.setImageResource(R.drawable.star_rated)
                    imageViewStarSecond.setImageResource(R.drawable.star_rated)
                }

                AppState.selectedRating = 2
            }

            4 -> {
                val owner = owner as RatingDialog
                val target = target as RatingDialogBinding

                owner.resetStars()
                target.apply {
                    imageViewStarFirst.setImageResource(R.drawable.star_rated)
                }

                AppState.selectedRating = 1
            }

            else -> {
                // A wrong type of owner or target throws ClassCastException here.
                val owner = owner as FileClickCallback? ?: return
                val target = target as FileViewHolder

                val position = target.adapterPosition
                // Throws when no mod is selected; the index from adapterPosition must lie within files.
                val files = AppState.selectedMod!!.files
                val currentFile = files[position]

                // Files are matched by title, so clicking the chosen item again unchooses it, as
                // does any file with the same title.
                if (AppState.selectedFile?.title == currentFile.title) {
                    FilesDialog.styleFileItem(target)

                    AppState.apply {
                        selectedFile = null
                        fileSelected.value = false
                    }
                } else {
                    // Reset the style of every visible file item before marking the clicked one
                    val layoutManager = owner.dialog.binding!!.recyclerView.layoutManager
                    // Without a layout manager no item is reset, and only the clicked one is
                    // restyled.
                    if (layoutManager != null) {
                        // Only children currently attached to the layout manager are reset.
                        for (i in 0 until layoutManager.childCount) {
                            val childView = layoutManager.getChildAt(i)
                            val recyclerView = owner.dialog.binding!!.recyclerView
                            val childViewHolder = recyclerView.findContainingViewHolder(childView!!)
                            FilesDialog.styleFileItem(childViewHolder as FileViewHolder)
                        }
                    }

                    target.binding.apply {
                        (view as TextView).setBackgroundResource(R.drawable.file_item_background_chosen)

                        (view as TextView).textSize = 18.0f

                        (view as TextView).typeface = Typeface.DEFAULT_BOLD

                        // dp to px, rounded to nearest: at density 1.5, 220 gives 330.5 and so 330
                        // px, and 70 gives 105.5 and so 105 px.
                        val scale = (root as ConstraintLayout).context.resources.displayMetrics.density
                        (view as TextView).layoutParams.width = (220 * scale + 0.5f).toInt()
                        (view as TextView).layoutParams.height = (70 * scale + 0.5f).toInt()
                    }

                    // Both the chosen file and fileSelected are updated only after the item styles
                    // are changed.
                    AppState.apply {
                        selectedFile = currentFile
                        fileSelected.value = true
                    }
                }
            }
        }
    }
}
