/*
 * Holds one form field as a mutable bean with no logic of its own. The server's description of the
 * field (type, label, hint, options, min and max, all kept as text) sits beside the answer being
 * built up: the chosen value, its option positions, the typed "others" text and the attached
 * captures. Screens read and write it only through the accessors, so the code that uses it does
 * any parsing of options or limits.
 */
package com.application.beans;

import java.util.ArrayList;

/**
 * One field of a form (a verification or survey form, or a saved draft of one): its id, type,
 * label, hint, options and limits, the value given with its option positions and "others" text,
 * and the files attached.
 */
public class RCU {
    private String mId;
    private String mFieldId;
    private String mElementType;
    private String mLabel;
    private String mHint;
    private String mOptions;
    private String mMin;
    private String mMax;
    private String mValue;
    /**
     * Like mValue, this is a plain string; nothing here checks that it agrees with mValue or
     * mOptions.
     */
    private String mValuePosition;
    private String mValueOthers;
    private String mDefaultOthers;
    private String checkBoxMode;
    private String fieldMode;
    /**
     * Both boolean flags start as false, so a new field is shown and has no "others" choice ticked
     * until a setter changes them.
     */
    private boolean mHidden;
    private boolean othersSelected;
    /**
     * Starts as an empty list, so a new field has no attachments and callers can add to
     * getmListFile() without a null check. setmListFile swaps in the given list object itself
     * rather than copying its items into this one.
     */
    private ArrayList<Capture> mListFile = new ArrayList<>();

    public RCU() {
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmFieldId() {
        return mFieldId;
    }

    public void setmFieldId(String mFieldId) {
        this.mFieldId = mFieldId;
    }

    public String getmElementType() {
        return mElementType;
    }

    public void setmElementType(String mElementType) {
        this.mElementType = mElementType;
    }

    public String getmLabel() {
        return mLabel;
    }

    public void setmLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public String getmHint() {
        return mHint;
    }

    public void setmHint(String mHint) {
        this.mHint = mHint;
    }

    public String getmOptions() {
        return mOptions;
    }

    public void setmOptions(String mOptions) {
        this.mOptions = mOptions;
    }

    public String getmMin() {
        return mMin;
    }

    public void setmMin(String mMin) {
        this.mMin = mMin;
    }

    public String getmMax() {
        return mMax;
    }

    public void setmMax(String mMax) {
        this.mMax = mMax;
    }

    public String getmValue() {
        return mValue;
    }

    public void setmValue(String mValue) {
        this.mValue = mValue;
    }

    public String getmValuePosition() {
        return mValuePosition;
    }

    public void setmValuePosition(String mValuePosition) {
        this.mValuePosition = mValuePosition;
    }

    public String getmValueOthers() {
        return mValueOthers;
    }

    public void setmValueOthers(String mValueOthers) {
        this.mValueOthers = mValueOthers;
    }

    public String getmDefaultOthers() {
        return mDefaultOthers;
    }

    public void setmDefaultOthers(String mDefaultOthers) {
        this.mDefaultOthers = mDefaultOthers;
    }

    public String getCheckBoxMode() {
        return checkBoxMode;
    }

    public void setCheckBoxMode(String checkBoxMode) {
        this.checkBoxMode = checkBoxMode;
    }

    public String getFieldMode() {
        return fieldMode;
    }

    public void setFieldMode(String fieldMode) {
        this.fieldMode = fieldMode;
    }

    public boolean ismHidden() {
        return mHidden;
    }

    public void setmHidden(boolean mHidden) {
        this.mHidden = mHidden;
    }

    public boolean isOthersSelected() {
        return othersSelected;
    }

    public void setOthersSelected(boolean othersSelected) {
        this.othersSelected = othersSelected;
    }

    public ArrayList<Capture> getmListFile() {
        return mListFile;
    }

    public void setmListFile(ArrayList<Capture> mListFile) {
        this.mListFile = mListFile;
    }

}
