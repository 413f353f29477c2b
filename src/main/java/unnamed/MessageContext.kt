package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * The message a screen shows in place of its list (an empty state or an error): its visibility,
 * title, message and icon, which the screen's binding shows.
 */
class MessageContext {
    val visibility = MutableLiveData(View.GONE)
    val title = MutableLiveData<String?>()
    val message = MutableLiveData<String?>()
    val icon = MutableLiveData(0)

    /** Shows title and message; the last argument is an icon to show with them (0 for none). */
    fun setMessage(title: String?, message: String?, @DrawableRes icon: Int) {
        this.title.value = title
        this.message.value = message
        if (icon != 0) this.icon.value = icon
        visibility.value = View.VISIBLE
    }

    fun setIcon(@DrawableRes icon: Int) {
        this.icon.value = icon
    }

    fun setVisibility(visibility: Int) {
        this.visibility.value = visibility
    }

    /** Hides the message, as when results have come in. */
    fun refresh() {
        visibility.value = View.GONE
    }

    /** Shows the message in a screen's views while owner is active. */
    fun show(owner: LifecycleOwner, container: View, icon: ImageView, title: TextView, message: TextView) {
        visibility.observe(owner) { container.visibility = it }
        this.icon.observe(owner) { setImageResourceIfSet(icon, it) }
        this.title.observe(owner) { title.text = it }
        this.message.observe(owner) { message.text = it }
    }
}
