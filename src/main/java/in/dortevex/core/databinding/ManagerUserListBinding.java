/*
 * Gives typed access to the views of the manager_user_list layout. These are card, image, text,
 * button, recycler, relative, linear, constraint and ShadowView children, plus one included layout
 * wrapped in its own binding. Both inflate overloads end in bind, which resolves twenty-one IDs in
 * a fixed order and builds the final instance only when all are found. The included layout is the
 * one child not exposed as a plain view. bind finds its root by ID and passes it to
 * LayoutOnboardingBackgroundSmallBinding.bind, so this binding holds a nested binding over part of
 * the same view tree.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.utils.shadow.ShadowView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ManagerUserListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdEmptyLayout;

  @NonNull
  public final AppCompatImageView emptyDataIv;

  /**
   * A nested binding rather than a View. It is built by passing the view found under the include
   * ID to that binding's bind, and its own fields reach the included layout's children.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatTextView layoutEmptyMessageTv;

  @NonNull
  public final AppCompatButton layoutEmptyRefreshBtn;

  @NonNull
  public final AppCompatTextView layoutEmptyTitleTv;

  @NonNull
  public final RecyclerView moduleRecyclerViewData;

  @NonNull
  public final RecyclerView moduleRecyclerViewStatus;

  @NonNull
  public final RelativeLayout relCompleted;

  @NonNull
  public final RelativeLayout relInProgress;

  @NonNull
  public final RelativeLayout relPending;

  /**
   * Looked up by ID like the other children. getRoot, not this field, returns the view that bind
   * was called with.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShadowView shadowInprogress;

  @NonNull
  public final LinearLayout statusTabLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final AppCompatTextView tvModuleName;

  @NonNull
  public final AppCompatTextView tvRemindAll;

  @NonNull
  public final AppCompatTextView txtCompleted;

  @NonNull
  public final AppCompatTextView txtInprogress;

  @NonNull
  public final AppCompatTextView txtPending;

  /**
   * Stores the twenty-one resolved children plus the root. The constructor is private, so
   * instances come only from bind after every lookup succeeded.
   */
  private ManagerUserListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cdEmptyLayout, @NonNull AppCompatImageView emptyDataIv,
      @NonNull LayoutOnboardingBackgroundSmallBinding include, @NonNull ImageView ivClose,
      @NonNull AppCompatTextView layoutEmptyMessageTv,
      @NonNull AppCompatButton layoutEmptyRefreshBtn,
      @NonNull AppCompatTextView layoutEmptyTitleTv,
      @NonNull RecyclerView moduleRecyclerViewData, @NonNull RecyclerView moduleRecyclerViewStatus,
      @NonNull RelativeLayout relCompleted, @NonNull RelativeLayout relInProgress,
      @NonNull RelativeLayout relPending, @NonNull ConstraintLayout rootLayout,
      @NonNull ShadowView shadowInprogress, @NonNull LinearLayout statusTabLayout,
      @NonNull ConstraintLayout toolbar, @NonNull AppCompatTextView tvModuleName,
      @NonNull AppCompatTextView tvRemindAll, @NonNull AppCompatTextView txtCompleted,
      @NonNull AppCompatTextView txtInprogress, @NonNull AppCompatTextView txtPending) {
    this.rootView = rootView;
    this.cdEmptyLayout = cdEmptyLayout;
    this.emptyDataIv = emptyDataIv;
    this.include = include;
    this.ivClose = ivClose;
    this.layoutEmptyMessageTv = layoutEmptyMessageTv;
    this.layoutEmptyRefreshBtn = layoutEmptyRefreshBtn;
    this.layoutEmptyTitleTv = layoutEmptyTitleTv;
    this.moduleRecyclerViewData = moduleRecyclerViewData;
    this.moduleRecyclerViewStatus = moduleRecyclerViewStatus;
    this.relCompleted = relCompleted;
    this.relInProgress = relInProgress;
    this.relPending = relPending;
    this.rootLayout = rootLayout;
    this.shadowInprogress = shadowInprogress;
    this.statusTabLayout = statusTabLayout;
    this.toolbar = toolbar;
    this.tvModuleName = tvModuleName;
    this.tvRemindAll = tvRemindAll;
    this.txtCompleted = txtCompleted;
    this.txtInprogress = txtInprogress;
    this.txtPending = txtPending;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagerUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManagerUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the return value the inflated root, which bind needs. Any
    // attaching is done explicitly below.
    View root = inflater.inflate(R.layout.manager_user_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when true. Otherwise addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ManagerUserListBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it names the first ID that was not found.
    int id;
    missingId: {
      id = R.id.cd_empty_layout;
      CardView cdEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cdEmptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_data_iv;
      AppCompatImageView emptyDataIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataIv == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View, because here it only has to exist. Its inner views are handled by
      // the nested binding instead.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Runs before the remaining lookups. Any exception thrown inside the nested bind propagates
      // from here, and ivClose and the later IDs are never checked.
      LayoutOnboardingBackgroundSmallBinding binding__include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_empty_message_tv;
      AppCompatTextView layoutEmptyMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyMessageTv == null) {
        break missingId;
      }

      id = R.id.layout_empty_refresh_btn;
      AppCompatButton layoutEmptyRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyRefreshBtn == null) {
        break missingId;
      }

      id = R.id.layout_empty_title_tv;
      AppCompatTextView layoutEmptyTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyTitleTv == null) {
        break missingId;
      }

      id = R.id.module_recycler_view_data;
      RecyclerView moduleRecyclerViewData = ViewBindings.findChildViewById(rootView, id);
      if (moduleRecyclerViewData == null) {
        break missingId;
      }

      id = R.id.module_recycler_view_status;
      RecyclerView moduleRecyclerViewStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleRecyclerViewStatus == null) {
        break missingId;
      }

      id = R.id.rel_completed;
      RelativeLayout relCompleted = ViewBindings.findChildViewById(rootView, id);
      if (relCompleted == null) {
        break missingId;
      }

      id = R.id.rel_inProgress;
      RelativeLayout relInProgress = ViewBindings.findChildViewById(rootView, id);
      if (relInProgress == null) {
        break missingId;
      }

      id = R.id.rel_pending;
      RelativeLayout relPending = ViewBindings.findChildViewById(rootView, id);
      if (relPending == null) {
        break missingId;
      }

      // Resolved like any other child even though its name resembles the root. A missing
      // root_layout ID fails bind just as any other absent view does.
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.shadow_inprogress;
      ShadowView shadowInprogress = ViewBindings.findChildViewById(rootView, id);
      if (shadowInprogress == null) {
        break missingId;
      }

      id = R.id.status_tab_layout;
      LinearLayout statusTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusTabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_module_name;
      AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
      if (tvModuleName == null) {
        break missingId;
      }

      id = R.id.tv_remind_all;
      AppCompatTextView tvRemindAll = ViewBindings.findChildViewById(rootView, id);
      if (tvRemindAll == null) {
        break missingId;
      }

      id = R.id.txtCompleted;
      AppCompatTextView txtCompleted = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleted == null) {
        break missingId;
      }

      id = R.id.txtInprogress;
      AppCompatTextView txtInprogress = ViewBindings.findChildViewById(rootView, id);
      if (txtInprogress == null) {
        break missingId;
      }

      id = R.id.txtPending;
      AppCompatTextView txtPending = ViewBindings.findChildViewById(rootView, id);
      if (txtPending == null) {
        break missingId;
      }

      // Reached after all twenty-one lookups. The root must be a ConstraintLayout, or the cast
      // throws ClassCastException.
      return new ManagerUserListBinding((ConstraintLayout) rootView, cdEmptyLayout, emptyDataIv,
          binding__include, ivClose, layoutEmptyMessageTv, layoutEmptyRefreshBtn,
          layoutEmptyTitleTv, moduleRecyclerViewData, moduleRecyclerViewStatus, relCompleted,
          relInProgress, relPending, rootLayout, shadowInprogress, statusTabLayout, toolbar,
          tvModuleName, tvRemindAll, txtCompleted, txtInprogress, txtPending);
    }
    // Only a failed ID lookup lands here. An exception from the nested bind at the include step
    // leaves the method directly and never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
