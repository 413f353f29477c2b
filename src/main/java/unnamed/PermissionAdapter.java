/*
 * RecyclerView adapter that shows permission requests as rows with a title, a description and an
 * icon. The constructor turns Android permission strings into PermissionListItem entries, and
 * binding copies an entry into the views cached by PermissionViewHolder. The row count equals the
 * number of recognised permissions, not the length of the input array.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.PermissionListItem;

import java.util.ArrayList;

public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.PermissionViewHolder> {
    public Context context;
    public LayoutInflater inflater;
    public ArrayList<PermissionListItem> permissions = new ArrayList<>();

    /**
     * The items are built before the inflater is obtained. addPermissions does not use the
     * inflater, so this order is harmless.
     */
    public PermissionAdapter(final Context context, final String[] permission) {
        this.context = context;
        addPermissions(permission);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Matches each string case-insensitively against eight permissions; any other string is
     * skipped. For example, {CAMERA, "foo", READ_EXTERNAL_STORAGE} gives two rows. A null array
     * adds nothing, but a null element throws NullPointerException. Duplicates each add a row, and
     * the read and write storage permissions produce identical "Storage" rows. Items are appended
     * without notifying the adapter's observers.
     */
    public final void addPermissions(final String[] permission) {

        if (permission == null) return;

        for (int i = 0; i < permission.length; i++) {

            if (permission[i].equalsIgnoreCase(Manifest.permission.WRITE_CALENDAR)) {
                permissions.add(new PermissionListItem("Modify Events", "Allows to modify app events.", R.drawable.ic_permission_calendar));
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.READ_CALENDAR)) {
                permissions.add(new PermissionListItem("Read Events", "Allows to read app events.", R.drawable.ic_permission_calendar));
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.CAMERA)) {
                permissions.add(new PermissionListItem("Camera", "Allow app to capture picture or video.", R.drawable.ic_permission_camera));
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                permissions.add(new PermissionListItem("Audio", "Allow the app to record speech.", R.drawable.ic_permission_microphone));
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.POST_NOTIFICATIONS)) {
                permissions.add(new PermissionListItem("Notifications", "Allows the app to send you notifications.", R.drawable.ic_permission_notification));
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.READ_MEDIA_AUDIO)) {
                permissions.add(new PermissionListItem("Audio", "Allow app to get audio from gallery.", R.drawable.ic_permission_storage));
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                permissions.add(new PermissionListItem("Storage", "Allow the app to get files from gallery.", R.drawable.ic_permission_storage));
            } else if (permission[i].equalsIgnoreCase(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissions.add(new PermissionListItem("Storage", "Allow the app to get files from gallery.", R.drawable.ic_permission_storage));
            }
        }
    }

    @NonNull
    @Override
    public PermissionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; parent is passed
        // only so layout params resolve.
        View version = inflater.inflate(R.layout.item_permission_list, parent, false);
        return new PermissionViewHolder(version);
    }

    /**
     * The int is the adapter position used to index permissions. An empty title or description
     * falls back to a generic placeholder.
     */
    public void bindPermission(PermissionViewHolder holder, int permission) {

        PermissionListItem item = permissions.get(permission);
        holder.titleView.setText(TextUtils.isEmpty(item.getTitle()) ? "Permission" : item.getTitle());
        holder.descriptionView.setText(TextUtils.isEmpty(item.getDescription()) ? "Permission Description" : item.getDescription());
        holder.iconView.setImageResource(item.getResourseId());
        // Applied after setText, on the title view.
        AppUtils.boldAppCompatTextView(holder.titleView);
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull PermissionViewHolder holder, int position) {
        bindPermission(holder, position);
    }

    /**
     * Looks up the row's views once, so binding does no repeated findViewById calls.
     */
    public static class PermissionViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout container;
        public AppCompatTextView titleView, descriptionView;
        public AppCompatImageView iconView;

        public PermissionViewHolder(final View view) {
            super(view);
            container = view.findViewById(R.id.permission_widget);
            titleView = view.findViewById(R.id.permission_title);
            descriptionView = view.findViewById(R.id.permission_description);
            iconView = view.findViewById(R.id.permission_icon);
        }
    }
}
