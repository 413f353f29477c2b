package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.SelectedUserList;

import java.util.ArrayList;

/** A list of users, one name a row. */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> {
    private final Context context;
    private final ArrayList<?> users;

    public UserListAdapter(Context context, ArrayList<?> users) {
        this.context = context;
        this.users = users == null ? new ArrayList<>() : users;
    }

    @NonNull
    @Override
    public UserHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UserHolder(LayoutInflater.from(context).inflate(R.layout.item_user_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull UserHolder holder, int position) {
        Object user = users.get(position);
        holder.name.setText(user instanceof SelectedUserList ? ((SelectedUserList) user).getmEmployeeName() : String.valueOf(user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class UserHolder extends RecyclerView.ViewHolder {
        final TextView name;

        UserHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text_user_name);
        }
    }
}
