package in.dortevex.core.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.application.utils.shadow.ShadowView;

import pl.droidsonroids.gif.GifImageView;

import unnamed.ClickCallback;
import unnamed.ErrorViewModel;
import unnamed.ViewExtensionsKt;

////////////////////////////////////////////////////////////////////////////////////////////////////

public class ErrorScreenLayoutBindingImpl extends ErrorScreenLayoutBinding   implements ClickCallback.Listener {

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    private static final IncludedLayouts sIncludes;

    /**
     * Both tables stay null, so mapBindings receives no included layouts and no id-only views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bits: 0x1 error message, 0x2 screen visibility, 0x4 image resource, 0x8 second message, 0x10
     * view model variable, 0x20 full rebind. Starting at -1 makes every bit read as pending until
     * invalidateAll in the constructor replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    private final ShadowView mboundView0;

    /**
     * Created once and installed only under the 0x20 bit, so it survives view model swaps. The
     * click reads mErrorViewModel at tap time.
     */
    private final android.view.View.OnClickListener mRetryCallback;

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    public ErrorScreenLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {

        // 5 is the number of bound views, indices 0 to 4, matching the casts in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
        );

    }

    private ErrorScreenLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        // 4 is the number of observed sources, matching localFieldId 0 to 3 in onFieldChange and
        // the slots given to updateLiveDataRegistration. Array order: 0 root ShadowView, 1 image,
        // 2 and 3 messages, 4 retry button.
        super(bindingComponent, root, 4, (AppCompatButton) bindings[4], (GifImageView) bindings[1], (AppCompatTextView) bindings[2], (TextView) bindings[3]);
        this.btnRetryNow.setTag(null);
        this.icNoDataYet.setTag(null);
        this.mboundView0 = (ShadowView) bindings[0];
        this.mboundView0.setTag(null);
        this.txtErrorMessage.setTag(null);
        this.txtErrorMessage2.setTag(null);
        setRootTag(root);
        this.mRetryCallback = new ClickCallback(this, 1);
        // Without this first full bind the views keep their layout defaults until some source
        // changes.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x20 is part of every mask in executeBindings, so all
            // four sources are re-read and the click listener is installed again.
            mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 1 is the only variable id this layout accepts. Any other id is ignored and reported as
        // not set.
        if (1 == variableId) {
            setErrorViewModel((ErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setErrorViewModel(@Nullable ErrorViewModel errorViewModel) {
        this.mErrorViewModel = errorViewModel;
        synchronized (this) {
            // 0x10 is in all four source masks, so a new or null view model re-reads every source
            // and moves every observer. The listener bit 0x20 is left alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot: 0 message, 1 visibility, 2 image, 3 second
        // message. An unknown slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeErrorViewModelErrorMessage((LiveData) object, fieldId);
            case 1:
                return onChangeErrorViewModelIsErrorScreenVisible((LiveData) object, fieldId);
            case 2:
                return onChangeErrorViewModelImageResource((LiveData) object, fieldId);
            case 3:
                return onChangeErrorViewModelErrorMessage2((LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeErrorViewModelErrorMessage(LiveData errorMessage, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the message dirty. Other field ids
        // leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorViewModelIsErrorScreenVisible(LiveData errorScreenVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorViewModelImageResource(LiveData imageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeErrorViewModelErrorMessage2(LiveData errorMessage2, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void executeBindings() {

        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and is bound on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LiveData errorViewModelImageResourceGetValue = null;
        ErrorViewModel errorViewModel = mErrorViewModel;
        LiveData errorViewModelIsErrorScreenVisibleGetValue = null;
        String errorViewModelErrorMessageGetValue = null;
        String errorViewModelErrorMessage2GetValue = null;
        LiveData errorViewModelErrorMessageGetErrorMessage = null;
        LiveData errorViewModelErrorMessage2GetErrorMessage2 = null;
        int errorViewModelIsErrorScreenVisibleGetValueSafeUnboxToInt = 0;
        int errorViewModelImageResourceGetValueSafeUnboxToInt = 0;

        // 0x3f covers all six bits. Each group below tests its own bit plus 0x10 and 0x20, e.g.
        // 0x31 = 0x20 | 0x10 | 0x1 for the first message.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Error message text
            if ((dirtyFlags & 0x31L) != 0) {

                if (errorViewModel != null) {
                    errorViewModelErrorMessageGetErrorMessage = errorViewModel.getErrorMessage();
                } else {
                    errorViewModelErrorMessageGetErrorMessage = null;
                }

                // Slot 0 now observes the new or null source, so the previously bound source no
                // longer triggers rebinds.
                updateLiveDataRegistration(0, errorViewModelErrorMessageGetErrorMessage);

                if (errorViewModelErrorMessageGetErrorMessage != null) {
                    errorViewModelErrorMessageGetValue = (String) errorViewModelErrorMessageGetErrorMessage.getValue();
                } else {
                    errorViewModelErrorMessageGetValue = null;
                }
            }

            // Screen visibility
            if ((dirtyFlags & 0x32L) != 0) {

                if (errorViewModel != null) {
                    errorViewModelIsErrorScreenVisibleGetValue = errorViewModel.getErrorScreenVisibility();
                } else {
                    errorViewModelIsErrorScreenVisibleGetValue = null;
                }

                updateLiveDataRegistration(1, errorViewModelIsErrorScreenVisibleGetValue);

                if (errorViewModelIsErrorScreenVisibleGetValue != null) {
                    // safeUnbox maps a null Integer to 0. The int goes straight to setVisibility,
                    // so the source must hold a View visibility constant. A missing view model or
                    // value gives 0, which is View.VISIBLE.
                    errorViewModelIsErrorScreenVisibleGetValueSafeUnboxToInt = ViewDataBinding.safeUnbox((Integer) errorViewModelIsErrorScreenVisibleGetValue.getValue());
                } else {
                    errorViewModelIsErrorScreenVisibleGetValueSafeUnboxToInt = 0;
                }
            }

            // Image resource
            if ((dirtyFlags & 0x34L) != 0) {

                if (errorViewModel != null) {
                    errorViewModelImageResourceGetValue = errorViewModel.getImageResource();
                } else {
                    errorViewModelImageResourceGetValue = null;
                }

                updateLiveDataRegistration(2, errorViewModelImageResourceGetValue);

                if (errorViewModelImageResourceGetValue != null) {
                    // A missing view model or value passes 0 as the resource.
                    errorViewModelImageResourceGetValueSafeUnboxToInt = ViewDataBinding.safeUnbox((Integer) errorViewModelImageResourceGetValue.getValue());
                } else {
                    errorViewModelImageResourceGetValueSafeUnboxToInt = 0;
                }
            }

            // Second error message text
            if ((dirtyFlags & 0x38L) != 0) {

                if (errorViewModel != null) {
                    errorViewModelErrorMessage2GetErrorMessage2 = errorViewModel.getErrorMessage2();
                } else {
                    errorViewModelErrorMessage2GetErrorMessage2 = null;
                }

                updateLiveDataRegistration(3, errorViewModelErrorMessage2GetErrorMessage2);

                if (errorViewModelErrorMessage2GetErrorMessage2 != null) {
                    errorViewModelErrorMessage2GetValue = (String) errorViewModelErrorMessage2GetErrorMessage2.getValue();
                } else {
                    errorViewModelErrorMessage2GetValue = null;
                }
            }
        }

        // Destination Bindings
        if ((dirtyFlags & 0x20L) != 0) {

            // 0: btnRetryNow
            this.btnRetryNow.setOnClickListener(mRetryCallback);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            ViewExtensionsKt.setImageResourceIfSet(this.icNoDataYet, errorViewModelImageResourceGetValueSafeUnboxToInt);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // 0: mboundView0
            this.mboundView0.setVisibility(errorViewModelIsErrorScreenVisibleGetValueSafeUnboxToInt);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // 0: txtErrorMessage
            TextViewBindingAdapter.setText(this.txtErrorMessage, errorViewModelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // 0: txtErrorMessage2
            TextViewBindingAdapter.setText(this.txtErrorMessage2, errorViewModelErrorMessage2GetValue);
        }

    }

    /**
     * sourceId is not checked because 1 is the only callback id created. With no view model set, a
     * tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {

        // Local Field Declarations
        ErrorViewModel errorViewModel = mErrorViewModel;

        // Conditional
        if (errorViewModel != null) {

            // Method Invocation
            errorViewModel.onRetryClicked();
        }

    }

}
