/*
 * Shows a list of UserProfile fields, one row each, with getLabel as the key and getValue as the
 * value. Both setItems and updateItems swap in the given list and redraw every row.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.beans.UserProfile;

import java.util.ArrayList;
import java.util.List;

/** The profile screens' field list: each configured field's label and value. */
public class ProfileFieldsAdapter extends RecyclerView.Adapter<ProfileFieldsAdapter.FieldHolder> {

    private final Activity activity;
    /**
     * Holds the caller's list itself rather than a copy, so changes the caller makes to it appear
     * only after the next setItems or notify call.
     */
    private List<UserProfile> items = new ArrayList<>();

    public ProfileFieldsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<UserProfile> items) {
        // A null list becomes an empty one, so getItemCount returns zero instead of throwing.
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as setItems: it replaces the list and redraws all rows.
     */
    public void updateItems(List<UserProfile> items) {
        setItems(items);
    }

    @NonNull
    @Override
    public FieldHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the same row layout as ProfileItemAdapter, with its key and value text views.
        return new FieldHolder(LayoutInflater.from(activity).inflate(R.layout.item_profile_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FieldHolder holder, int position) {
        UserProfile field = items.get(position);
        holder.label.setText(field.getLabel());
        holder.value.setText(field.getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FieldHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        FieldHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.profile_info_key);
            value = itemView.findViewById(R.id.profile_info_value);
        }
    }
}
