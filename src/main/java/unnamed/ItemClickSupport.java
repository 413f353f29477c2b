package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** The click callbacks that a list's adapter takes for its rows. */
public final class ItemClickSupport {

    /** A long press on the row at position; true when the press is used up. */
    public interface ItemClickListener {
        boolean onItemLongClick(int position, RecyclerView recycler);
    }

    private ItemClickSupport() {
    }
}
