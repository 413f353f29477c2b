package com.application.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A crumb that names one chosen filter tag; a tap on its box goes back to that tag. */
public class FilterSelectedView extends ChipsLayout {

    public FilterSelectedView(Context context) {
        super(context);
    }

    public FilterSelectedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayout getFilterLayout() {
        return getChipLayout();
    }
}
