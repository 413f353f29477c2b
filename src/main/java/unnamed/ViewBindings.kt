/*
 * Adds Glide image loading with one drawable for both placeholder and error, and fills a
 * RecyclerView through AbstractAdapter.
 */
package unnamed

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

fun ImageView.loadImage(url: String?) {
  Glide.with(this)
      .load(url)
      .apply(RequestOptions.placeholderOf(R.drawable.app_gradien_ripple_attendance_normal)
          .error(R.drawable.app_gradien_ripple_attendance_normal))
      .into(this)
}

fun RecyclerView.setRecyclerItems(items: List<Any>?) {
  // A null list leaves the view unchanged. An empty list, or a view with no adapter, installs a
  // new AbstractAdapter with stable ids instead of swapping items.
  if (items == null) {
    return
  }
  val adapter = this.adapter
  if (adapter != null && items.isNotEmpty()) {
    (adapter as AbstractAdapter<Any>).swapItems(items)
  } else {
    val newAdapter = AbstractAdapter(items)
    newAdapter.setHasStableIds(true)
    this.adapter = newAdapter
  }
}
