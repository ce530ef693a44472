package state

/** How long the start screen's progress bar takes, in ms, and in how many steps. */
object StartTimings {
    @JvmField val durationRange = 2500L..3500L
    @JvmField val stepRange = 5..9
}
