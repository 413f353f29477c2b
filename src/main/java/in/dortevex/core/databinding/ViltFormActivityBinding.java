/*
 * Connects the form screen layout vilt_form_activity to typed references for its views. These
 * include search fields, drop-down icons, several RecyclerViews, RelativeLayout rows and text
 * views. inflate builds the layout from the resource and passes the root to bind. bind looks up
 * each required view by ID in a fixed order and stops at the first one that is missing, reporting
 * it by resource name. Only when every lookup succeeds does it build an immutable holder, whose
 * root is exposed through getRoot.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * An instance holds one fully bound tree of this layout. A new call to inflate or bind gives a
 * separate instance, tied to different view objects.
 */
public final class ViltFormActivityBinding implements ViewBinding {
  /**
   * The tree's top view. bind casts it to ConstraintLayout, so the layout's root has to be of that
   * class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cdView;

  @NonNull
  public final ImageView imageViewDropDownEmployee;

  @NonNull
  public final ImageView imageViewDropDownEvent;

  @NonNull
  public final ImageView imageViewSearch;

  @NonNull
  public final AppCompatTextView itemRecyclerCourseTitleTv;

  @NonNull
  public final LinearLayout linSearchData;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Found by the ID rectangle_1. The field name drops the underscore, so the ID and the field name
   * differ in form.
   */
  @NonNull
  public final View rectangle1;

  @NonNull
  public final RecyclerView recyclerViewEmployees;

  /**
   * Found by recycler_view_pager, an ID written in underscore style. The other two RecyclerViews
   * use camel-case IDs.
   */
  @NonNull
  public final RecyclerView recyclerViewPager;

  @NonNull
  public final RecyclerView recyclerViewTraining;

  @NonNull
  public final RelativeLayout relEmployeeId;

  @NonNull
  public final RelativeLayout relStoreId;

  @NonNull
  public final RelativeLayout relTrainingEvent;

  @NonNull
  public final ConstraintLayout rlBack;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * Typed as a plain EditText, unlike the AppCompat widgets around it, so only the framework
   * EditText API is available through this field.
   */
  @NonNull
  public final EditText searchEmployee;

  @NonNull
  public final AppCompatTextView texViewTrainingEvent;

  @NonNull
  public final AppCompatTextView textViewEmpId;

  @NonNull
  public final AppCompatTextView textViewSelectedEmployee;

  @NonNull
  public final AppCompatTextView textViewStoreId;

  @NonNull
  public final AppCompatTextView textViewTraining;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  @NonNull
  public final AppCompatTextView tvSelectedUser;

  /**
   * Declared only as View, so callers get the base View API for the view with ID view.
   */
  @NonNull
  public final View view;

