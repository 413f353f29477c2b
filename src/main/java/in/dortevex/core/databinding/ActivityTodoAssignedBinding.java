/*
 * Gives typed access to every view in the activity_todo_assigned layout, so screen code can reach
 * them without its own id lookups. The inflate overloads build the view tree from that layout
 * resource, optionally add it to a parent, and pass the root to bind. bind resolves each id under
 * the root in a fixed order and wraps the two included sub-layouts in their own binding types.
 * Only when every lookup succeeds does it call the private constructor, which stores the views in
 * final fields. A missing id ends binding with a NullPointerException that names the resource, so
 * no instance exists with an unset field.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.application.utils.shadow.ShadowView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Each instance is tied to exactly one inflated view tree: all fields are final and set once by
 * the constructor, so rebinding a new tree means calling bind again and using the new object. The
 * class holds references only; it attaches no listeners, adapters or text, so all behaviour of
 * these views is set up by the code that uses the binding.
 */
public final class ActivityTodoAssignedBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind casts the same object into the public main
   * field, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name keeps the capitalised id TxtTimer exactly as it appears in the layout, so
   * renaming the id in the layout renames this field too.
   */
  @NonNull
  public final TextView TxtTimer;

  @NonNull
  public final ImageView broadcastActAivClose;

  @NonNull
  public final AppCompatImageView broadcastActAivSearch;

  @NonNull
  public final AppCompatTextView broadcastActTvTitle;

  @NonNull
  public final ImageView btnRecord;

  /**
   * Holds the binding of the included crouton layout rather than the include's root view; its
   * inner views are reached through this object.
   */
  @NonNull
  public final IncludeCroutonHandleBinding crouton;

  @NonNull
  public final LinearLayout fragemntCaptureAttachAnotherLinearLayout;

  @NonNull
  public final AppCompatTextView fragmentApproverRemarkTv;

  @NonNull
  public final AppCompatTextView fragmentCaptureApproverRemarkTv;

  @NonNull
  public final AppCompatTextView fragmentCaptureAttachCountTv;

  @NonNull
  public final AppCompatTextView fragmentCaptureAttachedAnotherImageLayout;

  @NonNull
  public final AppCompatTextView fragmentCaptureAudioBadgeTv;

  @NonNull
  public final FrameLayout fragmentCaptureAudioLayout;

  /**
   * This and the next field come from two distinct ids, fragment_capture_dead_line_TV and
   * fragment_capture_dead_line_tv, that differ only in letter case; both must exist in the layout
   * and they are bound to separate views.
   */
  @NonNull
  public final AppCompatTextView fragmentCaptureDeadLineTV;

  @NonNull
  public final AppCompatTextView fragmentCaptureDeadLineTv;

  @NonNull
  public final AppCompatTextView fragmentCaptureDocumentBadgeTv;

  @NonNull
  public final FrameLayout fragmentCaptureDocumentLayout;

  @NonNull
  public final AppCompatButton fragmentCaptureFileBrowseBtn;

  @NonNull
  public final AppCompatTextView fragmentCaptureImageBadgeTv;

  @NonNull
  public final AppCompatButton fragmentCaptureImageBrowseBtn;

  @NonNull
  public final FrameLayout fragmentCaptureImageLayout;

  @NonNull
  public final NestedScrollView fragmentCaptureNestedScrollView;

  /**
   * Typed as an editable AppCompatEditText even though the name ends in TV, because the view under
   * this id is looked up and cast as an edit text in bind.
   */
  @NonNull
  public final AppCompatEditText fragmentCaptureNoteDesignationTV;

  @NonNull
  public final AppCompatEditText fragmentCaptureNoteSubjectTagTV;

  @NonNull
  public final AppCompatTextView fragmentCaptureNoteSubjectTv;

  @NonNull
  public final AppCompatTextView fragmentCaptureNoteTv;

  /**
   * Text typed by the user lives in this view itself; the binding keeps no copy, so reading the
   * remark means reading this view at the time it is needed.
   */
  @NonNull
  public final AppCompatEditText fragmentCaptureRemarkEd;

  @NonNull
  public final AppCompatTextView fragmentCaptureResetFormTv;

  @NonNull
  public final AppCompatButton fragmentCaptureSubmitBtn;

  @NonNull
  public final LinearLayout fragmentCaptureSubmitLayout;

  @NonNull
  public final AppCompatButton fragmentCaptureTakeAPicBtn;

  @NonNull
  public final AppCompatTextView fragmentCaptureVideoBadgeTv;

  @NonNull
  public final FrameLayout fragmentCaptureVideoLayout;

  @NonNull
  public final AppCompatTextView fragmentDeadLineTv;

  @NonNull
  public final AppCompatTextView fragmentRemarkTv;

  @NonNull
  public final AppCompatTextView fragmentTodoDetailStatus;

  /**
   * Like crouton, this holds a nested binding built from the included view with id include, not
   * the raw view.
   */
  @NonNull
  public final LayoutOnboardingBackgroundSmallBinding include;

  @NonNull
  public final LinearLayout linAttachments;

  @NonNull
  public final LinearLayout llRecordAudioContainer;

  /**
   * Not found by id: bind fills it with the root view itself, so main and getRoot() return the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * A descendant found by the id rootLayout, which is a different view from the root held in main
   * and rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Only the reference is held here; any adapter or layout manager for this list has to be set by
   * the code using the binding before items appear.
   */
  @NonNull
  public final RecyclerView scrollWo;

  /**
   * Despite its name this field is a CardView, the type the shadow_view id is cast to in bind.
   */
  @NonNull
  public final CardView shadowView;

  /**
   * Unlike shadowView above, this one is typed with the ShadowView class imported from
   * com.application.utils.shadow.
   */
  @NonNull
  public final ShadowView shadowViewDeadline;

  @NonNull
  public final AppCompatTextView textViewCaptureAudioLayout;

  @NonNull
  public final AppCompatTextView textViewCaptureDocumentLayout;

  @NonNull
  public final AppCompatTextView textViewCaptureImageLayout;

  @NonNull
  public final AppCompatTextView textViewCaptureVideoLayout;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final AppCompatTextView tvAudioRecorder;

  @NonNull
  public final AppCompatTextView tvFileUploadError;

  @NonNull
  public final AppCompatTextView tvPressHoldToRecord;

  /**
   * Declared as a plain View, so any view class placed under the viewAudioRecorder id satisfies
   * the lookup.
   */
  @NonNull
  public final View viewAudioRecorder;

  /**
   * Private so that instances come only from bind, which checks that every argument is non-null
   * before calling here; the constructor itself does no checks and just copies each argument into
   * its field.
   */
  private ActivityTodoAssignedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView TxtTimer, @NonNull ImageView broadcastActAivClose,
      @NonNull AppCompatImageView broadcastActAivSearch,
      @NonNull AppCompatTextView broadcastActTvTitle, @NonNull ImageView btnRecord,
      @NonNull IncludeCroutonHandleBinding crouton,
      @NonNull LinearLayout fragemntCaptureAttachAnotherLinearLayout,
      @NonNull AppCompatTextView fragmentApproverRemarkTv,
      @NonNull AppCompatTextView fragmentCaptureApproverRemarkTv,
      @NonNull AppCompatTextView fragmentCaptureAttachCountTv,
      @NonNull AppCompatTextView fragmentCaptureAttachedAnotherImageLayout,
      @NonNull AppCompatTextView fragmentCaptureAudioBadgeTv,
      @NonNull FrameLayout fragmentCaptureAudioLayout,
      @NonNull AppCompatTextView fragmentCaptureDeadLineTV,
      @NonNull AppCompatTextView fragmentCaptureDeadLineTv,
      @NonNull AppCompatTextView fragmentCaptureDocumentBadgeTv,
      @NonNull FrameLayout fragmentCaptureDocumentLayout,
      @NonNull AppCompatButton fragmentCaptureFileBrowseBtn,
      @NonNull AppCompatTextView fragmentCaptureImageBadgeTv,
      @NonNull AppCompatButton fragmentCaptureImageBrowseBtn,
      @NonNull FrameLayout fragmentCaptureImageLayout,
      @NonNull NestedScrollView fragmentCaptureNestedScrollView,
      @NonNull AppCompatEditText fragmentCaptureNoteDesignationTV,
      @NonNull AppCompatEditText fragmentCaptureNoteSubjectTagTV,
      @NonNull AppCompatTextView fragmentCaptureNoteSubjectTv,
      @NonNull AppCompatTextView fragmentCaptureNoteTv,
      @NonNull AppCompatEditText fragmentCaptureRemarkEd,
      @NonNull AppCompatTextView fragmentCaptureResetFormTv,
      @NonNull AppCompatButton fragmentCaptureSubmitBtn,
      @NonNull LinearLayout fragmentCaptureSubmitLayout,
      @NonNull AppCompatButton fragmentCaptureTakeAPicBtn,
      @NonNull AppCompatTextView fragmentCaptureVideoBadgeTv,
      @NonNull FrameLayout fragmentCaptureVideoLayout,
      @NonNull AppCompatTextView fragmentDeadLineTv, @NonNull AppCompatTextView fragmentRemarkTv,
      @NonNull AppCompatTextView fragmentTodoDetailStatus,
      @NonNull LayoutOnboardingBackgroundSmallBinding include,
      @NonNull LinearLayout linAttachments, @NonNull LinearLayout llRecordAudioContainer,
      @NonNull ConstraintLayout main, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView scrollWo, @NonNull CardView shadowView,
      @NonNull ShadowView shadowViewDeadline,
      @NonNull AppCompatTextView textViewCaptureAudioLayout,
      @NonNull AppCompatTextView textViewCaptureDocumentLayout,
      @NonNull AppCompatTextView textViewCaptureImageLayout,
      @NonNull AppCompatTextView textViewCaptureVideoLayout,
      @NonNull ConstraintLayout toolbarLayout, @NonNull AppCompatTextView tvAudioRecorder,
      @NonNull AppCompatTextView tvFileUploadError,
      @NonNull AppCompatTextView tvPressHoldToRecord, @NonNull View viewAudioRecorder) {
    // Each assignment pairs a parameter with the field of the same name; with so many parameters
    // of one type, the order in bind's call must match the parameter list exactly.
    this.rootView = rootView;
    this.TxtTimer = TxtTimer;
    this.broadcastActAivClose = broadcastActAivClose;
    this.broadcastActAivSearch = broadcastActAivSearch;
    this.broadcastActTvTitle = broadcastActTvTitle;
    this.btnRecord = btnRecord;
    this.crouton = crouton;
    this.fragemntCaptureAttachAnotherLinearLayout = fragemntCaptureAttachAnotherLinearLayout;
    this.fragmentApproverRemarkTv = fragmentApproverRemarkTv;
    this.fragmentCaptureApproverRemarkTv = fragmentCaptureApproverRemarkTv;
    this.fragmentCaptureAttachCountTv = fragmentCaptureAttachCountTv;
    this.fragmentCaptureAttachedAnotherImageLayout = fragmentCaptureAttachedAnotherImageLayout;
    this.fragmentCaptureAudioBadgeTv = fragmentCaptureAudioBadgeTv;
    this.fragmentCaptureAudioLayout = fragmentCaptureAudioLayout;
    this.fragmentCaptureDeadLineTV = fragmentCaptureDeadLineTV;
    this.fragmentCaptureDeadLineTv = fragmentCaptureDeadLineTv;
    this.fragmentCaptureDocumentBadgeTv = fragmentCaptureDocumentBadgeTv;
    this.fragmentCaptureDocumentLayout = fragmentCaptureDocumentLayout;
    this.fragmentCaptureFileBrowseBtn = fragmentCaptureFileBrowseBtn;
    this.fragmentCaptureImageBadgeTv = fragmentCaptureImageBadgeTv;
    this.fragmentCaptureImageBrowseBtn = fragmentCaptureImageBrowseBtn;
    this.fragmentCaptureImageLayout = fragmentCaptureImageLayout;
    this.fragmentCaptureNestedScrollView = fragmentCaptureNestedScrollView;
    this.fragmentCaptureNoteDesignationTV = fragmentCaptureNoteDesignationTV;
    this.fragmentCaptureNoteSubjectTagTV = fragmentCaptureNoteSubjectTagTV;
    this.fragmentCaptureNoteSubjectTv = fragmentCaptureNoteSubjectTv;
    this.fragmentCaptureNoteTv = fragmentCaptureNoteTv;
    this.fragmentCaptureRemarkEd = fragmentCaptureRemarkEd;
    this.fragmentCaptureResetFormTv = fragmentCaptureResetFormTv;
    this.fragmentCaptureSubmitBtn = fragmentCaptureSubmitBtn;
    this.fragmentCaptureSubmitLayout = fragmentCaptureSubmitLayout;
    this.fragmentCaptureTakeAPicBtn = fragmentCaptureTakeAPicBtn;
    this.fragmentCaptureVideoBadgeTv = fragmentCaptureVideoBadgeTv;
    this.fragmentCaptureVideoLayout = fragmentCaptureVideoLayout;
    this.fragmentDeadLineTv = fragmentDeadLineTv;
    this.fragmentRemarkTv = fragmentRemarkTv;
    this.fragmentTodoDetailStatus = fragmentTodoDetailStatus;
    this.include = include;
    this.linAttachments = linAttachments;
    this.llRecordAudioContainer = llRecordAudioContainer;
    this.main = main;
    this.rootLayout = rootLayout;
    this.scrollWo = scrollWo;
    this.shadowView = shadowView;
    this.shadowViewDeadline = shadowViewDeadline;
    this.textViewCaptureAudioLayout = textViewCaptureAudioLayout;
    this.textViewCaptureDocumentLayout = textViewCaptureDocumentLayout;
    this.textViewCaptureImageLayout = textViewCaptureImageLayout;
    this.textViewCaptureVideoLayout = textViewCaptureVideoLayout;
    this.toolbarLayout = toolbarLayout;
    this.tvAudioRecorder = tvAudioRecorder;
    this.tvFileUploadError = tvFileUploadError;
    this.tvPressHoldToRecord = tvPressHoldToRecord;
    this.viewAudioRecorder = viewAudioRecorder;
  }

  /**
   * Satisfies ViewBinding by returning the root, narrowed to ConstraintLayout since bind only
   * accepts a root of that type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received, not a copy, so callers typically pass it to
    // setContentView or add it to a container.
    return rootView;
  }

  /**
   * Convenience form for when no parent is known yet: it passes a null parent and no attach, and
   * the inflated root is returned unattached for the caller to place.
   */
  @NonNull
  public static ActivityTodoAssignedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // layout_ attributes from the XML are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * Callers must pass a non-null parent whenever attachToParent is true, because the attach step
   * calls parent.addView directly.
   */
  @NonNull
  public static ActivityTodoAssignedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing the parent still lets it create layout
    // params that match that parent, while the explicit addView below decides whether the root is
    // actually added.
    View root = inflater.inflate(R.layout.activity_todo_assigned, parent, false);
    if (attachToParent) {
      // Adding happens before bind so that, when attachToParent is true, the root is already in
      // the parent even though binding has not run yet; a bind failure then leaves the root
      // attached.
      parent.addView(root);
    }
    // Lookups in bind start from the inflated root, so attaching to a parent does not change which
    // views are found.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout: after all lookups before it succeed, the cast for main
   * throws ClassCastException for any other root type. Views are resolved in the fixed order
   * below, and the first missing one decides which id the error names.
   */
  @NonNull
  public static ActivityTodoAssignedBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // A labelled block lets every failed lookup jump past the constructor call to the error code
    // after the block; the return inside the block is the only way to leave it normally.
    missingId: {
      // The id is stored before each lookup so that after a break it still holds the failing id;
      // for example, if TxtTimer is found but broadcastActAivClose is not, id ends as
      // R.id.broadcastActAivClose and the message names that resource.
      id = R.id.TxtTimer;
      // The lookup returns null when no descendant has the id; its result type is inferred from
      // the variable, so a view with the right id but an incompatible class fails with
      // ClassCastException instead of breaking out.
      TextView TxtTimer = ViewBindings.findChildViewById(rootView, id);
      if (TxtTimer == null) {
        break missingId;
      }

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

      id = R.id.btnRecord;
      ImageView btnRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnRecord == null) {
        break missingId;
      }

      // An included layout is first found as a plain View, because its type is checked by the
      // nested binding, not here.
      id = R.id.crouton;
      View crouton = ViewBindings.findChildViewById(rootView, id);
      if (crouton == null) {
        break missingId;
      }
      // The nested binding is built immediately, before later ids are checked, and is what the
      // constructor receives in place of the raw view.
      IncludeCroutonHandleBinding binding_crouton = IncludeCroutonHandleBinding.bind(crouton);

      // The field name follows the id spelling fragemnt exactly, so both must change together.
      id = R.id.fragemnt_capture_attach_another_linear_layout;
      LinearLayout fragemntCaptureAttachAnotherLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragemntCaptureAttachAnotherLinearLayout == null) {
        break missingId;
      }

      id = R.id.fragmentApproverRemarkTv;
      AppCompatTextView fragmentApproverRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentApproverRemarkTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_approver_remark_tv;
      AppCompatTextView fragmentCaptureApproverRemarkTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureApproverRemarkTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_attach_count_tv;
      AppCompatTextView fragmentCaptureAttachCountTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureAttachCountTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_attached_another_image_layout;
      AppCompatTextView fragmentCaptureAttachedAnotherImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureAttachedAnotherImageLayout == null) {
        break missingId;
      }

      id = R.id.fragment_capture_audio_badge_tv;
      AppCompatTextView fragmentCaptureAudioBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureAudioBadgeTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_audio_layout;
      FrameLayout fragmentCaptureAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureAudioLayout == null) {
        break missingId;
      }

      // The upper-case TV id is checked before the lower-case tv id; if both were missing, the
      // error would report this one.
      id = R.id.fragment_capture_dead_line_TV;
      AppCompatTextView fragmentCaptureDeadLineTV = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureDeadLineTV == null) {
        break missingId;
      }

      id = R.id.fragment_capture_dead_line_tv;
      AppCompatTextView fragmentCaptureDeadLineTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureDeadLineTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_document_badge_tv;
      AppCompatTextView fragmentCaptureDocumentBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureDocumentBadgeTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_document_layout;
      FrameLayout fragmentCaptureDocumentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureDocumentLayout == null) {
        break missingId;
      }

      id = R.id.fragment_capture_file_browse_btn;
      AppCompatButton fragmentCaptureFileBrowseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureFileBrowseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_capture_image_badge_tv;
      AppCompatTextView fragmentCaptureImageBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureImageBadgeTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_image_browse_btn;
      AppCompatButton fragmentCaptureImageBrowseBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureImageBrowseBtn == null) {
        break missingId;
      }

      id = R.id.fragment_capture_image_layout;
      FrameLayout fragmentCaptureImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureImageLayout == null) {
        break missingId;
      }

      id = R.id.fragment_capture_nested_scroll_view;
      NestedScrollView fragmentCaptureNestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNestedScrollView == null) {
        break missingId;
      }

      // This id and the next are cast to AppCompatEditText, so a plain TextView under either id
      // throws ClassCastException instead of breaking out.
      id = R.id.fragment_capture_note_designation_TV;
      AppCompatEditText fragmentCaptureNoteDesignationTV = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNoteDesignationTV == null) {
        break missingId;
      }

      id = R.id.fragment_capture_note_subject_tag_TV;
      AppCompatEditText fragmentCaptureNoteSubjectTagTV = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNoteSubjectTagTV == null) {
        break missingId;
      }

      id = R.id.fragment_capture_note_subject_tv;
      AppCompatTextView fragmentCaptureNoteSubjectTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNoteSubjectTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_note_tv;
      AppCompatTextView fragmentCaptureNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureNoteTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_remark_ed;
      AppCompatEditText fragmentCaptureRemarkEd = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureRemarkEd == null) {
        break missingId;
      }

      id = R.id.fragment_capture_reset_form_tv;
      AppCompatTextView fragmentCaptureResetFormTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureResetFormTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_submit_btn;
      AppCompatButton fragmentCaptureSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureSubmitBtn == null) {
        break missingId;
      }

      id = R.id.fragment_capture_submit_layout;
      LinearLayout fragmentCaptureSubmitLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureSubmitLayout == null) {
        break missingId;
      }

      id = R.id.fragment_capture_take_a_pic_btn;
      AppCompatButton fragmentCaptureTakeAPicBtn = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureTakeAPicBtn == null) {
        break missingId;
      }

      id = R.id.fragment_capture_video_badge_tv;
      AppCompatTextView fragmentCaptureVideoBadgeTv = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureVideoBadgeTv == null) {
        break missingId;
      }

      id = R.id.fragment_capture_video_layout;
      FrameLayout fragmentCaptureVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCaptureVideoLayout == null) {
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

      id = R.id.fragment_todo_detail_status;
      AppCompatTextView fragmentTodoDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTodoDetailStatus == null) {
        break missingId;
      }

      // Handled the same way as crouton: the view under include must exist before
      // LayoutOnboardingBackgroundSmallBinding.bind is given it.
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

      id = R.id.linAttachments;
      LinearLayout linAttachments = ViewBindings.findChildViewById(rootView, id);
      if (linAttachments == null) {
        break missingId;
      }

      id = R.id.llRecordAudioContainer;
      LinearLayout llRecordAudioContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordAudioContainer == null) {
        break missingId;
      }

      // main has no id check because it is the root itself; this cast is where a root of another
      // type fails, and because it comes after the lookups above, any missing earlier view is
      // reported first.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Searched among descendants like the other ids, so this names a child layout and not the
      // root passed in.
      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scroll_wo;
      RecyclerView scrollWo = ViewBindings.findChildViewById(rootView, id);
      if (scrollWo == null) {
        break missingId;
      }

      // shadow_view must be a CardView (or subclass) in the layout, since that is the type this
      // lookup is assigned to.
      id = R.id.shadow_view;
      CardView shadowView = ViewBindings.findChildViewById(rootView, id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.shadow_view_deadline;
      ShadowView shadowViewDeadline = ViewBindings.findChildViewById(rootView, id);
      if (shadowViewDeadline == null) {
        break missingId;
      }

      id = R.id.text_view_capture_audio_layout;
      AppCompatTextView textViewCaptureAudioLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaptureAudioLayout == null) {
        break missingId;
      }

      id = R.id.text_view_capture_document_layout;
      AppCompatTextView textViewCaptureDocumentLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaptureDocumentLayout == null) {
        break missingId;
      }

      id = R.id.text_view_capture_image_layout;
      AppCompatTextView textViewCaptureImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaptureImageLayout == null) {
        break missingId;
      }

      id = R.id.text_view_capture_video_layout;
      AppCompatTextView textViewCaptureVideoLayout = ViewBindings.findChildViewById(rootView, id);
      if (textViewCaptureVideoLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tvAudioRecorder;
      AppCompatTextView tvAudioRecorder = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioRecorder == null) {
        break missingId;
      }

      id = R.id.tvFileUploadError;
      AppCompatTextView tvFileUploadError = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUploadError == null) {
        break missingId;
      }

      id = R.id.tvPressHoldToRecord;
      AppCompatTextView tvPressHoldToRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvPressHoldToRecord == null) {
        break missingId;
      }

      // Last lookup; once it passes, every required view is present and the constructor below can
      // run.
      id = R.id.viewAudioRecorder;
      View viewAudioRecorder = ViewBindings.findChildViewById(rootView, id);
      if (viewAudioRecorder == null) {
        break missingId;
      }

      // Arguments are passed in the constructor's parameter order; swapping two of the same type,
      // such as two AppCompatTextView values, would still compile but would cross-wire the fields.
      // The two nested bindings go in where their include views were found.
      return new ActivityTodoAssignedBinding((ConstraintLayout) rootView, TxtTimer,
          broadcastActAivClose, broadcastActAivSearch, broadcastActTvTitle, btnRecord,
          binding_crouton, fragemntCaptureAttachAnotherLinearLayout, fragmentApproverRemarkTv,
          fragmentCaptureApproverRemarkTv, fragmentCaptureAttachCountTv,
          fragmentCaptureAttachedAnotherImageLayout, fragmentCaptureAudioBadgeTv,
          fragmentCaptureAudioLayout, fragmentCaptureDeadLineTV, fragmentCaptureDeadLineTv,
          fragmentCaptureDocumentBadgeTv, fragmentCaptureDocumentLayout,
          fragmentCaptureFileBrowseBtn, fragmentCaptureImageBadgeTv, fragmentCaptureImageBrowseBtn,
          fragmentCaptureImageLayout, fragmentCaptureNestedScrollView,
          fragmentCaptureNoteDesignationTV, fragmentCaptureNoteSubjectTagTV,
          fragmentCaptureNoteSubjectTv, fragmentCaptureNoteTv, fragmentCaptureRemarkEd,
          fragmentCaptureResetFormTv, fragmentCaptureSubmitBtn, fragmentCaptureSubmitLayout,
          fragmentCaptureTakeAPicBtn, fragmentCaptureVideoBadgeTv, fragmentCaptureVideoLayout,
          fragmentDeadLineTv, fragmentRemarkTv, fragmentTodoDetailStatus, binding_include,
          linAttachments, llRecordAudioContainer, main, rootLayout, scrollWo, shadowView,
          shadowViewDeadline, textViewCaptureAudioLayout, textViewCaptureDocumentLayout,
          textViewCaptureImageLayout, textViewCaptureVideoLayout, toolbarLayout, tvAudioRecorder,
          tvFileUploadError, tvPressHoldToRecord, viewAudioRecorder);
    }
    // Reached only by a break, with id holding the first id that was not found; getResourceName
    // turns the integer into the package:type/entry form so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException at bind time rather than as a null field
    // later, so a layout missing any required view fails as soon as inflate or bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
