package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.SelectedUserList;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The user picker's rows: one check box a user, ticking it marks the user picked. A filter shows
 * the users whose name holds the typed text; the full list, with its marks, is what getUsers() gives back.
 */
public class SelectUserAdapter extends RecyclerView.Adapter<SelectUserAdapter.UserHolder> {
    private final Context context;
    private ArrayList<SelectedUserList> users = new ArrayList<>();
    private final ArrayList<SelectedUserList> shown = new ArrayList<>();
    private String filter = "";

    public SelectUserAdapter(Context context) {
        this.context = context;
    }

    /** Sets the users (the list itself, so marks stay on the caller's objects). */
    public void setUsers(ArrayList<SelectedUserList> users) {
        this.users = users == null ? new ArrayList<>() : users;
        filter(filter);
    }

    /** Shows only the users whose name holds text (any case); "" shows all. */
    public void filter(String text) {
        filter = text == null ? "" : text;
        shown.clear();
        String wanted = filter.toLowerCase(Locale.ROOT);
        for (SelectedUserList user : users) {
            String name = user.getmEmployeeName() == null ? "" : user.getmEmployeeName();
            if (name.toLowerCase(Locale.ROOT).contains(wanted)) shown.add(user);
        }
        notifyDataSetChanged();
    }

    /** All users, picked or not. */
    public ArrayList<SelectedUserList> getUsers() {
        return users;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_select_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        SelectedUserList user = shown.get(position);
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setText(user.getmEmployeeName());
        holder.check.setChecked(user.getmIsSelected());
        holder.check.setOnCheckedChangeListener((button, checked) -> user.setmIsSelected(checked ? "1" : "0"));
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final CheckBox check;

        UserHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.check_user);
        }
    }
}
