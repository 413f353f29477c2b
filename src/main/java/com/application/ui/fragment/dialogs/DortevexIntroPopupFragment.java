/*
 * Intro popup built on the base dialog fragment. setupContainer adds a centered intro layout to
 * the emptied container, and bindViews also finds its illustration image. Like the base, it ends
 * setup hidden.
 */
package com.application.ui.fragment.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.application.R;

public class DortevexIntroPopupFragment extends DortevexBaseDialogFragment {
    public ImageView illustrationView;

    public void bindViews(View view) {
        super.bindViews(view);
        illustrationView = view.findViewById(R.id.illustration_image_view);
    }

    public void dismissSafely(View contentView) {
        super.dismissSafely(contentView);
    }

    public void setupContainer(View contentView) {
        super.setupContainer(contentView);

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View inflatedLayout = inflater.inflate(R.layout.mc_intro_info_dialog_layout, null);
        centerView(inflatedLayout);
        dialogContainer.addView(inflatedLayout);
    }
}
