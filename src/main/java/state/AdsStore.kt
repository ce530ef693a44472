package state

import org.lorbevex.evative.core.AdsApp

/** The loaded ads. */
object AdsStore {
    @JvmField var ads: List<AdsApp> = emptyList()
}
