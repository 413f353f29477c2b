/*
 * Shows the decline reasons as a list of radio rows, each with a remark field that appears only
 * for the selected reason item. Binding copies each SimpleItem's text, selected flag and remark
 * into its row. The row's text watcher writes typed text back into the item the holder was last
 * bound to. The adapter never changes selection itself: a tap reports the adapter position, and
 * the listener must update the items' selected flags and notify the adapter. The list is the
 * caller's own reference, so changes made elsewhere show after a notify.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.SimpleItem;

import java.util.List;

/**
 * The reasons to decline an event, one choice each; the "Other" choice (reason set) shows a field
 * whose text becomes the item's remark. A tap hands the row and its position to the listener,
 * which does the selecting.
 */
public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final List<SimpleItem> items;
    private OnItemClickListener onItemClickListener;

    public ReasonAdapter(Context context, List<SimpleItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ReasonViewHolder(LayoutInflater.from(context).inflate(R.layout.item_event_decline_reason, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ReasonViewHolder holder, int position) {
        SimpleItem item = items.get(position);
        // This is set before the remark's setText below. The watcher that setText fires then
        // writes into the current item; the other order would copy this item's remark into the
        // item the recycled holder showed before.
        holder.bound = item;
        holder.radio.setText(item.getmString());
        holder.radio.setChecked(item.isSelected());
        // The remark needs both flags. A selected item whose isReason is false keeps its field
        // hidden, and so does an unselected reason item.
        holder.remark.setVisibility(item.isSelected() && item.isReason() ? View.VISIBLE : View.GONE);
        // The comparison skips setText when the field already holds the remark, so an unchanged
        // bind does not fire the watcher again.
        if (!holder.remark.getText().toString().equals(item.getmRemark())) {
            holder.remark.setText(item.getmRemark());
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind, since rows can move
            // after binding. A tap while the position is NO_POSITION, or with no listener set, is
            // dropped.
            int at = holder.getAdapterPosition();
            if (onItemClickListener != null && at != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, at);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ReasonViewHolder extends RecyclerView.ViewHolder {
        final RadioButton radio;
        final EditText remark;
        SimpleItem bound;

        ReasonViewHolder(@NonNull View itemView) {
            super(itemView);
            radio = itemView.findViewById(R.id.reason_radio);
            remark = itemView.findViewById(R.id.reason_remark);
            // The watcher is added once per holder and reads bound at each change, so it follows
            // the holder through recycling without being re-added.
            remark.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // bound is null only before the holder's first bind, so text set then is not
                    // stored anywhere.
                    if (bound != null) {
                        bound.setmRemark(s.toString());
                    }
                }
            });
        }
    }
}
