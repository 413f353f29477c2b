/*
 * Binds a layout rooted in a ConstraintLayout to six plain view references and two nested bindings
 * built from included sub-layouts. inflate creates the tree and hands it to bind, which looks up
 * each id in a fixed order and throws at the first one it cannot find. For each of the two
 * includes, bind passes the found view to that sub-layout's own bind. Those nested lookups
 * therefore run, and can fail, before the outer chain moves on.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.ui.view.ObservableRecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCustomLeaderboardTestBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Holds a whole binding for the layout included under the empty_layout id rather than a single
     * view; its fields reach the views inside that include.
     */
    @NonNull
    public final LayoutEmptyNewBinding emptyLayout;

    @NonNull
    public final LayoutOnboardingBackgroundSmallBinding include;

    @NonNull
    public final ImageView ivClose;

    /**
     * Found among the root's descendants, so it is not the view getRoot returns, even though both
     * are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ObservableRecyclerView scroll;

    @NonNull
    public final TextView textView3;

    /**
     * Here toolbar is a RelativeLayout, so it cannot be passed where a Toolbar widget is required.
     */
    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final AppCompatTextView tvModuleName;

    /**
     * Private so that bind, after checking each part for null, is the only way to build an
     * instance.
     */
    private ActivityCustomLeaderboardTestBinding(ConstraintLayout rootView,
            LayoutEmptyNewBinding emptyLayout, LayoutOnboardingBackgroundSmallBinding include,
            ImageView ivClose, ConstraintLayout rootLayout, ObservableRecyclerView scroll,
            TextView textView3, RelativeLayout toolbar, AppCompatTextView tvModuleName) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.include = include;
        this.ivClose = ivClose;
        this.rootLayout = rootLayout;
        this.scroll = scroll;
        this.textView3 = textView3;
        this.toolbar = toolbar;
        this.tvModuleName = tvModuleName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomLeaderboardTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because parent.addView is then
     * called on it.
     */
    @NonNull
    public static ActivityCustomLeaderboardTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the layout root itself comes back; the parent, if given,
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_custom_leaderboard_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCustomLeaderboardTestBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so the first null leaves that id in place for the
        // message below and skips every later lookup.
        missingId: {
            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
            if (emptyLayout != null) {
                // The include's own bind runs at once on the found view; if that sub-layout lacks
                // one of its own ids, its exception surfaces here and this method's id is not
                // reported.
                LayoutEmptyNewBinding binding_emptyLayout = LayoutEmptyNewBinding.bind(emptyLayout);
                id = R.id.include;
                View include = ViewBindings.findChildViewById(rootView, R.id.include);
                if (include != null) {
                    LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);
                    id = R.id.ivClose;
                    ImageView ivClose = ViewBindings.findChildViewById(rootView, R.id.ivClose);
                    if (ivClose != null) {
                        id = R.id.rootLayout;
                        ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout);
                        if (rootLayout != null) {
                            id = R.id.scroll;
                            ObservableRecyclerView scroll = ViewBindings.findChildViewById(rootView, R.id.scroll);
                            if (scroll != null) {
                                id = R.id.textView3;
                                TextView textView3 = ViewBindings.findChildViewById(rootView, R.id.textView3);
                                if (textView3 != null) {
                                    id = R.id.toolbar;
                                    RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                    if (toolbar != null) {
                                        id = R.id.tvModuleName;
                                        AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, R.id.tvModuleName);
                                        if (tvModuleName != null) {
                                            // Reached only when both includes were bound and all
                                            // six views were found; the root cast throws
                                            // ClassCastException if the layout root is not a
                                            // ConstraintLayout.
                                            return new ActivityCustomLeaderboardTestBinding((ConstraintLayout) rootView, binding_emptyLayout, binding_include, ivClose, rootLayout, scroll, textView3, toolbar, tvModuleName);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first absent id in lookup order: if only textView3 were missing, the message
        // would name it, after empty_layout, include, ivClose, rootLayout and scroll had all been
        // resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
