/*
 * Holds one knowledge-bank tag entry and passes it between Android components as a Parcelable. It
 * carries identifying strings, layout and UI state (positions, selection, expansion) and an
 * optional list of Tag children. Parcel writing and reading both call the BaseBroadcast superclass
 * first, so the superclass's data sits ahead of this class's fields in the parcel. After that,
 * every field is written and read in one fixed order. Booleans travel as single bytes, and the
 * child list is preceded by a presence byte so a null list survives the round trip.
 */
package com.application.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class KnowledgeBankTag extends BaseBroadcast implements Parcelable {

    private String mTagId;
    private String mParentTagId;
    private String mTagName;
    private boolean isChildAvail;
    private boolean isOptional;
    private boolean isShowNotAvail;
    /**
     * Kept as an int rather than a boolean, so it goes through the parcel with writeInt/readInt
     * and not as a flag byte.
     */
    private int isCheckedNotNull;


    private String mTitle;
    private String mDescription;
    private int mPosition;
    private int mHeaderPosition;
    private boolean isSelected;
    private String mPriority;
    private String mType;
    private boolean isExpanded;
    private boolean isHeaderExpanded;
    private int mSectionPosition;
    /**
     * May be null; the default constructor and a parcel whose presence byte is 0x00 both leave it
     * null, so callers must check before iterating.
     */
    private ArrayList<Tag> mListTag;


    /**
     * Android uses this factory to rebuild instances; createFromParcel hands straight to the
     * Parcel constructor, which must read fields in the same order writeToParcel wrote them.
     */
    public static final Creator<KnowledgeBankTag> CREATOR = new Creator<KnowledgeBankTag>() {
        @Override
        public KnowledgeBankTag createFromParcel(Parcel in) {
            return new KnowledgeBankTag(in);
        }

        @Override
        public KnowledgeBankTag[] newArray(int size) {
            return new KnowledgeBankTag[size];
        }
    };


    public int getIsCheckedNotNull() {
        return isCheckedNotNull;
    }

    public String getmDescription() {
        return mDescription;
    }

    public int getmHeaderPosition() {
        return mHeaderPosition;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it change this object's state.
     */
    public ArrayList<Tag> getmListTag() {
        return mListTag;
    }

    public String getmParentTagId() {
        return mParentTagId;
    }

    public int getmPosition() {
        return mPosition;
    }

    public String getmPriority() {
        return mPriority;
    }

    public int getmSectionPosition() {
        return mSectionPosition;
    }

    public String getmTagId() {
        return mTagId;
    }

    public String getmTagName() {
        return mTagName;
    }

    public String getmTitle() {
        return mTitle;
    }

    public String getmType() {
        return mType;
    }

    public boolean isChildAvail() {
        return isChildAvail;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public boolean isHeaderExpanded() {
        return isHeaderExpanded;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowNotAvail() {
        return isShowNotAvail;
    }

    public void setChildAvail(boolean childAvail) {
        isChildAvail = childAvail;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setHeaderExpanded(boolean headerExpanded) {
        isHeaderExpanded = headerExpanded;
    }

    public void setIsCheckedNotNull(int isCheckedNotNull) {
        this.isCheckedNotNull = isCheckedNotNull;
    }

    public void setOptional(boolean optional) {
        isOptional = optional;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowNotAvail(boolean showNotAvail) {
        isShowNotAvail = showNotAvail;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public void setmHeaderPosition(int mHeaderPosition) {
        this.mHeaderPosition = mHeaderPosition;
    }

    public void setmListTag(ArrayList<Tag> mListTag) {
        this.mListTag = mListTag;
    }

    public void setmParentTagId(String mParentTagId) {
        this.mParentTagId = mParentTagId;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setmPriority(String mPriority) {
        this.mPriority = mPriority;
    }

    public void setmSectionPosition(int mSectionPosition) {
        this.mSectionPosition = mSectionPosition;
    }

    public void setmTagId(String mTagId) {
        this.mTagId = mTagId;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    /**
     * Calls the no-argument superclass constructor, so any BaseBroadcast state is left at its
     * defaults; all other fields are taken as given, including a possibly null list.
     */
    public KnowledgeBankTag(String mTagId, String mParentTagId, String mTagName, boolean isChildAvail, boolean isOptional, boolean isShowNotAvail, int isCheckedNotNull, String mTitle, String mDescription, int mPosition, int mHeaderPosition, boolean isSelected, String mPriority, String mType, boolean isExpanded, boolean isHeaderExpanded, int mSectionPosition, ArrayList<Tag> mListTag) {
        super();

        this.mTagId = mTagId;
        this.mParentTagId = mParentTagId;
        this.mTagName = mTagName;
        this.isChildAvail = isChildAvail;
        this.isOptional = isOptional;
        this.isShowNotAvail = isShowNotAvail;

        this.isCheckedNotNull = isCheckedNotNull;
        this.mTitle = mTitle;
        this.mDescription = mDescription;
        this.mPosition = mPosition;
        this.mHeaderPosition = mHeaderPosition;
        this.isSelected = isSelected;
        this.mPriority = mPriority;
        this.mType = mType;
        this.isExpanded = isExpanded;
        this.isHeaderExpanded = isHeaderExpanded;
        this.mSectionPosition = mSectionPosition;
        this.mListTag = mListTag;

    }

  /**
   * Identical to the constructor above except that baseFirst and baseSecond go to the two-argument
   * superclass constructor.
   */
  public KnowledgeBankTag(String baseFirst, String baseSecond, String mTagId, String mParentTagId, String mTagName, boolean isChildAvail, boolean isOptional, boolean isShowNotAvail, int isCheckedNotNull, String mTitle, String mDescription, int mPosition, int mHeaderPosition, boolean isSelected, String mPriority, String mType, boolean isExpanded, boolean isHeaderExpanded, int mSectionPosition, ArrayList<Tag> mListTag) {
      super(baseFirst, baseSecond);

        this.mTagId = mTagId;
        this.mParentTagId = mParentTagId;
        this.mTagName = mTagName;
        this.isChildAvail = isChildAvail;
        this.isOptional = isOptional;
        this.isShowNotAvail = isShowNotAvail;

        this.isCheckedNotNull = isCheckedNotNull;
        this.mTitle = mTitle;
        this.mDescription = mDescription;
        this.mPosition = mPosition;
        this.mHeaderPosition = mHeaderPosition;
        this.isSelected = isSelected;
        this.mPriority = mPriority;
        this.mType = mType;
        this.isExpanded = isExpanded;
        this.isHeaderExpanded = isHeaderExpanded;
        this.mSectionPosition = mSectionPosition;
        this.mListTag = mListTag;

    }
 

    @Override
    public void writeToParcel(Parcel dest, int flags) {
      // Must come first, because the Parcel constructor calls super(in) before reading anything of
      // its own; moving either call shifts every later field.
      super.writeToParcel(dest, flags);
        dest.writeString(this.mTagId);
        dest.writeString(this.mParentTagId);
        dest.writeString(this.mTagName);
        // Booleans become one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.isChildAvail ? 1 : 0));
        dest.writeByte((byte) (this.isOptional ? 1 : 0));
        dest.writeByte((byte) (this.isShowNotAvail ? 1 : 0));

        dest.writeInt(this.isCheckedNotNull);
        dest.writeString(this.mTitle);
        dest.writeString(this.mDescription);
        dest.writeInt(this.mPosition);
        dest.writeInt(this.mHeaderPosition);
        dest.writeByte((byte)(this.isSelected?1:0));
        dest.writeString(this.mPriority);
        dest.writeString(this.mType);
        dest.writeByte((byte) (this.isExpanded ? 1 : 0));
        dest.writeByte((byte) (this.isHeaderExpanded ? 1 : 0));
        dest.writeInt(this.mSectionPosition);
        // Presence byte: a null list writes only 0x00 and nothing more, while a list with two tags
        // writes 0x01 followed by the list data.
        if (mListTag == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            // writeList writes each element with Parcel's generic value writer, so every Tag in
            // the list must be a type that writer supports.
            dest.writeList(this.mListTag);
        }

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method requires the same change in the other, or every later value is
     * misread.
     */
    public KnowledgeBankTag(Parcel in) {
      super(in);
        this.mTagId = in.readString();
        this.mParentTagId = in.readString();
        this.mTagName = in.readString();
        this.isChildAvail = in.readByte() != 0;
        this.isOptional = in.readByte() != 0;
        this.isShowNotAvail = in.readByte() != 0;

        this.isCheckedNotNull = in.readInt();
        this.mTitle = in.readString();
        this.mDescription = in.readString();
        this.mPosition=in.readInt();
        this.mHeaderPosition=in.readInt();
        this.isSelected = in.readByte()!=0;
        this.mPriority = in.readString();
        this.mType = in.readString();
        this.isExpanded = in.readByte() != 0;
        this.isHeaderExpanded=in.readByte()!=0;
        this.mSectionPosition=in.readInt();
        // Only a byte of exactly 0x01 rebuilds the list; any other value leaves mListTag null.
        if (in.readByte() == 0x01) {
            mListTag = new ArrayList<Tag>();
            // Tag's class loader lets Parcel find the Tag class when it recreates the list
            // elements.
            in.readList(mListTag, Tag.class.getClassLoader());
        } else {
            mListTag = null;
        }

    }

    /**
     * Leaves strings and the list null, ints 0 and booleans false, and uses the superclass's
     * no-argument constructor implicitly.
     */
    public KnowledgeBankTag() {

    }
    /**
     * Returns 0 because nothing written here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
