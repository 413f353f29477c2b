/*
 * Data binding for fragment_attendance_list: it finds its views once in the constructor and copies
 * state from an AttendanceListViewModel onto the progress view and the empty-state views. setVm
 * stores the model, registers seven LiveData sources in slots 0 to 6, and asks for a rebind. Those
 * sources are the model's progress visibility and six values from its status view. A change in any
 * of them schedules another rebind, and executeBindings reads each source's current value and
 * writes it to its view. The empty-state button forwards clicks to the status view of whatever
 * model is set when the click happens.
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
import unnamed.AttendanceListViewModel;
import unnamed.StatusViewModel;

/**
 * Binding of fragment_attendance_list: the views the attendance list looks up, and the vm
 * variable, whose progress visibility and status view the layout shows.
 */
public class FragmentAttendanceListBinding extends ViewDataBinding {
    @NonNull public final AppCompatImageView icBtn;
    @NonNull public final AppCompatTextView tvModuleName;
    @NonNull public final RecyclerView rvAttendanceList;
    @NonNull public final View progress;
    @NonNull public final View emptyStateLayout;
    @NonNull public final ImageView emptyStateImage;
    @NonNull public final TextView emptyStateTitle;
    @NonNull public final TextView emptyStateMessage;
    @NonNull public final TextView emptyStateButton;

    /**
     * Read by the click listener, executeBindings and hasPendingBindings; while it is null, no
     * bindings are applied and clicks do nothing.
     */
    @Nullable
    protected AttendanceListViewModel mVm;

    public FragmentAttendanceListBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the number of observable slots, matching registration ids 0 to 6 in setVm.
        super(bindingComponent, root, 7);
        icBtn = root.findViewById(R.id.icBtn);
        tvModuleName = root.findViewById(R.id.tvModuleName);
        rvAttendanceList = root.findViewById(R.id.rvAttendanceList);
        progress = root.findViewById(R.id.progress);
        emptyStateLayout = root.findViewById(R.id.emptyStateLayout);
        emptyStateImage = root.findViewById(R.id.emptyStateImage);
        emptyStateTitle = root.findViewById(R.id.emptyStateTitle);
        emptyStateMessage = root.findViewById(R.id.emptyStateMessage);
        emptyStateButton = root.findViewById(R.id.emptyStateButton);
        // The lambda reads mVm when the click happens, not when it is created, so it follows later
        // setVm calls without being re-registered.
        emptyStateButton.setOnClickListener(v -> {
            if (mVm != null) {
                mVm.getStatusView().onActionClicked();
            }
        });
        // Tags the root with this binding so DataBindingUtil can later find the binding from the
        // view.
        setRootTag(root);
    }

    /**
     * Passing null gives every slot null and so clears all seven registrations. executeBindings
     * then returns early and the views keep their last values. As with any LiveData in data
     * binding, changes are observed only once a lifecycle owner is set on this binding.
     */
    public void setVm(@Nullable AttendanceListViewModel vm) {
        mVm = vm;
        StatusViewModel empty = vm == null ? null : vm.getStatusView();
        updateLiveDataRegistration(0, vm == null ? null : vm.getProgressVisibility());
        updateLiveDataRegistration(1, empty == null ? null : empty.getVisibility());
        updateLiveDataRegistration(2, empty == null ? null : empty.getImageResource());
        updateLiveDataRegistration(3, empty == null ? null : empty.getTitle());
        updateLiveDataRegistration(4, empty == null ? null : empty.getMessage());
        updateLiveDataRegistration(5, empty == null ? null : empty.getButtonText());
        updateLiveDataRegistration(6, empty == null ? null : empty.getButtonVisibility());
        // Schedules executeBindings rather than running it now, so the registrations above are
        // complete before any view is written.
        requestRebind();
    }

    @Nullable
    public AttendanceListViewModel getVm() {
        return mVm;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts no variable id and returns false for each, so the model can be set only through
        // setVm.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending bindings exactly when a model is set.
        return mVm != null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true for every slot marks any change in a registered LiveData as needing a
        // rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        AttendanceListViewModel vm = mVm;
        if (vm == null) {
            return;
        }
        StatusViewModel empty = vm.getStatusView();
        // safeUnbox turns a null value into 0, which is View.VISIBLE, so a source that has no
        // value yet leaves the progress view shown.
        progress.setVisibility(safeUnbox(vm.getProgressVisibility().getValue()));
        emptyStateLayout.setVisibility(safeUnbox(empty.getVisibility().getValue()));
        // 0 can also come from a null value; in that case the image is left as it was, because 0
        // is never a valid resource id.
        int image = safeUnbox(empty.getImageResource().getValue());
        if (image != 0) {
            emptyStateImage.setImageResource(image);
        }
        // A null LiveData value clears the text, since TextView.setText treats null as empty.
        emptyStateTitle.setText(empty.getTitle().getValue());
        emptyStateMessage.setText(empty.getMessage().getValue());
        emptyStateButton.setText(empty.getButtonText().getValue());
        emptyStateButton.setVisibility(safeUnbox(empty.getButtonVisibility().getValue()));
    }

    @NonNull
    public static FragmentAttendanceListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAttendanceListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil creates this binding for the layout and attaches the root to root only
        // when attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_attendance_list, root, attachToRoot);
    }
}
