package app.details.work

import kotlinx.coroutines.delay
import org.lorbevex.evative.ui.details.DetailsFragment

internal suspend fun enableFlagJob() {
    // clicksEnabled becomes true only 300 ms after this starts.
    delay(300L)
    DetailsFragment.clicksEnabled = true
}
