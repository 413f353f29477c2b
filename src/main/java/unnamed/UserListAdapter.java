/*
 * Serves two modes, chosen by the constructor: a plain list over any objects, or a picker in which
 * allUsers holds the full list and users holds the shown, filtered rows. Filtering rebuilds users
 * from allUsers. Selection flags live in the SelectedUserList objects themselves, so ticks survive
 * filtering and select all reaches hidden users. Each picker change ends in selectionChanged(),
 * which reports getSelected() to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.SelectedUserList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A list of users, one name a row. Built with a selection listener, it is a picker instead: a
 * check box a user, a name filter, select all, and the listener told of the picked users after
 * each change.
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> {
    private final Context context;
    /**
     * The rows on screen, never null. In picker mode it is a separate ArrayList that filter()
     * clears and refills.
     */
    private final ArrayList<?> users;

    /** Told of the picked users after each change of the picker. */
    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<SelectedUserList> selected);
    }

    /**
     * Non-null only in picker mode; its null check is what tells the two modes apart for layout
     * and binding.
     */
    private List<SelectedUserList> allUsers;
    private OnSelectionChangedListener selectionListener;

    public UserListAdapter(Context context, ArrayList<?> users) {
        this.context = context;
        this.users = users == null ? new ArrayList<>() : users;
    }

    public UserListAdapter(List<SelectedUserList> users, OnSelectionChangedListener listener) {
        // The copy keeps filter() from clearing the caller's list. context stays null, so
        // inflation uses the parent's context.
        this(null, new ArrayList<>(users));
        this.allUsers = users;
        this.selectionListener = listener;
    }

    /** Shows only the users whose name holds text (any case); "" shows all. */
    @SuppressWarnings("unchecked")
    public void filter(String text) {
        String wanted = text == null ? "" : text.toLowerCase(Locale.ROOT);
        // filter() needs picker mode: it reads allUsers, and users was built there as an ArrayList
        // of SelectedUserList, which is what makes this unchecked cast hold.
        ArrayList<SelectedUserList> shown = (ArrayList<SelectedUserList>) users;
        shown.clear();
        for (SelectedUserList user : allUsers) {
            // A null name counts as "", which only an empty filter matches. For example, "AN"
            // becomes "an" and keeps any name containing "an" in any case, while "" keeps every
            // user.
            String name = user.getmEmployeeName() == null ? "" : user.getmEmployeeName();
            if (name.toLowerCase(Locale.ROOT).contains(wanted)) shown.add(user);
        }
        notifyDataSetChanged();
    }

    /** Picks (or unpicks) every user, shown or not. */
    public void selectAll(boolean selected) {
        // Flags are set on allUsers, so hidden rows are picked too; the shown boxes are redrawn
        // before the listener hears.
        for (SelectedUserList user : allUsers) user.setmIsSelected(selected ? "1" : "0");
        notifyDataSetChanged();
        selectionChanged();
    }

    /** The picked users, in list order. */
    public List<SelectedUserList> getSelected() {
        ArrayList<SelectedUserList> selected = new ArrayList<>();
        // Walks allUsers, not the filtered rows, so picks hidden by the filter are still returned.
        for (SelectedUserList user : allUsers) if (user.getmIsSelected()) selected.add(user);
        return selected;
    }

    private void selectionChanged() {
        if (selectionListener != null) selectionListener.onSelectionChanged(getSelected());
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The picker row carries a check box and the plain row a text view; UserHolder finds
        // whichever is present.
        int row = allUsers != null ? R.layout.item_select_user : R.layout.item_user_list;
        return new UserHolder(LayoutInflater.from(parent.getContext()).inflate(row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        Object user = users.get(position);
        if (allUsers != null) {
            SelectedUserList picked = (SelectedUserList) user;
            CheckBox check = (CheckBox) holder.name;
            // Cleared first so that setChecked on a recycled box does not flip the previous user's
            // flag and report a change.
            check.setOnCheckedChangeListener(null);
            check.setText(picked.getmEmployeeName());
            check.setChecked(picked.getmIsSelected());
            check.setOnCheckedChangeListener((button, checked) -> {
                picked.setmIsSelected(checked ? "1" : "0");
                selectionChanged();
            });
            return;
        }
        // Plain mode shows a SelectedUserList's name, a MgtDashUserList's employee ID, or
        // String.valueOf for anything else.
        holder.name.setText(user instanceof SelectedUserList ? ((SelectedUserList) user).getmEmployeeName()
                : user instanceof com.application.beans.MgtDashUserList ? ((com.application.beans.MgtDashUserList) user).getEmployeeID() : String.valueOf(user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final TextView name;

        UserHolder(View itemView) {
            super(itemView);
            TextView text = itemView.findViewById(R.id.text_user_name);
            // Falls back to the check box, a TextView subclass, when the row has no text_user_name
            // view; this is what lets picker binding cast name to CheckBox.
            name = text != null ? text : itemView.findViewById(R.id.check_user);
        }
    }
}
