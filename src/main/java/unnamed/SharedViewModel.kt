package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the home activity and its fragments: the count of virtual classes that the module
 * badges show. The activity posts it, the home fragment observes it.
 */
class SharedViewModel : ViewModel() {
    val viltCount = MutableLiveData<Int>()
}
