package unnamed

/** A file attached to a forum reply, as the home feed's discussion payload lists it. */
data class FileAttachment(
    val fileId: Int,
    val replyId: Int,
    val type: String,
    val remoteUrl: String,
    val thumbnailUrl: String,
    val size: Int,
    val customTimezoneTimestamp: String,
    val unixTimestamp: String
)
