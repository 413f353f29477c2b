/*
 * Binds a list that is fixed once in the constructor into key and value text views, one row per
 * element. There is no setter, so new data needs either a new adapter or a change to the passed
 * list followed by a notify call.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.ProfileDialogInfoModel;

import java.util.ArrayList;

/** Lists the profile's details, one row per ProfileDialogInfoModel: the field's name over its value. */
public class ProfileItemAdapter extends RecyclerView.Adapter<ProfileItemAdapter.ItemHolder> {

    private final Activity activity;
    /**
     * A raw list: each element is cast to ProfileDialogInfoModel only when bound, so an element of
     * any other type throws ClassCastException at bind time, not at construction.
     */
    private final ArrayList items;

    public ProfileItemAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        // A null list is replaced by an empty one, which gives zero rows.
        this.items = items != null ? items : new ArrayList();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(activity).inflate(R.layout.item_profile_info, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ProfileDialogInfoModel item = (ProfileDialogInfoModel) items.get(position);
        holder.keyText.setText(item.getKey());
        holder.valueText.setText(item.getValue());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView keyText;
        final TextView valueText;

        ItemHolder(View itemView) {
            super(itemView);
            keyText = itemView.findViewById(R.id.profile_info_key);
            valueText = itemView.findViewById(R.id.profile_info_value);
        }
    }
}
