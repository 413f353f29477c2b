/*
 * Maps the fragment_home layout, whose root must be a FrameLayout, to typed fields so callers
 * reach its views without searching. The inflate overloads build the tree and pass it to bind.
 * bind performs thirty-eight lookups in a fixed order, wraps two included layouts in their own
 * bindings, and calls the private constructor only when every lookup succeeds. The first missing
 * id stops the search and becomes a NullPointerException naming that id. The fields come in
 * repeating groups of container, heading, ShimmerFrameLayout and RecyclerView or ViewPager, plus a
 * few single views.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_home. The constructor is private, so every
 * instance comes from bind, and each field is set to a view that was found.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * Found under R.id.home_nested_scrollview; like every field here, it is a view inside the
     * root, never the root itself.
     */
    @NonNull
    public final NestedScrollView homeNestedScrollview;

    @NonNull
    public final TextView textViewUserName;

    @NonNull
    public final LinearLayout bannerMainLayout;

    /**
     * One of seven ShimmerFrameLayout fields, one per group: banner, quick links, onboarding,
     * continue course, recommended, modules and recent. Each is a separate view with its own id.
     */
    @NonNull
    public final ShimmerFrameLayout bannerShimmerContainer;

    /**
     * The only ViewPager in this binding; the other groups with a list use a RecyclerView.
     */
    @NonNull
    public final ViewPager layoutModuleBannerViewPager;

    @NonNull
    public final LinearLayout quickLinksMainLayout;

    @NonNull
    public final LinearLayout quickLinksHeading;

    @NonNull
    public final TextView quickLinksHeadingTV;

    @NonNull
    public final ShimmerFrameLayout quickLinksShimmerContainer;

    /**
     * quickLinksLeftArrow and quickLinksRightArrow sit on either side of quickLinksRecycler in
     * bind's lookup order. They are plain ImageView fields, with nothing here linking them to the
     * recycler.
     */
    @NonNull
    public final ImageView quickLinksLeftArrow;

    @NonNull
    public final RecyclerView quickLinksRecycler;

    @NonNull
    public final ImageView quickLinksRightArrow;

    @NonNull
    public final LinearLayout onboardingMainLayout;

    @NonNull
    public final LinearLayout onboardingHeading;

    @NonNull
    public final TextView tvOnboardingHomeTitle;

    @NonNull
    public final ShimmerFrameLayout onboardingShimmerContainer;

    /**
     * A binding, not a view: bind finds R.id.hs_onboarding_layout as a plain View and passes it to
     * LayoutHomeOnboardingBinding.bind. The included layout's own views are reached through this
     * object.
     */
    @NonNull
    public final LayoutHomeOnboardingBinding hsOnboardingLayout;

    @NonNull
    public final LinearLayout continueCourseMainLayout;

    @NonNull
    public final LinearLayout continueCourseHeading;

    @NonNull
    public final TextView continueCourseHeadingText;

    /**
     * The shortened name follows the id conti_shimmer_container that bind looks up, not the
     * continueCourse prefix of its neighbours.
     */
    @NonNull
    public final ShimmerFrameLayout contiShimmerContainer;

    @NonNull
    public final RecyclerView continueCourseRecycler;

    @NonNull
    public final LinearLayout recommendedCourseMainLayout;

    @NonNull
    public final LinearLayout recommendedCourseHeading;

    @NonNull
    public final TextView recommendedCourseHeadingText;

    /**
     * Named after the id recomm_shimmer_container, so it does not share the recommendedCourse
     * prefix of the other fields in its group.
     */
    @NonNull
    public final ShimmerFrameLayout recommShimmerContainer;

    @NonNull
    public final RecyclerView recommendedCourseRecycler;

    @NonNull
    public final LinearLayout modulesMainLayout;

    @NonNull
    public final LinearLayout modulesHeading;

    @NonNull
    public final TextView modulesHeadingText;

    @NonNull
    public final ShimmerFrameLayout modulesShimmerContainer;

    @NonNull
    public final RecyclerView modulesRecycler;

    /**
     * The recent group has no heading fields; bind looks up only its main layout, shimmer
     * container and recycler.
     */
    @NonNull
    public final LinearLayout recentMainLayout;

    @NonNull
    public final ShimmerFrameLayout recentShimmerContainer;

    @NonNull
    public final RecyclerView recentRecycler;

    /**
     * A LinearLayout found under R.id.home_error_screen; it is looked up separately from the
     * included empty layout that follows.
     */
    @NonNull
    public final LinearLayout homeErrorScreen;

    /**
     * Second nested binding, built by LayoutEmptyNewBinding.bind from the view under
     * R.id.layout_empty_new; the same binding type is used for the empty layout in the course
     * details binding.
     */
    @NonNull
    public final LayoutEmptyNewBinding layoutEmptyNew;

    /**
     * The last lookup in bind, so it is checked only after every earlier id was found.
     */
    @NonNull
    public final FloatingActionButton fabChatBot;

    /**
     * Declared last but assigned first in the constructor; field order has no effect. bind casts
     * the root to FrameLayout before it reaches here.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Only bind calls this, passing thirty-nine references: the cast root, thirty-six views and
     * two nested bindings. Each was checked non-null before the call; this constructor stores them
     * without further checks.
     */
    private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull NestedScrollView homeNestedScrollview, @NonNull TextView textViewUserName, @NonNull LinearLayout bannerMainLayout, @NonNull ShimmerFrameLayout bannerShimmerContainer, @NonNull ViewPager layoutModuleBannerViewPager, @NonNull LinearLayout quickLinksMainLayout, @NonNull LinearLayout quickLinksHeading, @NonNull TextView quickLinksHeadingTV, @NonNull ShimmerFrameLayout quickLinksShimmerContainer, @NonNull ImageView quickLinksLeftArrow, @NonNull RecyclerView quickLinksRecycler, @NonNull ImageView quickLinksRightArrow, @NonNull LinearLayout onboardingMainLayout, @NonNull LinearLayout onboardingHeading, @NonNull TextView tvOnboardingHomeTitle, @NonNull ShimmerFrameLayout onboardingShimmerContainer, @NonNull LayoutHomeOnboardingBinding hsOnboardingLayout, @NonNull LinearLayout continueCourseMainLayout, @NonNull LinearLayout continueCourseHeading, @NonNull TextView continueCourseHeadingText, @NonNull ShimmerFrameLayout contiShimmerContainer, @NonNull RecyclerView continueCourseRecycler, @NonNull LinearLayout recommendedCourseMainLayout, @NonNull LinearLayout recommendedCourseHeading, @NonNull TextView recommendedCourseHeadingText, @NonNull ShimmerFrameLayout recommShimmerContainer, @NonNull RecyclerView recommendedCourseRecycler, @NonNull LinearLayout modulesMainLayout, @NonNull LinearLayout modulesHeading, @NonNull TextView modulesHeadingText, @NonNull ShimmerFrameLayout modulesShimmerContainer, @NonNull RecyclerView modulesRecycler, @NonNull LinearLayout recentMainLayout, @NonNull ShimmerFrameLayout recentShimmerContainer, @NonNull RecyclerView recentRecycler, @NonNull LinearLayout homeErrorScreen, @NonNull LayoutEmptyNewBinding layoutEmptyNew, @NonNull FloatingActionButton fabChatBot) {
        this.rootView = rootView;
        this.homeNestedScrollview = homeNestedScrollview;
        this.textViewUserName = textViewUserName;
        this.bannerMainLayout = bannerMainLayout;
        this.bannerShimmerContainer = bannerShimmerContainer;
        this.layoutModuleBannerViewPager = layoutModuleBannerViewPager;
        this.quickLinksMainLayout = quickLinksMainLayout;
        this.quickLinksHeading = quickLinksHeading;
        this.quickLinksHeadingTV = quickLinksHeadingTV;
        this.quickLinksShimmerContainer = quickLinksShimmerContainer;
        this.quickLinksLeftArrow = quickLinksLeftArrow;
        this.quickLinksRecycler = quickLinksRecycler;
        this.quickLinksRightArrow = quickLinksRightArrow;
        this.onboardingMainLayout = onboardingMainLayout;
        this.onboardingHeading = onboardingHeading;
        this.tvOnboardingHomeTitle = tvOnboardingHomeTitle;
        this.onboardingShimmerContainer = onboardingShimmerContainer;
        this.hsOnboardingLayout = hsOnboardingLayout;
        this.continueCourseMainLayout = continueCourseMainLayout;
        this.continueCourseHeading = continueCourseHeading;
        this.continueCourseHeadingText = continueCourseHeadingText;
        this.contiShimmerContainer = contiShimmerContainer;
        this.continueCourseRecycler = continueCourseRecycler;
        this.recommendedCourseMainLayout = recommendedCourseMainLayout;
        this.recommendedCourseHeading = recommendedCourseHeading;
        this.recommendedCourseHeadingText = recommendedCourseHeadingText;
        this.recommShimmerContainer = recommShimmerContainer;
        this.recommendedCourseRecycler = recommendedCourseRecycler;
        this.modulesMainLayout = modulesMainLayout;
        this.modulesHeading = modulesHeading;
        this.modulesHeadingText = modulesHeadingText;
        this.modulesShimmerContainer = modulesShimmerContainer;
        this.modulesRecycler = modulesRecycler;
        this.recentMainLayout = recentMainLayout;
        this.recentShimmerContainer = recentShimmerContainer;
        this.recentRecycler = recentRecycler;
        this.homeErrorScreen = homeErrorScreen;
        this.layoutEmptyNew = layoutEmptyNew;
        this.fabChatBot = fabChatBot;
    }

    /**
     * Narrows the return type to FrameLayout, matching the cast in bind, so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false): the root is created without layout params from a
     * container and is not attached anywhere.
     */
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout's root, not parent, which is
        // what bind must search. Attaching is done by the addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a layout missing an id is already attached to parent when
        // the NullPointerException is thrown.
        return bind(root);
    }

    /**
     * Searches below rootView for each id, so the root's own id is never checked, and rootView
     * must be a FrameLayout for the final cast.
     */
    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // A successful pass falls through every check to the return at the end of this block; the
        // first null result breaks to the code after the block, skipping all later lookups and
        // nested binds.
        missingId:
        {
            id = R.id.home_nested_scrollview;
            // The generic lookup casts the result to NestedScrollView on assignment, so a view of
            // another class under this id throws ClassCastException rather than breaking out.
            NestedScrollView homeNestedScrollview = ViewBindings.findChildViewById(rootView, id);
            if (homeNestedScrollview == null) {
                break missingId;
            }

            id = R.id.text_view_user_name;
            TextView textViewUserName = ViewBindings.findChildViewById(rootView, id);
            if (textViewUserName == null) {
                break missingId;
            }

            id = R.id.banner_main_layout;
            LinearLayout bannerMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (bannerMainLayout == null) {
                break missingId;
            }

            id = R.id.banner_shimmer_container;
            ShimmerFrameLayout bannerShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerShimmerContainer == null) {
                break missingId;
            }

            id = R.id.layout_module_banner_view_pager;
            ViewPager layoutModuleBannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (layoutModuleBannerViewPager == null) {
                break missingId;
            }

            id = R.id.quick_links_main_layout;
            LinearLayout quickLinksMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksMainLayout == null) {
                break missingId;
            }

            id = R.id.quick_links_heading;
            LinearLayout quickLinksHeading = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksHeading == null) {
                break missingId;
            }

            id = R.id.quick_links_heading_tv;
            TextView quickLinksHeadingTV = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksHeadingTV == null) {
                break missingId;
            }

            id = R.id.quick_links_shimmer_container;
            ShimmerFrameLayout quickLinksShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksShimmerContainer == null) {
                break missingId;
            }

            id = R.id.quick_links_left_arrow;
            ImageView quickLinksLeftArrow = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksLeftArrow == null) {
                break missingId;
            }

            id = R.id.quick_links_recycler;
            RecyclerView quickLinksRecycler = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksRecycler == null) {
                break missingId;
            }

            id = R.id.quick_links_right_arrow;
            ImageView quickLinksRightArrow = ViewBindings.findChildViewById(rootView, id);
            if (quickLinksRightArrow == null) {
                break missingId;
            }

            id = R.id.onboarding_main_layout;
            LinearLayout onboardingMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (onboardingMainLayout == null) {
                break missingId;
            }

            id = R.id.onboarding_heading;
            LinearLayout onboardingHeading = ViewBindings.findChildViewById(rootView, id);
            if (onboardingHeading == null) {
                break missingId;
            }

            id = R.id.tv_onboarding_home_title;
            TextView tvOnboardingHomeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvOnboardingHomeTitle == null) {
                break missingId;
            }

            id = R.id.onboarding_shimmer_container;
            ShimmerFrameLayout onboardingShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (onboardingShimmerContainer == null) {
                break missingId;
            }

            id = R.id.hs_onboarding_layout;
            // Kept as a plain View because its wrapper binding, not this class, interprets the
            // included layout's children.
            View hsOnboardingLayout = ViewBindings.findChildViewById(rootView, id);
            if (hsOnboardingLayout == null) {
                break missingId;
            }
            // Runs before continue_course_main_layout is looked up. Anything
            // LayoutHomeOnboardingBinding.bind throws propagates from here, and the later lookups
            // never run.
            LayoutHomeOnboardingBinding binding_hsOnboardingLayout = LayoutHomeOnboardingBinding.bind(hsOnboardingLayout);

            id = R.id.continue_course_main_layout;
            LinearLayout continueCourseMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (continueCourseMainLayout == null) {
                break missingId;
            }

            id = R.id.continue_course_heading;
            LinearLayout continueCourseHeading = ViewBindings.findChildViewById(rootView, id);
            if (continueCourseHeading == null) {
                break missingId;
            }

            id = R.id.continue_course_heading_text;
            TextView continueCourseHeadingText = ViewBindings.findChildViewById(rootView, id);
            if (continueCourseHeadingText == null) {
                break missingId;
            }

            id = R.id.conti_shimmer_container;
            ShimmerFrameLayout contiShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (contiShimmerContainer == null) {
                break missingId;
            }

            id = R.id.continue_course_recycler;
            RecyclerView continueCourseRecycler = ViewBindings.findChildViewById(rootView, id);
            if (continueCourseRecycler == null) {
                break missingId;
            }

            id = R.id.recommended_course_main_layout;
            LinearLayout recommendedCourseMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (recommendedCourseMainLayout == null) {
                break missingId;
            }

            id = R.id.recommended_course_heading;
            LinearLayout recommendedCourseHeading = ViewBindings.findChildViewById(rootView, id);
            if (recommendedCourseHeading == null) {
                break missingId;
            }

            id = R.id.recommended_course_heading_text;
            TextView recommendedCourseHeadingText = ViewBindings.findChildViewById(rootView, id);
            if (recommendedCourseHeadingText == null) {
                break missingId;
            }

            id = R.id.recomm_shimmer_container;
            ShimmerFrameLayout recommShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (recommShimmerContainer == null) {
                break missingId;
            }

            id = R.id.recommended_course_recycler;
            RecyclerView recommendedCourseRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recommendedCourseRecycler == null) {
                break missingId;
            }

            id = R.id.modules_main_layout;
            LinearLayout modulesMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (modulesMainLayout == null) {
                break missingId;
            }

            id = R.id.modules_heading;
            LinearLayout modulesHeading = ViewBindings.findChildViewById(rootView, id);
            if (modulesHeading == null) {
                break missingId;
            }

            id = R.id.modules_heading_text;
            TextView modulesHeadingText = ViewBindings.findChildViewById(rootView, id);
            if (modulesHeadingText == null) {
                break missingId;
            }

            id = R.id.modules_shimmer_container;
            ShimmerFrameLayout modulesShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (modulesShimmerContainer == null) {
                break missingId;
            }

            id = R.id.modules_recycler;
            RecyclerView modulesRecycler = ViewBindings.findChildViewById(rootView, id);
            if (modulesRecycler == null) {
                break missingId;
            }

            id = R.id.recent_main_layout;
            LinearLayout recentMainLayout = ViewBindings.findChildViewById(rootView, id);
            if (recentMainLayout == null) {
                break missingId;
            }

            id = R.id.recent_shimmer_container;
            ShimmerFrameLayout recentShimmerContainer = ViewBindings.findChildViewById(rootView, id);
            if (recentShimmerContainer == null) {
                break missingId;
            }

            id = R.id.recent_recycler;
            RecyclerView recentRecycler = ViewBindings.findChildViewById(rootView, id);
            if (recentRecycler == null) {
                break missingId;
            }

            id = R.id.home_error_screen;
            LinearLayout homeErrorScreen = ViewBindings.findChildViewById(rootView, id);
            if (homeErrorScreen == null) {
                break missingId;
            }

            id = R.id.layout_empty_new;
            // Found as a plain View, like the onboarding include, so that its own binding can wrap
            // it next.
            View layoutEmptyNew = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmptyNew == null) {
                break missingId;
            }
            // Runs before fab_chat_bot is looked up; a failure inside LayoutEmptyNewBinding.bind
            // is not caught here and ends this bind.
            LayoutEmptyNewBinding binding_layoutEmptyNew = LayoutEmptyNewBinding.bind(layoutEmptyNew);

            id = R.id.fab_chat_bot;
            FloatingActionButton fabChatBot = ViewBindings.findChildViewById(rootView, id);
            if (fabChatBot == null) {
                break missingId;
            }

            // Reached only after all thirty-eight lookups succeed. The nested bindings are passed
            // in place of the raw included views, and rootView is cast to FrameLayout here.
            return new FragmentHomeBinding((FrameLayout) rootView, homeNestedScrollview, textViewUserName, bannerMainLayout, bannerShimmerContainer, layoutModuleBannerViewPager, quickLinksMainLayout, quickLinksHeading, quickLinksHeadingTV, quickLinksShimmerContainer, quickLinksLeftArrow, quickLinksRecycler, quickLinksRightArrow, onboardingMainLayout, onboardingHeading, tvOnboardingHomeTitle, onboardingShimmerContainer, binding_hsOnboardingLayout, continueCourseMainLayout, continueCourseHeading, continueCourseHeadingText, contiShimmerContainer, continueCourseRecycler, recommendedCourseMainLayout, recommendedCourseHeading, recommendedCourseHeadingText, recommShimmerContainer, recommendedCourseRecycler, modulesMainLayout, modulesHeading, modulesHeadingText, modulesShimmerContainer, modulesRecycler, recentMainLayout, recentShimmerContainer, recentRecycler, homeErrorScreen, binding_layoutEmptyNew, fabChatBot);
        }
        // Converts the id left by the failed step to its resource name. For example, if
        // modules_heading and fab_chat_bot are both missing, the message names modules_heading,
        // the first one reached in lookup order.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
