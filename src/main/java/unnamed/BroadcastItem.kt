package unnamed

/** A discussion forum post as the home feed's discussion payload lists it, with its replies. */
data class BroadcastItem(
    val broadcastId: Int,
    val moduleId: Int,
    val tagId: Int,
    val type: String,
    val title: String,
    val description: String,
    val by: String,
    val createdByProfilePicture: String,
    val sentOn: String,
    val sentDate: String,
    val sentTime: String,
    val fileInfo: MutableList<FileAttachment?>?,
    val replies: MutableList<Reply>,
    val replyCount: Int,
    val unixTimestamp: String
)
