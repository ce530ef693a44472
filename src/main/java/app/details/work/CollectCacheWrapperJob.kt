package app.details.work

import org.lorbevex.evative.ui.details.DetailsFragment
import util.runWithLifecycle

internal suspend fun collectCacheWrapperJob(fragment: DetailsFragment) {
    // Collection of fileSelected runs inside runWithLifecycle for this fragment.
    runWithLifecycle(fragment) {
        collectCacheJob(fragment)
    }
}
