/*
 * Describes one attached file and gives several ways to fill or move it. dataSetter copies keys
 * from a JsonObject, Gson reads the annotated fields, retrieveProductFromDatabase builds a list
 * from cursor rows, and the Parcel constructor with writeToParcel carries an instance between
 * components. All fields are strings; only getIsRead interprets one. The Parcel pair must read and
 * write the same fields in the same order. dataSetter and the cursor reader each leave alone any
 * field they do not mention.
 */
package com.application.beans;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One file attached to a broadcast, course or question: where it lives on the server (RemoteURL),
 * where it is or will be stored on the device (RemoteURLPath), its thumbnail, size and type. Handed
 * between screens in intents, so Parcelable; filled from the server's "FileInfo" objects by
 * dataSetter, and by Gson (the server's names) in Retrofit replies.
 */
public class FileInfo implements Parcelable {
    private String fileID;
    private String moduleID;
    private String broadcastID;
    private String groupID;
    private String tagID;
    private String questionID;
    private String moduleName;
    private String name;
    private String type;
    @SerializedName("Size")
    private String size;
    private String duration;
    private String pageCount;
    private String language;
    @SerializedName("RemoteURL")
    private String remoteURL;
    private String remoteURLPath;
    @SerializedName("ThumbnailURL")
    private String thumbnailURL;
    private String thumbnailURLPath;
    /**
     * Kept as the raw server text; getIsRead decides what counts as read, so the getter returns
     * boolean while the setter takes a String.
     */
    private String isRead;
    private String isSharing;
    private String priority;
    private String meta;
    private String fCType;
    private String fCDescription;

    /**
     * Every field starts null; there are no defaults.
     */
    public FileInfo() {
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getFileID() {
        return fileID;
    }

    public void setFileID(String fileID) {
        this.fileID = fileID;
    }

    public String getModuleID() {
        return moduleID;
    }

    public void setModuleID(String moduleID) {
        this.moduleID = moduleID;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public void setBroadcastID(String broadcastID) {
        this.broadcastID = broadcastID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getQuestionID() {
        return questionID;
    }

    public void setQuestionID(String questionID) {
        this.questionID = questionID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPageCount() {
        return pageCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getRemoteURL() {
        return remoteURL;
    }

    public void setRemoteURL(String remoteURL) {
        this.remoteURL = remoteURL;
    }

    public String getRemoteURLPath() {
        return remoteURLPath;
    }

    public void setRemoteURLPath(String remoteURLPath) {
        this.remoteURLPath = remoteURLPath;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getThumbnailURLPath() {
        return thumbnailURLPath;
    }

    public void setThumbnailURLPath(String thumbnailURLPath) {
        this.thumbnailURLPath = thumbnailURLPath;
    }

    /**
     * True for "true" in any letter case or for "1". Values such as "0", "false", "yes" and null
     * all give false.
     */
    public boolean getIsRead() {
        return Boolean.parseBoolean(isRead) || "1".equals(isRead);
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public String getIsSharing() {
        return isSharing;
    }

    public void setIsSharing(String isSharing) {
        this.isSharing = isSharing;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getMeta() {
        return meta;
    }

    public void setMeta(String meta) {
        this.meta = meta;
    }

    public String getFCType() {
        return fCType;
    }

    public void setFCType(String fCType) {
        this.fCType = fCType;
    }

    public String getFCDescription() {
        return fCDescription;
    }

    public void setFCDescription(String fCDescription) {
        this.fCDescription = fCDescription;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    public void dataSetter(JsonObject json) {
        // Each key is copied only when present and not JSON null, so a partial object updates just
        // its keys. moduleName is never read here and keeps whatever it held.
        if (json.has("FileID") && !json.get("FileID").isJsonNull()) {
            fileID = json.get("FileID").getAsString();
        }
        if (json.has("ModuleID") && !json.get("ModuleID").isJsonNull()) {
            moduleID = json.get("ModuleID").getAsString();
        }
        if (json.has("BroadcastID") && !json.get("BroadcastID").isJsonNull()) {
            broadcastID = json.get("BroadcastID").getAsString();
        }
        if (json.has("GroupID") && !json.get("GroupID").isJsonNull()) {
            groupID = json.get("GroupID").getAsString();
        }
        if (json.has("TagID") && !json.get("TagID").isJsonNull()) {
            tagID = json.get("TagID").getAsString();
        }
        if (json.has("QuestionID") && !json.get("QuestionID").isJsonNull()) {
            questionID = json.get("QuestionID").getAsString();
        }
        if (json.has("Name") && !json.get("Name").isJsonNull()) {
            name = json.get("Name").getAsString();
        }
        if (json.has("Type") && !json.get("Type").isJsonNull()) {
            type = json.get("Type").getAsString();
        }
        if (json.has("Size") && !json.get("Size").isJsonNull()) {
            // A numeric Size is stored as its text, e.g. 20480 becomes "20480"; nothing here
            // parses or checks it.
            size = json.get("Size").getAsString();
        }
        if (json.has("Duration") && !json.get("Duration").isJsonNull()) {
            duration = json.get("Duration").getAsString();
        }
        if (json.has("PageCount") && !json.get("PageCount").isJsonNull()) {
            pageCount = json.get("PageCount").getAsString();
        }
        if (json.has("Language") && !json.get("Language").isJsonNull()) {
            language = json.get("Language").getAsString();
        }
        if (json.has("RemoteURL") && !json.get("RemoteURL").isJsonNull()) {
            remoteURL = json.get("RemoteURL").getAsString();
        }
        if (json.has("RemoteURLPath") && !json.get("RemoteURLPath").isJsonNull()) {
            remoteURLPath = json.get("RemoteURLPath").getAsString();
        }
        if (json.has("ThumbnailURL") && !json.get("ThumbnailURL").isJsonNull()) {
            thumbnailURL = json.get("ThumbnailURL").getAsString();
        }
        if (json.has("ThumbnailURLPath") && !json.get("ThumbnailURLPath").isJsonNull()) {
            thumbnailURLPath = json.get("ThumbnailURLPath").getAsString();
        }
        // IsRead may arrive as a JSON boolean or number. getAsString stores true as "true" and 1
        // as "1", and getIsRead accepts both.
        if (json.has("IsRead") && !json.get("IsRead").isJsonNull()) {
            isRead = json.get("IsRead").getAsString();
        }
        if (json.has("IsSharing") && !json.get("IsSharing").isJsonNull()) {
            isSharing = json.get("IsSharing").getAsString();
        }
        if (json.has("Priority") && !json.get("Priority").isJsonNull()) {
            priority = json.get("Priority").getAsString();
        }
        if (json.has("Meta") && !json.get("Meta").isJsonNull()) {
            meta = json.get("Meta").getAsString();
        }
        if (json.has("FCType") && !json.get("FCType").isJsonNull()) {
            fCType = json.get("FCType").getAsString();
        }
        if (json.has("FCDescription") && !json.get("FCDescription").isJsonNull()) {
            fCDescription = json.get("FCDescription").getAsString();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Moving or adding one on only
     * one side shifts every later value into the wrong field.
     */
    protected FileInfo(Parcel in) {
        fileID = in.readString();
        moduleID = in.readString();
        broadcastID = in.readString();
        groupID = in.readString();
        tagID = in.readString();
        questionID = in.readString();
        name = in.readString();
        type = in.readString();
        size = in.readString();
        duration = in.readString();
        pageCount = in.readString();
        language = in.readString();
        remoteURL = in.readString();
        remoteURLPath = in.readString();
        thumbnailURL = in.readString();
        thumbnailURLPath = in.readString();
        isRead = in.readString();
        isSharing = in.readString();
        priority = in.readString();
        meta = in.readString();
        fCType = in.readString();
        fCDescription = in.readString();
        // moduleName comes last here and last in writeToParcel, after fCDescription, and both
        // sides must keep that position.
        moduleName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields never set come back as null from readString.
        dest.writeString(fileID);
        dest.writeString(moduleID);
        dest.writeString(broadcastID);
        dest.writeString(groupID);
        dest.writeString(tagID);
        dest.writeString(questionID);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(size);
        dest.writeString(duration);
        dest.writeString(pageCount);
        dest.writeString(language);
        dest.writeString(remoteURL);
        dest.writeString(remoteURLPath);
        dest.writeString(thumbnailURL);
        dest.writeString(thumbnailURLPath);
        dest.writeString(isRead);
        dest.writeString(isSharing);
        dest.writeString(priority);
        dest.writeString(meta);
        dest.writeString(fCType);
        dest.writeString(fCDescription);
        dest.writeString(moduleName);
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild FileInfo objects and arrays from
     * a Parcel.
     */
    public static final Creator<FileInfo> CREATOR = new Creator<FileInfo>() {
        @Override
        public FileInfo createFromParcel(Parcel in) {
            return new FileInfo(in);
        }

        @Override
        public FileInfo[] newArray(int size) {
            // Parcel uses this to size arrays of FileInfo, and the slots start null.
            return new FileInfo[size];
        }
    };


    /**
     * The files of one sales assist or product item, read from every row of a cursor over the
     * sales assist file table (the columns SalesAssistActivity writes).
     */
    public static ArrayList<FileInfo> retrieveProductFromDatabase(Cursor cursor) {
        ArrayList<FileInfo> files = new ArrayList<>();
        // A null cursor, or one with no rows, gives an empty list, never null.
        if (cursor == null || !cursor.moveToFirst())
            return files;
        // do/while because moveToFirst already placed the cursor on the first row, and each pass
        // reads one row into a new FileInfo. The cursor ends past the last row and is not closed
        // here, so the caller still owns it.
        do {
            FileInfo info = new FileInfo();
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, which
            // stops the whole read. Only these twelve fields are set; the rest, such as
            // broadcastID, duration and isRead, stay null.
            info.setFileID(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_id")));
            info.setTagID(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_tag_id")));
            info.setModuleID(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_module_id")));
            info.setType(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_type")));
            info.setName(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_name")));
            // The stored link becomes remoteURL and the stored path becomes remoteURLPath, the
            // same pair dataSetter fills from RemoteURL and RemoteURLPath.
            info.setRemoteURL(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_link")));
            info.setRemoteURLPath(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_path")));
            info.setThumbnailURL(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_thumb_file_link")));
            info.setThumbnailURLPath(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_thumb_file_path")));
            info.setSize(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_size")));
            info.setMeta(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_meta")));
            // isSharing is filled as raw text from the shareable column; unlike isRead, no getter
            // here interprets it as a boolean.
            info.setIsSharing(cursor.getString(cursor.getColumnIndexOrThrow("_sales_assist_file_is_shareable")));
            // Items are added in cursor order, so the list keeps whatever order the query
            // produced.
            files.add(info);
        } while (cursor.moveToNext());
        return files;
    }
}
