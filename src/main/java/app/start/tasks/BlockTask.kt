package app.start.tasks

/**
 * Runs a provided block of code. It is used as a part of [LifecycleCollectTask].
 *
 * @property block The block of code to be run.
 */
class BlockTask(
    val block: suspend () -> Unit
) {
    /**
     * Suspends until block completes; exceptions from block reach the caller.
     */
    suspend fun run() = block()
}
