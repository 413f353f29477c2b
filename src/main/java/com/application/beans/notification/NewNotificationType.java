package com.application.beans.notification;

/** The content type of a notification centre entry, as the answer's TypeID object gives it. */
public class NewNotificationType {
    private int typeID;
    private String typeName;
    private String type;

    public int getTypeID() {
        return typeID;
    }

    public void setTypeID(int typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
