/*
 * Gives typed, final fields for the views of the activity_grievance_chat_test layout, so callers
 * reach the status texts, message input, attach and send buttons, chat list and header parts
 * without looking up ids themselves. Callers start with an inflate method, which inflates the
 * layout and hands its root to bind, or they call bind on a root they already hold. bind looks up
 * each required child by id in a fixed order and throws on the first one it cannot find. Once
 * built, the object only holds views that were found, and its fields never change.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityGrievanceChatTestBinding implements ViewBinding {
/**
 * The outermost view of the layout, exposed only through getRoot.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final AppCompatTextView atvStatus;

@NonNull
public final AppCompatEditText edtMessage;

@NonNull
public final AppCompatImageView imgBtnAttachFiles;

@NonNull
public final AppCompatImageView imgBtnSend;

/**
 * Holds a nested binding for the included layout rather than a view; bind builds it from the child
 * found under R.id.include.
 */
@NonNull
public final LayoutOnboardingBackgroundSmallBinding include;

@NonNull
public final AppCompatTextView itemRecyclerGrievanceLastMessageTimeTv;

@NonNull
public final AppCompatTextView itemRecyclerGrievanceStatusTv;

@NonNull
public final ImageView ivClose;

@NonNull
public final LinearLayout llStatus;

@NonNull
public final LinearLayout lnrMessage;

@NonNull
public final RecyclerView recyclerChats;

/**
 * A ConstraintLayout found by id inside the root, stored apart from rootView even though both have
 * the same type.
 */
@NonNull
public final ConstraintLayout rootLayout;

@NonNull
public final ConstraintLayout textMessageCl;

@NonNull
public final RelativeLayout toolbar;

@NonNull
public final AppCompatTextView tvModuleName;

/**
 * Private, so bind is the only way to create an instance, and it passes each argument only after
 * checking that the lookup was non-null.
 */
private ActivityGrievanceChatTestBinding(@NonNull ConstraintLayout rootView,
    @NonNull AppCompatTextView atvStatus, @NonNull AppCompatEditText edtMessage,
    @NonNull AppCompatImageView imgBtnAttachFiles, @NonNull AppCompatImageView imgBtnSend,
    @NonNull LayoutOnboardingBackgroundSmallBinding include,
    @NonNull AppCompatTextView itemRecyclerGrievanceLastMessageTimeTv,
    @NonNull AppCompatTextView itemRecyclerGrievanceStatusTv, @NonNull ImageView ivClose,
    @NonNull LinearLayout llStatus, @NonNull LinearLayout lnrMessage,
    @NonNull RecyclerView recyclerChats, @NonNull ConstraintLayout rootLayout,
    @NonNull ConstraintLayout textMessageCl, @NonNull RelativeLayout toolbar,
    @NonNull AppCompatTextView tvModuleName) {
  this.rootView = rootView;
  this.atvStatus = atvStatus;
  this.edtMessage = edtMessage;
  this.imgBtnAttachFiles = imgBtnAttachFiles;
  this.imgBtnSend = imgBtnSend;
  this.include = include;
  this.itemRecyclerGrievanceLastMessageTimeTv = itemRecyclerGrievanceLastMessageTimeTv;
  this.itemRecyclerGrievanceStatusTv = itemRecyclerGrievanceStatusTv;
  this.ivClose = ivClose;
  this.llStatus = llStatus;
  this.lnrMessage = lnrMessage;
  this.recyclerChats = recyclerChats;
  this.rootLayout = rootLayout;
  this.textMessageCl = textMessageCl;
  this.toolbar = toolbar;
  this.tvModuleName = tvModuleName;
}

/**
 * Narrows the interface's View return type to ConstraintLayout, so callers can use layout-specific
 * methods without a cast.
 */
@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

/**
 * Inflates with no parent, so the root gets no layout params from a container and stays detached
 * until the caller adds it.
 */
