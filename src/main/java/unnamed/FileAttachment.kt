package unnamed

import com.application.beans.FileInfo

/** A file attached to a discussion reply, as the home feed gives it: a FileInfo with its reply. */
class FileAttachment(
    fileId: Int,
    val replyId: Int,
    type: String,
    remoteUrl: String,
    thumbnailUrl: String,
    size: Int,
    val customTimezoneTimestamp: String,
    val unixTimestamp: String
) : FileInfo() {
    init {
        fileID = fileId.toString()
        setType(type)
        remoteURL = remoteUrl
        thumbnailURL = thumbnailUrl
        setSize(size.toString())
    }
}
