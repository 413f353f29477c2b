package unnamed

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide flag that the quiz screens lower while they record a result and raise when they hand
 * on to the next screen; the course screens observe it to know when to refresh.
 */
object ObservableFlag {
    private val flag = MutableLiveData<Boolean>()

    fun setValue(value: Boolean) {
        flag.value = value
    }

    fun observe(owner: LifecycleOwner, observer: Observer<Boolean>) {
        flag.observe(owner, observer)
    }
}
