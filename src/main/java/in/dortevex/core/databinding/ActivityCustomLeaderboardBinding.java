/*
 * Holds typed references to the seventeen identified views of one inflated layout whose root is a
 * CoordinatorLayout, so callers can reach them without repeated id lookups. Both inflate methods
 * build the view tree and then call bind, and bind is the only place an instance is created; bind
 * can also be called directly on a tree inflated elsewhere. bind looks up the views one at a time
 * in a fixed order and throws at the first id it cannot find. So any instance it returns has every
 * public field set to a non-null view. An instance keeps no state beyond these final references.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityCustomLeaderboardBinding implements ViewBinding {
    /**
     * Top-level view of the layout, kept private and reachable only through getRoot; it is the
     * same object bind received, cast to CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;

    /**
     * Found by id among the root's descendants, not only its direct children; every field below is
     * resolved the same way.
     */
    @NonNull
    public final LinearLayout activityMyOrder;

    @NonNull
    public final AppCompatTextView itemCLHeader1;

    @NonNull
    public final AppCompatTextView itemCLHeader2;

    @NonNull
    public final AppCompatTextView itemCLHeader3;

    @NonNull
    public final AppCompatImageView lctIvBack;

    @NonNull
    public final AppCompatImageView lctIvCampaignImage;

    @NonNull
    public final AppCompatImageView lctIvSelf;

    @NonNull
    public final RelativeLayout lctLlMain;

    @NonNull
    public final LinearLayout lctLlSelf;

    @NonNull
    public final AppCompatTextView lctTvCampaignName;

    @NonNull
    public final AppCompatTextView lctTvTitle;

    /**
     * This binding sets no adapter or layout manager on the list; it only locates the view.
     */
    @NonNull
    public final RecyclerView rvSample;

    /**
     * This is the AppCompat Toolbar widget, unlike the test layout's toolbar field, which is a
     * plain RelativeLayout.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvSelfName;

    @NonNull
    public final AppCompatTextView tvSelfRank;

    @NonNull
    public final AppCompatTextView tvSelfRanktext;

    @NonNull
    public final AppCompatTextView tvSelfScore;

    /**
     * Private so that bind, after checking each view for null, is the only way to build an
     * instance; the arguments map one-to-one onto the fields in declaration order.
     */
    private ActivityCustomLeaderboardBinding(CoordinatorLayout rootView,
            LinearLayout activityMyOrder, AppCompatTextView itemCLHeader1,
            AppCompatTextView itemCLHeader2, AppCompatTextView itemCLHeader3,
            AppCompatImageView lctIvBack, AppCompatImageView lctIvCampaignImage,
            AppCompatImageView lctIvSelf, RelativeLayout lctLlMain, LinearLayout lctLlSelf,
            AppCompatTextView lctTvCampaignName, AppCompatTextView lctTvTitle,
            RecyclerView rvSample, Toolbar toolbar, AppCompatTextView tvSelfName,
            AppCompatTextView tvSelfRank, AppCompatTextView tvSelfRanktext,
            AppCompatTextView tvSelfScore) {
        this.rootView = rootView;
        this.activityMyOrder = activityMyOrder;
        this.itemCLHeader1 = itemCLHeader1;
        this.itemCLHeader2 = itemCLHeader2;
        this.itemCLHeader3 = itemCLHeader3;
        this.lctIvBack = lctIvBack;
        this.lctIvCampaignImage = lctIvCampaignImage;
        this.lctIvSelf = lctIvSelf;
        this.lctLlMain = lctLlMain;
        this.lctLlSelf = lctLlSelf;
        this.lctTvCampaignName = lctTvCampaignName;
        this.lctTvTitle = lctTvTitle;
        this.rvSample = rvSample;
        this.toolbar = toolbar;
        this.tvSelfName = tvSelfName;
        this.tvSelfRank = tvSelfRank;
        this.tvSelfRanktext = tvSelfRanktext;
        this.tvSelfScore = tvSelfScore;
    }

    /**
     * Returns the same root passed to bind, typed as CoordinatorLayout so no cast is needed where
     * that type is expected.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because parent.addView is then
     * called on it.
     */
    @NonNull
    public static ActivityCustomLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so the call returns the layout's
        // own root rather than the parent; a given parent only supplies layout params. Adding the
        // view by hand below keeps root pointing at the view that bind expects.
        View root = inflater.inflate(R.layout.activity_custom_leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs the same lookups and root cast as a direct bind call, so a layout missing any
        // required id fails here with the exception from bind.
        return bind(root);
    }

    @NonNull
    public static ActivityCustomLeaderboardBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up; each step overwrites it before its lookup, so
        // when a lookup returns null the value left here is the id that was not found.
        int id;
        // Each lookup is nested inside the previous null check, so the first null skips all later
        // lookups and control falls out of this block to the throw below; only the innermost
        // branch returns.
        missingId: {
            id = R.id.activity_my_order;
            // The lookup returns null rather than throwing when no descendant has the id; the
            // result is assigned to the declared type unchecked, so a view of another class
            // carrying this id would fail here with a ClassCastException.
            LinearLayout activityMyOrder = ViewBindings.findChildViewById(rootView, R.id.activity_my_order);
            if (activityMyOrder != null) {
                // Example: if the layout lacked itemCLHeader2, the two checks above would pass, id
                // would be set to that header's id at the next step, its lookup would return null,
                // and the thrown message would carry its resource name; lctIvBack and later views
                // would never be looked up.
                id = R.id.itemCLHeader1;
                AppCompatTextView itemCLHeader1 = ViewBindings.findChildViewById(rootView, R.id.itemCLHeader1);
                if (itemCLHeader1 != null) {
                    id = R.id.itemCLHeader2;
                    AppCompatTextView itemCLHeader2 = ViewBindings.findChildViewById(rootView, R.id.itemCLHeader2);
                    if (itemCLHeader2 != null) {
                        id = R.id.itemCLHeader3;
                        AppCompatTextView itemCLHeader3 = ViewBindings.findChildViewById(rootView, R.id.itemCLHeader3);
                        if (itemCLHeader3 != null) {
                            id = R.id.lctIvBack;
                            AppCompatImageView lctIvBack = ViewBindings.findChildViewById(rootView, R.id.lctIvBack);
                            if (lctIvBack != null) {
                                id = R.id.lctIvCampaignImage;
                                AppCompatImageView lctIvCampaignImage = ViewBindings.findChildViewById(rootView, R.id.lctIvCampaignImage);
                                if (lctIvCampaignImage != null) {
                                    id = R.id.lctIvSelf;
                                    AppCompatImageView lctIvSelf = ViewBindings.findChildViewById(rootView, R.id.lctIvSelf);
                                    if (lctIvSelf != null) {
                                        id = R.id.lctLlMain;
                                        RelativeLayout lctLlMain = ViewBindings.findChildViewById(rootView, R.id.lctLlMain);
                                        if (lctLlMain != null) {
                                            id = R.id.lctLlSelf;
                                            LinearLayout lctLlSelf = ViewBindings.findChildViewById(rootView, R.id.lctLlSelf);
                                            if (lctLlSelf != null) {
                                                id = R.id.lctTvCampaignName;
                                                AppCompatTextView lctTvCampaignName = ViewBindings.findChildViewById(rootView, R.id.lctTvCampaignName);
                                                if (lctTvCampaignName != null) {
                                                    id = R.id.lctTvTitle;
                                                    AppCompatTextView lctTvTitle = ViewBindings.findChildViewById(rootView, R.id.lctTvTitle);
                                                    if (lctTvTitle != null) {
                                                        id = R.id.rvSample;
                                                        RecyclerView rvSample = ViewBindings.findChildViewById(rootView, R.id.rvSample);
                                                        if (rvSample != null) {
                                                            // The lookups follow the field order, so when
                                                            // several ids are absent only the first one in this
                                                            // order is reported.
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                id = R.id.tvSelfName;
                                                                AppCompatTextView tvSelfName = ViewBindings.findChildViewById(rootView, R.id.tvSelfName);
                                                                if (tvSelfName != null) {
                                                                    id = R.id.tvSelfRank;
                                                                    AppCompatTextView tvSelfRank = ViewBindings.findChildViewById(rootView, R.id.tvSelfRank);
                                                                    if (tvSelfRank != null) {
                                                                        id = R.id.tvSelfRanktext;
                                                                        AppCompatTextView tvSelfRanktext = ViewBindings.findChildViewById(rootView, R.id.tvSelfRanktext);
                                                                        if (tvSelfRanktext != null) {
                                                                            id = R.id.tvSelfScore;
                                                                            AppCompatTextView tvSelfScore = ViewBindings.findChildViewById(rootView, R.id.tvSelfScore);
                                                                            if (tvSelfScore != null) {
                                                                                // Reached only when all seventeen lookups succeeded;
                                                                                // the cast requires the layout root itself to be a
                                                                                // CoordinatorLayout and throws ClassCastException
                                                                                // otherwise, after all the lookups have run.
                                                                                return new ActivityCustomLeaderboardBinding((CoordinatorLayout) rootView, activityMyOrder, itemCLHeader1, itemCLHeader2, itemCLHeader3, lctIvBack, lctIvCampaignImage, lctIvSelf, lctLlMain, lctLlSelf, lctTvCampaignName, lctTvTitle, rvSample, toolbar, tvSelfName, tvSelfRank, tvSelfRanktext, tvSelfScore);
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
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message names the view readably instead of by number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message is the fixed prefix
        // followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
