package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.ui.view.CircleImageView;
import com.application.ui.view.DiscreteSeekBar;
import com.application.ui.view.FlowLayout;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the video test fragment layout.
 */
public final class FragmentVideoTestBinding implements ViewBinding {

    /**
     * Kept private and typed as RelativeLayout. bind casts the passed root to this type, and
     * getRoot hands it back with that type.
     */
    private final RelativeLayout rootView;
    /**
     * Every public field below is non-null and never reassigned after construction. Callers can
     * use them without null checks for the life of the binding.
     */
    public final FrameLayout activityVideoDetailFrameLayout;
    public final CircleImageView civByDate;
    public final RelativeLayout fragmentPptDetailRelativeLayout;
    public final AppCompatTextView fragmentVideoDetailByDate;
    public final RelativeLayout fragmentVideoDetailByLayout;
    public final AppCompatTextView fragmentVideoDetailByTv;
    public final AppCompatImageView fragmentVideoDetailDeleteBtn;
    public final FrameLayout fragmentVideoDetailDescLayout;
    public final LinearLayout fragmentVideoDetailDescLinearLayout;
    public final ImageView fragmentVideoDetailDescShareImageView;
    public final AppCompatTextView fragmentVideoDetailDescTotalTextView;
    public final AppCompatImageView fragmentVideoDetailDownloadBtn;
    public final AppCompatTextView fragmentVideoDetailFileNameIv;
    public final FlowLayout fragmentVideoDetailLanguageFlowLayout;
    public final AppCompatTextView fragmentVideoDetailLanguageHeaderTv;
    public final LinearLayout fragmentVideoDetailLanguageLayout;
    public final AppCompatTextView fragmentVideoDetailLikeTv;
    public final ImageView fragmentVideoDetailLinkIv;
    public final AppCompatTextView fragmentVideoDetailLinkTv;
    public final AppCompatTextView fragmentVideoDetailMediaControllerCurrentPositionTv;
    public final ImageView fragmentVideoDetailMediaControllerFullScreenIv;
    public final LinearLayout fragmentVideoDetailMediaControllerLayout;
    public final DiscreteSeekBar fragmentVideoDetailMediaControllerSeekBar;
    public final View fragmentVideoDetailMediaControllerSeekView;
    public final AppCompatTextView fragmentVideoDetailMediaControllerTotalPositionTv;
    public final AppCompatTextView fragmentVideoDetailSummaryTv;
    public final ShapeableImageView fragmentVideoDetailVideoImageView;
    public final ImageView fragmentVideoDetailVideoPlayIv;
    public final LinearLayout fragmentVideoDetailViewSourceLayout;
    public final AppCompatTextView fragmentVideoDetailViewTv;
    public final NestedScrollView fragmentVideoScrollView;
    public final LinearLayout layoutStaticTables;
    public final View rightIndicator;
    public final RecyclerView rvTables;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppCompatTextView tvFooter;
    public final AppCompatTextView tvHeader;
    public final AppCompatTextView tvTitle;

