/*
 * Waits the given number of milliseconds, then runs a ProgressCheckCoroutine for this bar and
 * progress value on the main dispatcher. The cast makes it usable as the withContext block.
 */
package app.details.work

import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.lorbevex.evative.ui.details.DetailsFragment

internal suspend fun progressUpdateJob(delay: Long, fragment: DetailsFragment, progressBar: ProgressBar, progress: Int) {
    kotlinx.coroutines.delay(delay)
    withContext(Dispatchers.Main, ProgressCheckCoroutine(fragment, progressBar, progress, null) as suspend CoroutineScope.() -> Unit)
}
