package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityTodoApprovalBinding implements ViewBinding {
  /**
   * The root of the inflated layout, which getRoot returns; bind passes this same object as main,
   * so the two fields always refer to one view.
   */
  private final ConstraintLayout rootView;

  public final ImageView broadcastActAivClose;

  public final AppCompatImageView broadcastActAivSearch;

  public final AppCompatTextView broadcastActTvTitle;

  /**
   * A nested binding rather than a view: its root is the view with ID crouton, and that view's
   * children are reached through this object.
   */
  public final IncludeCroutonHandleBinding crouton;

  public final AppCompatTextView fragmentApproverRemarkTime;

  public final AppCompatTextView fragmentApproverRemarkTv;

  /**
   * This field and the next differ only in the case of their last letter, and they bind two
   * separate IDs, so swapping them silently targets the other view.
   */
  public final AppCompatTextView fragmentCaptureDeadLineTV;

  public final AppCompatTextView fragmentCaptureDeadLineTv;

  public final AppCompatTextView fragmentCaptureEmployeesReply;

  public final NestedScrollView fragmentCaptureNestedScrollView;

  public final AppCompatEditText fragmentCaptureNoteDesignationTV;

  public final AppCompatEditText fragmentCaptureNoteSubjectTagTV;

  public final AppCompatTextView fragmentCaptureNoteSubjectTv;

  public final AppCompatTextView fragmentCaptureNoteTv;

  /**
   * Although the name ends in Btn, the type is AppCompatTextView, so callers can rely only on the
   * text view API here.
   */
  public final AppCompatTextView fragmentCaptureRejectBtn;

  public final AppCompatEditText fragmentCaptureRemarkEd;

  public final AppCompatButton fragmentCaptureSubmitBtn;

  public final LinearLayout fragmentCaptureSubmitLayout;

  public final AppCompatTextView fragmentDeadLineTv;

  public final AppCompatTextView fragmentRemarkTv;

  public final AppCompatTextView fragmentTodoDetailStatus;

  /**
   * A nested binding for the view with ID include; its children are resolved by
   * LayoutOnboardingBackgroundSmallBinding.bind.
   */
  public final LayoutOnboardingBackgroundSmallBinding include;

  /**
   * Is the root itself, not a child found by ID; it is the same reference that getRoot returns.
   */
  public final ConstraintLayout main;

  public final ConstraintLayout rootLayout;

  public final RecyclerView scrollWo;

  public final ConstraintLayout toolbarLayout;

  public final AppCompatTextView tvAudioRecorder;

  public final AppCompatTextView tvPressHoldToRecord;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  public final View viewAudioRecorder;

  /**
   * Private, so instances come only from bind; it stores its arguments without checks and relies
   * on bind having rejected missing views.
   */
  private ActivityTodoApprovalBinding(ConstraintLayout rootView,
      ImageView broadcastActAivClose, AppCompatImageView broadcastActAivSearch,
      AppCompatTextView broadcastActTvTitle, IncludeCroutonHandleBinding crouton,
      AppCompatTextView fragmentApproverRemarkTime, AppCompatTextView fragmentApproverRemarkTv,
      AppCompatTextView fragmentCaptureDeadLineTV, AppCompatTextView fragmentCaptureDeadLineTv,
      AppCompatTextView fragmentCaptureEmployeesReply,
      NestedScrollView fragmentCaptureNestedScrollView,
      AppCompatEditText fragmentCaptureNoteDesignationTV,
      AppCompatEditText fragmentCaptureNoteSubjectTagTV,
      AppCompatTextView fragmentCaptureNoteSubjectTv, AppCompatTextView fragmentCaptureNoteTv,
      AppCompatTextView fragmentCaptureRejectBtn, AppCompatEditText fragmentCaptureRemarkEd,
      AppCompatButton fragmentCaptureSubmitBtn, LinearLayout fragmentCaptureSubmitLayout,
      AppCompatTextView fragmentDeadLineTv, AppCompatTextView fragmentRemarkTv,
      AppCompatTextView fragmentTodoDetailStatus,
      LayoutOnboardingBackgroundSmallBinding include, ConstraintLayout main,
      ConstraintLayout rootLayout, RecyclerView scrollWo, ConstraintLayout toolbarLayout,
      AppCompatTextView tvAudioRecorder, AppCompatTextView tvPressHoldToRecord,
      View viewAudioRecorder) {
    this.rootView = rootView;
    this.broadcastActAivClose = broadcastActAivClose;
    this.broadcastActAivSearch = broadcastActAivSearch;
    this.broadcastActTvTitle = broadcastActTvTitle;
    this.crouton = crouton;
    this.fragmentApproverRemarkTime = fragmentApproverRemarkTime;
    this.fragmentApproverRemarkTv = fragmentApproverRemarkTv;
    this.fragmentCaptureDeadLineTV = fragmentCaptureDeadLineTV;
    this.fragmentCaptureDeadLineTv = fragmentCaptureDeadLineTv;
    this.fragmentCaptureEmployeesReply = fragmentCaptureEmployeesReply;
    this.fragmentCaptureNestedScrollView = fragmentCaptureNestedScrollView;
    this.fragmentCaptureNoteDesignationTV = fragmentCaptureNoteDesignationTV;
    this.fragmentCaptureNoteSubjectTagTV = fragmentCaptureNoteSubjectTagTV;
    this.fragmentCaptureNoteSubjectTv = fragmentCaptureNoteSubjectTv;
    this.fragmentCaptureNoteTv = fragmentCaptureNoteTv;
    this.fragmentCaptureRejectBtn = fragmentCaptureRejectBtn;
    this.fragmentCaptureRemarkEd = fragmentCaptureRemarkEd;
    this.fragmentCaptureSubmitBtn = fragmentCaptureSubmitBtn;
    this.fragmentCaptureSubmitLayout = fragmentCaptureSubmitLayout;
    this.fragmentDeadLineTv = fragmentDeadLineTv;
    this.fragmentRemarkTv = fragmentRemarkTv;
    this.fragmentTodoDetailStatus = fragmentTodoDetailStatus;
    this.include = include;
    this.main = main;
    this.rootLayout = rootLayout;
    this.scrollWo = scrollWo;
    this.toolbarLayout = toolbarLayout;
    this.tvAudioRecorder = tvAudioRecorder;
    this.tvPressHoldToRecord = tvPressHoldToRecord;
    this.viewAudioRecorder = viewAudioRecorder;
  }

  /**
   * The return type narrows ViewBinding's View to ConstraintLayout, so callers get the root's
   * concrete type without a cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent type to build LayoutParams from, so the root's
   * layout_ attributes take effect only when the caller adds it to a parent.
   */
  public static ActivityTodoApprovalBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityTodoApprovalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams that match the parent's type, while
    // attachToRoot false makes it return the layout root instead of the parent; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_todo_approval, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException, so
    // callers must pass a parent whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // May throw if the inflated layout lacks any required ID; in that case the root has already
    // been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Requires rootView to be a ConstraintLayout, because it is cast at main and again for the
   * constructor. Each lookup searches rootView's descendants, and the order matters for errors: if
   * both scrollWo and toolbarLayout are missing, only scrollWo is reported, because scrollWo is
   * checked first and the search stops there.
   */
  public static ActivityTodoApprovalBinding bind(View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // A labeled block: each break skips the return and lands on the throwing code below, with id
    // still set to the ID that failed.
    missingId: {
      id = R.id.broadcastActAivClose;
      ImageView broadcastActAivClose = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActAivClose == null) {
        break missingId;
      }

      id = R.id.broadcastActAivSearch;
      AppCompatImageView broadcastActAivSearch = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActAivSearch == null) {
        break missingId;
      }

      id = R.id.broadcastActTvTitle;
      AppCompatTextView broadcastActTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (broadcastActTvTitle == null) {
        break missingId;
      }

      id = R.id.crouton;
      // Found as a plain View, because only its nested binding class knows the concrete types
      // inside it.
      View crouton = ViewBindings.findChildViewById(rootView, id);
      if (crouton == null) {
        break missingId;
      }
      // Runs only after the null check, so a missing crouton view is reported by its own ID before
      // its nested binding is attempted.
      IncludeCroutonHandleBinding binding_crouton = IncludeCroutonHandleBinding.bind(crouton);

      id = R.id.fragmentApproverRemarkTime;
      AppCompatTextView fragmentApproverRemarkTime = ViewBindings.findChildViewById(rootView, id);
      if (fragmentApproverRemarkTime == null) {
        break missingId;
      }

      id = R.id.fragmentApproverRemarkTv;
      AppCompatTextView fragmentApproverRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentApproverRemarkTv == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureDeadLineTV;
      AppCompatTextView fragmentCaptureDeadLineTV = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureDeadLineTV == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureDeadLineTv;
      AppCompatTextView fragmentCaptureDeadLineTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureDeadLineTv == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureEmployeesReply;
      AppCompatTextView fragmentCaptureEmployeesReply = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureEmployeesReply == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureNestedScrollView;
      NestedScrollView fragmentCaptureNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNestedScrollView == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureNoteDesignationTV;
      AppCompatEditText fragmentCaptureNoteDesignationTV = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNoteDesignationTV == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureNoteSubjectTagTV;
      AppCompatEditText fragmentCaptureNoteSubjectTagTV = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNoteSubjectTagTV == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureNoteSubjectTv;
      AppCompatTextView fragmentCaptureNoteSubjectTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNoteSubjectTv == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureNoteTv;
      AppCompatTextView fragmentCaptureNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNoteTv == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureRejectBtn;
      AppCompatTextView fragmentCaptureRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureRejectBtn == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureRemarkEd;
      AppCompatEditText fragmentCaptureRemarkEd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureRemarkEd == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureSubmitBtn;
      AppCompatButton fragmentCaptureSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureSubmitBtn == null) {
        break missingId;
      }

      id = R.id.fragmentCaptureSubmitLayout;
      LinearLayout fragmentCaptureSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureSubmitLayout == null) {
        break missingId;
      }

      id = R.id.fragmentDeadLineTv;
      AppCompatTextView fragmentDeadLineTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDeadLineTv == null) {
        break missingId;
      }

      id = R.id.fragmentRemarkTv;
      AppCompatTextView fragmentRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRemarkTv == null) {
        break missingId;
      }

      id = R.id.fragmentTodoDetailStatus;
      AppCompatTextView fragmentTodoDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTodoDetailStatus == null) {
        break missingId;
      }

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      // Same pattern as crouton: the include view must exist before its nested binding is built
      // from it.
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      // Needs no lookup or null check because it is the root itself; a root of any other type
      // throws ClassCastException here, once all earlier views have been found.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scrollWo;
      RecyclerView scrollWo = ViewBindings.findChildViewById(rootView, id);
      if (scrollWo == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAudioRecorder;
      AppCompatTextView tvAudioRecorder = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecorder == null) {
        break missingId;
      }

      id = R.id.tvPressHoldToRecord;
      AppCompatTextView tvPressHoldToRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPressHoldToRecord == null) {
        break missingId;
      }

      id = R.id.viewAudioRecorder;
      View viewAudioRecorder = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecorder == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded; the same cast root is passed both as
      // rootView and as main.
      return new ActivityTodoApprovalBinding((ConstraintLayout) rootView, broadcastActAivClose,
          broadcastActAivSearch, broadcastActTvTitle, binding_crouton, fragmentApproverRemarkTime,
          fragmentApproverRemarkTv, fragmentCaptureDeadLineTV, fragmentCaptureDeadLineTv,
          fragmentCaptureEmployeesReply, fragmentCaptureNestedScrollView,
          fragmentCaptureNoteDesignationTV, fragmentCaptureNoteSubjectTagTV,
          fragmentCaptureNoteSubjectTv, fragmentCaptureNoteTv, fragmentCaptureRejectBtn,
          fragmentCaptureRemarkEd, fragmentCaptureSubmitBtn, fragmentCaptureSubmitLayout,
          fragmentDeadLineTv, fragmentRemarkTv, fragmentTodoDetailStatus, binding_include, main,
          rootLayout, scrollWo, toolbarLayout, tvAudioRecorder, tvPressHoldToRecord,
          viewAudioRecorder);
    }
    // getResourceName gives the full name, such as "in.dortevex.core:id/scrollWo" for a missing
    // scrollWo. It throws if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException instead of a null return, so any caller that
    // receives a binding can use every field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
