package unnamed

/** Shows or hides a screen's message (MessageContext). */
object MessageUtils {
    /** With no message, the message is hidden (results are showing); else it is shown. */
    fun showMessage(messageContext: MessageContext, title: String? = null, message: String? = null) {
        if (message == null) messageContext.refresh()
        else messageContext.setMessage(title, message, 0)
    }
}
