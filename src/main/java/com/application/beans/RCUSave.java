/*
 * Holds one saved form answer read-only: the class has only getters, every value is a string, and
 * it has no constructor or setters of its own, so code outside this class fills its fields.
 */
package com.application.beans;

/**
 * A saved answer of a form field (see RCU), sent back to the server as a draft.
 */
public class RCUSave {
    private String mId;
    private String mUniqueId;
    private String mTitle;
    private String mFieldId;
    private String mTypeElement;
    private String mLabel;
    private String mValue;
    /**
     * The answer is split the same way as in RCU: value, option positions and "others" text, each
     * kept apart.
     */
    private String mValuePosition;
    private String mValueOthers;
    private String mCreated;
    private String mUpdated;
    private String mModuleId;

    public String getmId() {
        return mId;
    }

    public String getmUniqueId() {
        return mUniqueId;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmFieldId() {
        return mFieldId;
    }

    public String getmTypeElement() {
        return mTypeElement;
    }

    public String getmLabel() {
        return mLabel;
    }

    public String getmValue() {
        return mValue;
    }

    public String getmValuePosition() {
        return mValuePosition;
    }

    public String getmValueOthers() {
        return mValueOthers;
    }

    public String getmCreated() {
        return mCreated;
    }

    public String getmUpdated() {
        return mUpdated;
    }

    public String getmModuleId() {
        return mModuleId;
    }
}
