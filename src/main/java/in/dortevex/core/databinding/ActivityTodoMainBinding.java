/*
 * Resolves every required view of R.layout.activity_todo_main once into typed fields: two
 * RecyclerViews, buttons, labels, edit fields, a spinner, and three included sub-layouts that are
 * wrapped in their own bindings. inflate builds the tree and calls bind. bind walks the ids in a
 * fixed order, stops at the first absent one and throws with its resource name. Otherwise it
 * passes every result to the private constructor. Callers then reach views only through the
 * returned binding, whose root is the ConstraintLayout also exposed as main.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.application.utils.shadow.ShadowView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is final and set once by the constructor, so a binding keeps pointing at the views
 * that existed when bind ran.
 */
public final class ActivityTodoMainBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout; getRoot returns it, and main holds the
     * same object.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bind only finds the two RecyclerViews and gives them no adapter or layout manager, so
     * callers must set these before either list shows items.
     */
    @NonNull
    public final RecyclerView TaskApprovalRecycler;

    @NonNull
    public final RecyclerView TaskAssignedRecycler;

    @NonNull
    public final AppCompatButton TaskButtonsApproval;

    @NonNull
    public final AppCompatButton TaskButtonsAssigned;

    @NonNull
    public final AppCompatButton TaskButtonsCreate;

    @NonNull
    public final LinearLayout TaskButtonsLayout;

    /**
     * Declared as plain ImageView while broadcastActAivSearch is an AppCompatImageView. The local
     * type in bind decides the cast, so if the layout changes either view's class, the field type
     * must change with it.
     */
    @NonNull
    public final ImageView broadcastActAivClose;

    @NonNull
    public final AppCompatImageView broadcastActAivSearch;

    @NonNull
    public final AppCompatTextView broadcastActTvTitle;

    @NonNull
    public final AppCompatButton btnCreateTask;

    @NonNull
    public final AppCompatImageView btnOpenUserDialog;

    /**
     * Holds the binding object built for the included sub-layout found under R.id.crouton, not a
     * raw view; its inner views are reached through it.
     */
    @NonNull
    public final IncludeCroutonHandleBinding crouton;

    @NonNull
    public final LinearLayout datePickLayout;

    @NonNull
    public final ConstraintLayout descriptionCl;

    @NonNull
    public final AppCompatTextView descriptionLabel;

    /**
     * The view under this id must be a ShadowView or bind fails with ClassCastException;
     * selectUserLayout has the same rule.
     */
    @NonNull
    public final ShadowView descriptionSv;

    @NonNull
    public final LinearLayout emptyLayoutRoot;

    @NonNull
    public final AppCompatEditText etDescription;

    @NonNull
    public final AppCompatEditText fragmentCaptureNoteSubjectEv;

    /**
     * Binding for the sub-layout found under R.id.include, built by
     * LayoutOnboardingBackgroundSmallBinding.bind from that view.
     */
    @NonNull
    public final LayoutOnboardingBackgroundSmallBinding include;

    /**
     * Binding for the sub-layout found under R.id.include_empty_view; emptyLayoutRoot is a
     * separate LinearLayout found under its own id.
     */
    @NonNull
    public final LayoutEmptyNewBinding includeEmptyView;

    /**
     * The same object as rootView, set by a cast in bind rather than a lookup.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * Unlike main, this is a descendant found by R.id.rootLayout, so it is a different view from
     * the screen root despite its name.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ShadowView selectUserLayout;

    @NonNull
    public final AppCompatTextView selectUsersLabel;

    @NonNull
    public final AppCompatTextView setDeadlineLabel;

    @NonNull
    public final Spinner spinnerCategories;

    @NonNull
    public final ConstraintLayout subjectCl;

    @NonNull
    public final CardView taskCreateCl;

    @NonNull
    public final LinearLayout timePickLayout;

    @NonNull
    public final ConstraintLayout toolbarLayout;

    @NonNull
    public final AppCompatTextView tvCharacterCount;

    @NonNull
    public final AppCompatTextView tvDate;

    @NonNull
    public final AppCompatTextView tvSelectedUsers;

    @NonNull
    public final AppCompatTextView tvTime;

    @NonNull
    public final AppCompatTextView txtSubjectLabel;

    /**
     * Private, so instances come only from bind. Many neighbouring parameters share a type, such
     * as the three AppCompatButton and five AppCompatTextView runs, so a swapped pair here or in
     * the call from bind would still compile and bind the wrong views.
     */
    private ActivityTodoMainBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView TaskApprovalRecycler, @NonNull RecyclerView TaskAssignedRecycler,
            @NonNull AppCompatButton TaskButtonsApproval,
            @NonNull AppCompatButton TaskButtonsAssigned,
            @NonNull AppCompatButton TaskButtonsCreate,
            @NonNull LinearLayout TaskButtonsLayout, @NonNull ImageView broadcastActAivClose,
            @NonNull AppCompatImageView broadcastActAivSearch,
            @NonNull AppCompatTextView broadcastActTvTitle,
            @NonNull AppCompatButton btnCreateTask,
            @NonNull AppCompatImageView btnOpenUserDialog,
            @NonNull IncludeCroutonHandleBinding crouton, @NonNull LinearLayout datePickLayout,
            @NonNull ConstraintLayout descriptionCl,
            @NonNull AppCompatTextView descriptionLabel, @NonNull ShadowView descriptionSv,
            @NonNull LinearLayout emptyLayoutRoot, @NonNull AppCompatEditText etDescription,
            @NonNull AppCompatEditText fragmentCaptureNoteSubjectEv,
            @NonNull LayoutOnboardingBackgroundSmallBinding include,
            @NonNull LayoutEmptyNewBinding includeEmptyView, @NonNull ConstraintLayout main,
            @NonNull ConstraintLayout rootLayout,
            @NonNull ShadowView selectUserLayout, @NonNull AppCompatTextView selectUsersLabel,
            @NonNull AppCompatTextView setDeadlineLabel, @NonNull Spinner spinnerCategories,
            @NonNull ConstraintLayout subjectCl, @NonNull CardView taskCreateCl,
            @NonNull LinearLayout timePickLayout, @NonNull ConstraintLayout toolbarLayout,
            @NonNull AppCompatTextView tvCharacterCount, @NonNull AppCompatTextView tvDate,
            @NonNull AppCompatTextView tvSelectedUsers, @NonNull AppCompatTextView tvTime,
            @NonNull AppCompatTextView txtSubjectLabel) {
        this.rootView = rootView;
        this.TaskApprovalRecycler = TaskApprovalRecycler;
        this.TaskAssignedRecycler = TaskAssignedRecycler;
        this.TaskButtonsApproval = TaskButtonsApproval;
        this.TaskButtonsAssigned = TaskButtonsAssigned;
        this.TaskButtonsCreate = TaskButtonsCreate;
        this.TaskButtonsLayout = TaskButtonsLayout;
        this.broadcastActAivClose = broadcastActAivClose;
        this.broadcastActAivSearch = broadcastActAivSearch;
        this.broadcastActTvTitle = broadcastActTvTitle;
        this.btnCreateTask = btnCreateTask;
        this.btnOpenUserDialog = btnOpenUserDialog;
        this.crouton = crouton;
        this.datePickLayout = datePickLayout;
        this.descriptionCl = descriptionCl;
        this.descriptionLabel = descriptionLabel;
        this.descriptionSv = descriptionSv;
        this.emptyLayoutRoot = emptyLayoutRoot;
        this.etDescription = etDescription;
        this.fragmentCaptureNoteSubjectEv = fragmentCaptureNoteSubjectEv;
        this.include = include;
        this.includeEmptyView = includeEmptyView;
        this.main = main;
        this.rootLayout = rootLayout;
        this.selectUserLayout = selectUserLayout;
        this.selectUsersLabel = selectUsersLabel;
        this.setDeadlineLabel = setDeadlineLabel;
        this.spinnerCategories = spinnerCategories;
        this.subjectCl = subjectCl;
        this.taskCreateCl = taskCreateCl;
        this.timePickLayout = timePickLayout;
        this.toolbarLayout = toolbarLayout;
        this.tvCharacterCount = tvCharacterCount;
        this.tvDate = tvDate;
        this.tvSelectedUsers = tvSelectedUsers;
        this.tvTime = tvTime;
        this.txtSubjectLabel = txtSubjectLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no parent-based layout parameters and is left
     * unattached.
     */
    @NonNull
    public static ActivityTodoMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is never passed to the inflater; parent only supplies layout parameters, and
     * the root is added by hand, so a null parent with attachToParent true fails at addView.
     */
    @NonNull
    public static ActivityTodoMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_todo_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks views in the order of the statements below and stops at the first null. A layout
     * missing several ids therefore reports only the earliest one in this order; the rest are not
     * reported.
     */
    @NonNull
    public static ActivityTodoMainBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // Each failed check breaks out of this block, which skips the return; the only way out
        // besides the return is the throw after the block, with id naming the view that was not
        // found.
        missingId: {
            // findChildViewById is generic and takes its type from the variable. A view that
            // exists under this id but is not a RecyclerView fails with ClassCastException, not
            // with the missing-view exception.
            id = R.id.TaskApprovalRecycler;
            RecyclerView TaskApprovalRecycler = ViewBindings.findChildViewById(rootView, id);
            if (TaskApprovalRecycler == null) {
                break missingId;
            }

            id = R.id.TaskAssignedRecycler;
            RecyclerView TaskAssignedRecycler = ViewBindings.findChildViewById(rootView, id);
            if (TaskAssignedRecycler == null) {
                break missingId;
            }

            id = R.id.TaskButtonsApproval;
            AppCompatButton TaskButtonsApproval = ViewBindings.findChildViewById(rootView, id);
            if (TaskButtonsApproval == null) {
                break missingId;
            }

            id = R.id.TaskButtonsAssigned;
            AppCompatButton TaskButtonsAssigned = ViewBindings.findChildViewById(rootView, id);
            if (TaskButtonsAssigned == null) {
                break missingId;
            }

            id = R.id.TaskButtonsCreate;
            AppCompatButton TaskButtonsCreate = ViewBindings.findChildViewById(rootView, id);
            if (TaskButtonsCreate == null) {
                break missingId;
            }

            id = R.id.TaskButtonsLayout;
            LinearLayout TaskButtonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (TaskButtonsLayout == null) {
                break missingId;
            }

            id = R.id.broadcast_act_aiv_close;
            ImageView broadcastActAivClose = ViewBindings.findChildViewById(rootView, id);
            if (broadcastActAivClose == null) {
                break missingId;
            }

            id = R.id.broadcast_act_aiv_search;
            AppCompatImageView broadcastActAivSearch = ViewBindings.findChildViewById(rootView, id);
            if (broadcastActAivSearch == null) {
                break missingId;
            }

            id = R.id.broadcast_act_tv_title;
            AppCompatTextView broadcastActTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (broadcastActTvTitle == null) {
                break missingId;
            }

            id = R.id.btnCreateTask;
            AppCompatButton btnCreateTask = ViewBindings.findChildViewById(rootView, id);
            if (btnCreateTask == null) {
                break missingId;
            }

            id = R.id.btnOpenUserDialog;
            AppCompatImageView btnOpenUserDialog = ViewBindings.findChildViewById(rootView, id);
            if (btnOpenUserDialog == null) {
                break missingId;
            }

            id = R.id.crouton;
            // Looked up as a plain View because only its existence is checked here; the class
            // rules for the included layout belong to IncludeCroutonHandleBinding.bind.
            View crouton = ViewBindings.findChildViewById(rootView, id);
            if (crouton == null) {
                break missingId;
            }
            // The include's root is bound into its own binding. Anything that call throws is not
            // caught here, and id still names R.id.crouton at that point.
            IncludeCroutonHandleBinding binding_crouton = IncludeCroutonHandleBinding.bind(crouton);

            id = R.id.datePickLayout;
            LinearLayout datePickLayout = ViewBindings.findChildViewById(rootView, id);
            if (datePickLayout == null) {
                break missingId;
            }

            id = R.id.descriptionCl;
            ConstraintLayout descriptionCl = ViewBindings.findChildViewById(rootView, id);
            if (descriptionCl == null) {
                break missingId;
            }

            id = R.id.descriptionLabel;
            AppCompatTextView descriptionLabel = ViewBindings.findChildViewById(rootView, id);
            if (descriptionLabel == null) {
                break missingId;
            }

            id = R.id.descriptionSv;
            ShadowView descriptionSv = ViewBindings.findChildViewById(rootView, id);
            if (descriptionSv == null) {
                break missingId;
            }

            id = R.id.emptyLayoutRoot;
            LinearLayout emptyLayoutRoot = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayoutRoot == null) {
                break missingId;
            }

            id = R.id.et_description;
            AppCompatEditText etDescription = ViewBindings.findChildViewById(rootView, id);
            if (etDescription == null) {
                break missingId;
            }

            id = R.id.fragment_capture_note_subject_ev;
            AppCompatEditText fragmentCaptureNoteSubjectEv = ViewBindings.findChildViewById(rootView, id);
            if (fragmentCaptureNoteSubjectEv == null) {
                break missingId;
            }

            id = R.id.include;
            // Found as a plain View for the same reason as crouton; only a null result leads to
            // the missing-view message.
            View include = ViewBindings.findChildViewById(rootView, id);
            if (include == null) {
                break missingId;
            }
            LayoutOnboardingBackgroundSmallBinding binding_include = LayoutOnboardingBackgroundSmallBinding.bind(include);

            id = R.id.include_empty_view;
            // The third include. Its binding, not this view, is what the constructor receives as
            // includeEmptyView.
            View includeEmptyView = ViewBindings.findChildViewById(rootView, id);
            if (includeEmptyView == null) {
                break missingId;
            }
            LayoutEmptyNewBinding binding_includeEmptyView = LayoutEmptyNewBinding.bind(includeEmptyView);

            // A cast of the root, not a lookup, so id keeps R.id.include_empty_view. If the root
            // is not a ConstraintLayout this throws ClassCastException, but only after all earlier
            // lookups have passed.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.rootLayout;
            ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.selectUserLayout;
            ShadowView selectUserLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectUserLayout == null) {
                break missingId;
            }

            id = R.id.selectUsersLabel;
            AppCompatTextView selectUsersLabel = ViewBindings.findChildViewById(rootView, id);
            if (selectUsersLabel == null) {
                break missingId;
            }

            id = R.id.setDeadlineLabel;
            AppCompatTextView setDeadlineLabel = ViewBindings.findChildViewById(rootView, id);
            if (setDeadlineLabel == null) {
                break missingId;
            }

            id = R.id.spinnerCategories;
            // The only Spinner in the binding. bind finds it but sets no adapter or selection on
            // it.
            Spinner spinnerCategories = ViewBindings.findChildViewById(rootView, id);
            if (spinnerCategories == null) {
                break missingId;
            }

            id = R.id.subject_cl;
            ConstraintLayout subjectCl = ViewBindings.findChildViewById(rootView, id);
            if (subjectCl == null) {
                break missingId;
            }

            id = R.id.task_create_cl;
            // The form container is a CardView while its siblings subjectCl and descriptionCl are
            // ConstraintLayouts; each type must match the layout's class for that id.
            CardView taskCreateCl = ViewBindings.findChildViewById(rootView, id);
            if (taskCreateCl == null) {
                break missingId;
            }

            id = R.id.timePickLayout;
            LinearLayout timePickLayout = ViewBindings.findChildViewById(rootView, id);
            if (timePickLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            ConstraintLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.tv_character_count;
            AppCompatTextView tvCharacterCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCharacterCount == null) {
                break missingId;
            }

            id = R.id.tvDate;
            AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_selected_users;
            AppCompatTextView tvSelectedUsers = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedUsers == null) {
                break missingId;
            }

            id = R.id.tvTime;
            AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.txtSubjectLabel;
            AppCompatTextView txtSubjectLabel = ViewBindings.findChildViewById(rootView, id);
            if (txtSubjectLabel == null) {
                break missingId;
            }

            // Passes the three binding_ objects in place of their raw include views, and main in
            // the slot after includeEmptyView; this order must line up with the constructor
            // parameters.
            return new ActivityTodoMainBinding((ConstraintLayout) rootView, TaskApprovalRecycler,
                    TaskAssignedRecycler, TaskButtonsApproval, TaskButtonsAssigned, TaskButtonsCreate,
                    TaskButtonsLayout, broadcastActAivClose, broadcastActAivSearch, broadcastActTvTitle,
                    btnCreateTask, btnOpenUserDialog, binding_crouton, datePickLayout, descriptionCl,
                    descriptionLabel, descriptionSv, emptyLayoutRoot, etDescription,
                    fragmentCaptureNoteSubjectEv, binding_include, binding_includeEmptyView, main,
                    rootLayout, selectUserLayout, selectUsersLabel, setDeadlineLabel, spinnerCategories,
                    subjectCl, taskCreateCl, timePickLayout, toolbarLayout, tvCharacterCount, tvDate,
                    tvSelectedUsers, tvTime, txtSubjectLabel);
        }
        // getResourceName turns the numeric id into a package:type/entry string. For example, if
        // every view through txtSubjectLabel's predecessors was found but txtSubjectLabel was not,
        // the message ends with id/txtSubjectLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
