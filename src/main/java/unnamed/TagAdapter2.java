/*
 * setItems takes the list from ArchiveActivity and redraws. Each bound row shows the tag's name. A
 * tap sends a tag with isLastElement set to openArchivedTag and any other tag to openTag, which
 * opens the next level.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Tag;
import com.application.ui.activity.ArchiveActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The archive's tag tree, one row a tag. A tap on a tag with children opens the next level; a tap
 * on a last tag opens its archived posts.
 */
public class TagAdapter2 extends RecyclerView.Adapter<TagAdapter2.TagHolder> {
    private final ArchiveActivity activity;
    private List<Tag> items = new ArrayList<>();

    public TagAdapter2(ArchiveActivity activity) {
        this.activity = activity;
    }

    public void setItems(List<Tag> items) {
        // The list is kept as given rather than copied. It must not be null, since getItemCount
        // calls size() on it.
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(activity).inflate(R.layout.item_module_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        Tag tag = items.get(position);
        holder.name.setText(tag.getmTagName());
        // The shared row layout has an unread counter that this adapter never fills, so it is
        // hidden on every bind.
        holder.unread.setVisibility(View.GONE);
        // The lambda captures this row's Tag, so the tap acts on the tag bound at that time and
        // does not look it up by position.
        holder.itemView.setOnClickListener(v -> {
            if (tag.isLastElement()) {
                activity.openArchivedTag(tag);
            } else {
                activity.openTag(tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TagHolder extends RecyclerView.ViewHolder {
        final TextView name, unread;

        TagHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_tag_name);
            unread = itemView.findViewById(R.id.text_tag_unread);
        }
    }
}
