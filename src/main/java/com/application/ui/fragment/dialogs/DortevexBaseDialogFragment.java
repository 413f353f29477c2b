/*
 * Base for the app's dialogs that live inside a fragment. onCreateView inflates an outer layout
 * and passes it to setupView. setupView empties the container, binds views, attaches listeners and
 * finally calls dismissSafely, so every dialog ends setup hidden with its close callback already
 * fired. Subclasses override setupContainer to add their own inner layout, and override bindViews
 * or setupListeners to find and wire its views. Visibility of rootView, which bindViews sets, is
 * what hides or shows the dialog.
 */
package com.application.ui.fragment.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.application.R;
import com.application.ui.fragment.BaseFragment;

public class DortevexBaseDialogFragment extends BaseFragment implements View.OnClickListener {
    public RelativeLayout dialogContainer;
    public View rootView;
    public RelativeLayout.LayoutParams layoutParams;

    public DortevexBaseDialogFragment() {}

    public void bindViews(View view) {
        rootView = view;
        dialogContainer = view.findViewById(R.id.dialog_container);
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    public void setupListeners(View contentView) {}

    /**
     * Hides the root, then reports this fragment as closed through the inherited callback. An
     * exception from either step, such as a null rootView or callback, is printed and swallowed.
     */
    public void dismissSafely(View view) {
        try {
            hide();
            callback.onFragmentClosed(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();

        if (activity == null) {
            return null;
        }

        // Inflated with no parent, so the container argument is ignored and the layout_*
        // attributes on the layout's root element are not applied.
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.mc_alert_dialog_external_layout,  null);
        setupView(root);

        return root;
    }

    public void onDetach() {
        super.onDetach();
    }

    public void onClick(View view) {}

    public void setupContainer(View view) {
        dialogContainer = view.findViewById(R.id.dialog_container);
        dialogContainer.removeAllViews();
    }

    public void centerView(View view) {
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // -1 is RelativeLayout.TRUE, which turns centering on. The width fills the container and
        // the height wraps the content. The field is replaced on every call.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        view.setLayoutParams(layoutParams);
    }

    public void setupView(View contentView) {
        // setupContainer runs first so that any layout a subclass inflates into the container is
        // already attached when bindViews searches the tree.
        setupContainer(contentView);
        bindViews(contentView);
        setupListeners(contentView);
        dismissSafely(contentView);
    }

}
