package app.start.tasks

import kotlinx.coroutines.delay

import org.lorbevex.evative.ui.start.StartFragment

/**
 * Finishes the loading of a [StartFragment] after a delay.
 *
 * @property delayMillis The time in milliseconds to wait before the loading is finished.
 * @property fragment The start fragment whose loading is finished.
 */
class DelayedStartTask(
    val delayMillis: Long,
    val fragment: StartFragment
) {
    /**
     * Waits [delayMillis] and then finishes the loading of [fragment].
     */
    suspend fun run() {
        // If the coroutine is cancelled during the wait, checkUpdateAndNavigate is never called.
        delay(delayMillis)

        StartFragment.checkUpdateAndNavigate(fragment)
    }
}
