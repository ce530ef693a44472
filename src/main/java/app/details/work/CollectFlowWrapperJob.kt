/*
 * Runs collectFlowJob, the progressFlow collector, inside runWithLifecycle for the given fragment.
 */
package app.details.work

import org.lorbevex.evative.ui.details.DetailsFragment
import util.runWithLifecycle

internal suspend fun collectFlowWrapperJob(fragment: DetailsFragment) {
    runWithLifecycle(fragment) {
        collectFlowJob(fragment)
    }
}
