/*
 * Waits the given number of milliseconds, then runs a ProgressUpdateCoroutine for this bar and
 * target progress on the main thread. The cast lets withContext accept it as its block.
 */
package app.details.work

import android.widget.ProgressBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.lorbevex.evative.ui.details.DetailsFragment

internal suspend fun progressAnimJob(delay: Long, fragment: DetailsFragment, progressBar: ProgressBar, progress: Int) {
    kotlinx.coroutines.delay(delay)
    withContext(Dispatchers.Main, ProgressUpdateCoroutine(fragment, progressBar, progress, null) as suspend CoroutineScope.() -> Unit)
}
