/*
 * Keeps a private copy of the tags, replaced as a whole by setTags, and binds each row's name from
 * getmTagName with the unread counter hidden. A tap first calls the activity's tagSelected with
 * the tag's id and name, then openTags with the tag itself, always in that order.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Tag;
import com.application.ui.activity.ProductLibraryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The product library's tags, one row a tag name. A tap reports the tag as selected and opens it:
 * its child tags, or the documents of a leaf tag (ProductLibraryActivity.openTags).
 */
public class ProductLibraryTagAdapter extends RecyclerView.Adapter<ProductLibraryTagAdapter.TagViewHolder> {
    private final ProductLibraryActivity activity;
    private final ArrayList<Tag> tags = new ArrayList<>();

    public ProductLibraryTagAdapter(ProductLibraryActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears and then adds, so each call replaces the rows; notifyDataSetChanged redraws all of
     * them, and an empty list leaves none.
     */
    public void setTags(List<Tag> newTags) {
        tags.clear();
        tags.addAll(newTags);
        notifyDataSetChanged();
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_module_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        Tag tag = tags.get(position);
        holder.name.setText(tag.getmTagName());
        // Hidden on every bind, so no row ever shows an unread count, whatever the layout's
        // default is.
        holder.unread.setVisibility(View.GONE);
        // The listener captures this position's tag, so a recycled holder reports the tag it now
        // shows.
        holder.itemView.setOnClickListener(v -> {
            activity.tagSelected(tag.getmTagId(), tag.getmTagName());
            activity.openTags(tag);
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class TagViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView unread;

        TagViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.text_tag_name);
            unread = view.findViewById(R.id.text_tag_unread);
        }
    }
}
