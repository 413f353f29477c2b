/*
 * Holds the fields every broadcast type shares and moves them between three forms: a Gson
 * JsonObject from the server (dataSetter), an Android Parcel (writeToParcel and the Parcel
 * constructor, which must keep the same order), and rows of tbl_broadcast, tbl_file and
 * tbl_dortevex_file through a ContentResolver. dataSetter fills the fields and the synced
 * ContentValues and builds a FileInfo per attached file with its device paths filled in;
 * saveValuesIntoDatabase then writes the broadcast row and replaces its file rows. attachFileInfo
 * reads those file rows back for one module and broadcast id. Announcement and Award extend
 * dataSetter and toContentValues, calling these versions first.
 */
package com.application.beans;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.ContentSyncHelper;
import unnamed.DortevexFileContract;
import unnamed.FileContract;
import unnamed.JsonObject2;
import unnamed.Logger;

/**
 * The part that every broadcast (announcement, award, event, quiz, ...) shares: its module and id,
 * title, sender and time, and the reader's state (read, liked) with the counts. Subclasses write
 * this part to a Parcel first, then their own fields.
 */
public class BaseBroadcast implements Parcelable {
    /**
     * moduleID and broadcastID together key the broadcast's row and its tbl_file rows;
     * tbl_dortevex_file rows are keyed by broadcastID alone.
     */
    private String moduleID;
    private String broadcastID;
    private String title;
    private String description;
    private String by;
    private String type;
    private String sentDate;
    private String sentTime;
    private String unixTimestamp;
    private String tagID;
    private String groupID;
    /**
     * Counts are kept as the server's text, not parsed, and stored the same way.
     */
    private String likeCount;
    private String viewCount;
    /**
     * Default false; dataSetter sets them only when the JSON has the key.
     */
    private boolean isRead;
    private boolean isLike;
    private boolean isArchived;
    /** The archive's tag that an archived post is filed under (_archivetagid, which the archive's list reads). */
    private String archiveTagID;
    /** When the post expires, in epoch milliseconds; "0", as when the server names none, never. */
    private String expiry = "0";
    /**
     * Starts empty, so saveFiles and writeToParcel have a list even when the JSON has no FileInfo
     * array.
     */
    private ArrayList<FileInfo> mArrayListFileInfo = new ArrayList<>();
    /** Sync only (not parcelled): the server's share count and what its AdvancedConfigurations set (comments, link, expiry), as tbl_broadcast's columns. */
    final ContentValues synced = new ContentValues();

