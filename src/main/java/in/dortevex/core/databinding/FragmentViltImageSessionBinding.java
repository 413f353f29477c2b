/*
 * Binds the views of the fragment_vilt_image_session layout to typed fields. Both inflate
 * overloads build the layout detached, may add it to a parent, and pass the root to bind. bind
 * looks up 12 required child views in a fixed order and throws on the first missing one, naming
 * its ID. Only when all are found does bind cast the root to FrameLayout and call the private
 * constructor.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.microsoft.identity.common.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the ViLT image session fragment layout.
 */
public final class FragmentViltImageSessionBinding implements ViewBinding {

    /**
     * Returned by getRoot as FrameLayout. bind casts the view it receives to that type, so a
     * layout whose top-level element is another class fails with ClassCastException after every
     * lookup has passed.
     */
    private final FrameLayout rootView;
    /**
     * Typed as plain View, so any widget class under this ID is accepted; only its absence fails
     * the lookup.
     */
    public final View blackOverlay;
    public final AppCompatTextView contentLock;
    public final LinearLayout fragmentImageDetailRelativeLayout;
    public final AppCompatTextView fragmentSessionDetailTitleTv;
    public final LinearLayout imageViewLockContent;
    public final RecyclerView itemRecyclerView;
    public final LinearLayout linExp;
    /**
     * The only field whose ID is read from the imported R class rather than com.application.R.
     */
    public final ProgressBar progressBar;
    public final TextView textViewExpiry;
    public final AppCompatTextView textViewLink;
    public final AppCompatTextView textViewTraining;
    public final AppCompatTextView textViewTrainingBy;

    /**
     * Private, so instances come only from bind. The argument order at the constructor call must
     * match these parameters, because several share a type (five are AppCompatTextView, three
     * LinearLayout), and a swap would compile without error.
     */
    private FragmentViltImageSessionBinding(
            @NonNull FrameLayout rootView,
            @NonNull View blackOverlay,
            @NonNull AppCompatTextView contentLock,
            @NonNull LinearLayout fragmentImageDetailRelativeLayout,
            @NonNull AppCompatTextView fragmentSessionDetailTitleTv,
            @NonNull LinearLayout imageViewLockContent,
            @NonNull RecyclerView itemRecyclerView,
            @NonNull LinearLayout linExp,
            @NonNull ProgressBar progressBar,
            @NonNull TextView textViewExpiry,
            @NonNull AppCompatTextView textViewLink,
            @NonNull AppCompatTextView textViewTraining,
            @NonNull AppCompatTextView textViewTrainingBy) {
        this.rootView = rootView;
        this.blackOverlay = blackOverlay;
        this.contentLock = contentLock;
        this.fragmentImageDetailRelativeLayout = fragmentImageDetailRelativeLayout;
        this.fragmentSessionDetailTitleTv = fragmentSessionDetailTitleTv;
        this.imageViewLockContent = imageViewLockContent;
        this.itemRecyclerView = itemRecyclerView;
        this.linExp = linExp;
        this.progressBar = progressBar;
        this.textViewExpiry = textViewExpiry;
        this.textViewLink = textViewLink;
        this.textViewTraining = textViewTraining;
        this.textViewTrainingBy = textViewTrainingBy;
    }

    /**
     * Every app ID here is written as com.application.R because the unqualified R in this file is
     * the imported class. Dropping the prefix would refer to that class's IDs instead.
     */
    @NonNull
    public static FragmentViltImageSessionBinding bind(@NonNull View rootView) {
        // As with any findChildViewById call, a root that is not a ViewGroup yields null here, so
        // the failure names black_overlay.
        int id = com.application.R.id.black_overlay;
        View blackOverlay = ViewBindings.findChildViewById(rootView, com.application.R.id.black_overlay);
        if (blackOverlay != null) {
            id = com.application.R.id.content_lock;
            AppCompatTextView contentLock = ViewBindings.findChildViewById(rootView, com.application.R.id.content_lock);
            if (contentLock != null) {
                id = com.application.R.id.fragment_image_detail_relative_layout;
                LinearLayout fragmentImageDetailRelativeLayout = ViewBindings.findChildViewById(rootView, com.application.R.id.fragment_image_detail_relative_layout);
                if (fragmentImageDetailRelativeLayout != null) {
                    id = com.application.R.id.fragment_session_detail_title_tv;
                    AppCompatTextView fragmentSessionDetailTitleTv = ViewBindings.findChildViewById(rootView, com.application.R.id.fragment_session_detail_title_tv);
                    if (fragmentSessionDetailTitleTv != null) {
                        id = com.application.R.id.image_view_lock_content;
                        LinearLayout imageViewLockContent = ViewBindings.findChildViewById(rootView, com.application.R.id.image_view_lock_content);
                        if (imageViewLockContent != null) {
                            id = com.application.R.id.item_recycler_view;
                            RecyclerView itemRecyclerView = ViewBindings.findChildViewById(rootView, com.application.R.id.item_recycler_view);
                            if (itemRecyclerView != null) {
                                id = com.application.R.id.lin_exp;
                                LinearLayout linExp = ViewBindings.findChildViewById(rootView, com.application.R.id.lin_exp);
                                if (linExp != null) {
                                    // Unlike the other lookups, this ID is read from the library R
                                    // class instead of the app's R class. The layout's
                                    // progress bar must resolve to that same ID for the lookup to
                                    // succeed. id is still set before the lookup, so a failure
                                    // reports this ID.
                                    id = R.id.progressBar;
                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
                                    if (progressBar != null) {
                                        id = com.application.R.id.text_view_expiry;
                                        TextView textViewExpiry = ViewBindings.findChildViewById(rootView, com.application.R.id.text_view_expiry);
                                        if (textViewExpiry != null) {
                                            id = com.application.R.id.text_view_link;
                                            AppCompatTextView textViewLink = ViewBindings.findChildViewById(rootView, com.application.R.id.text_view_link);
                                            if (textViewLink != null) {
                                                id = com.application.R.id.text_view_training;
                                                AppCompatTextView textViewTraining = ViewBindings.findChildViewById(rootView, com.application.R.id.text_view_training);
                                                if (textViewTraining != null) {
                                                    id = com.application.R.id.text_view_training_by;
                                                    AppCompatTextView textViewTrainingBy = ViewBindings.findChildViewById(rootView, com.application.R.id.text_view_training_by);
                                                    if (textViewTrainingBy != null) {
                                                        // At this depth all 12 locals are non-null; the
                                                        // FrameLayout cast applies to the root itself.
                                                        return new FragmentViltImageSessionBinding((FrameLayout) rootView, blackOverlay, contentLock, fragmentImageDetailRelativeLayout, fragmentSessionDetailTitleTv, imageViewLockContent, itemRecyclerView, linExp, progressBar, textViewExpiry, textViewLink, textViewTraining, textViewTrainingBy);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if lin_exp is absent, the chain stops there with id set to
        // com.application.R.id.lin_exp, the progress bar and later lookups never run, and the
        // message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentViltImageSessionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentViltImageSessionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout ID is fully qualified for the same reason as the lookup IDs. Inflating with
        // attachToRoot false makes the inflater return the new root rather than parent, which is
        // what bind needs.
        View root = inflater.inflate(com.application.R.layout.fragment_vilt_image_session, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true. The view is added before
            // bind, so it stays attached if bind throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        // The same non-null view that bind received, returned on every call.
        return rootView;
    }
}
