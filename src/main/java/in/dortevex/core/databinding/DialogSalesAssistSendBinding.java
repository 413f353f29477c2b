/*
 * Holds typed references to the views of the dialog_sales_assist_send layout, so callers can reach
 * its text fields, checkboxes, button and file holder without repeated id lookups. Each inflate
 * overload inflates the layout and passes the root to bind. bind can also be called directly on a
 * view that is already inflated. bind looks up all ten required children by id and builds an
 * instance only once every one is found, so a constructed binding never holds a null view. A
 * missing child ends binding with a NullPointerException that names the missing id.
 */
package in.dortevex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import in.dortevex.core.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, because the constructor is private. Each public field is final
 * and keeps the view found at bind time.
 */
public final class DialogSalesAssistSendBinding implements ViewBinding {
    /**
     * Typed as ScrollView because bind casts the given root view to that type.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatCheckBox dialogSalesAssistBrochureCheckBox;

    @NonNull
    public final AppCompatEditText dialogSalesAssistCompanyEv;

    @NonNull
    public final AppCompatTextView dialogSalesAssistEmailAdditionalInfo;

    @NonNull
    public final AppCompatEditText dialogSalesAssistEmailEv;

    @NonNull
    public final AppCompatCheckBox dialogSalesAssistFormCheckBox;

    @NonNull
    public final AppCompatEditText dialogSalesAssistNameEv;

    @NonNull
    public final AppCompatEditText dialogSalesAssistPhoneEv;

    @NonNull
    public final AppCompatEditText dialogSalesAssistRemarksEv;

    @NonNull
    public final AppCompatButton dialogSalesAssistSendBtn;

    /**
     * This binding only hands out the container; nothing here adds or removes its children.
     */
    @NonNull
    public final LinearLayout dialogSalesAssistSendLlFilesHolder;

    private DialogSalesAssistSendBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatCheckBox dialogSalesAssistBrochureCheckBox,
            @NonNull AppCompatEditText dialogSalesAssistCompanyEv,
            @NonNull AppCompatTextView dialogSalesAssistEmailAdditionalInfo,
            @NonNull AppCompatEditText dialogSalesAssistEmailEv,
            @NonNull AppCompatCheckBox dialogSalesAssistFormCheckBox,
            @NonNull AppCompatEditText dialogSalesAssistNameEv,
            @NonNull AppCompatEditText dialogSalesAssistPhoneEv,
            @NonNull AppCompatEditText dialogSalesAssistRemarksEv,
            @NonNull AppCompatButton dialogSalesAssistSendBtn,
            @NonNull LinearLayout dialogSalesAssistSendLlFilesHolder) {
        this.rootView = rootView;
        this.dialogSalesAssistBrochureCheckBox = dialogSalesAssistBrochureCheckBox;
        this.dialogSalesAssistCompanyEv = dialogSalesAssistCompanyEv;
        this.dialogSalesAssistEmailAdditionalInfo = dialogSalesAssistEmailAdditionalInfo;
        this.dialogSalesAssistEmailEv = dialogSalesAssistEmailEv;
        this.dialogSalesAssistFormCheckBox = dialogSalesAssistFormCheckBox;
        this.dialogSalesAssistNameEv = dialogSalesAssistNameEv;
        this.dialogSalesAssistPhoneEv = dialogSalesAssistPhoneEv;
        this.dialogSalesAssistRemarksEv = dialogSalesAssistRemarksEv;
        this.dialogSalesAssistSendBtn = dialogSalesAssistSendBtn;
        this.dialogSalesAssistSendLlFilesHolder = dialogSalesAssistSendLlFilesHolder;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSalesAssistSendBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and no attachment mean the root is returned detached and gets no layout
        // parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSalesAssistSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false, so this returns the layout's own root rather than
        // parent, which bind needs. Any parent only supplies layout parameters, and attaching
        // happens separately below.
        View root = inflater.inflate(R.layout.dialog_sales_assist_send, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true. A null parent then throws
            // NullPointerException, so that flag needs a non-null parent.
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view is reported only after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static DialogSalesAssistSendBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it still names the view that
        // was not found.
        int id;
        // Each lookup below leaves this labelled block on the first null, and later lookups are
        // skipped, so only the first missing id is reported. Example: if the brochure checkbox
        // exists but the company field does not, id holds dialog_sales_assist_company_ev when the
        // exception is built.
        missingId: {
            id = R.id.dialog_sales_assist_brochure_check_box;
            AppCompatCheckBox dialogSalesAssistBrochureCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistBrochureCheckBox == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_company_ev;
            AppCompatEditText dialogSalesAssistCompanyEv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistCompanyEv == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_email_additional_info;
            AppCompatTextView dialogSalesAssistEmailAdditionalInfo = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistEmailAdditionalInfo == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_email_ev;
            AppCompatEditText dialogSalesAssistEmailEv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistEmailEv == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_form_check_box;
            AppCompatCheckBox dialogSalesAssistFormCheckBox = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistFormCheckBox == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_name_ev;
            AppCompatEditText dialogSalesAssistNameEv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistNameEv == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_phone_ev;
            AppCompatEditText dialogSalesAssistPhoneEv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistPhoneEv == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_remarks_ev;
            AppCompatEditText dialogSalesAssistRemarksEv = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistRemarksEv == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_send_btn;
            AppCompatButton dialogSalesAssistSendBtn = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistSendBtn == null) {
                break missingId;
            }

            id = R.id.dialog_sales_assist_send_ll_files_holder;
            LinearLayout dialogSalesAssistSendLlFilesHolder = ViewBindings.findChildViewById(rootView, id);
            if (dialogSalesAssistSendLlFilesHolder == null) {
                break missingId;
            }

            // All ten lookups succeeded. The cast throws ClassCastException if rootView is not a
            // ScrollView, and that check comes only after every child was found.
            return new DialogSalesAssistSendBinding((ScrollView) rootView,
                    dialogSalesAssistBrochureCheckBox, dialogSalesAssistCompanyEv,
                    dialogSalesAssistEmailAdditionalInfo, dialogSalesAssistEmailEv,
                    dialogSalesAssistFormCheckBox, dialogSalesAssistNameEv, dialogSalesAssistPhoneEv,
                    dialogSalesAssistRemarksEv, dialogSalesAssistSendBtn,
                    dialogSalesAssistSendLlFilesHolder);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
