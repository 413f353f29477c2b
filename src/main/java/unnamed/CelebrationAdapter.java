/*
 * Binds a list of CelebrationData into rows that show the person's picture, name and subtitle,
 * plus wish and message buttons. The public constructor uses the new row layout. The protected one
 * lets a subclass pass its own layout and button ids, which the view holder looks up, so both
 * layouts share the binding code. Each button is shown or hidden by its module flag, and is dimmed
 * and disabled once the row says that action was done. Button taps reach the action listener and
 * row taps reach the item click listener, each with the item at the row's position when tapped;
 * either listener may be null.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.CelebrationData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's birthdays (type 1) or work anniversaries (type 2) of the new birthday screen, with reply
 * buttons (the old screen has CelebrationAdapter2): each row shows
 * the person and, where the module allows them, the wish and message actions, which go to the
 * action listener; a tap on the row goes to the item click listener. A wish already sent
 * (isWished "1") or a message already sent (isMessaged "1") can't be sent again. The type (1 or 2)
 * is the tab the list was filtered for; the rows carry their own.
 */
public class CelebrationAdapter extends RecyclerView.Adapter<CelebrationAdapter.CelebrationViewHolder> {

    public interface CelebrationAdapterListener {
        void onCelebrationAction(View view, CelebrationData celebrationData, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(CelebrationData celebrationData, int position);
    }

    private final Context context;
    private final List<CelebrationData> items;
    private final boolean isWishEnabled;
    private final boolean isMessageEnabled;
    private CelebrationAdapterListener actionListener;
    private OnItemClickListener itemClickListener;
    /**
     * Fixed at construction, so every row uses this one layout whatever the view type.
     */
    private final int rowLayout;
    private final int wishId;
    private final int messageId;

    public CelebrationAdapter(Context context, List<CelebrationData> items, boolean isWishEnabled, boolean isMessageEnabled, int type) {
        this(context, items, isWishEnabled, isMessageEnabled, type, R.layout.new_celebration_list_item, R.id.btn_reply_wish_birthday, R.id.btn_reply_message_birthday);
    }

    /** The same list in another row layout, whose wish and message buttons have the given ids. */
    protected CelebrationAdapter(Context context, List<CelebrationData> items, boolean isWishEnabled, boolean isMessageEnabled, int type, int rowLayout, int wishId, int messageId) {
        this.rowLayout = rowLayout;
        this.wishId = wishId;
        this.messageId = messageId;
        this.context = context;
        // A null list becomes empty. A given list is kept by reference, so changes to it need a
        // notify call before they show.
        this.items = items != null ? items : new ArrayList<>();
        this.isWishEnabled = isWishEnabled;
        this.isMessageEnabled = isMessageEnabled;
    }

    public void setCelebrationAdapterListener(CelebrationAdapterListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public int getBirthdayCount() {
        return countOfType("1");
    }

    public int getAnniversaryCount() {
        return countOfType("2");
    }

    /**
     * Counts rows whose celebration_type equals the given string exactly: types "1", "2", "1" give
     * a birthday count of 2 and an anniversary count of 1, and a null type counts in neither.
     */
    private int countOfType(String celebrationType) {
        int count = 0;
        for (CelebrationData item : items) {
            if (celebrationType.equals(item.getCelebration_type())) {
                count++;
            }
        }
        return count;
    }

    @NonNull
    @Override
    public CelebrationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CelebrationViewHolder(LayoutInflater.from(context).inflate(rowLayout, parent, false), wishId, messageId);
    }

    @Override
    public void onBindViewHolder(@NonNull CelebrationViewHolder holder, int position) {
        CelebrationData item = items.get(position);
        holder.name.setText(item.getEmployeeName());
        // An empty or null subtitle falls back to the date.
        holder.subtitle.setText(TextUtils.isEmpty(item.getSubtitle()) ? item.getDate() : item.getSubtitle());
        Glide.with(context).load(item.getEmployeeProfilePictureURL()).placeholder(R.drawable.ic_profile_small_placeholder).into(holder.profile);
        bindAction(holder.wish, isWishEnabled, "1".equals(item.getIsWished()), item, holder);
        bindAction(holder.message, isMessageEnabled, "1".equals(item.getIsMessaged()), item, holder);
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (itemClickListener != null && at != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(items.get(at), at);
            }
        });
    }

    /**
     * State is reset on every bind because holders are recycled. A done action stays visible at
     * half opacity but is disabled, and a disabled view takes no taps, so it can't be sent twice
     * from here. The listener is still set, so the button works again if a later bind finds the
     * action not done.
     */
    private void bindAction(TextView action, boolean enabled, boolean done, CelebrationData item, CelebrationViewHolder holder) {
        action.setVisibility(enabled ? View.VISIBLE : View.GONE);
        action.setEnabled(!done);
        action.setAlpha(done ? 0.5f : 1f);
        action.setOnClickListener(v -> {
            // Read at tap time so the listener gets the row's current item; taps during removal
            // (NO_POSITION) are dropped.
            int at = holder.getAdapterPosition();
            if (actionListener != null && at != RecyclerView.NO_POSITION) {
                actionListener.onCelebrationAction(v, items.get(at), at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CelebrationViewHolder extends RecyclerView.ViewHolder {
        final ImageView profile;
        final TextView name;
        final TextView subtitle;
        final TextView wish;
        final TextView message;

        CelebrationViewHolder(@NonNull View itemView, int wishId, int messageId) {
            super(itemView);
            profile = itemView.findViewById(R.id.img_celebration_profile);
            name = itemView.findViewById(R.id.txt_celebration_name);
            subtitle = itemView.findViewById(R.id.txt_celebration_subtitle);
            // The wish and message ids come from the constructor because each row layout names its
            // buttons differently.
            wish = itemView.findViewById(wishId);
            message = itemView.findViewById(messageId);
        }
    }
}
