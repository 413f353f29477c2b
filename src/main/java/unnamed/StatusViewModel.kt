package unnamed

import android.view.View
import androidx.annotation.DrawableRes
import androidx.lifecycle.MutableLiveData

/**
 * What a list screen's empty or error view shows: its visibility, image, title, message and an action
 * button. The screen's binding shows these values; a tap on the button runs onAction.
 */
class StatusViewModel(private val onAction: () -> Unit = {}) {
    val visibility = MutableLiveData(View.GONE)
    val imageResource = MutableLiveData(0)
    val title = MutableLiveData("")
    val message = MutableLiveData("")
    val buttonText = MutableLiveData("")
    val buttonVisibility = MutableLiveData(View.GONE)

    /** With no arguments the view is hidden; otherwise it shows title (if given) with the visibility. */
    fun update(title: String? = null, visibility: Int = View.GONE) {
        title?.let { this.title.value = it }
        this.visibility.value = visibility
    }

    fun setImage(@DrawableRes image: Int) {
        imageResource.value = image
    }

    fun setTexts(title: String?, message: String?, visibility: Int) {
        this.title.value = title ?: ""
        this.message.value = message ?: ""
        this.visibility.value = visibility
    }

    fun setMessage(title: String?, message: String?, visibility: Int) = setTexts(title, message, visibility)

    fun setButtonText(text: String?) {
        buttonText.value = text ?: ""
        buttonVisibility.value = View.VISIBLE
    }

    fun setButtonVisibility(visibility: Int) {
        buttonVisibility.value = visibility
    }

    fun onActionClicked() = onAction()
}