@NonNull
public static ActivityGrievanceChatTestBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityGrievanceChatTestBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The parent is passed only so the inflater can build layout params for the root. Passing false
  // makes inflate return the layout's own root instead of parent, and bind needs that root.
  View root = inflater.inflate(R.layout.activity_grievance_chat_test, parent, false);
  // When attachToParent is true, parent must be non-null, because addView is called on it
  // directly.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Works on a root that is already inflated. rootView must be a ConstraintLayout, since it is cast
 * once all lookups succeed, and it must contain every child looked up below.
 */
@NonNull
public static ActivityGrievanceChatTestBinding bind(@NonNull View rootView) {
  // Any missing child view breaks out with its id for the error below.
  int id;
  // The labeled block lets any failed lookup jump straight to the error code after it. id always
  // holds the id being looked up, so the break reports that one. Example: if edt_message and
  // recycler_chats are both absent, the block stops at edt_message, and only that name is
  // reported.
  missingId: {
    id = R.id.atv_status;
    AppCompatTextView atvStatus = ViewBindings.findChildViewById(rootView, id);
    if (atvStatus == null) {
      break missingId;
    }

    id = R.id.edt_message;
    AppCompatEditText edtMessage = ViewBindings.findChildViewById(rootView, id);
    if (edtMessage == null) {
      break missingId;
    }

    id = R.id.imgBtn_AttachFiles;
    AppCompatImageView imgBtnAttachFiles = ViewBindings.findChildViewById(rootView, id);
    if (imgBtnAttachFiles == null) {
      break missingId;
    }

    id = R.id.imgBtn_send;
    AppCompatImageView imgBtnSend = ViewBindings.findChildViewById(rootView, id);
    if (imgBtnSend == null) {
      break missingId;
    }

    id = R.id.include;
    View include = ViewBindings.findChildViewById(rootView, id);
    if (include == null) {
      break missingId;
    }
    // The include child is found as a plain View and passed to
    // LayoutOnboardingBackgroundSmallBinding.bind, whose result is stored in place of the view.
    LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

    id = R.id.itemRecyclerGrievance_last_message_time_tv;
    AppCompatTextView itemRecyclerGrievanceLastMessageTimeTv = ViewBindings.findChildViewById(rootView, id);
    if (itemRecyclerGrievanceLastMessageTimeTv == null) {
      break missingId;
    }

    id = R.id.itemRecyclerGrievance_status_tv;
    AppCompatTextView itemRecyclerGrievanceStatusTv = ViewBindings.findChildViewById(rootView, id);
    if (itemRecyclerGrievanceStatusTv == null) {
      break missingId;
    }

    id = R.id.iv_close;
    ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.llStatus;
    LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
    if (llStatus == null) {
      break missingId;
    }

    id = R.id.lnr_message;
    LinearLayout lnrMessage = ViewBindings.findChildViewById(rootView, id);
    if (lnrMessage == null) {
      break missingId;
    }

    id = R.id.recycler_chats;
    RecyclerView recyclerChats = ViewBindings.findChildViewById(rootView, id);
    if (recyclerChats == null) {
      break missingId;
    }

    id = R.id.rootLayout;
    ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
    if (rootLayout == null) {
      break missingId;
    }

    id = R.id.text_message_cl;
    ConstraintLayout textMessageCl = ViewBindings.findChildViewById(rootView, id);
    if (textMessageCl == null) {
      break missingId;
    }

    id = R.id.toolbar;
    RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.tv_moduleName;
    AppCompatTextView tvModuleName = ViewBindings.findChildViewById(rootView, id);
    if (tvModuleName == null) {
      break missingId;
    }

    // Reached only when all 15 lookups have found a view. The cast throws ClassCastException if
    // the root is some other kind of view.
    return new ActivityGrievanceChatTestBinding((ConstraintLayout) rootView, atvStatus, edtMessage,
        imgBtnAttachFiles, imgBtnSend, binding_include, itemRecyclerGrievanceLastMessageTimeTv,
        itemRecyclerGrievanceStatusTv, ivClose, llStatus, lnrMessage, recyclerChats, rootLayout,
        textMessageCl, toolbar, tvModuleName);
  }
  // getResourceName turns the numeric id into its package:type/entry name, so the
  // NullPointerException says which view is missing instead of showing a bare number.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
