/*
 * Formats the activity's seek bar values for DiscreteSeekBar: useStringTransform returns true, and
 * transformToString turns the millisecond value into clock text through
 * AppUtils.formatMillisAsClock.
 */
package com.application.ui.newuiannouncement;

import com.application.ui.view.DiscreteSeekBar;

import unnamed.AppUtils;

/**
 * Seek bar value formatter that shows values as clock time.
 */
class SeekBarFormatter extends DiscreteSeekBar.NumericTransformer {
    private final AudioDetailActivityTest activity;

    SeekBarFormatter(AudioDetailActivityTest activity) {
        this.activity = activity;
    }

    @Override
    public boolean useStringTransform() {
        return true;
    }

    @Override
    public int transform(int value) {
        // The numeric form scales the value by 100; for example, 5 becomes 500.
        return 100 * value;
    }

    @Override
    public String transformToString(int value) {
        return AppUtils.formatMillisAsClock(value);
    }
}
