package state

import kotlinx.coroutines.flow.MutableStateFlow
import org.lorbevex.evative.core.File
import org.lorbevex.evative.core.Mod

/**
 * What the screens share: the loaded mods, the mod and file the user picked, and the download
 * request that choosing a file makes; the count of completed checks and the chosen rating.
 */
object AppState {
    @JvmField var mods: List<Mod> = emptyList()
    @JvmField var selectedMod: Mod? = null
    @JvmField var selectedFile: File? = null
    /** Set when a download starts; cleared when the details view goes. */
    @JvmField var downloadStarted = false
    /** True asks the details screen for a download of [selectedFile]. */
    @JvmField val fileSelected = MutableStateFlow(false)
    @JvmField var enabled = true
    /** Completed checks on the details screen; every second one asks for a rating. */
    @JvmField var launchCounter = 0
    /** Stars chosen in the rating dialog, 0 when none. */
    @JvmField var selectedRating = 0
}
