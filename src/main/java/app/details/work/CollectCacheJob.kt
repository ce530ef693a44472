/*
 * Passes AppState.fileSelected values to a DownloadStateCollector tagged 2, suspending while it
 * collects.
 */
package app.details.work

import org.lorbevex.evative.ui.details.DetailsFragment
import state.AppState

internal suspend fun collectCacheJob(fragment: DetailsFragment) {
    AppState.fileSelected.collect(DownloadStateCollector(fragment, 2))
}
