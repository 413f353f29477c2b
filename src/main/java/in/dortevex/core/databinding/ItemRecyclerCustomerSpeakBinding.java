/*
 * Binds the item_recycler_customer_speak layout, rooted in a MaterialRippleLayout, to five
 * required child views: an image view, a like icon of a custom image view type, a progress wheel,
 * a note text view and a frame layout. The inflate overloads create the view tree and pass it to
 * bind. bind finds each child by ID in a fixed order and either builds the binding or throws,
 * naming the first child it could not find. No view here is optional, so every field is non-null
 * on a returned instance.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.application.ui.view.DontPressWithParentImageView;
import com.application.ui.view.MaterialRippleLayout;
import com.application.ui.view.ProgressWheel;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRecyclerCustomerSpeakBinding implements ViewBinding {
    /**
     * Exposed by getRoot. bind casts the passed view to this class, which ties the binding to
     * layouts whose root is a MaterialRippleLayout.
     */
    @NonNull
    private final MaterialRippleLayout rootView;

    @NonNull
    public final ImageView itemRecyclerCustomerSpeakImageIv;

    @NonNull
    public final DontPressWithParentImageView itemRecyclerCustomerSpeakLikeIv;

    @NonNull
    public final ProgressWheel itemRecyclerCustomerSpeakLoadingProgress;

    @NonNull
    public final AppCompatTextView itemRecyclerCustomerSpeakNoteTv;

    /**
     * A FrameLayout child found by ID, separate from the ripple root despite its name.
     */
    @NonNull
    public final FrameLayout itemRecyclerCustomerSpeakRootLayout;

    /**
     * Reached only from bind, after every argument has been checked for null.
     */
    private ItemRecyclerCustomerSpeakBinding(@NonNull MaterialRippleLayout rootView,
                                             @NonNull ImageView itemRecyclerCustomerSpeakImageIv,
                                             @NonNull DontPressWithParentImageView itemRecyclerCustomerSpeakLikeIv,
                                             @NonNull ProgressWheel itemRecyclerCustomerSpeakLoadingProgress,
                                             @NonNull AppCompatTextView itemRecyclerCustomerSpeakNoteTv,
                                             @NonNull FrameLayout itemRecyclerCustomerSpeakRootLayout) {
        this.rootView = rootView;
        this.itemRecyclerCustomerSpeakImageIv = itemRecyclerCustomerSpeakImageIv;
        this.itemRecyclerCustomerSpeakLikeIv = itemRecyclerCustomerSpeakLikeIv;
        this.itemRecyclerCustomerSpeakLoadingProgress = itemRecyclerCustomerSpeakLoadingProgress;
        this.itemRecyclerCustomerSpeakNoteTv = itemRecyclerCustomerSpeakNoteTv;
        this.itemRecyclerCustomerSpeakRootLayout = itemRecyclerCustomerSpeakRootLayout;
    }

    @Override
    @NonNull
    public MaterialRippleLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecyclerCustomerSpeakBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecyclerCustomerSpeakBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the ripple root. The parent, if any,
        // only provides layout params.
        View root = inflater.inflate(R.layout.item_recycler_customer_speak, parent, false);
        // A true flag with a null parent throws from addView, so pass a parent whenever attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecyclerCustomerSpeakBinding bind(@NonNull View rootView) {
        // Set before each lookup, so when a break leaves the block it still holds the ID that
        // failed.
        int id;
        missingId: {
            // Suppose both the progress wheel and the note view are missing. The image and like
            // lookups succeed, id is set to the progress wheel's ID, and that lookup fails. The
            // break then skips the note check, so the message names only the progress wheel.
            id = R.id.item_recycler_customer_speak_image_iv;
            ImageView itemRecyclerCustomerSpeakImageIv = ViewBindings.findChildViewById(rootView, id);
            if (itemRecyclerCustomerSpeakImageIv == null) {
                break missingId;
            }

            id = R.id.item_recycler_customer_speak_like_iv;
            DontPressWithParentImageView itemRecyclerCustomerSpeakLikeIv = ViewBindings.findChildViewById(rootView, id);
            if (itemRecyclerCustomerSpeakLikeIv == null) {
                break missingId;
            }

            id = R.id.item_recycler_customer_speak_loading_progress;
            ProgressWheel itemRecyclerCustomerSpeakLoadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (itemRecyclerCustomerSpeakLoadingProgress == null) {
                break missingId;
            }

            id = R.id.item_recycler_customer_speak_note_tv;
            AppCompatTextView itemRecyclerCustomerSpeakNoteTv = ViewBindings.findChildViewById(rootView, id);
            if (itemRecyclerCustomerSpeakNoteTv == null) {
                break missingId;
            }

            id = R.id.item_recycler_customer_speak_root_layout;
            FrameLayout itemRecyclerCustomerSpeakRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (itemRecyclerCustomerSpeakRootLayout == null) {
                break missingId;
            }

            // Runs only after all five lookups succeed. A root of any other type fails this cast
            // with ClassCastException.
            return new ItemRecyclerCustomerSpeakBinding((MaterialRippleLayout) rootView,
                    itemRecyclerCustomerSpeakImageIv, itemRecyclerCustomerSpeakLikeIv,
                    itemRecyclerCustomerSpeakLoadingProgress, itemRecyclerCustomerSpeakNoteTv,
                    itemRecyclerCustomerSpeakRootLayout);
        }
        // Turns the integer ID into its resource name and throws, so a layout lacking a required
        // view fails at bind time rather than through a null field later.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
