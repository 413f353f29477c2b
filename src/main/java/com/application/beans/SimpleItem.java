package com.application.beans;

/** A text to pick from a list (an award message, a reason), and whether it is the one picked. */
public class SimpleItem {

    private String mString;
    private boolean selected;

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
}
