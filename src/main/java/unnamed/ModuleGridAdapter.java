/*
 * Binds module configs to grid tiles that show an icon, a name and an unread badge. The list comes
 * from the constructor or updateModules, and in both a null list becomes an empty one. Taps go to
 * a listener that is set separately; the listener gets the tile's view and its position at tap
 * time. When no listener is set, taps do nothing.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.ModuleConfig;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's module grid, one tile a module (icon, name, and its unread count when there is
 * one). A tap on a tile goes to the screen's click listener with the tile's position; the screen
 * opens the module.
 */
public class ModuleGridAdapter extends RecyclerView.Adapter<ModuleGridAdapter.TileHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private List<ModuleConfig> modules;
    private OnItemClickListener listener;

    public ModuleGridAdapter(Activity activity, List<ModuleConfig> modules) {
        this.activity = activity;
        // An empty list stands in for null, so getItemCount and binding never meet a null list.
        this.modules = modules == null ? new ArrayList<>() : modules;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void updateModules(List<ModuleConfig> modules) {
        this.modules = modules == null ? new ArrayList<>() : modules;
        // Rebinds every tile against the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TileHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TileHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TileHolder holder, int position) {
        ModuleConfig module = modules.get(position);
        // The client name wins; the module's own name is shown when the client name is null or
        // empty, as TextUtils.isEmpty treats both alike.
        holder.title.setText(TextUtils.isEmpty(module.getmClientName()) ? module.getmName() : module.getmClientName());
        // The badge shows only for a count above 0; its text is set either way.
        holder.unread.setVisibility(module.getmUnread() > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(module.getmUnread()));
        // The icon is loaded only when there is a URL and an activity; Glide.with(activity) ties
        // the load to that activity's lifecycle.
        if (!TextUtils.isEmpty(module.getmIconURL()) && activity != null) {
            Glide.with(activity).load(module.getmIconURL()).into(holder.icon);
        }
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still gets the tap.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    static class TileHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title, unread;

        TileHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.module_grid_icon);
            title = itemView.findViewById(R.id.module_grid_title);
            unread = itemView.findViewById(R.id.module_grid_unread);
        }
    }
}
