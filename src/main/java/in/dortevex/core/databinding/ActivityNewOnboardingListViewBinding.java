/*
 * Holds typed references to the views of the onboarding list screen, including two RecyclerViews,
 * an empty-state frame, a close icon and a module name label. inflate builds the
 * activity_new_onboarding_list_view layout and passes the root to bind, and bind can also be
 * called on an existing tree. bind checks each required ID in order, wraps the included background
 * layout in OnboardingBackgroundBinding, and throws naming the first ID it cannot find.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityNewOnboardingListViewBinding implements ViewBinding {
   /**
    * The root here is a RelativeLayout, so getRoot returns that type. bind casts the passed view
    * to it when constructing the object.
    */
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final ConstraintLayout clContent;

   /**
    * This is a FrameLayout found by ID. This class only exposes it and places nothing in it.
    */
   @NonNull
   public final FrameLayout fragmentEmptyLayout;

   /**
    * This holds the binding for the included background layout, not the included view itself.
    */
   @NonNull
   public final OnboardingBackgroundBinding include;

   @NonNull
   public final ImageView ivClose;

   @NonNull
   public final ConstraintLayout rootLayout;

   @NonNull
   public final RecyclerView rvModelInfo;

   @NonNull
   public final RecyclerView rvPackage;

   @NonNull
   public final ConstraintLayout toolbarLayout;

   @NonNull
   public final TextView tvModuleName;

   private ActivityNewOnboardingListViewBinding(@NonNull RelativeLayout rootView,
       @NonNull ConstraintLayout clContent, @NonNull FrameLayout fragmentEmptyLayout,
       @NonNull OnboardingBackgroundBinding include, @NonNull ImageView ivClose,
       @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvModelInfo,
       @NonNull RecyclerView rvPackage, @NonNull ConstraintLayout toolbarLayout,
       @NonNull TextView tvModuleName) {
      this.rootView = rootView;
      this.clContent = clContent;
      this.fragmentEmptyLayout = fragmentEmptyLayout;
      this.include = include;
      this.ivClose = ivClose;
      this.rootLayout = rootLayout;
      this.rvModelInfo = rvModelInfo;
      this.rvPackage = rvPackage;
      this.toolbarLayout = toolbarLayout;
      this.tvModuleName = tvModuleName;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ActivityNewOnboardingListViewBinding bind(@NonNull View rootView) {
      // Each required child is looked up in turn; the first missing one has its ID reported.
      int id;
      // A failed lookup breaks out of this block with id still set to the missing ID. The return
      // is reached only when all nine references are found.
      missingId: {
        id = R.id.cl_content;
        ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
        if (clContent == null) {
          break missingId;
        }
        id = R.id.fragment_empty_layout;
        FrameLayout fragmentEmptyLayout = ViewBindings.findChildViewById(rootView, id);
        if (fragmentEmptyLayout == null) {
          break missingId;
        }
        id = R.id.include;
        View include = ViewBindings.findChildViewById(rootView, id);
        if (include == null) {
          break missingId;
        }
        // The include is bound here, before iv_close is looked up, so a problem inside the
        // included layout surfaces before any later missing ID.
        OnboardingBackgroundBinding binding_include = OnboardingBackgroundBinding.bind(include);
        id = R.id.iv_close;
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose == null) {
          break missingId;
        }
        id = R.id.root_layout;
        ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
        if (rootLayout == null) {
          break missingId;
        }
        id = R.id.rv_model_info;
        RecyclerView rvModelInfo = ViewBindings.findChildViewById(rootView, id);
        if (rvModelInfo == null) {
          break missingId;
        }
        id = R.id.rv_package;
        RecyclerView rvPackage = ViewBindings.findChildViewById(rootView, id);
        if (rvPackage == null) {
          break missingId;
        }
        id = R.id.toolbarLayout;
        ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
        if (toolbarLayout == null) {
          break missingId;
        }
        id = R.id.tv_module_name;
        TextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
        if (tvModuleName == null) {
          break missingId;
        }
        // For example, a tree whose children all match but whose top view is a ConstraintLayout
        // passes every lookup and then throws ClassCastException at this cast.
        return new ActivityNewOnboardingListViewBinding((RelativeLayout) rootView, clContent,
            fragmentEmptyLayout, binding_include, ivClose, rootLayout, rvModelInfo, rvPackage,
            toolbarLayout, tvModuleName);
      }
      // When rv_package is absent, for example, the message ends with that ID's full
      // package:id/rv_package name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityNewOnboardingListViewBinding inflate(@NonNull LayoutInflater inflater) {
      // This overload passes no parent, so the root is neither attached nor given layout params by
      // the inflater.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityNewOnboardingListViewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the view, so the returned view is the layout root. parent,
      // when given, only shapes its layout params, and a true flag needs a non-null parent for
      // addView.
      View root = inflater.inflate(R.layout.activity_new_onboarding_list_view, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      // bind runs after any attaching, so a missing child throws while the root may already sit
      // inside parent.
      return bind(root);
    }
}
