package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.ModuleTag;
import com.application.ui.activity.ModuleTagListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * A module's tags, one row a tag with its unread count; a tap opens the tag. The list's JSON, as
 * the module table keeps it, is given back after each change.
 */
public class ModuleTagAdapter extends RecyclerView.Adapter<ModuleTagAdapter.TagHolder> {
    private final ModuleTagListActivity activity;
    private ArrayList<ModuleTag> tags = new ArrayList<>();

    public ModuleTagAdapter(ModuleTagListActivity activity) {
        this.activity = activity;
    }

    public void setTags(ArrayList<ModuleTag> tags) {
        this.tags = tags;
        notifyDataSetChanged();
    }

    /** Sets the unread count of the tag with that id; returns the list's JSON. */
    public String updateUnreadCount(String tagId, int unreadCount) {
        for (ModuleTag tag : tags) {
            if (tagId != null && tagId.equals(tag.getTagID())) tag.setUnreadCount(unreadCount);
        }
        notifyDataSetChanged();
        return toJson();
    }

    /** Replaces the children of the tag with that id by the given JSON list; returns the list's JSON. */
    public String updateTagChildren(String tagId, String childrenJson) {
        JsonArray children = JsonParser.parseString(childrenJson).getAsJsonArray();
        for (ModuleTag tag : tags) {
            if (tagId != null && tagId.equals(tag.getTagID())) tag.setChildren(children);
        }
        notifyDataSetChanged();
        return toJson();
    }

    private String toJson() {
        JsonArray list = new JsonArray();
        for (ModuleTag tag : tags) list.add(tag.getJson());
        return list.toString();
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TagHolder(LayoutInflater.from(activity).inflate(R.layout.item_module_tag, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        ModuleTag tag = tags.get(position);
        holder.name.setText(tag.getTagName());
        holder.unread.setVisibility(tag.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(tag.getUnreadCount()));
        holder.itemView.setOnClickListener(v -> activity.openTag(tag));
    }

    @Override
    public int getItemCount() {
        return tags.size();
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