    public BaseBroadcast() {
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBy() {
        return by;
    }

    public void setBy(String by) {
        this.by = by;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSentDate() {
        return sentDate;
    }

    public void setSentDate(String sentDate) {
        this.sentDate = sentDate;
    }

    public String getSentTime() {
        return sentTime;
    }

    public void setSentTime(String sentTime) {
        this.sentTime = sentTime;
    }

    public String getUnixTimestamp() {
        return unixTimestamp;
    }

    public void setUnixTimestamp(String unixTimestamp) {
        this.unixTimestamp = unixTimestamp;
    }

    public String getTagID() {
        return tagID;
    }

    public void setTagID(String tagID) {
        this.tagID = tagID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsLike() {
        return isLike;
    }

    public void setIsLike(boolean isLike) {
        this.isLike = isLike;
    }

    public boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(boolean isArchived) {
        this.isArchived = isArchived;
    }

    public ArrayList<FileInfo> getmArrayListFileInfo() {
        return mArrayListFileInfo;
    }

    public void setmArrayListFileInfo(ArrayList<FileInfo> mArrayListFileInfo) {
        this.mArrayListFileInfo = mArrayListFileInfo;
    }

    /** Copies the fields from a server object whose keys are the accessor names without "get" (RemoteURL, Size, ...); absent or null keys leave a field as it is. */
    public void dataSetter(JsonObject json) {
        // Each key is copied only when present and not JSON null, so a partial object updates just
        // the fields it names and leaves the rest as they were.
        if (json.has("ModuleID") && !json.get("ModuleID").isJsonNull()) {
            moduleID = json.get("ModuleID").getAsString();
        }
        if (json.has("BroadcastID") && !json.get("BroadcastID").isJsonNull()) {
            broadcastID = json.get("BroadcastID").getAsString();
        }
        if (json.has("Title") && !json.get("Title").isJsonNull()) {
            title = json.get("Title").getAsString();
        }
        if (json.has("Description") && !json.get("Description").isJsonNull()) {
            description = json.get("Description").getAsString();
        }
        if (json.has("By") && !json.get("By").isJsonNull()) {
            by = json.get("By").getAsString();
        }
        if (json.has("Type") && !json.get("Type").isJsonNull()) {
            type = json.get("Type").getAsString();
        }
        if (json.has("SentDate") && !json.get("SentDate").isJsonNull()) {
            sentDate = json.get("SentDate").getAsString();
        }
        if (json.has("SentTime") && !json.get("SentTime").isJsonNull()) {
            sentTime = json.get("SentTime").getAsString();
        }
        if (json.has("UnixTimestamp") && !json.get("UnixTimestamp").isJsonNull()) {
            unixTimestamp = json.get("UnixTimestamp").getAsString();
        }
        if (json.has("TagID") && !json.get("TagID").isJsonNull()) {
            tagID = json.get("TagID").getAsString();
        }
        if (json.has("GroupID") && !json.get("GroupID").isJsonNull()) {
            groupID = json.get("GroupID").getAsString();
        }
        if (json.has("LikeCount") && !json.get("LikeCount").isJsonNull()) {
            likeCount = json.get("LikeCount").getAsString();
        }
        if (json.has("ViewCount") && !json.get("ViewCount").isJsonNull()) {
            viewCount = json.get("ViewCount").getAsString();
        }
        if (json.has("IsRead") && !json.get("IsRead").isJsonNull()) {
            // Gson's getAsBoolean parses a non-boolean primitive with Boolean.parseBoolean, so
            // "true" gives true while 1 or "1" gives false.
            isRead = json.get("IsRead").getAsBoolean();
        }
        if (json.has("IsLike") && !json.get("IsLike").isJsonNull()) {
            isLike = json.get("IsLike").getAsBoolean();
        }
        if (json.has("IsArchived") && !json.get("IsArchived").isJsonNull()) {
            isArchived = json.get("IsArchived").getAsBoolean();
        }
        // The share count has no field: it goes straight into synced, so it reaches tbl_broadcast
        // through toContentValues but is never written to a Parcel.
        if (json.has("ShareCount") && !json.get("ShareCount").isJsonNull()) {
            synced.put("_sharecount", json.get("ShareCount").getAsString());
        }
        // Only an array is used; a missing key or another type leaves the configuration columns of
        // synced unset.
        if (json.has("AdvancedConfigurations") && json.get("AdvancedConfigurations").isJsonArray()) {
            try {
                // The array is wrapped back into JSON text of the form
                // {"AdvancedConfigurations":[...]} and parsed as a JsonObject2, the type the
                // helper takes; the last argument is "Recruitment" for a Recruitment and
                // "dortevex" for every other broadcast.
                ContentSyncHelper.applyAdvancedConfigurations(synced, new JsonObject2("{\"AdvancedConfigurations\":"
                        + json.get("AdvancedConfigurations") + "}"), this instanceof Recruitment ? "Recruitment" : "dortevex");
            } catch (org.json.JSONException e) {
                // A parse failure is logged and dataSetter goes on to the files, archive tag and
                // expiry, so the broadcast still loads.
                Logger.error("BaseBroadcast", e);
            }
        }
        // Comes after ModuleID and BroadcastID are read, since each file is tagged with them; a
        // present array replaces the whole list, dropping files from an earlier call.
        if (json.has("FileInfo") && json.get("FileInfo").isJsonArray()) {
            mArrayListFileInfo = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray("FileInfo")) {
                FileInfo file = new FileInfo();
                // The ids are set before the file's own JSON is read.
                file.setModuleID(moduleID);
                file.setBroadcastID(broadcastID);
                file.dataSetter(element.getAsJsonObject());
                // The content kind, derived from the file's type, is passed to
                // AppUtils.getFilePath for both local paths below.
                int kind = AppUtils.getContentTypeId(file.getType());
                // A local path is built only when the server gave none and a remote URL exists,
                // from the kind and the URL's last path segment; a path the JSON supplied is kept
                // as is.
                if (TextUtils.isEmpty(file.getRemoteURLPath()) && !TextUtils.isEmpty(file.getRemoteURL())) {
                    file.setRemoteURLPath(AppUtils.getFilePath(kind, false, AppUtils.getLastPathSegment(file.getRemoteURL())));
                }
                if (TextUtils.isEmpty(file.getThumbnailURLPath()) && !TextUtils.isEmpty(file.getThumbnailURL())) {
                    // Same rule for the thumbnail, with the flag set to true to ask for the
                    // thumbnail path.
                    file.setThumbnailURLPath(AppUtils.getFilePath(kind, true, AppUtils.getLastPathSegment(file.getThumbnailURL())));
                }
                mArrayListFileInfo.add(file);
            }
        }
        if (json.has("ArchiveTagID") && !json.get("ArchiveTagID").isJsonNull()) {
            archiveTagID = json.get("ArchiveTagID").getAsString();
        }
        // The server key is ContentExpiry; when it is absent or null, expiry keeps its "0".
        if (json.has("ContentExpiry") && !json.get("ContentExpiry").isJsonNull()) {
            expiry = json.get("ContentExpiry").getAsString();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding, removing or moving
     * a field in one without the other shifts every later read. synced is not read, so a parcelled
     * copy has no configuration or share-count columns.
     */
    protected BaseBroadcast(Parcel in) {
        moduleID = in.readString();
        broadcastID = in.readString();
        title = in.readString();
        description = in.readString();
        by = in.readString();
        type = in.readString();
        sentDate = in.readString();
        sentTime = in.readString();
        unixTimestamp = in.readString();
        tagID = in.readString();
        groupID = in.readString();
        likeCount = in.readString();
        viewCount = in.readString();
        // One byte per flag, any non-zero byte meaning true, matching the 1 or 0 that
        // writeToParcel writes.
        isRead = in.readByte() != 0;
        isLike = in.readByte() != 0;
        isArchived = in.readByte() != 0;
        // FileInfo.CREATOR rebuilds each file; the list comes before the archive tag and expiry,
        // as written.
        mArrayListFileInfo = in.createTypedArrayList(FileInfo.CREATOR);
        archiveTagID = in.readString();
        expiry = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleID);
        dest.writeString(broadcastID);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(by);
        dest.writeString(type);
        dest.writeString(sentDate);
        dest.writeString(sentTime);
        dest.writeString(unixTimestamp);
        dest.writeString(tagID);
        dest.writeString(groupID);
        dest.writeString(likeCount);
        dest.writeString(viewCount);
        dest.writeByte((byte) (isRead ? 1 : 0));
        dest.writeByte((byte) (isLike ? 1 : 0));
        dest.writeByte((byte) (isArchived ? 1 : 0));
        // writeTypedList accepts a null list, and createTypedArrayList then reads it back as null.
        dest.writeTypedList(mArrayListFileInfo);
        dest.writeString(archiveTagID);
        dest.writeString(expiry);
    }

    @Override
    public int describeContents() {
        // 0: the written data holds no file descriptors.
        return 0;
    }

    /**
     * Always builds a plain BaseBroadcast, so an object unparcelled through this CREATOR carries
     * only the base fields.
     */
    public static final Creator<BaseBroadcast> CREATOR = new Creator<BaseBroadcast>() {
        @Override
        public BaseBroadcast createFromParcel(Parcel in) {
            return new BaseBroadcast(in);
        }

        @Override
        public BaseBroadcast[] newArray(int size) {
            return new BaseBroadcast[size];
        }
    };

    /**
     * Sets only the two key fields; everything else stays null, false or empty, and expiry stays
     * "0".
     */
    public BaseBroadcast(String moduleID, String broadcastID) {
        this.moduleID = moduleID;
        this.broadcastID = broadcastID;
    }

    /** The columns of tbl_broadcast that this broadcast fills; subclasses add their own. */
    protected ContentValues toContentValues() {
        // sentDate is not among the columns put here; sentTime and unixTimestamp are.
        ContentValues values = new ContentValues();
        values.put("_moduleid", moduleID);
        values.put("_broadcastid", broadcastID);
        values.put("_title", title);
        values.put("_description", description);
        values.put("_by", by);
        values.put("_type", type);
        values.put("_senttime", sentTime);
        values.put("_unixtimestamp", unixTimestamp);
        values.put("_tagid", tagID);
        values.put("_groupid", groupID);
        values.put("_likecount", likeCount);
        values.put("_viewcount", viewCount);
        // Flags are put as Boolean values; string fields never set go in as null.
        values.put("_isread", isRead);
        values.put("_islike", isLike);
        values.put("_isarchived", isArchived);
        values.put("_archivetagid", archiveTagID);
        values.put("_contentexpiry", expiry);
        // synced is added last, so any of its keys that matches a column above replaces that
        // value.
        values.putAll(synced);
        return values;
    }

    /** Stores this broadcast in tbl_broadcast, replacing the row of the same module and id. */
    public void saveValuesIntoDatabase(ContentResolver resolver) {
        // Update first; zero rows changed means no row matched the module and broadcast id, and
        // only then is the row inserted.
        ContentValues values = toContentValues();
        String[] ids = {moduleID, broadcastID};
        if (resolver.update(BroadcastContract.CONTENT_URI, values, "_moduleid=? AND _broadcastid=?", ids) == 0) {
            resolver.insert(BroadcastContract.CONTENT_URI, values);
        }
        // File rows are rewritten after the broadcast row, whether that row was updated or
        // inserted.
        saveFiles(resolver);
    }

    /**
     * Stores this broadcast's files in tbl_file (one row a file id, whose read flag the screens
     * set) and in tbl_dortevex_file (the first file is the default), replacing the rows it had.
     */
    private void saveFiles(ContentResolver resolver) {
        String[] ids = {moduleID, broadcastID};
        // Old rows are deleted before inserting, so a file dropped from the list does not linger
        // and saving again does not duplicate rows; an empty list just clears both tables for this
        // broadcast.
        resolver.delete(FileContract.CONTENT_URI, "_moduleid=? AND _broadcastid=?", ids);
        // tbl_dortevex_file rows are matched by broadcast id alone, so rows of another module with
        // the same broadcast id are removed as well.
        resolver.delete(DortevexFileContract.CONTENT_URI, "_dortevex_id=?", new String[]{broadcastID});
        for (int i = 0; i < mArrayListFileInfo.size(); i++) {
            FileInfo file = mArrayListFileInfo.get(i);
            ContentValues values = new ContentValues();
            values.put("_moduleid", moduleID);
            values.put("_broadcastid", broadcastID);
            values.put("_fileid", file.getFileID());
            // The read flag goes in as the file currently holds it; attachFileInfo reads it back
            // as a string.
            values.put("_isread", file.getIsRead());
            values.put("_name", file.getName());
            values.put("_type", file.getType());
            values.put("_size", file.getSize());
            values.put("_duration", file.getDuration());
            values.put("_pagecount", file.getPageCount());
            values.put("_language", file.getLanguage());
            values.put("_remoteurl", file.getRemoteURL());
            values.put("_remoteurlpath", file.getRemoteURLPath());
            values.put("_thumbnailurl", file.getThumbnailURL());
            values.put("_thumbnailurlpath", file.getThumbnailURLPath());
            values.put("_issharing", file.getIsSharing());
            values.put("_fctype", file.getFCType());
            values.put("_fcdescription", file.getFCDescription());
            resolver.insert(FileContract.CONTENT_URI, values);
            ContentValues feedFile = new ContentValues();
            feedFile.put("_dortevex_id", broadcastID);
            feedFile.put("_dortevex_file_id", file.getFileID());
            feedFile.put("_dortevex_file_lang", file.getLanguage());
            feedFile.put("_dortevex_file_path", file.getRemoteURLPath());
            // Stored as the text "true" for the first file and "false" for the rest; with files A
            // and B, A's row gets "true" and B's gets "false".
            feedFile.put("_dortevex_file_is_default", String.valueOf(i == 0));
            resolver.insert(DortevexFileContract.CONTENT_URI, feedFile);
        }
    }

    /** Stores this broadcast, then tells the listener (with no list). */
    public void saveValuesIntoDatabase(ContentResolver resolver, CompletionListener listener) {
        // The listener is called only after both saves return; an exception from the resolver
        // skips it.
        saveValuesIntoDatabase(resolver);
        if (listener != null) {
            listener.onCompleteAction(null, 0, 0, true);
        }
    }

    /**
     * The files kept for one item in tbl_file (by module and broadcast id), as the sync stored
     * them, each tagged with the question it belongs to; an empty list when none are stored.
     */
    public static ArrayList<FileInfo> attachFileInfo(ContentResolver resolver, String moduleId, String broadcastId, String questionId) {
        // Returned as is, never null, when nothing is found.
        ArrayList<FileInfo> files = new ArrayList<>();
        // tbl_file keeps no question column: a question's own files are not stored, and the broadcast's are not its.
        if (questionId != null) return files;
        // A null projection asks for every column, since all the file columns are read below.
        Cursor cursor = resolver.query(FileContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?",
                new String[]{moduleId, broadcastId}, "_id ASC");
        // The resolver can return null, for example when no provider answers the URI; the empty
        // list is returned then.
        if (cursor == null) return files;
        try {
            while (cursor.moveToNext()) {
                FileInfo fileInfo = new FileInfo();
                fileInfo.setModuleID(moduleId);
                fileInfo.setBroadcastID(broadcastId);
                // questionId is null whenever this line runs, as any other value has already
                // returned above.
                fileInfo.setQuestionID(questionId);
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column; the
                // finally block still closes the cursor.
                fileInfo.setFileID(cursor.getString(cursor.getColumnIndexOrThrow("_fileid")));
                fileInfo.setIsRead(cursor.getString(cursor.getColumnIndexOrThrow("_isread")));
                fileInfo.setName(cursor.getString(cursor.getColumnIndexOrThrow("_name")));
                fileInfo.setType(cursor.getString(cursor.getColumnIndexOrThrow("_type")));
                fileInfo.setSize(cursor.getString(cursor.getColumnIndexOrThrow("_size")));
                fileInfo.setDuration(cursor.getString(cursor.getColumnIndexOrThrow("_duration")));
                fileInfo.setPageCount(cursor.getString(cursor.getColumnIndexOrThrow("_pagecount")));
                fileInfo.setLanguage(cursor.getString(cursor.getColumnIndexOrThrow("_language")));
                fileInfo.setRemoteURL(cursor.getString(cursor.getColumnIndexOrThrow("_remoteurl")));
                fileInfo.setRemoteURLPath(cursor.getString(cursor.getColumnIndexOrThrow("_remoteurlpath")));
                fileInfo.setThumbnailURL(cursor.getString(cursor.getColumnIndexOrThrow("_thumbnailurl")));
                fileInfo.setThumbnailURLPath(cursor.getString(cursor.getColumnIndexOrThrow("_thumbnailurlpath")));
                fileInfo.setIsSharing(cursor.getString(cursor.getColumnIndexOrThrow("_issharing")));
                fileInfo.setFCType(cursor.getString(cursor.getColumnIndexOrThrow("_fctype")));
                fileInfo.setFCDescription(cursor.getString(cursor.getColumnIndexOrThrow("_fcdescription")));
                files.add(fileInfo);
            }
        } finally {
            cursor.close();
        }
        return files;
    }
}
