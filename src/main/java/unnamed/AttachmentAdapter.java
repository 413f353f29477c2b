package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;

import java.util.List;

/** The pictures attached to a form, each with a button that takes it off. */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.AttachmentHolder> {

    public interface OnRemoveListener {
        void onRemove(int position);
    }

    private final Context context;
    private List items;
    private OnRemoveListener onRemoveListener;

    public AttachmentAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setOnRemoveListener(OnRemoveListener onRemoveListener) {
        this.onRemoveListener = onRemoveListener;
    }

    public void updateItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AttachmentHolder(LayoutInflater.from(context).inflate(R.layout.item_attachment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AttachmentHolder holder, int position) {
        holder.image.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(items.get(position))));
        holder.remove.setOnClickListener(v -> {
            int at = holder.getAdapterPosition();
            if (onRemoveListener != null && at != RecyclerView.NO_POSITION) onRemoveListener.onRemove(at);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class AttachmentHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View remove;

        AttachmentHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.attachment_image);
            remove = itemView.findViewById(R.id.attachment_remove);
        }
    }
}
