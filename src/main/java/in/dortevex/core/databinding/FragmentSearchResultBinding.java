/*
 * Holds the search result layout's card and two RecyclerViews, all checked by bind, and connects a
 * SearchViewModel to further views that are found only when needed. setVm and setLifecycleOwner
 * each store their value and call bindVm, which does nothing until both are non-null. After that
 * it looks up search_progress and the empty-state views by id. It makes the progress view's
 * visibility follow the model's progress LiveData and hands the owner and empty-state views to the
 * model's message context. Setting either value again reruns bindVm.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import unnamed.SearchViewModel;

/**
 * Holds the views of R.layout.fragment_search_result. The constructor is private, so every
 * instance comes from bind, and each field is set to a view that was found.
 */
public final class FragmentSearchResultBinding implements ViewBinding {
    @NonNull
    public final CardView cvModuleContentData;

    @NonNull
    public final RecyclerView rvSearchModuleResult;

    @NonNull
    public final RecyclerView rvSearchResult;

    @NonNull
    private final LinearLayout rootView;

    @Nullable
    private SearchViewModel vm;

    @Nullable
    private LifecycleOwner lifecycleOwner;

    private FragmentSearchResultBinding(@NonNull LinearLayout rootView, @NonNull CardView cvModuleContentData, @NonNull RecyclerView rvSearchModuleResult, @NonNull RecyclerView rvSearchResult) {
        this.rootView = rootView;
        this.cvModuleContentData = cvModuleContentData;
        this.rvSearchModuleResult = rvSearchModuleResult;
        this.rvSearchResult = rvSearchResult;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @Nullable
    public SearchViewModel getVm() {
        return vm;
    }

    /** The ViewModel whose progress and message the views show once an owner is set. */
    public void setVm(@Nullable SearchViewModel vm) {
        this.vm = vm;
        bindVm();
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        bindVm();
    }

    private void bindVm() {
        // Either setter may come first. The call that supplies the second non-null value is the
        // one that wires the views.
        if (vm == null || lifecycleOwner == null) {
            return;
        }
        // bind does not check the progress and empty-state views, so search_progress must exist
        // here. The bound reference progress::setVisibility throws NullPointerException at once if
        // findViewById returned null.
        View progress = rootView.findViewById(R.id.search_progress);
        vm.getProgressVisibility().observe(lifecycleOwner, progress::setVisibility);
        // The four empty-state views are passed exactly as findViewById returns them. How a null
        // among them is handled is up to the message context's show.
        vm.getMessageContext().show(lifecycleOwner, rootView.findViewById(R.id.empty_state_layout),
                rootView.findViewById(R.id.empty_state_icon), rootView.findViewById(R.id.empty_state_title),
                rootView.findViewById(R.id.empty_state_message));
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so bind gets the LinearLayout root. A true attachToParent then adds
        // it and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchResultBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId:
        {
            // The card is checked first, then the module list, then the result list, and only the
            // first missing one is reported.
            id = R.id.cv_module_content_data;
            CardView cvModuleContentData = ViewBindings.findChildViewById(rootView, id);
            if (cvModuleContentData == null) {
                break missingId;
            }

            id = R.id.rv_search_module_result;
            RecyclerView rvSearchModuleResult = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchModuleResult == null) {
                break missingId;
            }

            id = R.id.rv_search_result;
            RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
            if (rvSearchResult == null) {
                break missingId;
            }

            return new FragmentSearchResultBinding((LinearLayout) rootView, cvModuleContentData, rvSearchModuleResult, rvSearchResult);
        }
        // getResourceName turns the saved id into a full resource name, so a missing
        // rv_search_result gives a message ending in id/rv_search_result.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
