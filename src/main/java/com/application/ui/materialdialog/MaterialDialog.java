package com.application.ui.materialdialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A Material alert: an optional title, a message or a custom view, and up to three buttons
 * (positive, negative, neutral) on the right of a row. A tap on a button tells the callback and
 * the button's own callback, then closes the dialog unless auto-dismiss was turned off.
 */
public class MaterialDialog extends AppCompatDialog {

    /** Told which button was tapped; each method does nothing unless overridden. */
    public abstract static class MaterialDialogCallback {
        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }

        public void onNeutral(MaterialDialog dialog) {
        }
    }

    /** A callback that only the positive button needs. */
    public abstract static class PositiveCallback extends MaterialDialogCallback {
        @Override
        public abstract void onPositive(MaterialDialog dialog);
    }

    /** Told when the one button that it is set on is tapped. */
    public abstract static class ButtonCallback {
        public abstract void onClick(MaterialDialog dialog);
    }

    private final View customView;
    private final TextView titleView;
    private final TextView contentView;
    private final Button positiveButton;
    private final Button negativeButton;
    private final Button neutralButton;

    MaterialDialog(MaterialDialogBuilder b) {
        super(b.context, b.theme);
        supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        Context context = getContext();
        MDRootLayout root = new MDRootLayout(context);
        titleView = new TextView(context);
        titleView.setText(b.title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        if (b.titleColor != null) titleView.setTextColor(b.titleColor);
        titleView.setVisibility(b.title == null ? View.GONE : View.VISIBLE);
        root.addView(titleView);

        contentView = new TextView(context);
        contentView.setText(b.content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (b.contentColor != null) contentView.setTextColor(b.contentColor);
        View body;
        if (b.customView != null) {
            customView = b.customView;
            if (b.wrapInScrollView) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(customView);
                body = scroll;
            } else {
                body = customView;
            }
        } else {
            customView = null;
            ScrollView scroll = new ScrollView(context);
            scroll.addView(contentView);
            body = scroll;
            body.setVisibility(b.content == null ? View.GONE : View.VISIBLE);
        }
        if (body.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) body.getParent()).removeView(body);
        }
        root.addView(body, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        neutralButton = button(buttons, b.neutralText, b.neutralColor, () -> click(b, b.callback == null ? null : () -> b.callback.onNeutral(this), null));
        negativeButton = button(buttons, b.negativeText, b.negativeColor, () -> click(b, b.callback == null ? null : () -> b.callback.onNegative(this), b.onNegative));
        positiveButton = button(buttons, b.positiveText, b.positiveColor, () -> click(b, b.callback == null ? null : () -> b.callback.onPositive(this), b.onPositive));
        root.addView(buttons);

        if (b.backgroundColor != null) {
            root.setBackgroundColor(b.backgroundColor);
            if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(b.backgroundColor));
        }
        setContentView(root);
        setCancelable(b.cancelable);
        setCanceledOnTouchOutside(b.cancelable);
    }

    private Button button(LinearLayout row, CharSequence text, Integer color, Runnable onClick) {
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        if (color != null) button.setTextColor(color);
        button.setVisibility(text == null ? View.GONE : View.VISIBLE);
        button.setOnClickListener(v -> onClick.run());
        row.addView(button);
        return button;
    }

    private void click(MaterialDialogBuilder b, Runnable callback, ButtonCallback own) {
        if (callback != null) callback.run();
        if (own != null) own.onClick(this);
        if (b.autoDismiss) dismiss();
    }

    public View getCustomView() {
        return customView;
    }

    public View getView() {
        return customView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getContentView() {
        return contentView;
    }

    /** DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL. */
    public Button getActionButton(int which) {
        return which == BUTTON_POSITIVE ? positiveButton : which == BUTTON_NEGATIVE ? negativeButton : neutralButton;
    }

    public static class MaterialDialogBuilder {
        final Context context;
        int theme;
        CharSequence title;
        Integer titleColor;
        CharSequence content;
        Integer contentColor;
        CharSequence positiveText;
        CharSequence negativeText;
        CharSequence neutralText;
        Integer positiveColor;
        Integer negativeColor;
        Integer neutralColor;
        Integer backgroundColor;
        View customView;
        boolean wrapInScrollView;
        boolean cancelable = true;
        boolean autoDismiss = true;
        MaterialDialogCallback callback;
        ButtonCallback onPositive;
        ButtonCallback onNegative;

        public MaterialDialogBuilder(Context context) {
            this.context = context;
        }

        public MaterialDialogBuilder theme(int themeRes) {
            theme = themeRes;
            return this;
        }

        public MaterialDialogBuilder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public MaterialDialogBuilder setTitle(CharSequence title) {
            return title(title);
        }

        public MaterialDialogBuilder titleColor(int color) {
            titleColor = color;
            return this;
        }

        public MaterialDialogBuilder setTitleColor(int color) {
            return titleColor(color);
        }

        public MaterialDialogBuilder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public MaterialDialogBuilder contentColor(int color) {
            contentColor = color;
            return this;
        }

        public MaterialDialogBuilder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public MaterialDialogBuilder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public MaterialDialogBuilder neutralText(CharSequence text) {
            neutralText = text;
            return this;
        }

        public MaterialDialogBuilder positiveColor(int color) {
            positiveColor = color;
            return this;
        }

        public MaterialDialogBuilder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public MaterialDialogBuilder neutralColor(int color) {
            neutralColor = color;
            return this;
        }

        public MaterialDialogBuilder backgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public MaterialDialogBuilder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public MaterialDialogBuilder customView(int layoutRes, boolean wrapInScrollView) {
            return customView(LayoutInflater.from(context).inflate(layoutRes, null), wrapInScrollView);
        }

        public MaterialDialogBuilder setCustomView(int layoutRes, boolean wrapInScrollView) {
            return customView(layoutRes, wrapInScrollView);
        }

        public MaterialDialogBuilder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialogBuilder setCancelable(boolean cancelable) {
            return cancelable(cancelable);
        }

        public MaterialDialogBuilder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public MaterialDialogBuilder callback(MaterialDialogCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialogBuilder onPositive(ButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public MaterialDialogBuilder onNegative(ButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /** The same builder under its shorter name. */
    public static class Builder extends MaterialDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
