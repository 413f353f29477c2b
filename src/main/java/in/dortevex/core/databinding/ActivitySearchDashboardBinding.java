/*
 * Binds R.layout.activity_search_dashboard and also connects a SearchDashboardViewModel to some of
 * its views. bind finds thirteen child views under the ConstraintLayout root in a fixed order and
 * builds an instance only when all are present. After that, setVm and setLifecycleOwner each store
 * their argument and call bindVm, which does nothing until both are set. Once both are set, bindVm
 * observes the ViewModel's progress and query and hands empty-state views to it. The two setters
 * can be called in either order, because whichever comes second triggers the wiring.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LifecycleOwner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.SearchDashboardViewModel;

/**
 * Holds the views of R.layout.activity_search_dashboard. The constructor is private, so every
 * instance comes from bind, and each field is set to a view that was found.
 */
public final class ActivitySearchDashboardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icBtn;

    @NonNull
    public final TextView tvSearchTitle;

    @NonNull
    public final LinearLayout searchBar;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final AppCompatEditText searchEditText;

    @NonNull
    public final ImageView icClear;

    @NonNull
    public final LinearLayout suggestionList;

    @NonNull
    public final TextView labelRemoveAll;

    @NonNull
    public final RecyclerView rvRecentSearch;

    @NonNull
    public final LinearLayout groupTabViewpager;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Null until setVm is called; getVm reads it back and bindVm uses it.
     */
    @Nullable
    private SearchDashboardViewModel vm;

    /**
     * The owner that bindVm registers its observers with; while it is null, bindVm registers
     * nothing.
     */
    @Nullable
    private LifecycleOwner lifecycleOwner;

    private ActivitySearchDashboardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout, @NonNull ImageView icBtn, @NonNull TextView tvSearchTitle, @NonNull LinearLayout searchBar, @NonNull ImageView searchIcon, @NonNull AppCompatEditText searchEditText, @NonNull ImageView icClear, @NonNull LinearLayout suggestionList, @NonNull TextView labelRemoveAll, @NonNull RecyclerView rvRecentSearch, @NonNull LinearLayout groupTabViewpager, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.icBtn = icBtn;
        this.tvSearchTitle = tvSearchTitle;
        this.searchBar = searchBar;
        this.searchIcon = searchIcon;
        this.searchEditText = searchEditText;
        this.icClear = icClear;
        this.suggestionList = suggestionList;
        this.labelRemoveAll = labelRemoveAll;
        this.rvRecentSearch = rvRecentSearch;
        this.groupTabViewpager = groupTabViewpager;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @Nullable
    public SearchDashboardViewModel getVm() {
        return vm;
    }

    /** The ViewModel whose progress, empty state and query the views show once an owner is set. */
    public void setVm(@Nullable SearchDashboardViewModel vm) {
        this.vm = vm;
        bindVm();
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // If a ViewModel is already set, this call reruns the wiring against the new owner.
        this.lifecycleOwner = lifecycleOwner;
        bindVm();
    }

    private void bindVm() {
        // Both must be non-null, so the first of the two setter calls returns here and the second
        // does the work.
        if (vm == null || lifecycleOwner == null) {
            return;
        }
        // search_progress is looked up on the root here, because bind does not look it up and no
        // field holds it. The method reference passes each progress value straight to
        // setVisibility, so the ViewModel must emit View visibility constants such as View.VISIBLE
        // or View.GONE.
        View progress = rootView.findViewById(R.id.search_progress);
        vm.getProgress().observe(lifecycleOwner, progress::setVisibility);
        // The four empty-state views are also found by id at wiring time and handed, with the
        // owner, to the ViewModel's empty state; this binding keeps no reference to them.
        vm.getEmptyState().show(lifecycleOwner, rootView.findViewById(R.id.empty_state_layout),
                rootView.findViewById(R.id.empty_state_icon), rootView.findViewById(R.id.empty_state_title),
                rootView.findViewById(R.id.empty_state_message));
        // Only non-null queries that differ from the current text are written, and String.valueOf
        // turns the Editable into a String so that equals compares content. If the field already
        // reads "shoe" and the query emits "shoe", nothing changes; an emission of "shoes"
        // replaces the text. Skipping equal values avoids a setText that would reset the cursor
        // and fire text listeners with no real change.
        vm.getQuery().observe(lifecycleOwner, query -> {
            if (query != null && !query.equals(String.valueOf(searchEditText.getText()))) {
                searchEditText.setText(query);
            }
        });
    }

    @NonNull
    public static ActivitySearchDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params for the root; the add below runs only for
        // attachToParent true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_search_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchDashboardBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Lookups stop at the first miss in the order below; if tab_layout and view_pager are both
        // absent, the error names tab_layout.
        missingId:
        {
            id = R.id.root_layout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.ic_btn;
            ImageView icBtn = ViewBindings.findChildViewById(rootView, id);
            if (icBtn == null) {
                break missingId;
            }

            id = R.id.tv_search_title;
            TextView tvSearchTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSearchTitle == null) {
                break missingId;
            }

            id = R.id.search_bar;
            LinearLayout searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }

            id = R.id.search_icon;
            ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            // Held as a field because the query observer in bindVm both reads and writes its text.
            AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
            if (searchEditText == null) {
                break missingId;
            }

            id = R.id.ic_clear;
            ImageView icClear = ViewBindings.findChildViewById(rootView, id);
            if (icClear == null) {
                break missingId;
            }

            id = R.id.suggestion_list;
            LinearLayout suggestionList = ViewBindings.findChildViewById(rootView, id);
            if (suggestionList == null) {
                break missingId;
            }

            id = R.id.label_remove_all;
            TextView labelRemoveAll = ViewBindings.findChildViewById(rootView, id);
            if (labelRemoveAll == null) {
                break missingId;
            }

            id = R.id.rv_recent_search;
            RecyclerView rvRecentSearch = ViewBindings.findChildViewById(rootView, id);
            if (rvRecentSearch == null) {
                break missingId;
            }

            id = R.id.group_tab_viewpager;
            LinearLayout groupTabViewpager = ViewBindings.findChildViewById(rootView, id);
            if (groupTabViewpager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout, which matches getRoot's return
            // type; rootLayout is a separate ConstraintLayout found beneath it.
            return new ActivitySearchDashboardBinding((ConstraintLayout) rootView, rootLayout, icBtn, tvSearchTitle, searchBar, searchIcon, searchEditText, icClear, suggestionList, labelRemoveAll, rvRecentSearch, groupTabViewpager, tabLayout, viewPager);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
