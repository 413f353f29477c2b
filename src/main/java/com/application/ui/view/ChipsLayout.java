package com.application.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One chip: a rounded box (the chip layout, which takes the clicks and the background) holding
 * one line of text.
 */
public class ChipsLayout extends LinearLayout {
    private final LinearLayout chipLayout;
    private final TextView chipText;

    public ChipsLayout(Context context) {
        this(context, null);
    }

    public ChipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The padding is 12dp horizontal and 6dp vertical. At density 3 that is 36px and 18px; the
        // int cast truncates any fraction.
        int h = (int) (12 * density);
        int v = (int) (6 * density);
        chipLayout = new LinearLayout(context);
        chipLayout.setGravity(Gravity.CENTER);
        chipLayout.setPadding(h, v, h, v);
        // The inner box, not this outer layout, is made clickable, so click listeners belong on
        // getChipLayout().
        chipLayout.setClickable(true);
        chipText = new TextView(context);
        chipText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        chipText.setSingleLine(true);
        chipLayout.addView(chipText);
        // Wrap_content makes the chip as wide as its text plus the padding.
        addView(chipLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getChipLayout() {
        return chipLayout;
    }

    public TextView getChipTextLayout() {
        return chipText;
    }

    public void setText(CharSequence text) {
        chipText.setText(text);
    }

    public CharSequence getText() {
        return chipText.getText();
    }

    /** Sets the chip's background, which shows whether it is selected. */
    public void setDrawable(int drawableRes) {
        chipLayout.setBackgroundResource(drawableRes);
    }
}
