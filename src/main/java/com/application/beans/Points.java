package com.application.beans;

/**
 * One entry of the points-system list: a "header" carrying a tag's name as its label, or a
 * "label" row with the points that an action earns (field, tag, priority, label and value from
 * the points table).
 */
public class Points {
    private String mId = "";
    private String mFieldId = "";
    private String mTagId = "";
    private String mPriority = "";
    private String mLabel = "";
    private String mValue = "";
    private String mElementType = "";

    public String getmId() { return mId; }
    public void setmId(String mId) { this.mId = mId; }
    public String getmFieldId() { return mFieldId; }
    public void setmFieldId(String mFieldId) { this.mFieldId = mFieldId; }
    public String getmTagId() { return mTagId; }
    public void setmTagId(String mTagId) { this.mTagId = mTagId; }
    public String getmPriority() { return mPriority; }
    public void setmPriority(String mPriority) { this.mPriority = mPriority; }
    public String getmLabel() { return mLabel; }
    public void setmLabel(String mLabel) { this.mLabel = mLabel; }
    public String getmValue() { return mValue; }
    public void setmValue(String mValue) { this.mValue = mValue; }
    public String getmElementType() { return mElementType; }
    public void setmElementType(String mElementType) { this.mElementType = mElementType; }
}
