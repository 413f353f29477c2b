/*
 * Exposes a message and its visibility as LiveData. refresh clears both values, then runs the
 * supplied callback.
 */
package unnamed

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.application.utils.ApplicationLoader

class RefreshViewModel(val onRefreshData: () -> Unit) {

    val messageText = MutableLiveData("")

    private val visibilityData = MutableLiveData(View.GONE)

    val visibility: LiveData<Int> = visibilityData

    fun refresh() {
        update()
        onRefreshData.invoke()
    }

    fun update(message: String? = "", visibility: Int = View.GONE) {
        // This message, compared case-insensitively, marks the token as invalid and leaves both
        // LiveData values unchanged.
        if (message.equals("Invalid token. Kindly re-login to continue", true)) {
            ApplicationLoader.getInstance().getAppComponent().setTokenInvalid(true)
            return
        }
        // setValue has to be called on the main thread.
        messageText.setValue(message)
        visibilityData.setValue(visibility)
    }
}
