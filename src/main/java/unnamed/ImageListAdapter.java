/*
 * Keeps its own copy of the files given to setItems and redraws every row on each change. Binding
 * prefers a local file at the path from getRemoteURLPath, falls back to the remote URL, and
 * otherwise blanks the row. A tap sends the whole list, the row's position and moduleId to
 * ImageFullScreenActivity under "object", "position" and "moduleId".
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.ui.activity.ImageFullScreenActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The sales assist detail's horizontal list of product images: each shows the downloaded copy when
 * there is one, else the server's, and opens the full-screen image pager at its position.
 */
public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ImageViewHolder> {
    private final Context context;
    private final String moduleId;
    /**
     * This is a separate list, so changes the caller makes to its own list show only after the
     * next setItems.
     */
    private final ArrayList<FileInfo> items = new ArrayList<>();

    public ImageListAdapter(Context context, String moduleId, String contentId) {
        this.context = context;
        this.moduleId = moduleId;
    }

    public void setItems(List<FileInfo> files) {
        items.clear();
        items.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_assist_media, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        FileInfo fileInfo = items.get(position);
        if (AppUtils.fileExists(fileInfo.getRemoteURLPath()))
            Picasso.get().load(new File(fileInfo.getRemoteURLPath())).into(holder.thumbnail);
        else if (fileInfo.getRemoteURL() != null && !fileInfo.getRemoteURL().isEmpty())
            Picasso.get().load(fileInfo.getRemoteURL()).into(holder.thumbnail);
        else {
            // Cancels any load still pending for this recycled view, so an older image can't
            // arrive after the row is cleared.
            Picasso.get().cancelRequest(holder.thumbnail);
            holder.thumbnail.setImageDrawable(null);
        }
        // Images show neither the play icon nor the share icon of the row layout.
        holder.play.setVisibility(View.GONE);
        holder.share.setVisibility(View.GONE);
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ImageFullScreenActivity.class);
            intent.putParcelableArrayListExtra("object", items);
            // Read when the row is tapped, not when it is bound, so it follows rows that moved
            // since binding.
            intent.putExtra("position", holder.getAdapterPosition());
            intent.putExtra("moduleId", moduleId);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Looks up the three views once per inflated row.
     */
    static class ImageViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final ImageView play;
        final ImageView share;

        ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivMediaThumbnail);
            play = view.findViewById(R.id.ivMediaPlay);
            share = view.findViewById(R.id.ivMediaShare);
        }
    }
}
