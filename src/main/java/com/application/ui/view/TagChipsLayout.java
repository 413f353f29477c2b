package com.application.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** A tag chip in the knowledge bank's tag filter. */
public class TagChipsLayout extends ChipsLayout {

    public TagChipsLayout(Context context) {
        super(context);
    }

    public TagChipsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
