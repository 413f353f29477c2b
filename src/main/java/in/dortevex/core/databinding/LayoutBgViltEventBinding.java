/*
 * Binds the layout_bg_vilt_event layout, with a ConstraintLayout root, and gives typed access to
 * its text views, images, lists, tabs and containers. It also holds a nested binding for an
 * included sub-layout. inflate creates the views and passes the root to bind. bind looks up each
 * child in field order, stops at the first one that is missing, and throws with that id's name.
 * Once all are found, it builds the nested binding and calls the private constructor. Each field
 * therefore refers to a view that was found under this root.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class LayoutBgViltEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView aboutEvent;

  @NonNull
  public final AppCompatTextView acceptTextView;

  @NonNull
  public final AppCompatTextView declineTextView;

  @NonNull
  public final AppCompatTextView eventDate;

  @NonNull
  public final AppCompatTextView eventLocation;

  @NonNull
  public final AppCompatImageView eventThumbnail;

  @NonNull
  public final AppCompatTextView eventTitle;

  /**
   * Unlike the other fields, this one holds a binding object rather than a view; its own views are
   * reached through it.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final AppCompatTextView itemRecyclerCourseTitleTv;

  @NonNull
  public final LinearLayout linAcceptDecline;

  @NonNull
  public final RecyclerView recyclerViewDates;

  @NonNull
  public final RecyclerView recyclerViewSessionItems;

  @NonNull
  public final RecyclerView recyclerViewTags;

  @NonNull
  public final RelativeLayout rlBack;

  /**
   * rootLayout is found by id as a child, so it is a different object from the private rootView
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView textViewTags;

  @NonNull
  public final AppCompatImageView toolbarBackIv;

  @NonNull
  public final AppCompatTextView txtAbout;

  /**
   * Private, so instances come only from bind after every child has been found; the argument order
   * here is the order bind must pass them in.
   */
  private LayoutBgViltEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView aboutEvent, @NonNull AppCompatTextView acceptTextView,
      @NonNull AppCompatTextView declineTextView, @NonNull AppCompatTextView eventDate,
      @NonNull AppCompatTextView eventLocation, @NonNull AppCompatImageView eventThumbnail,
      @NonNull AppCompatTextView eventTitle,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull AppCompatTextView itemRecyclerCourseTitleTv,
      @NonNull LinearLayout linAcceptDecline, @NonNull RecyclerView recyclerViewDates,
      @NonNull RecyclerView recyclerViewSessionItems, @NonNull RecyclerView recyclerViewTags,
      @NonNull RelativeLayout rlBack, @NonNull ConstraintLayout rootLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView textViewTags,
      @NonNull AppCompatImageView toolbarBackIv, @NonNull AppCompatTextView txtAbout) {
    this.rootView = rootView;
    this.aboutEvent = aboutEvent;
    this.acceptTextView = acceptTextView;
    this.declineTextView = declineTextView;
    this.eventDate = eventDate;
    this.eventLocation = eventLocation;
    this.eventThumbnail = eventThumbnail;
    this.eventTitle = eventTitle;
    this.include = include;
    this.itemRecyclerCourseTitleTv = itemRecyclerCourseTitleTv;
    this.linAcceptDecline = linAcceptDecline;
    this.recyclerViewDates = recyclerViewDates;
    this.recyclerViewSessionItems = recyclerViewSessionItems;
    this.recyclerViewTags = recyclerViewTags;
    this.rlBack = rlBack;
    this.rootLayout = rootLayout;
    this.tabLayout = tabLayout;
    this.textViewTags = textViewTags;
    this.toolbarBackIv = toolbarBackIv;
    this.txtAbout = txtAbout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBgViltEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBgViltEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; the view is added
    // separately, and only when attachToParent is true, which therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bg_vilt_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBgViltEventBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can name the missing one.
    int id;
    // Eighteen lookups run in field order, and each sets id before searching, so the first null
    // names the failing child. Example: if event_date and txt_about are both missing, the block is
    // left at event_date, the remaining lookups never run, and only event_date appears in the
    // message.
    missingId: {
      id = R.id.about_event;
      AppCompatTextView aboutEvent = ViewBindings.findChildViewById(rootView, id);
      if (aboutEvent == null) {
        break missingId;
      }

      id = R.id.accept_text_view;
      AppCompatTextView acceptTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (acceptTextView == null) {
        break missingId;
      }

      id = R.id.decline_text_view;
      AppCompatTextView declineTextView =
          ViewBindings.findChildViewById(rootView, id);
      if (declineTextView == null) {
        break missingId;
      }

      id = R.id.event_date;
      AppCompatTextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_location;
      AppCompatTextView eventLocation =
          ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_thumbnail;
      AppCompatImageView eventThumbnail =
          ViewBindings.findChildViewById(rootView, id);
      if (eventThumbnail == null) {
        break missingId;
      }

      id = R.id.event_title;
      AppCompatTextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.include;
      // The included sub-layout is found as a plain View first, because it is wrapped in its own
      // binding rather than stored directly.
      View include = ViewBindings.findChildViewById(rootView, id);
      // Declared before the null check but assigned only after it, so it is never used while
      // unassigned.
      LayoutOnboardingBackgroundSmallBinding binding_include;
      if (include == null) {
        break missingId;
      }
      // Runs only after the include view is known to be non-null; any failure inside that nested
      // bind comes from that call, not from this method's message.
      binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.item_recycler_course_title_tv;
      AppCompatTextView itemRecyclerCourseTitleTv =
          ViewBindings.findChildViewById(rootView, id);
      if (itemRecyclerCourseTitleTv == null) {
        break missingId;
      }

      id = R.id.lin_accept_decline;
      LinearLayout linAcceptDecline = ViewBindings.findChildViewById(rootView, id);
      if (linAcceptDecline == null) {
        break missingId;
      }

      id = R.id.recycler_view_dates;
      RecyclerView recyclerViewDates = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewDates == null) {
        break missingId;
      }

      id = R.id.recycler_view_session_items;
      RecyclerView recyclerViewSessionItems =
          ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSessionItems == null) {
        break missingId;
      }

      id = R.id.recycler_view_tags;
      RecyclerView recyclerViewTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTags == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.root_layout;
      // This lookup searches for the root_layout id among the descendants; it does not reuse the
      // root view passed in.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The tab bar comes from the Material components TabLayout, not from an AppCompat class, so
      // it is typed to match that widget.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_view_tags;
      AppCompatTextView textViewTags =
          ViewBindings.findChildViewById(rootView, id);
      if (textViewTags == null) {
        break missingId;
      }

      id = R.id.toolbar_back_iv;
      AppCompatImageView toolbarBackIv =
          ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackIv == null) {
        break missingId;
      }

      id = R.id.txt_about;
      AppCompatTextView txtAbout = ViewBindings.findChildViewById(rootView, id);
      if (txtAbout == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameter order. Many share the AppCompatTextView
      // or RecyclerView type, so a swap would compile but bind the wrong views. The root is cast
      // only here, after every child lookup has passed.
      return new LayoutBgViltEventBinding((ConstraintLayout) rootView, aboutEvent, acceptTextView,
          declineTextView, eventDate, eventLocation, eventThumbnail, eventTitle, binding_include,
          itemRecyclerCourseTitleTv, linAcceptDecline, recyclerViewDates, recyclerViewSessionItems,
          recyclerViewTags, rlBack, rootLayout, tabLayout, textViewTags, toolbarBackIv, txtAbout);
    }
    // id still holds the last lookup tried, which is the one that failed, and getResourceName
    // renders it in package:type/name form for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
