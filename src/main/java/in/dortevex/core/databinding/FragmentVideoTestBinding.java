/*
 * Binds the views of one inflated layout to typed fields so callers can reach them without their
 * own lookups. Both inflate overloads inflate the fragment_video_test layout detached, may add it
 * to a parent, and then hand the root to bind. bind looks up each of the 38 required child views
 * by ID in a fixed order and stops at the first one that is missing. Only when all are found does
 * it pass them to the private constructor, with the root cast to RelativeLayout. The resulting
 * object holds only final references, so it reflects that one view tree for its whole life.
 */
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

import com.application.R;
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
     * Held privately and returned by getRoot typed as RelativeLayout, so callers can use it as
     * that class without casting. It is the very view passed to bind, not a child found inside it.
     */
    private final RelativeLayout rootView;
    /**
     * Each public field below is final and filled once by the constructor with a view that bind
     * found below the root, so none of them is ever null. A layout change that drops or renames
     * one of these IDs makes bind throw instead of leaving a field empty.
     */
    public final FrameLayout activityVideoDetailFrameLayout;
    /**
     * Declared as CircleImageView, so the view under R.id.civ_by_date must be that class or a
     * subclass. findChildViewById returns a generic type, and the implicit cast at the assignment
     * in bind throws ClassCastException for any other class.
     */
    public final CircleImageView civByDate;
    public final RelativeLayout fragmentPptDetailRelativeLayout;
    public final AppCompatTextView fragmentVideoDetailByDate;
    public final RelativeLayout fragmentVideoDetailByLayout;
    public final AppCompatTextView fragmentVideoDetailByTv;
    /**
     * Typed AppCompatImageView, which is narrower than ImageView, so a plain ImageView declared
     * under this ID fails the cast in bind. The download button field has the same requirement.
     */
    public final AppCompatImageView fragmentVideoDetailDeleteBtn;
    public final FrameLayout fragmentVideoDetailDescLayout;
    public final LinearLayout fragmentVideoDetailDescLinearLayout;
    /**
     * Plain ImageView type, so an AppCompatImageView or ShapeableImageView under this ID still
     * passes, because both are ImageView subclasses.
     */
    public final ImageView fragmentVideoDetailDescShareImageView;
    public final AppCompatTextView fragmentVideoDetailDescTotalTextView;
    public final AppCompatImageView fragmentVideoDetailDownloadBtn;
    public final AppCompatTextView fragmentVideoDetailFileNameIv;
    /**
     * The lookup succeeds only if the view under this ID is the imported FlowLayout class or a
     * subclass of it; any other layout class fails the cast in bind.
     */
    public final FlowLayout fragmentVideoDetailLanguageFlowLayout;
    public final AppCompatTextView fragmentVideoDetailLanguageHeaderTv;
    public final LinearLayout fragmentVideoDetailLanguageLayout;
    public final AppCompatTextView fragmentVideoDetailLikeTv;
    public final ImageView fragmentVideoDetailLinkIv;
    public final AppCompatTextView fragmentVideoDetailLinkTv;
    public final AppCompatTextView fragmentVideoDetailMediaControllerCurrentPositionTv;
    public final ImageView fragmentVideoDetailMediaControllerFullScreenIv;
    public final LinearLayout fragmentVideoDetailMediaControllerLayout;
    /**
     * Typed as the imported DiscreteSeekBar rather than a platform seek bar, so the layout must
     * declare that class for this ID or bind fails with ClassCastException at its lookup.
     */
    public final DiscreteSeekBar fragmentVideoDetailMediaControllerSeekBar;
    /**
     * Declared as plain View, so its lookup accepts any widget class and fails only when the ID is
     * absent.
     */
    public final View fragmentVideoDetailMediaControllerSeekView;
    public final AppCompatTextView fragmentVideoDetailMediaControllerTotalPositionTv;
    public final AppCompatTextView fragmentVideoDetailSummaryTv;
    /**
     * Typed as ShapeableImageView, so a plain ImageView declared under this ID would fail the cast
     * in bind, even though several other image fields here accept any ImageView.
     */
    public final ShapeableImageView fragmentVideoDetailVideoImageView;
    public final ImageView fragmentVideoDetailVideoPlayIv;
    public final LinearLayout fragmentVideoDetailViewSourceLayout;
    public final AppCompatTextView fragmentVideoDetailViewTv;
    /**
     * Only exposed here; this class sets no scroll position or listener on it.
     */
    public final NestedScrollView fragmentVideoScrollView;
    public final LinearLayout layoutStaticTables;
    /**
     * Like the media controller seek view, typed as plain View; these two are the only fields
     * where a wrong widget class cannot make bind fail.
     */
    public final View rightIndicator;
    /**
     * Only the reference is held; nothing in this class sets an adapter or layout manager on it.
     */
    public final RecyclerView rvTables;
    /**
     * Nothing here registers a refresh listener or changes the refreshing state; that is left to
     * whoever holds the binding.
     */
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final AppCompatTextView tvFooter;
    public final AppCompatTextView tvHeader;
    /**
     * Last of the 38 public fields. The field order, the constructor parameter order and the
     * argument order at the constructor call in bind all follow the same alphabetical order of
     * layout IDs.
     */
    public final AppCompatTextView tvTitle;

    /**
     * Private, so bind is the only way to obtain an instance. Its parameters must stay in the same
     * order as the arguments at the constructor call in bind, because many share a type (14 are
     * AppCompatTextView). A swap such as tvHeader with tvTitle would still compile but bind each
     * field to the other view.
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
        // Each assignment only stores a reference, so the fields are the same objects that live in
        // the inflated tree. The constructor does no checks of its own and relies on bind having
        // null-checked every argument.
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
     * Expects a root already inflated from this layout. Returns a binding only when every required
     * view is present and never returns null; failure is always a thrown exception, so a caller
     * can never hold a binding with some fields missing.
     */
    @NonNull
    public static FragmentVideoTestBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup being attempted, so each assignment must come
        // before its lookup, not after. If an assignment were moved below its lookup, a failure
        // would report the ID of the previous view instead of the missing one. The id
        // repeated in the lookup call must stay equal to the value assigned here for the same
        // reason.
        int id = R.id.activity_video_detail_frame_layout;
        // findChildViewById searches only the descendants of rootView, walking its direct children
        // in order, and returns null when rootView is not a ViewGroup. In that case this first
        // lookup fails, and the exception names activity_video_detail_frame_layout even though the
        // real problem is the root.
        FrameLayout activityVideoDetailFrameLayout = ViewBindings.findChildViewById(rootView, R.id.activity_video_detail_frame_layout);
        if (activityVideoDetailFrameLayout != null) {
            id = R.id.civ_by_date;
            // If two views in the tree share an ID, the one under the earliest direct child of
            // rootView is returned. Duplicate IDs, for example from included layouts, can
            // therefore bind an unexpected instance with no error as long as its class fits.
            CircleImageView civByDate = ViewBindings.findChildViewById(rootView, R.id.civ_by_date);
            if (civByDate != null) {
                id = R.id.fragment_ppt_detail_relative_layout;
                RelativeLayout fragmentPptDetailRelativeLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_ppt_detail_relative_layout);
                if (fragmentPptDetailRelativeLayout != null) {
                    id = R.id.fragment_video_detail_by_date;
                    AppCompatTextView fragmentVideoDetailByDate = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_by_date);
                    if (fragmentVideoDetailByDate != null) {
                        id = R.id.fragment_video_detail_by_layout;
                        // Every lookup starts its own search from rootView's first child, so the
                        // 38 lookups each walk the tree independently until their ID is found.
                        RelativeLayout fragmentVideoDetailByLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_by_layout);
                        if (fragmentVideoDetailByLayout != null) {
                            id = R.id.fragment_video_detail_by_tv;
                            AppCompatTextView fragmentVideoDetailByTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_by_tv);
                            if (fragmentVideoDetailByTv != null) {
                                id = R.id.fragment_video_detail_delete_btn;
                                AppCompatImageView fragmentVideoDetailDeleteBtn = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_delete_btn);
                                if (fragmentVideoDetailDeleteBtn != null) {
                                    id = R.id.fragment_video_detail_desc_layout;
                                    FrameLayout fragmentVideoDetailDescLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_desc_layout);
                                    if (fragmentVideoDetailDescLayout != null) {
                                        id = R.id.fragment_video_detail_desc_linear_layout;
                                        LinearLayout fragmentVideoDetailDescLinearLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_desc_linear_layout);
                                        if (fragmentVideoDetailDescLinearLayout != null) {
                                            id = R.id.fragment_video_detail_desc_share_image_view;
                                            ImageView fragmentVideoDetailDescShareImageView = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_desc_share_image_view);
                                            if (fragmentVideoDetailDescShareImageView != null) {
                                                id = R.id.fragment_video_detail_desc_total_text_view;
                                                AppCompatTextView fragmentVideoDetailDescTotalTextView = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_desc_total_text_view);
                                                if (fragmentVideoDetailDescTotalTextView != null) {
                                                    id = R.id.fragment_video_detail_download_btn;
                                                    AppCompatImageView fragmentVideoDetailDownloadBtn = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_download_btn);
                                                    if (fragmentVideoDetailDownloadBtn != null) {
                                                        id = R.id.fragment_video_detail_file_name_iv;
                                                        AppCompatTextView fragmentVideoDetailFileNameIv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_file_name_iv);
                                                        if (fragmentVideoDetailFileNameIv != null) {
                                                            id = R.id.fragment_video_detail_language_flow_layout;
                                                            // Each successful lookup nests the next one a level
                                                            // deeper. Adding a required view means adding its
                                                            // assignment, lookup and null check at the matching
                                                            // depth, an argument at the constructor call, and
                                                            // one more closing brace below.
                                                            FlowLayout fragmentVideoDetailLanguageFlowLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_language_flow_layout);
                                                            if (fragmentVideoDetailLanguageFlowLayout != null) {
                                                                id = R.id.fragment_video_detail_language_header_tv;
                                                                AppCompatTextView fragmentVideoDetailLanguageHeaderTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_language_header_tv);
                                                                if (fragmentVideoDetailLanguageHeaderTv != null) {
                                                                    id = R.id.fragment_video_detail_language_layout;
                                                                    LinearLayout fragmentVideoDetailLanguageLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_language_layout);
                                                                    if (fragmentVideoDetailLanguageLayout != null) {
                                                                        id = R.id.fragment_video_detail_like_tv;
                                                                        AppCompatTextView fragmentVideoDetailLikeTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_like_tv);
                                                                        if (fragmentVideoDetailLikeTv != null) {
                                                                            id = R.id.fragment_video_detail_link_iv;
                                                                            ImageView fragmentVideoDetailLinkIv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_link_iv);
                                                                            if (fragmentVideoDetailLinkIv != null) {
                                                                                id = R.id.fragment_video_detail_link_tv;
                                                                                AppCompatTextView fragmentVideoDetailLinkTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_link_tv);
                                                                                if (fragmentVideoDetailLinkTv != null) {
                                                                                    id = R.id.fragment_video_detail_media_controller_current_position_tv;
                                                                                    // Only the int constant from R matters at runtime,
                                                                                    // not the length of the ID name; on failure,
                                                                                    // getResourceName turns that constant back into the
                                                                                    // package:type/name form for the message.
                                                                                    AppCompatTextView fragmentVideoDetailMediaControllerCurrentPositionTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_media_controller_current_position_tv);
                                                                                    if (fragmentVideoDetailMediaControllerCurrentPositionTv != null) {
                                                                                        id = R.id.fragment_video_detail_media_controller_full_screen_iv;
                                                                                        ImageView fragmentVideoDetailMediaControllerFullScreenIv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_media_controller_full_screen_iv);
                                                                                        if (fragmentVideoDetailMediaControllerFullScreenIv != null) {
                                                                                            id = R.id.fragment_video_detail_media_controller_layout;
                                                                                            LinearLayout fragmentVideoDetailMediaControllerLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_media_controller_layout);
                                                                                            if (fragmentVideoDetailMediaControllerLayout != null) {
                                                                                                id = R.id.fragment_video_detail_media_controller_seek_bar;
                                                                                                // If the view found here is not a DiscreteSeekBar,
                                                                                                // the cast at this assignment throws
                                                                                                // ClassCastException. That bypasses the
                                                                                                // NullPointerException path below, so the resulting
                                                                                                // message names classes, not this ID.
                                                                                                DiscreteSeekBar fragmentVideoDetailMediaControllerSeekBar = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_media_controller_seek_bar);
                                                                                                if (fragmentVideoDetailMediaControllerSeekBar != null) {
                                                                                                    id = R.id.fragment_video_detail_media_controller_seek_view;
                                                                                                    View fragmentVideoDetailMediaControllerSeekView = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_media_controller_seek_view);
                                                                                                    if (fragmentVideoDetailMediaControllerSeekView != null) {
                                                                                                        id = R.id.fragment_video_detail_media_controller_total_position_tv;
                                                                                                        AppCompatTextView fragmentVideoDetailMediaControllerTotalPositionTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_media_controller_total_position_tv);
                                                                                                        if (fragmentVideoDetailMediaControllerTotalPositionTv != null) {
                                                                                                            id = R.id.fragment_video_detail_summary_tv;
                                                                                                            AppCompatTextView fragmentVideoDetailSummaryTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_summary_tv);
                                                                                                            if (fragmentVideoDetailSummaryTv != null) {
                                                                                                                id = R.id.fragment_video_detail_video_image_view;
                                                                                                                ShapeableImageView fragmentVideoDetailVideoImageView = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_video_image_view);
                                                                                                                if (fragmentVideoDetailVideoImageView != null) {
                                                                                                                    id = R.id.fragment_video_detail_video_play_iv;
                                                                                                                    ImageView fragmentVideoDetailVideoPlayIv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_video_play_iv);
                                                                                                                    if (fragmentVideoDetailVideoPlayIv != null) {
                                                                                                                        id = R.id.fragment_video_detail_view_source_layout;
                                                                                                                        LinearLayout fragmentVideoDetailViewSourceLayout = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_view_source_layout);
                                                                                                                        if (fragmentVideoDetailViewSourceLayout != null) {
                                                                                                                            id = R.id.fragment_video_detail_view_tv;
                                                                                                                            AppCompatTextView fragmentVideoDetailViewTv = ViewBindings.findChildViewById(rootView, R.id.fragment_video_detail_view_tv);
                                                                                                                            if (fragmentVideoDetailViewTv != null) {
                                                                                                                                id = R.id.fragment_video_scroll_view;
                                                                                                                                NestedScrollView fragmentVideoScrollView = ViewBindings.findChildViewById(rootView, R.id.fragment_video_scroll_view);
                                                                                                                                if (fragmentVideoScrollView != null) {
                                                                                                                                    id = R.id.layout_static_tables;
                                                                                                                                    LinearLayout layoutStaticTables = ViewBindings.findChildViewById(rootView, R.id.layout_static_tables);
                                                                                                                                    if (layoutStaticTables != null) {
                                                                                                                                        id = R.id.right_indicator;
                                                                                                                                        View rightIndicator = ViewBindings.findChildViewById(rootView, R.id.right_indicator);
                                                                                                                                        if (rightIndicator != null) {
                                                                                                                                            id = R.id.rv_tables;
                                                                                                                                            // The search covers only views present in the tree
                                                                                                                                            // when bind runs.
                                                                                                                                            RecyclerView rvTables = ViewBindings.findChildViewById(rootView, R.id.rv_tables);
                                                                                                                                            if (rvTables != null) {
                                                                                                                                                id = R.id.swipe_refresh_layout;
                                                                                                                                                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, R.id.swipe_refresh_layout);
                                                                                                                                                if (swipeRefreshLayout != null) {
                                                                                                                                                    id = R.id.tv_footer;
                                                                                                                                                    AppCompatTextView tvFooter = ViewBindings.findChildViewById(rootView, R.id.tv_footer);
                                                                                                                                                    if (tvFooter != null) {
                                                                                                                                                        id = R.id.tv_header;
                                                                                                                                                        AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, R.id.tv_header);
                                                                                                                                                        if (tvHeader != null) {
                                                                                                                                                            id = R.id.tv_title;
                                                                                                                                                            // Last lookup. At this depth all 38 locals are
                                                                                                                                                            // non-null, which is what the constructor's @NonNull
                                                                                                                                                            // parameters require.
                                                                                                                                                            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                                                                                                                                            if (tvTitle != null) {
                                                                                                                                                                // The RelativeLayout cast applies to the root
                                                                                                                                                                // itself, not a child. If the layout's top-level
                                                                                                                                                                // element changes type, it throws ClassCastException
                                                                                                                                                                // here, after every lookup has passed.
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
        // the ID that failed. For example, if the lookup for R.id.fragment_ppt_detail_relative_layout returns null, id
        // holds that id and the message names that view. getResourceName throws
        // Resources.NotFoundException if the ID has no resource name, which replaces this
        // NullPointerException.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Passes a null parent and false, so the root is neither attached nor given layout params
     * built from a parent. LayoutInflater ignores the root's own layout_ attributes in that case,
     * so whoever adds the view later decides its params.
     */
    @NonNull
    public static FragmentVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because the attach step calls addView
     * on it directly.
     */
    @NonNull
    public static FragmentVideoTestBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because inflating with true would return the
        // parent instead of the new root, and bind needs the root. parent is still passed so
        // LayoutInflater can build layout params for the root from that parent's type.
        View root = inflater.inflate(R.layout.fragment_video_test, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws for a missing view, the
            // inflated tree stays attached to parent.
            parent.addView(root);
        }
        // Any exception from bind propagates unchanged: NullPointerException for a missing ID, or
        // ClassCastException for a view of the wrong class.
        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same view on every call; it was set once in the constructor and is never
        // null, because bind passes on the non-null rootView it received.
        return rootView;
    }
}