  /**
   * Private and called only from bind once every lookup has returned a non-null view. Because of
   * this, every final field is set and non-null.
   */
  private ViltFormActivityBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cdView,
      @NonNull ImageView imageViewDropDownEmployee, @NonNull ImageView imageViewDropDownEvent,
      @NonNull ImageView imageViewSearch, @NonNull AppCompatTextView itemRecyclerCourseTitleTv,
      @NonNull LinearLayout linSearchData, @NonNull NestedScrollView nestedScrollView,
      @NonNull View rectangle1, @NonNull RecyclerView recyclerViewEmployees,
      @NonNull RecyclerView recyclerViewPager, @NonNull RecyclerView recyclerViewTraining,
      @NonNull RelativeLayout relEmployeeId, @NonNull RelativeLayout relStoreId,
      @NonNull RelativeLayout relTrainingEvent, @NonNull ConstraintLayout rlBack,
      @NonNull RelativeLayout searchContainer, @NonNull EditText searchEmployee,
      @NonNull AppCompatTextView texViewTrainingEvent, @NonNull AppCompatTextView textViewEmpId,
      @NonNull AppCompatTextView textViewSelectedEmployee, @NonNull AppCompatTextView textViewStoreId,
      @NonNull AppCompatTextView textViewTraining, @NonNull AppCompatImageView toolbarBackIv,
      @NonNull AppCompatTextView tvSelectedUser, @NonNull View view) {
    this.rootView = rootView;
    this.cdView = cdView;
    this.imageViewDropDownEmployee = imageViewDropDownEmployee;
    this.imageViewDropDownEvent = imageViewDropDownEvent;
    this.imageViewSearch = imageViewSearch;
    this.itemRecyclerCourseTitleTv = itemRecyclerCourseTitleTv;
    this.linSearchData = linSearchData;
    this.nestedScrollView = nestedScrollView;
    this.rectangle1 = rectangle1;
    this.recyclerViewEmployees = recyclerViewEmployees;
    this.recyclerViewPager = recyclerViewPager;
    this.recyclerViewTraining = recyclerViewTraining;
    this.relEmployeeId = relEmployeeId;
    this.relStoreId = relStoreId;
    this.relTrainingEvent = relTrainingEvent;
    this.rlBack = rlBack;
    this.searchContainer = searchContainer;
    this.searchEmployee = searchEmployee;
    this.texViewTrainingEvent = texViewTrainingEvent;
    this.textViewEmpId = textViewEmpId;
    this.textViewSelectedEmployee = textViewSelectedEmployee;
    this.textViewStoreId = textViewStoreId;
    this.textViewTraining = textViewTraining;
    this.toolbarBackIv = toolbarBackIv;
    this.tvSelectedUser = tvSelectedUser;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received. This is the view an activity passes to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ViltFormActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root is built without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViltFormActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose, so that the inflater returns the layout's own root and not the
    // parent. When a parent is given, it still supplies the layout params.
    View root = inflater.inflate(R.layout.vilt_form_activity, parent, false);
    if (attachToParent) {
      // The root is added by hand only when asked. parent must be non-null in that case, or this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViltFormActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cdView;
      // findChildViewById searches under rootView and returns null when nothing has this ID. The
      // generic assignment also casts, so a wrong view class throws ClassCastException, not the
      // missing-view error.
      CardView cdView = ViewBindings.findChildViewById(rootView, id);
      if (cdView == null) {
        break missingId;
      }

      id = R.id.imageViewDropDownEmployee;
      ImageView imageViewDropDownEmployee = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropDownEmployee == null) {
        break missingId;
      }

      id = R.id.imageViewDropDownEvent;
      ImageView imageViewDropDownEvent = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDropDownEvent == null) {
        break missingId;
      }

      id = R.id.imageViewSearch;
      ImageView imageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageViewSearch == null) {
        break missingId;
      }

      id = R.id.item_recycler_course_title_tv;
      // This reuses the ID item_recycler_course_title_tv, which the event list screen uses too.
      // Each lookup searches only under its own root, so the two screens do not clash.
      AppCompatTextView itemRecyclerCourseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleTv == null) {
        break missingId;
      }

      id = R.id.linSearchData;
      LinearLayout linSearchData = ViewBindings.findChildViewById(rootView, id);
      if (linSearchData == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      // The lookup uses rectangle_1 while the field is rectangle1. Renaming the ID in the layout
      // means changing this line, because the error names the layout ID.
      id = R.id.rectangle_1;
      View rectangle1 = ViewBindings.findChildViewById(rootView, id);
      if (rectangle1 == null) {
        break missingId;
      }

      id = R.id.recyclerViewEmployees;
      RecyclerView recyclerViewEmployees = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewEmployees == null) {
        break missingId;
      }

      id = R.id.recycler_view_pager;
      RecyclerView recyclerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewPager == null) {
        break missingId;
      }

      id = R.id.recyclerViewTraining;
      RecyclerView recyclerViewTraining = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTraining == null) {
        break missingId;
      }

      id = R.id.rel_employee_id;
      RelativeLayout relEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (relEmployeeId == null) {
        break missingId;
      }

      id = R.id.rel_store_id;
      RelativeLayout relStoreId = ViewBindings.findChildViewById(rootView, id);
      if (relStoreId == null) {
        break missingId;
      }

      id = R.id.rel_training_event;
      RelativeLayout relTrainingEvent = ViewBindings.findChildViewById(rootView, id);
      if (relTrainingEvent == null) {
        break missingId;
      }

      id = R.id.rl_back;
      ConstraintLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.search_container;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      // This must be found as an EditText or one of its subclasses. Another view class with this
      // ID fails the cast at this point.
      id = R.id.searchEmployee;
      EditText searchEmployee = ViewBindings.findChildViewById(rootView, id);
      if (searchEmployee == null) {
        break missingId;
      }

      id = R.id.texViewTrainingEvent;
      AppCompatTextView texViewTrainingEvent = ViewBindings.findChildViewById(rootView, id);
      if (texViewTrainingEvent == null) {
        break missingId;
      }

      id = R.id.textViewEmpId;
      AppCompatTextView textViewEmpId = ViewBindings.findChildViewById(rootView, id);
      if (textViewEmpId == null) {
        break missingId;
      }

      id = R.id.textViewSelectedEmployee;
      AppCompatTextView textViewSelectedEmployee = ViewBindings.findChildViewById(rootView, id);
      if (textViewSelectedEmployee == null) {
        break missingId;
      }

      id = R.id.textViewStoreId;
      AppCompatTextView textViewStoreId = ViewBindings.findChildViewById(rootView, id);
      if (textViewStoreId == null) {
        break missingId;
      }

      id = R.id.textViewTraining;
      AppCompatTextView textViewTraining = ViewBindings.findChildViewById(rootView, id);
      if (textViewTraining == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      AppCompatImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.tvSelectedUser;
      AppCompatTextView tvSelectedUser = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedUser == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means every earlier view was found.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All lookups have passed. The root cast throws ClassCastException if the layout's top view
      // is not a ConstraintLayout. The arguments must keep the constructor's parameter order,
      // because many of them share a type and a swap would still compile.
      return new ViltFormActivityBinding((ConstraintLayout) rootView, cdView,
          imageViewDropDownEmployee, imageViewDropDownEvent, imageViewSearch, itemRecyclerCourseTitleTv,
          linSearchData, nestedScrollView, rectangle1, recyclerViewEmployees, recyclerViewPager,
          recyclerViewTraining, relEmployeeId, relStoreId, relTrainingEvent, rlBack, searchContainer,
          searchEmployee, texViewTrainingEvent, textViewEmpId, textViewSelectedEmployee,
          textViewStoreId, textViewTraining, toolbarBackIv, tvSelectedUser, view);
    }
    // id holds the ID of the lookup that failed. For example, if cdView and the three image views
    // are found but item_recycler_course_title_tv is not, this gives the package-qualified name of
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown with the resource name, so a layout that lacks a required
    // view fails at bind time and never produces a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
