/*
 * Alert dialog built on the base dialog fragment. setupContainer inflates an inner alert layout
 * into the outer container, and bindViews finds the header, title, icon, three buttons, note and
 * footer; the dialog starts hidden after setup. Callers then use showAlert or showAlertDetailed,
 * which make the root visible and fill each part. A button is shown only when both its title and
 * its listener are given. Title, button and note text are parsed as HTML, and any exception while
 * filling is printed, skipping the rest of the fill.
 */
package com.application.ui.fragment.dialogs;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.application.R;

import unnamed.AppUtils;

public class DortevexGenericAlertDialogFragment extends DortevexBaseDialogFragment {

    public AppCompatTextView headerView;
    public AppCompatTextView titleView;
    public AppCompatTextView primaryButton;
    public AppCompatTextView secondaryButton;
    public AppCompatTextView tertiaryButton;
    public ImageView iconView;
    public LinearLayout noteLayout;
    public AppCompatTextView noteView;
    public LinearLayout footerLayout;

    public DortevexGenericAlertDialogFragment() {
    }

    public static DortevexGenericAlertDialogFragment newInstance() {

        DortevexGenericAlertDialogFragment fragment = new DortevexGenericAlertDialogFragment();
        Bundle args = new Bundle();
        // The arguments bundle is empty; nothing is read back from it here.
        fragment.setArguments(args);

        return fragment;
    }

    public void bindViews(View view) {
        super.bindViews(view);

        footerLayout = view.findViewById(R.id.footer_layout);

        headerView = view.findViewById(R.id.header_view);
        iconView = view.findViewById(R.id.image_view);
        primaryButton = view.findViewById(R.id.primary_button);
        secondaryButton = view.findViewById(R.id.secondary_button);
        tertiaryButton = view.findViewById(R.id.tertiary_button);
        titleView = view.findViewById(R.id.title_view);

        noteLayout = view.findViewById(R.id.note_layout);
        noteView = view.findViewById(R.id.note_view);

        AppUtils.boldAppCompatTextView(headerView);

    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void setupListeners(View rootView) {
        // Until showAlertDetailed receives a primary listener, taps reach this fragment's onClick,
        // which does nothing.
        primaryButton.setOnClickListener(this);
    }


    public void dismissSafely(View rootView) {
        super.dismissSafely(rootView);
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void showAlert(String title, Integer icon, String primaryTitle, View.OnClickListener primaryListener, String secondaryTitle, View.OnClickListener secondaryListener, String tertiaryTitle, View.OnClickListener tertiaryListener) {
        // Passes isNotePresent as false, so the note area is hidden. The empty note is not null,
        // so noteView still gets the red prefix written into it.
        showAlertDetailed(title, icon, primaryTitle, primaryListener, secondaryTitle, secondaryListener, tertiaryTitle, tertiaryListener, false, "");
    }

    /**
     * A null title or listener leaves the view's earlier text or listener in place, so values from
     * a previous call carry over unless they are replaced.
     */
    public void showAlertDetailed(String title, Integer icon, String primaryTitle, View.OnClickListener primaryListener, String secondaryTitle, View.OnClickListener secondaryListener, String tertiaryTitle, View.OnClickListener tertiaryListener, boolean isNotePresent, String note) {
        try {
            show();

            if (title != null) {
                titleView.setText(Html.fromHtml(title));
            }

            if (primaryTitle != null) {
                primaryButton.setText(Html.fromHtml(primaryTitle));
            }

            if (primaryListener != null) {
                primaryButton.setOnClickListener(primaryListener);
            }

            // Example: primaryTitle "OK" with a null listener hides the button, even though its
            // text was already set to OK above.
            if (primaryListener != null && primaryTitle != null) {
                primaryButton.setVisibility(View.VISIBLE);
            } else {
                primaryButton.setVisibility(View.GONE);
            }


            if (secondaryTitle != null) {
                secondaryButton.setText(Html.fromHtml(secondaryTitle));
            }

            if (secondaryListener != null) {
                secondaryButton.setOnClickListener(secondaryListener);
            }

            if (secondaryListener != null && secondaryTitle != null) {
                secondaryButton.setVisibility(View.VISIBLE);
            } else {
                secondaryButton.setVisibility(View.GONE);
            }

            if (tertiaryTitle != null) {
                tertiaryButton.setText(Html.fromHtml(tertiaryTitle));
            }

            if (tertiaryListener != null) {
                tertiaryButton.setOnClickListener(tertiaryListener);
            }

            if (tertiaryListener != null && tertiaryTitle != null) {
                tertiaryButton.setVisibility(View.VISIBLE);
            } else {
                tertiaryButton.setVisibility(View.GONE);
            }


            if (icon != null) {
                // icon is a drawable resource id. An id that does not resolve throws; the catch
                // below prints it and leaves the remaining views as they were.
                iconView.setImageDrawable(getResources().getDrawable(icon));
                iconView.setVisibility(View.VISIBLE);
            } else {
                iconView.setVisibility(View.GONE);
            }

            if (isNotePresent) {
                noteLayout.setVisibility(View.VISIBLE);
            } else {
                noteLayout.setVisibility(View.GONE);
            }

            // The note is appended after a fixed red "Please Note - " prefix and shown as one
            // HTML-parsed spannable. A null note leaves the previous text.
            if (note != null) {
                String colorBox = "";
                colorBox="<font color=\""+ "#EE4023" +"\">"+"Please Note - "+"</font>";

                noteView.setText(Html.fromHtml(colorBox+note), TextView.BufferType.SPANNABLE);
            }

            // The footer tint is reapplied on every call.
            footerLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.bg_grey_bg_Color)));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onClick(View view) {}

    public void setupContainer(View contentView) {
        // The base call finds and empties the container first, so repeated setup never stacks
        // inner layouts.
        super.setupContainer(contentView);

        dialogContainer = contentView.findViewById(R.id.dialog_container);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View inflatedLayout = inflater.inflate(R.layout.mc_alert_dialog_internal_layout, null);

        // Centering gives the inner layout full width and wrapped height, centered in the
        // container.
        centerView(inflatedLayout);
        dialogContainer.addView(inflatedLayout);
    }

}
