/*
 * Runs startDownloadJob inside runWithLifecycle for the given fragment, like the other wrapper
 * jobs.
 */
package app.details.work

import org.lorbevex.evative.ui.details.DetailsFragment
import util.runWithLifecycle

internal suspend fun launchDownloadJob(fragment: DetailsFragment) {
    runWithLifecycle(fragment) {
        startDownloadJob(fragment)
    }
}
