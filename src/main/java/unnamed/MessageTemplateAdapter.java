/*
 * Shows an array of message templates as text rows built in code, with no layout file. A tap
 * records that row as picked, hands its text to the birthday activity through setWishMessage, and
 * rebinds every row so only the picked one carries the highlight. Null entries show, and are sent,
 * as empty text.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.ui.kotlin.activity.birthday.NewBirthdayActivity;

/**
 * The message templates of the birthday screen's message dialog, one row each. A tap picks that
 * template (drawn apart) and hands its text to the screen as the message to send.
 */
public class MessageTemplateAdapter extends RecyclerView.Adapter<MessageTemplateAdapter.TemplateViewHolder> {

    private final NewBirthdayActivity activity;
    private final String[] templates;
    /**
     * NO_POSITION matches no row, so nothing is highlighted until the first tap.
     */
    private int selected = RecyclerView.NO_POSITION;

    public MessageTemplateAdapter(NewBirthdayActivity activity, String[] templates) {
        this.activity = activity;
        // A null array becomes an empty one, so the list shows no rows.
        this.templates = templates != null ? templates : new String[0];
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppCompatTextView view = new AppCompatTextView(activity);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp in pixels: at density 2.0 this gives 24px on each side.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return new TemplateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder holder, int position) {
        String template = templates[position] == null ? "" : templates[position];
        holder.text.setText(template);
        boolean picked = position == selected;
        holder.text.setSelected(picked);
        // Set on every bind because holders are reused: the picked row gets an opaque light-blue
        // fill, the rest a fully transparent one.
        holder.text.setBackgroundColor(picked ? 0xFFBBDEFB : 0x00000000);
        holder.text.setTextColor(0xFF212121);
        holder.text.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            // The holder has no position while it is being removed or a layout is pending; the tap
            // is then dropped and the pick stays.
            if (at == RecyclerView.NO_POSITION) {
                return;
            }
            selected = at;
            activity.setWishMessage(templates[at] == null ? "" : templates[at]);
            // Rebinds all rows, so the row picked before loses its highlight.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return templates.length;
    }

    static class TemplateViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView text;

        TemplateViewHolder(@NonNull AppCompatTextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
