package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/** Click support for RecyclerView rows: a handler answers whether it took a row's click. */
public class RecyclerClickSupport {
    public interface ItemClickHandler {
        boolean onItemClicked(int position, RecyclerView recyclerView);
    }
}
