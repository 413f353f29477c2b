/*
 * Turns only the first occurrence of clickablePart within text into a tappable span; when it does
 * not occur, the text is set without any link.
 */
package unnamed

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Shows text with its clickable part as a link that runs onClick. */
fun TextView.setClickableText(text: String, clickablePart: String, onClick: () -> Unit) {
    val spannable = SpannableString(text)
    val start = text.indexOf(clickablePart)
    if (start >= 0) {
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, start + clickablePart.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    this.text = spannable
    // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
}
