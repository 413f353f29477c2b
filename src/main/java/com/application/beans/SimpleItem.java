package com.application.beans;

/** A text to pick from a list (an award message, a reason), and whether it is the one picked. */
public class SimpleItem {

    private String mString;
    private boolean selected;
    private boolean reason;
    private String mRemark = "";

    public SimpleItem(String mString, boolean selected) {
        this.mString = mString;
        this.selected = selected;
    }

    public String getmString() {
        return mString;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** True for the "Other" choice, whose reason is typed (the remark). */
    public boolean isReason() {
        return reason;
    }

    public void setReason(boolean reason) {
        this.reason = reason;
    }

    public String getmRemark() {
        return mRemark;
    }

    public void setmRemark(String mRemark) {
        this.mRemark = mRemark;
    }
}