    /**
     * Private, so instances come only from bind or the inflate methods, and every argument has
     * already passed a null check there. Arguments are stored as given, in the same order as the
     * fields.
     */
    private FragmentVideoTestBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout activityVideoDetailFrameLayout,
            @NonNull CircleImageView civByDate,
            @NonNull RelativeLayout fragmentPptDetailRelativeLayout,
            @NonNull AppCompatTextView fragmentVideoDetailByDate,
            @NonNull RelativeLayout fragmentVideoDetailByLayout,
            @NonNull AppCompatTextView fragmentVideoDetailByTv,
            @NonNull AppCompatImageView fragmentVideoDetailDeleteBtn,
            @NonNull FrameLayout fragmentVideoDetailDescLayout,
            @NonNull LinearLayout fragmentVideoDetailDescLinearLayout,
            @NonNull ImageView fragmentVideoDetailDescShareImageView,
            @NonNull AppCompatTextView fragmentVideoDetailDescTotalTextView,
            @NonNull AppCompatImageView fragmentVideoDetailDownloadBtn,
            @NonNull AppCompatTextView fragmentVideoDetailFileNameIv,
            @NonNull FlowLayout fragmentVideoDetailLanguageFlowLayout,
            @NonNull AppCompatTextView fragmentVideoDetailLanguageHeaderTv,
            @NonNull LinearLayout fragmentVideoDetailLanguageLayout,
            @NonNull AppCompatTextView fragmentVideoDetailLikeTv,
            @NonNull ImageView fragmentVideoDetailLinkIv,
            @NonNull AppCompatTextView fragmentVideoDetailLinkTv,
            @NonNull AppCompatTextView fragmentVideoDetailMediaControllerCurrentPositionTv,
            @NonNull ImageView fragmentVideoDetailMediaControllerFullScreenIv,
            @NonNull LinearLayout fragmentVideoDetailMediaControllerLayout,
            @NonNull DiscreteSeekBar fragmentVideoDetailMediaControllerSeekBar,
            @NonNull View fragmentVideoDetailMediaControllerSeekView,
            @NonNull AppCompatTextView fragmentVideoDetailMediaControllerTotalPositionTv,
            @NonNull AppCompatTextView fragmentVideoDetailSummaryTv,
            @NonNull ShapeableImageView fragmentVideoDetailVideoImageView,
            @NonNull ImageView fragmentVideoDetailVideoPlayIv,
            @NonNull LinearLayout fragmentVideoDetailViewSourceLayout,
            @NonNull AppCompatTextView fragmentVideoDetailViewTv,
            @NonNull NestedScrollView fragmentVideoScrollView,
            @NonNull LinearLayout layoutStaticTables,
            @NonNull View rightIndicator,
            @NonNull RecyclerView rvTables,
            @NonNull SwipeRefreshLayout swipeRefreshLayout,
            @NonNull AppCompatTextView tvFooter,
            @NonNull AppCompatTextView tvHeader,
            @NonNull AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.activityVideoDetailFrameLayout = activityVideoDetailFrameLayout;
        this.civByDate = civByDate;
        this.fragmentPptDetailRelativeLayout = fragmentPptDetailRelativeLayout;
        this.fragmentVideoDetailByDate = fragmentVideoDetailByDate;
        this.fragmentVideoDetailByLayout = fragmentVideoDetailByLayout;
        this.fragmentVideoDetailByTv = fragmentVideoDetailByTv;
        this.fragmentVideoDetailDeleteBtn = fragmentVideoDetailDeleteBtn;
        this.fragmentVideoDetailDescLayout = fragmentVideoDetailDescLayout;
        this.fragmentVideoDetailDescLinearLayout = fragmentVideoDetailDescLinearLayout;
        this.fragmentVideoDetailDescShareImageView = fragmentVideoDetailDescShareImageView;
        this.fragmentVideoDetailDescTotalTextView = fragmentVideoDetailDescTotalTextView;
        this.fragmentVideoDetailDownloadBtn = fragmentVideoDetailDownloadBtn;
        this.fragmentVideoDetailFileNameIv = fragmentVideoDetailFileNameIv;
        this.fragmentVideoDetailLanguageFlowLayout = fragmentVideoDetailLanguageFlowLayout;
        this.fragmentVideoDetailLanguageHeaderTv = fragmentVideoDetailLanguageHeaderTv;
        this.fragmentVideoDetailLanguageLayout = fragmentVideoDetailLanguageLayout;
        this.fragmentVideoDetailLikeTv = fragmentVideoDetailLikeTv;
        this.fragmentVideoDetailLinkIv = fragmentVideoDetailLinkIv;
        this.fragmentVideoDetailLinkTv = fragmentVideoDetailLinkTv;
        this.fragmentVideoDetailMediaControllerCurrentPositionTv = fragmentVideoDetailMediaControllerCurrentPositionTv;
        this.fragmentVideoDetailMediaControllerFullScreenIv = fragmentVideoDetailMediaControllerFullScreenIv;
        this.fragmentVideoDetailMediaControllerLayout = fragmentVideoDetailMediaControllerLayout;
        this.fragmentVideoDetailMediaControllerSeekBar = fragmentVideoDetailMediaControllerSeekBar;
        this.fragmentVideoDetailMediaControllerSeekView = fragmentVideoDetailMediaControllerSeekView;
        this.fragmentVideoDetailMediaControllerTotalPositionTv = fragmentVideoDetailMediaControllerTotalPositionTv;
        this.fragmentVideoDetailSummaryTv = fragmentVideoDetailSummaryTv;
        this.fragmentVideoDetailVideoImageView = fragmentVideoDetailVideoImageView;
        this.fragmentVideoDetailVideoPlayIv = fragmentVideoDetailVideoPlayIv;
        this.fragmentVideoDetailViewSourceLayout = fragmentVideoDetailViewSourceLayout;
        this.fragmentVideoDetailViewTv = fragmentVideoDetailViewTv;
        this.fragmentVideoScrollView = fragmentVideoScrollView;
        this.layoutStaticTables = layoutStaticTables;
        this.rightIndicator = rightIndicator;
        this.rvTables = rvTables;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvFooter = tvFooter;
        this.tvHeader = tvHeader;
        this.tvTitle = tvTitle;
    }

    /**
     * Builds a binding over an already inflated view tree. Each child is looked up by resource ID
     * in a fixed order, and the first null result stops the search and makes the method throw. A
     * partial binding is never returned. A child found under the right ID but of the wrong class
     * fails at its cast with a ClassCastException, which is not caught here.
     */
    @NonNull
    public static FragmentVideoTestBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup being attempted, so each assignment must come
        // before its lookup, not after. If an assignment were moved below its lookup, a failure
        // would report the ID of the previous view instead of the missing one. The literal
        // repeated in the lookup call must stay equal to the value assigned here for the same
        // reason.
        int id = 2131362082;
        // The cast runs before the null check. Casting null succeeds, so only a view that is
        // present but of another class can fail on this line.
        FrameLayout activityVideoDetailFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362082);
        if (activityVideoDetailFrameLayout != null) {
            id = 2131362364;
            // When several children are missing, only the first in this lookup order is reported.
            // Reordering the lookups changes which ID the error names and nothing else, since
            // every child must be present for the method to return.
            CircleImageView civByDate = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362364);
            if (civByDate != null) {
                id = 2131363297;
                RelativeLayout fragmentPptDetailRelativeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363297);
                if (fragmentPptDetailRelativeLayout != null) {
                    id = 2131363489;
                    AppCompatTextView fragmentVideoDetailByDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363489);
                    if (fragmentVideoDetailByDate != null) {
                        id = 2131363490;
                        RelativeLayout fragmentVideoDetailByLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363490);
                        if (fragmentVideoDetailByLayout != null) {
                            id = 2131363491;
                            AppCompatTextView fragmentVideoDetailByTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363491);
                            if (fragmentVideoDetailByTv != null) {
                                id = 2131363492;
                                AppCompatImageView fragmentVideoDetailDeleteBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363492);
                                if (fragmentVideoDetailDeleteBtn != null) {
                                    id = 2131363493;
                                    FrameLayout fragmentVideoDetailDescLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131363493);
                                    if (fragmentVideoDetailDescLayout != null) {
                                        id = 2131363494;
                                        LinearLayout fragmentVideoDetailDescLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363494);
                                        if (fragmentVideoDetailDescLinearLayout != null) {
                                            id = 2131363495;
                                            ImageView fragmentVideoDetailDescShareImageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363495);
                                            if (fragmentVideoDetailDescShareImageView != null) {
                                                id = 2131363496;
                                                AppCompatTextView fragmentVideoDetailDescTotalTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363496);
                                                if (fragmentVideoDetailDescTotalTextView != null) {
                                                    id = 2131363497;
                                                    AppCompatImageView fragmentVideoDetailDownloadBtn = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363497);
                                                    if (fragmentVideoDetailDownloadBtn != null) {
                                                        id = 2131363498;
                                                        AppCompatTextView fragmentVideoDetailFileNameIv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363498);
                                                        if (fragmentVideoDetailFileNameIv != null) {
                                                            id = 2131363500;
                                                            FlowLayout fragmentVideoDetailLanguageFlowLayout = (FlowLayout) ViewBindings.findChildViewById(rootView, 2131363500);
                                                            if (fragmentVideoDetailLanguageFlowLayout != null) {
                                                                id = 2131363501;
                                                                AppCompatTextView fragmentVideoDetailLanguageHeaderTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363501);
                                                                if (fragmentVideoDetailLanguageHeaderTv != null) {
                                                                    id = 2131363502;
                                                                    LinearLayout fragmentVideoDetailLanguageLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363502);
                                                                    if (fragmentVideoDetailLanguageLayout != null) {
                                                                        id = 2131363503;
                                                                        AppCompatTextView fragmentVideoDetailLikeTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363503);
                                                                        if (fragmentVideoDetailLikeTv != null) {
                                                                            id = 2131363504;
                                                                            ImageView fragmentVideoDetailLinkIv = (ImageView) ViewBindings.findChildViewById(rootView, 2131363504);
                                                                            if (fragmentVideoDetailLinkIv != null) {
                                                                                id = 2131363505;
                                                                                AppCompatTextView fragmentVideoDetailLinkTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363505);
                                                                                if (fragmentVideoDetailLinkTv != null) {
                                                                                    id = 2131363506;
                                                                                    AppCompatTextView fragmentVideoDetailMediaControllerCurrentPositionTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363506);
                                                                                    if (fragmentVideoDetailMediaControllerCurrentPositionTv != null) {
                                                                                        id = 2131363507;
                                                                                        ImageView fragmentVideoDetailMediaControllerFullScreenIv = (ImageView) ViewBindings.findChildViewById(rootView, 2131363507);
                                                                                        if (fragmentVideoDetailMediaControllerFullScreenIv != null) {
                                                                                            id = 2131363508;
                                                                                            LinearLayout fragmentVideoDetailMediaControllerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363508);
                                                                                            if (fragmentVideoDetailMediaControllerLayout != null) {
                                                                                                id = 2131363509;
                                                                                                DiscreteSeekBar fragmentVideoDetailMediaControllerSeekBar = (DiscreteSeekBar) ViewBindings.findChildViewById(rootView, 2131363509);
                                                                                                if (fragmentVideoDetailMediaControllerSeekBar != null) {
                                                                                                    id = 2131363510;
                                                                                                    // Declared as a plain View, so any view class under
                                                                                                    // this ID is accepted and no cast can fail; only
                                                                                                    // absence makes this step throw.
                                                                                                    View fragmentVideoDetailMediaControllerSeekView = ViewBindings.findChildViewById(rootView, 2131363510);
                                                                                                    if (fragmentVideoDetailMediaControllerSeekView != null) {
                                                                                                        id = 2131363511;
                                                                                                        AppCompatTextView fragmentVideoDetailMediaControllerTotalPositionTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363511);
                                                                                                        if (fragmentVideoDetailMediaControllerTotalPositionTv != null) {
                                                                                                            id = 2131363512;
                                                                                                            AppCompatTextView fragmentVideoDetailSummaryTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363512);
                                                                                                            if (fragmentVideoDetailSummaryTv != null) {
                                                                                                                id = 2131363514;
                                                                                                                ShapeableImageView fragmentVideoDetailVideoImageView = (ShapeableImageView) ViewBindings.findChildViewById(rootView, 2131363514);
                                                                                                                if (fragmentVideoDetailVideoImageView != null) {
                                                                                                                    id = 2131363515;
                                                                                                                    ImageView fragmentVideoDetailVideoPlayIv = (ImageView) ViewBindings.findChildViewById(rootView, 2131363515);
                                                                                                                    if (fragmentVideoDetailVideoPlayIv != null) {
                                                                                                                        id = 2131363516;
                                                                                                                        LinearLayout fragmentVideoDetailViewSourceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363516);
                                                                                                                        if (fragmentVideoDetailViewSourceLayout != null) {
                                                                                                                            id = 2131363517;
                                                                                                                            AppCompatTextView fragmentVideoDetailViewTv = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131363517);
                                                                                                                            if (fragmentVideoDetailViewTv != null) {
                                                                                                                                id = 2131363524;
                                                                                                                                NestedScrollView fragmentVideoScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363524);
                                                                                                                                if (fragmentVideoScrollView != null) {
                                                                                                                                    id = 2131364689;
                                                                                                                                    LinearLayout layoutStaticTables = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131364689);
                                                                                                                                    if (layoutStaticTables != null) {
                                                                                                                                        id = 2131365177;
                                                                                                                                        // Like the seek view, taken as a plain View without
                                                                                                                                        // a cast, so only a missing view fails this step.
                                                                                                                                        View rightIndicator = ViewBindings.findChildViewById(rootView, 2131365177);
                                                                                                                                        if (rightIndicator != null) {
                                                                                                                                            id = 2131365229;
                                                                                                                                            RecyclerView rvTables = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131365229);
                                                                                                                                            if (rvTables != null) {
                                                                                                                                                id = 2131365395;
                                                                                                                                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, 2131365395);
                                                                                                                                                if (swipeRefreshLayout != null) {
                                                                                                                                                    id = 2131365704;
                                                                                                                                                    AppCompatTextView tvFooter = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365704);
                                                                                                                                                    if (tvFooter != null) {
                                                                                                                                                        id = 2131365706;
                                                                                                                                                        AppCompatTextView tvHeader = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365706);
                                                                                                                                                        if (tvHeader != null) {
                                                                                                                                                            id = 2131365790;
                                                                                                                                                            AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131365790);
                                                                                                                                                            if (tvTitle != null) {
                                                                                                                                                                // Reached only when all thirty-eight child lookups
                                                                                                                                                                // found a view. The root itself is never looked up
                                                                                                                                                                // or null-checked here; it is cast to RelativeLayout
                                                                                                                                                                // on this line. A root of another class therefore
                                                                                                                                                                // fails with ClassCastException only after every
                                                                                                                                                                // child lookup has already succeeded.
                                                                                                                                                                return new FragmentVideoTestBinding((RelativeLayout) rootView, activityVideoDetailFrameLayout, civByDate, fragmentPptDetailRelativeLayout, fragmentVideoDetailByDate, fragmentVideoDetailByLayout, fragmentVideoDetailByTv, fragmentVideoDetailDeleteBtn, fragmentVideoDetailDescLayout, fragmentVideoDetailDescLinearLayout, fragmentVideoDetailDescShareImageView, fragmentVideoDetailDescTotalTextView, fragmentVideoDetailDownloadBtn, fragmentVideoDetailFileNameIv, fragmentVideoDetailLanguageFlowLayout, fragmentVideoDetailLanguageHeaderTv, fragmentVideoDetailLanguageLayout, fragmentVideoDetailLikeTv, fragmentVideoDetailLinkIv, fragmentVideoDetailLinkTv, fragmentVideoDetailMediaControllerCurrentPositionTv, fragmentVideoDetailMediaControllerFullScreenIv, fragmentVideoDetailMediaControllerLayout, fragmentVideoDetailMediaControllerSeekBar, fragmentVideoDetailMediaControllerSeekView, fragmentVideoDetailMediaControllerTotalPositionTv, fragmentVideoDetailSummaryTv, fragmentVideoDetailVideoImageView, fragmentVideoDetailVideoPlayIv, fragmentVideoDetailViewSourceLayout, fragmentVideoDetailViewTv, fragmentVideoScrollView, layoutStaticTables, rightIndicator, rvTables, swipeRefreshLayout, tvFooter, tvHeader, tvTitle);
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
            }
        }
        // Reached only when some lookup returned null, because the success path returns from
        // inside the innermost block. Lookups after the failing one never run, so id still holds
        // the ID that failed. For example, if the lookup for 2131363297 returns null, id equals
        // 2131363297 and the message names that view. getResourceName throws
        // Resources.NotFoundException if the ID has no resource name, which replaces this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static FragmentVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root gets no layout params derived from a
        // parent container and is not added to any view group.
        return inflate(inflater, null, false);
    }

    /**
     * The parent is always handed to the inflater, but attachToRoot is always false, so the parent
     * only supplies layout params for the root. Attaching, when asked for, is done by the separate
     * addView below. When attachToParent is true, parent must not be null, since addView is called
     * on it directly.
     */
    @NonNull
    public static FragmentVideoTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558870, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView. If a required child is missing and bind throws,
        // the root has already been added to parent and stays there.
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same view instance that was passed to bind, with no new lookup.
        return rootView;
    }
}
