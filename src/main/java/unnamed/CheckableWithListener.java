/*
 * Checkable view contract that also exposes the view id and takes an internal listener that is
 * told the new checked state.
 */
package unnamed;

import android.widget.Checkable;

public interface CheckableWithListener extends Checkable {

    int getId();

    interface OnCheckedChangeListener {
        void onCheckedChanged(Object source, boolean isChecked);
    }

    void setInternalOnCheckedChangeListener(OnCheckedChangeListener listener);
}
