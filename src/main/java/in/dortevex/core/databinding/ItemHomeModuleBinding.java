/*
 * Binds one home-module item: a LinearLayout root holding a LinearLayout container, pretitle and
 * title TextViews, a see-all LinearLayout with its own TextView, and a RecyclerView. inflate uses
 * item_home_module and hands the root to bind. bind tries the six ids in order and throws a
 * NullPointerException at the first one that is not found among the root's descendants.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_home_module. The constructor is private, so every
 * instance comes from bind, and each field is set to a view that was found.
 */
public final class ItemHomeModuleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout homeModuleContainer;

    @NonNull
    public final TextView homeItemPretitle;

    @NonNull
    public final TextView homeItemTitle;

    @NonNull
    public final LinearLayout homeItemSeeAll;

    @NonNull
    public final TextView homeItemSeeAllText;

    @NonNull
    public final RecyclerView homeItemRecycler;

    /**
     * Declared after the public fields but assigned first in the constructor; only getRoot exposes
     * it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each argument was already checked for null in bind, so no field can hold null.
     */
    private ItemHomeModuleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout homeModuleContainer, @NonNull TextView homeItemPretitle, @NonNull TextView homeItemTitle, @NonNull LinearLayout homeItemSeeAll, @NonNull TextView homeItemSeeAllText, @NonNull RecyclerView homeItemRecycler) {
        this.rootView = rootView;
        this.homeModuleContainer = homeModuleContainer;
        this.homeItemPretitle = homeItemPretitle;
        this.homeItemTitle = homeItemTitle;
        this.homeItemSeeAll = homeItemSeeAll;
        this.homeItemSeeAllText = homeItemSeeAllText;
        this.homeItemRecycler = homeItemRecycler;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attaching, so the returned root has no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemHomeModuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the parent only shapes LayoutParams; adding happens below
        // only when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.item_home_module, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHomeModuleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Example: if home_item_see_all is missing, the pretitle and title lookups have passed, id
        // is left at home_item_see_all, and the see-all text and recycler lookups never run.
        missingId:
        {
            id = R.id.home_module_container;
            LinearLayout homeModuleContainer = ViewBindings.findChildViewById(rootView, id);
            if (homeModuleContainer == null) {
                break missingId;
            }

            id = R.id.home_item_pretitle;
            TextView homeItemPretitle = ViewBindings.findChildViewById(rootView, id);
            if (homeItemPretitle == null) {
                break missingId;
            }

            id = R.id.home_item_title;
            TextView homeItemTitle = ViewBindings.findChildViewById(rootView, id);
            if (homeItemTitle == null) {
                break missingId;
            }

            id = R.id.home_item_see_all;
            LinearLayout homeItemSeeAll = ViewBindings.findChildViewById(rootView, id);
            if (homeItemSeeAll == null) {
                break missingId;
            }

            id = R.id.home_item_see_all_text;
            TextView homeItemSeeAllText = ViewBindings.findChildViewById(rootView, id);
            if (homeItemSeeAllText == null) {
                break missingId;
            }

            id = R.id.home_item_recycler;
            RecyclerView homeItemRecycler = ViewBindings.findChildViewById(rootView, id);
            if (homeItemRecycler == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, even though every
            // child was found.
            return new ItemHomeModuleBinding((LinearLayout) rootView, homeModuleContainer, homeItemPretitle, homeItemTitle, homeItemSeeAll, homeItemSeeAllText, homeItemRecycler);
        }
        // getResourceName gives the id's package:id/entry form so the message names the view.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
