/*
 * Data-binding class for activity_attendance_dashboard. It holds one view reference and declares
 * no variables or observed fields, so each binding method does nothing.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import in.dortevex.core.R;

/** Binding of activity_attendance_dashboard: its root and the nav host that shows the screens. */
public class ActivityAttendanceDashboardBinding extends ViewDataBinding {
    @NonNull public final View rootLayout;

    public ActivityAttendanceDashboardBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument is the count of observable fields, here none.
        super(bindingComponent, root, 0);
        // findViewById also matches root itself, so this works when the root carries that id.
        rootLayout = root.findViewById(R.id.rootLayout);
        // Tags the root so the binding can be found again from that view.
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No layout variables exist, so each one is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @NonNull
    public static ActivityAttendanceDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated without a parent, so the root's layout params are not resolved against one.
        return DataBindingUtil.inflate(inflater, R.layout.activity_attendance_dashboard, null, false);
    }
}
