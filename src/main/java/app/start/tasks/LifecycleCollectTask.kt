package app.start.tasks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.whenStateAtLeast

import org.lorbevex.evative.ui.start.StartFragment

/**
 * Runs a provided block of code while the lifecycle of a [StartFragment] is at least resumed, using [BlockTask].
 *
 * @property fragment The start fragment whose lifecycle is observed.
 * @property block The block of code to be run while the fragment is resumed.
 */
class LifecycleCollectTask(
    val fragment: StartFragment,
    val block: suspend () -> Unit
) {
    /**
     * Runs [block] as a [BlockTask] while the lifecycle of [fragment] is at least [Lifecycle.State.RESUMED].
     */
    suspend fun run() {
        val operation = BlockTask(block)
        // The block starts only once the state reaches RESUMED and is paused while the fragment is
        // below it; run returns after the block completes.
        fragment.lifecycle.whenStateAtLeast(Lifecycle.State.RESUMED) {
            operation.run()
        }
    }
}
