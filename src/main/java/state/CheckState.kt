package state

import androidx.lifecycle.MutableLiveData
import org.lorbevex.evative.core.CheckData

/**
 * The app's update check. Its reply is ignored, so it holds a positive check from the start.
 */
object CheckState {
    @JvmField val checkData = MutableLiveData(CheckData(true, null))
}
