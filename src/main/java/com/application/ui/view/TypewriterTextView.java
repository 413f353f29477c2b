/*
 * Reveals text one more character per step, using one Runnable that posts itself again on the
 * view. The Runnable reads fullText, index and characterDelay, so a new delay applies from the
 * next step.
 */
package com.application.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view that types its text out one character at a time. */
public class TypewriterTextView extends AppCompatTextView {
    private CharSequence fullText = "";
    private int index;
    private long characterDelay = 50;

    private final Runnable typeNext = new Runnable() {
        @Override
        public void run() {
            // Example with "abc": the steps show "", "a", "ab" and "abc". After the last step,
            // index is 4 and nothing more is posted.
            setText(fullText.subSequence(0, index++));
            if (index <= fullText.length()) {
                postDelayed(this, characterDelay);
            }
        }
    };

    public TypewriterTextView(Context context) {
        super(context);
    }

    public TypewriterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCharacterDelay(long millis) {
        characterDelay = millis;
    }

    public void animateText(CharSequence text) {
        fullText = text == null ? "" : text;
        index = 0;
        // Drops a pending step so that a restart leaves only one chain running.
        removeCallbacks(typeNext);
        setText("");
        postDelayed(typeNext, characterDelay);
    }
}
