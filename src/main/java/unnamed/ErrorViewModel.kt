package unnamed

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * What the error screen layout binds: two message lines, the screen's visibility and its image.
 * A tap on retry hides the screen and runs the given retry action.
 */
class ErrorViewModel(private val onRetry: () -> Unit) {

    val errorMessage = MutableLiveData("")

    val errorMessage2 = MutableLiveData("")

    val errorScreenVisibility = MutableLiveData(View.GONE)

    val imageResource = MutableLiveData(0)

    fun onRetryClicked() {
        errorScreenVisibility.value = View.GONE
        onRetry.invoke()
    }
}
