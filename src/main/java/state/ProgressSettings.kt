package state

/** How long each progress run of the details screen takes, in ms, and in how many steps. */
object ProgressSettings {
    @JvmField val DELAY = 1500L..2500L
    @JvmField val STEP = 4..8
}
