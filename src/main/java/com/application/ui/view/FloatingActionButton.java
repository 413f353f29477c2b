package com.application.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/** The app's round action button: Material's floating action button under the project's name. */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
