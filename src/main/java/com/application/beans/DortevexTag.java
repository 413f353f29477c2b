/*
 * Represents a node of a tag tree that can pass between Android components as a Parcelable. The
 * Parcel constructor reads the fields back in the same order that writeToParcel writes them.
 * CREATOR is the hook the platform calls to rebuild an instance or an array. Child tags sit in
 * mList, which is written and read as a list, so a tag and the tags below it travel in one parcel.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A content tag of a module, as the tag filter shows it: its place in the tag tree (parent id,
 * priority), whether it is picked, and the tags below it.
 */
public class DortevexTag implements Parcelable {
    private String mModuleID;
    private String mBroadcastID;
    private String mTagID;
    private String mTagName;
    private String mType;
    /**
     * Set only through the constructors or a parcel; unlike most fields it has no setter.
     */
    private int mPosition;
    private boolean selected;
    private int mPriority;
    private String mParentTagID;
    /**
     * Starts empty, but the full constructor stores the list it is given by reference, without
     * copying it.
     */
    private ArrayList mList = new ArrayList();

    public DortevexTag() {
    }

    public DortevexTag(String mModuleID, String mBroadcastID, String mTagID, String mTagName, String mType, int mPosition,
                       boolean selected, int mPriority, String mParentTagID, ArrayList mList) {
        this.mModuleID = mModuleID;
        this.mBroadcastID = mBroadcastID;
        this.mTagID = mTagID;
        this.mTagName = mTagName;
        this.mType = mType;
        this.mPosition = mPosition;
        this.selected = selected;
        this.mPriority = mPriority;
        this.mParentTagID = mParentTagID;
        this.mList = mList;
    }

    protected DortevexTag(Parcel in) {
        mModuleID = in.readString();
        mBroadcastID = in.readString();
        mTagID = in.readString();
        mTagName = in.readString();
        mType = in.readString();
        mPosition = in.readInt();
        // The flag travels as one byte, 1 for true and 0 for false, so any non-zero byte reads
        // back as true.
        selected = in.readByte() != 0;
        mPriority = in.readInt();
        mParentTagID = in.readString();
        // The DortevexTag class loader lets the parcel recreate list elements of this type.
        // Changing the read or write order of any field above would shift every later read.
        mList = in.readArrayList(DortevexTag.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mModuleID);
        dest.writeString(mBroadcastID);
        dest.writeString(mTagID);
        dest.writeString(mTagName);
        dest.writeString(mType);
        dest.writeInt(mPosition);
        // Must stay in step with the reads in the Parcel constructor: the same fields, the same
        // types and the same order.
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(mPriority);
        dest.writeString(mParentTagID);
        dest.writeList(mList);
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<DortevexTag> CREATOR = new Creator<DortevexTag>() {
        @Override
        public DortevexTag createFromParcel(Parcel in) {
            return new DortevexTag(in);
        }

        @Override
        public DortevexTag[] newArray(int size) {
            return new DortevexTag[size];
        }
    };

    public String getmModuleID() {
        return mModuleID;
    }

    public void setmModuleID(String mModuleID) {
        this.mModuleID = mModuleID;
    }

    public String getmBroadcastID() {
        return mBroadcastID;
    }

    public String getmTagID() {
        return mTagID;
    }

    public void setmTagID(String mTagID) {
        this.mTagID = mTagID;
    }

    public String getmTagName() {
        return mTagName;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public String getmType() {
        return mType;
    }

    public int getmPosition() {
        return mPosition;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getmPriority() {
        return mPriority;
    }

    public void setmPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    public String getmParentTagID() {
        return mParentTagID;
    }

    public void setmParentTagID(String mParentTagID) {
        this.mParentTagID = mParentTagID;
    }

    public ArrayList getmList() {
        return mList;
    }

    public void setmList(ArrayList mList) {
        this.mList = mList;
    }
}
