/*
 * Binds a layout rooted in a ConstraintLayout to typed references for sixteen identified
 * descendants and one nested binding built from an included sub-layout. The views mix plain and
 * AppCompat widgets, and include an edit field, a RecyclerView, a SwipeRefreshLayout and several
 * RelativeLayout containers. inflate creates the tree and passes it to bind, which looks up the
 * ids in field order. bind throws at the first absent id, so any instance it returns has all
 * seventeen fields non-null. The nested binding's own lookups run in the middle of that chain.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.dortevex.core.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityDiscussionForumDetailsTestBinding implements ViewBinding {
    /**
     * Returned by getRoot; the same object bind received, cast to ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Found by id among the root's descendants, as every field below is; the declared type must
     * match the view's real class or the lookup's unchecked assignment throws ClassCastException.
     */
    @NonNull
    public final AppCompatEditText dfdReplyEtComment;

    @NonNull
    public final AppCompatImageView dfdReplyIvAttach;

    @NonNull
    public final AppCompatImageView dfdReplyIvAttachClose;

    @NonNull
    public final AppCompatImageView dfdReplyIvImgThumb;

    /**
     * Declared as a plain ImageView while its neighbours are AppCompatImageView, so only the
     * ImageView API is available through this field without a cast.
     */
    @NonNull
    public final ImageView dfdReplyIvSend;

    @NonNull
    public final AppCompatTextView dfdReplyTtvLimitError;

    @NonNull
    public final RecyclerView dfdRv;

    @NonNull
    public final SwipeRefreshLayout dfdSr;

    /**
     * A whole binding for the included sub-layout, not a single view; its fields reach that
     * layout's own views.
     */
    @NonNull
    public final LayoutOnboardingBackgroundSmallBinding include;

    @NonNull
    public final RelativeLayout itemCommentLl;

    @NonNull
    public final LinearLayout linAttachment;

    @NonNull
    public final RelativeLayout dortevexBottomsheetLl;

    @NonNull
    public final RelativeLayout relAttachmentView;

    /**
     * Found among the root's descendants, so it is not the view getRoot returns, even though both
     * are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A RelativeLayout, not a Toolbar widget, so it cannot be passed where a Toolbar is required.
     */
    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final ImageView toolbarBackIv;

    @NonNull
    public final AppCompatTextView toolbarTitleTv;

    /**
     * Private so that bind, after checking every view and the include for null, is the only way to
     * build an instance; the arguments follow the field order.
     */
    private ActivityDiscussionForumDetailsTestBinding(ConstraintLayout rootView,
            AppCompatEditText dfdReplyEtComment, AppCompatImageView dfdReplyIvAttach,
            AppCompatImageView dfdReplyIvAttachClose, AppCompatImageView dfdReplyIvImgThumb,
            ImageView dfdReplyIvSend, AppCompatTextView dfdReplyTtvLimitError,
            RecyclerView dfdRv, SwipeRefreshLayout dfdSr,
            LayoutOnboardingBackgroundSmallBinding include, RelativeLayout itemCommentLl,
            LinearLayout linAttachment, RelativeLayout dortevexBottomsheetLl,
            RelativeLayout relAttachmentView, ConstraintLayout rootLayout, RelativeLayout toolbar,
            ImageView toolbarBackIv, AppCompatTextView toolbarTitleTv) {
        this.rootView = rootView;
        this.dfdReplyEtComment = dfdReplyEtComment;
        this.dfdReplyIvAttach = dfdReplyIvAttach;
        this.dfdReplyIvAttachClose = dfdReplyIvAttachClose;
        this.dfdReplyIvImgThumb = dfdReplyIvImgThumb;
        this.dfdReplyIvSend = dfdReplyIvSend;
        this.dfdReplyTtvLimitError = dfdReplyTtvLimitError;
        this.dfdRv = dfdRv;
        this.dfdSr = dfdSr;
        this.include = include;
        this.itemCommentLl = itemCommentLl;
        this.linAttachment = linAttachment;
        this.dortevexBottomsheetLl = dortevexBottomsheetLl;
        this.relAttachmentView = relAttachmentView;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarBackIv = toolbarBackIv;
        this.toolbarTitleTv = toolbarTitleTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDiscussionForumDetailsTestBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true needs a non-null parent, because parent.addView is then
     * called on it.
     */
    @NonNull
    public static ActivityDiscussionForumDetailsTestBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the call returns the layout root rather than the parent;
        // adding it by hand below keeps root pointing at the view bind expects.
        View root = inflater.inflate(R.layout.activity_discussion_forum_details_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing id or wrong root type fails here with the exception from bind.
        return bind(root);
    }

    @NonNull
    public static ActivityDiscussionForumDetailsTestBinding bind(@NonNull View rootView) {
        // Holds the id being looked up; each step sets it before its lookup, so after a null
        // result it still names the missing view.
        int id;
        // Lookups are nested so the first null skips all later ones and control falls out of this
        // block to the throw; only the innermost branch returns.
        missingId: {
            id = R.id.dfd_reply_et_comment;
            // The lookup returns null rather than throwing when no descendant has this id, which
            // is what sends control to the throw.
            AppCompatEditText dfdReplyEtComment = ViewBindings.findChildViewById(rootView, R.id.dfd_reply_et_comment);
            if (dfdReplyEtComment != null) {
                id = R.id.dfd_reply_iv_attach;
                AppCompatImageView dfdReplyIvAttach = ViewBindings.findChildViewById(rootView, R.id.dfd_reply_iv_attach);
                if (dfdReplyIvAttach != null) {
                    id = R.id.dfd_reply_iv_attach_close;
                    AppCompatImageView dfdReplyIvAttachClose = ViewBindings.findChildViewById(rootView, R.id.dfd_reply_iv_attach_close);
                    if (dfdReplyIvAttachClose != null) {
                        id = R.id.dfd_reply_iv_imgThumb;
                        AppCompatImageView dfdReplyIvImgThumb = ViewBindings.findChildViewById(rootView, R.id.dfd_reply_iv_imgThumb);
                        if (dfdReplyIvImgThumb != null) {
                            id = R.id.dfd_reply_iv_send;
                            ImageView dfdReplyIvSend = ViewBindings.findChildViewById(rootView, R.id.dfd_reply_iv_send);
                            if (dfdReplyIvSend != null) {
                                id = R.id.dfd_reply_ttv_limitError;
                                AppCompatTextView dfdReplyTtvLimitError = ViewBindings.findChildViewById(rootView, R.id.dfd_reply_ttv_limitError);
                                if (dfdReplyTtvLimitError != null) {
                                    id = R.id.dfd_rv;
                                    RecyclerView dfdRv = ViewBindings.findChildViewById(rootView, R.id.dfd_rv);
                                    if (dfdRv != null) {
                                        id = R.id.dfd_sr;
                                        SwipeRefreshLayout dfdSr = ViewBindings.findChildViewById(rootView, R.id.dfd_sr);
                                        if (dfdSr != null) {
                                            id = R.id.include;
                                            // The include is first found as a plain View and only
                                            // then bound, so a missing include is reported under
                                            // this outer id.
                                            View include = ViewBindings.findChildViewById(rootView, R.id.include);
                                            if (include != null) {
                                                // The sub-layout's bind runs here; if it lacks one
                                                // of its own ids, its exception surfaces from this
                                                // line and the lookups from itemCommentLl on never
                                                // run.
                                                LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);
                                                id = R.id.itemCommentLl;
                                                RelativeLayout itemCommentLl = ViewBindings.findChildViewById(rootView, R.id.itemCommentLl);
                                                if (itemCommentLl != null) {
                                                    id = R.id.lin_attachment;
                                                    LinearLayout linAttachment = ViewBindings.findChildViewById(rootView, R.id.lin_attachment);
                                                    if (linAttachment != null) {
                                                        id = R.id.dortevexBottomsheetLl;
                                                        RelativeLayout dortevexBottomsheetLl = ViewBindings.findChildViewById(rootView, R.id.dortevexBottomsheetLl);
                                                        if (dortevexBottomsheetLl != null) {
                                                            id = R.id.rel_attachmentView;
                                                            RelativeLayout relAttachmentView = ViewBindings.findChildViewById(rootView, R.id.rel_attachmentView);
                                                            if (relAttachmentView != null) {
                                                                // Example: if both rootLayout and toolbarTitleTv
                                                                // were absent, the chain would stop at this step,
                                                                // and only rootLayout would be named in the message.
                                                                id = R.id.rootLayout;
                                                                ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, R.id.rootLayout);
                                                                if (rootLayout != null) {
                                                                    id = R.id.toolbar;
                                                                    RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                                    if (toolbar != null) {
                                                                        id = R.id.toolbarBackIv;
                                                                        ImageView toolbarBackIv = ViewBindings.findChildViewById(rootView, R.id.toolbarBackIv);
                                                                        if (toolbarBackIv != null) {
                                                                            id = R.id.toolbarTitleTv;
                                                                            AppCompatTextView toolbarTitleTv = ViewBindings.findChildViewById(rootView, R.id.toolbarTitleTv);
                                                                            if (toolbarTitleTv != null) {
                                                                                // Reached only when all sixteen views were found and
                                                                                // the include was bound; the root cast throws
                                                                                // ClassCastException if the layout root is not a
                                                                                // ConstraintLayout.
                                                                                return new ActivityDiscussionForumDetailsTestBinding((ConstraintLayout) rootView, dfdReplyEtComment, dfdReplyIvAttach, dfdReplyIvAttachClose, dfdReplyIvImgThumb, dfdReplyIvSend, dfdReplyTtvLimitError, dfdRv, dfdSr, binding_include, itemCommentLl, linAttachment, dortevexBottomsheetLl, relAttachmentView, rootLayout, toolbar, toolbarBackIv, toolbarTitleTv);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its full package:type/entry name, so the
        // message is readable rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException whose message is the fixed prefix
        // followed by that name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
