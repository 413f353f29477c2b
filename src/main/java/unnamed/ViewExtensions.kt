/*
 * Small helpers for binding view state: set an image only for a nonzero resource, switch a text
 * view's selection and focus together, fill a RecyclerView through ItemsAdapter, and start or stop
 * a shimmer.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * 0 is the null resource id, so the current image is left as it is.
 */
fun setImageResourceIfSet (imageView: ImageView, @DrawableRes resId: Int) = if (resId != 0) imageView.setImageResource(resId) else Unit

fun setSelectedAndFocusable (textView: AppCompatTextView, isSelected: Boolean) {
    if (isSelected) {
        textView.isSelected = true
        textView.isFocusable = true
        textView.isFocusableInTouchMode = true
        textView.requestFocus()
    } else {
        textView.isSelected = false
        textView.isFocusable = false
        textView.isFocusableInTouchMode = false
    }
}

// Reuses the existing adapter for a non-empty list, otherwise installs a new one.
 fun <T, I : ListAdapterItem> RecyclerView.setItems(
    items: List<T>?, mapper: ((T) -> I)? = null
) {
    if (items == null) return
    val adapter = adapter
    // An empty list always installs a fresh adapter, even over an existing one. An existing
    // adapter is cast to ItemsAdapter, so any other adapter type throws ClassCastException.
    if (adapter != null && !items.isEmpty()) {
        val listAdapter: ItemsAdapter<T, I>? = adapter as ItemsAdapter<T, I>?
        listAdapter?.submit(items)
    } else {

        val itemAdapter: ItemsAdapter<T, I> = ItemsAdapter(items, mapper)
        itemAdapter.setHasStableIds(true)
        this.adapter = itemAdapter
    }
}
fun toggleShimmer(shimmerFrameLayout: ShimmerFrameLayout, visibility: Int?) {
    // Any value other than View.VISIBLE, null included, stops the shimmer.
    if (visibility == null || visibility != View.VISIBLE) {
        shimmerFrameLayout.stopShimmer()
    } else {
        shimmerFrameLayout.startShimmer()
    }
}
