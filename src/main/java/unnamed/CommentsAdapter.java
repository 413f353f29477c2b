/*
 * Holds its own list of comments, with an optional footer row after them: getItemCount and
 * getItemViewType treat any position at or past the list's size as the footer, whose view is a
 * bare ProgressBar. setComments and setItems replace the list; addAll, addComment and the footer
 * methods change it in place.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.DortevexComment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a post's comments, one row each: who wrote it, the comment and when. Empty until
 * setComments hands it a list.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentHolder> {

    private static final int FOOTER = 1;
    private final Context context;
    private ArrayList<DortevexComment> comments = new ArrayList<>();
    /** A last row with a spinner while a further page may come. */
    private boolean loadingFooter;

    public CommentsAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows with the given list; notify redraws the list at once. */
    public void setComments(ArrayList<DortevexComment> comments, boolean notify) {
        // Copying keeps later changes to the caller's list out of the rows; null becomes an empty
        // list.
        this.comments = comments != null ? new ArrayList<>(comments) : new ArrayList<>();
        if (notify) notifyDataSetChanged();
    }

    public void setItems(List<DortevexComment> comments, boolean notify) {
        setComments(comments != null ? new ArrayList<>(comments) : null, notify);
    }

    /** Appends a page of comments. */
    public void addAll(List<DortevexComment> more) {
        // Nothing is notified here, so the new rows appear once the caller notifies the adapter.
        if (more != null) comments.addAll(more);
    }

    public void addLoadingFooter() {
        if (!loadingFooter) {
            loadingFooter = true;
            // The footer's position is the list's size, e.g. with 10 comments it is inserted at
            // position 10.
            notifyItemInserted(comments.size());
        }
    }

    public void removeLoadingFooter() {
        if (loadingFooter) {
            loadingFooter = false;
            // The index is the footer's current place, one past the last comment.
            notifyItemRemoved(comments.size());
        }
    }

    /** Appends a comment just posted as the last row. */
    public void addComment(DortevexComment comment) {
        comments.add(comment);
        // While the footer shows, the new comment takes the footer's old index and the footer
        // moves down one.
        notifyItemInserted(comments.size() - 1);
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The ProgressBar holder has none of the row's ids, so its three text fields are null;
        // onBindViewHolder returns before touching them.
        if (viewType == FOOTER) return new CommentHolder(new ProgressBar(context));
        return new CommentHolder(LayoutInflater.from(context).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, int position) {
        if (position >= comments.size()) return;
        DortevexComment comment = comments.get(position);
        holder.nameText.setText(comment.getEmployeeName());
        holder.commentText.setText(comment.getComment());
        holder.timeText.setText(comment.getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return comments.size() + (loadingFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position >= comments.size() ? FOOTER : 0;
    }

    static class CommentHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView commentText;
        final TextView timeText;

        CommentHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.comment_employee_name);
            commentText = itemView.findViewById(R.id.comment_text);
            timeText = itemView.findViewById(R.id.comment_time);
        }
    }
}
