/*
 * Keeps its own list of FileInfo, which setItems replaces as a whole, and binds each item to a
 * thumbnail row. A tap on the row or on the play icon goes through play(). play() prefers a local
 * file at RemoteURLPath and otherwise needs a network connection to stream RemoteURL.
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
import com.application.ui.activity.VideoFullScreenActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The sales assist detail's horizontal list of videos: each shows its thumbnail with a play button
 * and opens the full-screen player, from the downloaded copy when there is one, else streamed.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoViewHolder> {
    private final Context context;
    private final String moduleId;
    private final String contentId;
    /**
     * Owned by the adapter. setItems copies into it, so later changes to the caller's list don't
     * reach the rows.
     */
    private final ArrayList<FileInfo> items = new ArrayList<>();

    public VideoListAdapter(Context context, String moduleId, String contentId) {
        this.context = context;
        this.moduleId = moduleId;
        this.contentId = contentId;
    }

    public void setItems(List<FileInfo> files) {
        items.clear();
        // files must be non-null; an empty list clears all rows.
        items.addAll(files);
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_sales_assist_media, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        FileInfo fileInfo = items.get(position);
        // Thumbnail order: the local file at ThumbnailURLPath, then a non-empty ThumbnailURL, then
        // the built-in player icon.
        if (AppUtils.fileExists(fileInfo.getThumbnailURLPath()))
            Picasso.get().load(new File(fileInfo.getThumbnailURLPath())).into(holder.thumbnail);
        else if (fileInfo.getThumbnailURL() != null && !fileInfo.getThumbnailURL().isEmpty())
            Picasso.get().load(fileInfo.getThumbnailURL()).into(holder.thumbnail);
        else
            holder.thumbnail.setImageResource(R.drawable.ic_video_player);
        // The shared media row has a share icon; this list hides it and always shows play.
        holder.share.setVisibility(View.GONE);
        holder.play.setVisibility(View.VISIBLE);
        // Both handlers are set again on each bind, so a recycled row plays the file it now shows.
        holder.itemView.setOnClickListener(v -> play(fileInfo));
        holder.play.setOnClickListener(v -> play(fileInfo));
    }

    private void play(FileInfo fileInfo) {
        boolean local = AppUtils.fileExists(fileInfo.getRemoteURLPath());
        // A local copy plays offline. Without one and with no network, the user sees a message and
        // nothing opens.
        if (!local && !AppUtils.isNetworkConnected()) {
            ActivityUtils.showMessage(context, context.getString(R.string.msg_internet_required));
            return;
        }
        Intent intent = new Intent(context, VideoFullScreenActivity.class);
        intent.putExtra("id", contentId);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("category", "dortevex");
        // path is what the player opens: the local file when present, else the remote URL.
        // filelink, filesize and fileid always carry the remote file's details.
        intent.putExtra("path", local ? fileInfo.getRemoteURLPath() : fileInfo.getRemoteURL());
        intent.putExtra("filelink", fileInfo.getRemoteURL());
        intent.putExtra("filesize", fileInfo.getSize());
        intent.putExtra("fileid", fileInfo.getFileID());
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbnail;
        final ImageView play;
        final ImageView share;

        VideoViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.ivMediaThumbnail);
            play = view.findViewById(R.id.ivMediaPlay);
            share = view.findViewById(R.id.ivMediaShare);
        }
    }
}
