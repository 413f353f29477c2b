/*
 * Data binding for fragment_certificates_list: it finds its views in the constructor and mirrors a
 * CertificateListViewModel onto the loader view and the empty-state views. setVm registers the
 * model's loader visibility and six values of its empty state as LiveData in slots 0 to 6, then
 * requests a rebind. Each later change in those sources triggers another rebind, and
 * executeBindings copies the current values to the views. The filter spinner, its text and its
 * icon are only looked up here and are left to callers. Clicks on the empty-state button go to the
 * empty state of the model set at click time.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import unnamed.CertificateListViewModel;
import unnamed.StatusViewModel;

/**
 * Binding of fragment_certificates_list: the views the certificate list looks up, and the vm
 * variable, whose loader visibility and empty state the layout shows.
 */
public class FragmentCertificatesListBinding extends ViewDataBinding {
    @NonNull public final AppCompatImageView icBtn;
    @NonNull public final AppCompatTextView tvCertificateTitle;
    @NonNull public final View filterSpinner;
    @NonNull public final AppCompatTextView spinnerTxt;
    @NonNull public final AppCompatImageView icon;
    @NonNull public final RecyclerView rvCertificatesList;
    @NonNull public final View progress;
    @NonNull public final View emptyStateLayout;
    @NonNull public final ImageView emptyStateImage;
    @NonNull public final TextView emptyStateTitle;
    @NonNull public final TextView emptyStateMessage;
    @NonNull public final TextView emptyStateButton;

    /**
     * Shared by the click listener, hasPendingBindings and executeBindings; null disables both the
     * bindings and the click action.
     */
    @Nullable
    protected CertificateListViewModel mVm;

    public FragmentCertificatesListBinding(DataBindingComponent bindingComponent, View root) {
        // Seven observable slots, one per updateLiveDataRegistration id used in setVm.
        super(bindingComponent, root, 7);
        icBtn = root.findViewById(R.id.icBtn);
        tvCertificateTitle = root.findViewById(R.id.tvCertificateTitle);
        filterSpinner = root.findViewById(R.id.filterSpinner);
        spinnerTxt = root.findViewById(R.id.spinnerTxt);
        icon = root.findViewById(R.id.icon);
        rvCertificatesList = root.findViewById(R.id.rvCertificatesList);
        progress = root.findViewById(R.id.progress);
        emptyStateLayout = root.findViewById(R.id.emptyStateLayout);
        emptyStateImage = root.findViewById(R.id.emptyStateImage);
        emptyStateTitle = root.findViewById(R.id.emptyStateTitle);
        emptyStateMessage = root.findViewById(R.id.emptyStateMessage);
        emptyStateButton = root.findViewById(R.id.emptyStateButton);
        // The listener is set once here, but it looks up mVm on every click, so replacing the
        // model needs no new listener.
        emptyStateButton.setOnClickListener(v -> {
            if (mVm != null) {
                mVm.getEmptyState().onActionClicked();
            }
        });
        // Stores this binding on the root view so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
    }

    /**
     * A null model passes null to all seven slots, removing their observers, and executeBindings
     * then skips every view.
     */
    public void setVm(@Nullable CertificateListViewModel vm) {
        mVm = vm;
        StatusViewModel empty = vm == null ? null : vm.getEmptyState();
        updateLiveDataRegistration(0, vm == null ? null : vm.getLoaderVisibility());
        updateLiveDataRegistration(1, empty == null ? null : empty.getVisibility());
        updateLiveDataRegistration(2, empty == null ? null : empty.getImageResource());
        updateLiveDataRegistration(3, empty == null ? null : empty.getTitle());
        updateLiveDataRegistration(4, empty == null ? null : empty.getMessage());
        updateLiveDataRegistration(5, empty == null ? null : empty.getButtonText());
        updateLiveDataRegistration(6, empty == null ? null : empty.getButtonVisibility());
        // Only schedules the pass; the views change when executeBindings runs, not during this
        // call.
        requestRebind();
    }

    @Nullable
    public CertificateListViewModel getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so setVm is the only way to supply the model.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return mVm != null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in any registered slot counts as a reason to rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        CertificateListViewModel vm = mVm;
        if (vm == null) {
            return;
        }
        StatusViewModel empty = vm.getEmptyState();
        // A loader visibility with no value unboxes to 0, View.VISIBLE, so the progress view is
        // shown until the model posts a value.
        progress.setVisibility(safeUnbox(vm.getLoaderVisibility().getValue()));
        emptyStateLayout.setVisibility(safeUnbox(empty.getVisibility().getValue()));
        int image = safeUnbox(empty.getImageResource().getValue());
        // With no image value, or a value of 0, the image view keeps its previous drawable.
        if (image != 0) {
            emptyStateImage.setImageResource(image);
        }
        emptyStateTitle.setText(empty.getTitle().getValue());
        emptyStateMessage.setText(empty.getMessage().getValue());
        emptyStateButton.setText(empty.getButtonText().getValue());
        // The button's text and visibility come from separate sources, so an empty text does not
        // hide the button by itself.
        emptyStateButton.setVisibility(safeUnbox(empty.getButtonVisibility().getValue()));
    }

    @NonNull
    public static FragmentCertificatesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCertificatesListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation goes through DataBindingUtil, which builds this binding for the layout and
        // attaches to root only when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_certificates_list, root, attachToRoot);
    }
}
