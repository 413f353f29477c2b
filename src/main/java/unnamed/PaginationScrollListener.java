package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when a list scrolled downwards shows its last item and no page is
 * loading. The first page is page 1, so the first call asks for page 2; count is the number
 * of items the list holds then.
 */
public abstract class PaginationScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView recyclerView;
    private int page = 1;

    public PaginationScrollListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public abstract boolean isLoading();

    public abstract void onLoadMore(int offset, int count);

    @Override
    public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
        if (dy <= 0 || isLoading() || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        if (count > 0 && layoutManager.findLastVisibleItemPosition() >= count - 1) {
            page++;
            onLoadMore(page, count);
        }
    }
}
