/*
 * Shows the onboarding packages as a RecyclerView list with one highlighted row. The highlight
 * lives in selectedPosition, which selectPackage sets from a package id and a tap sets from the
 * row. Each change redraws every row, so that only the row at selectedPosition shows as selected.
 * After a tap the listener receives that row's position and name.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.mvvm.onboarding.onboardingmodule.PackageListData;

import java.util.List;

/**
 * The onboarding packages, one row each with its name and status message. A tap marks the row
 * selected and hands its position and name to the PackageSelectListener.
 */
public class PackageAdapter extends RecyclerView.Adapter<PackageAdapter.PackageViewHolder> {

    private final List<PackageListData> packages;
    private final PackageSelectListener listener;
    private final Context context;
    /**
     * Starts at 0, so the first package shows as selected before any tap or selectPackage call.
     */
    private int selectedPosition = 0;

    public PackageAdapter(List<PackageListData> packages, PackageSelectListener listener, Context context) {
        this.packages = packages;
        this.listener = listener;
        this.context = context;
    }

    /** Marks the package with this id selected; an unknown id leaves the selection as it is. */
    public void selectPackage(String packageId) {
        for (int i = 0; i < packages.size(); i++) {
            // Rows whose id is null are skipped. The first matching row wins, so a duplicate id
            // later in the list is never chosen.
            if (packages.get(i).getPackageID() != null && packages.get(i).getPackageID().equals(packageId)) {
                selectedPosition = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    @NonNull
    @Override
    public PackageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_onboarding_package, parent, false);
        return new PackageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PackageViewHolder holder, int position) {
        PackageListData data = packages.get(position);
        holder.packageName.setText(data.getPackageName());
        holder.packageStatus.setText(data.getStatusMessage());
        // Set on every bind, so a recycled holder drops a highlight it showed for another row.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens instead of being captured at bind time,
            // because rows may have moved since. NO_POSITION means the holder is no longer tied to
            // a row, and the tap is then ignored.
            int clicked = holder.getAdapterPosition();
            if (clicked == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = clicked;
            // A full redraw lets the previously selected row lose its highlight.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSelect(clicked, packages.get(clicked).getPackageName());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return packages == null ? 0 : packages.size();
    }

    static class PackageViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView packageName;
        final AppCompatTextView packageStatus;

        PackageViewHolder(View itemView) {
            super(itemView);
            packageName = itemView.findViewById(R.id.packageName);
            packageStatus = itemView.findViewById(R.id.packageStatus);
        }
    }
}
