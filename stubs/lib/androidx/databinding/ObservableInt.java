// Stand-in for androidx.databinding.ObservableInt (the data binding runtime, which the Maven
// registry does not serve): an int that tells its callbacks when set to another value.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

public class ObservableInt implements Observable {
    private int mValue;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();

    public ObservableInt() {
    }

    public ObservableInt(int value) {
        mValue = value;
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
                callback.onPropertyChanged(this, 0);
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }
}
