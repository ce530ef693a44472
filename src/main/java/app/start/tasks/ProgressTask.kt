package app.start.tasks

import kotlinx.coroutines.delay

import org.lorbevex.evative.ui.start.StartFragment

/**
 * Advances the progress bar of the start screen after a delay.
 *
 * @property delayMillis The time in milliseconds to wait before the progress bar is advanced.
 * @property fragment The start fragment whose progress bar is advanced.
 * @property increment The amount the progress bar is advanced by.
 */
class ProgressTask(
    val delayMillis: Long,
    val fragment: StartFragment,
    val increment: Int
) {
    /**
     * Waits [delayMillis] and advances the progress bar by [increment].
     * While the progress bar is not full the progress is continued, otherwise [fragment] is marked ready and its loading is finished.
     */
    suspend fun run() {
        // If the coroutine is cancelled during the wait, progress is not advanced.
        delay(delayMillis)
        fragment.binding.progressBarStart.apply {
            // ProgressBar clamps progress to max: 90 plus 30 with a max of 100 gives 100, so the
            // else branch runs.
            progress += increment
        }

        when {
            fragment.binding.progressBarStart.progress < fragment.binding.progressBarStart.max -> {
                // With an increment of zero or less, max is never reached and this branch repeats.
                fragment.startProgress()
            }

            else -> {
                // ready is already true when checkUpdateAndNavigate runs.
                fragment.ready = true

                StartFragment.checkUpdateAndNavigate(fragment)
            }
        }
    }
}
