/*
 * Holds its own copy of the file list, refilled by setFileList, and binds each row's title from
 * FileInfo.getName. A row tap calls the activity's markFileAsRead first and then openFile, both
 * with the same FileInfo, so the read mark is set before the file opens.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.ui.activity.ProductLibraryDocumentsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The files of a product library document, one row a file name. A tap marks the file as read and
 * opens it (ProductLibraryDocumentsActivity.openFile).
 */
public class ProductLibraryFileAdapter extends RecyclerView.Adapter<ProductLibraryFileAdapter.FileViewHolder> {
    private final ProductLibraryDocumentsActivity activity;
    /**
     * A private copy: setFileList replaces its contents, so later changes to the caller's list
     * reach the rows only when setFileList is called again.
     */
    private final ArrayList<FileInfo> files = new ArrayList<>();

    public ProductLibraryFileAdapter(ProductLibraryDocumentsActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears before adding, so each call replaces the rows rather than appending to them, and
     * notifyDataSetChanged redraws every row because no finer change is worked out; an empty list
     * leaves no rows.
     */
    public void setFileList(List<FileInfo> newFiles) {
        files.clear();
        files.addAll(newFiles);
        notifyDataSetChanged();
    }

    @Override
    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity as the context, using a detail-item layout that also serves
        // elsewhere and whose action icons the holder hides.
        return new FileViewHolder(LayoutInflater.from(activity).inflate(R.layout.layout_sales_assist_detail_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FileViewHolder holder, int position) {
        FileInfo fileInfo = files.get(position);
        holder.name.setText(fileInfo.getName());
        // The listener captures this position's FileInfo, so a recycled holder gets a new listener
        // for the file it now shows.
        holder.itemView.setOnClickListener(v -> {
            activity.markFileAsRead(fileInfo);
            activity.openFile(fileInfo);
        });
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class FileViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FileViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvTitle);
            // The row layout carries download, open and present icons; all three are hidden here,
            // which leaves the whole row as the only tap target.
            view.findViewById(R.id.ivDownload).setVisibility(View.GONE);
            view.findViewById(R.id.ivOpen).setVisibility(View.GONE);
            view.findViewById(R.id.ivPresent).setVisibility(View.GONE);
        }
    }
}
