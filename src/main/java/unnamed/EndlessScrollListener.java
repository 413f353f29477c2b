package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells a list screen when its list has been scrolled to the top or to the bottom, and hands on
 * the plain scroll events.
 */
public class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public interface EndlessScrollCallback {
        void onBottomReached();

        void onTopReached();

        void onScrollStateChanged(RecyclerView recyclerView, int newState);

        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }

    private final EndlessScrollCallback callback;

    public EndlessScrollListener(EndlessScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        callback.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        callback.onScrolled(recyclerView, dx, dy);
        if (dy < 0 && !recyclerView.canScrollVertically(-1)) {
            callback.onTopReached();
        } else if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            callback.onBottomReached();
        }
    }
}
