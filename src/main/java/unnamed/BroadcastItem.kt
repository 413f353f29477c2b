package unnamed

/** A discussion forum post on the home screen, with its files and replies. */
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
    val replies: List<Reply>,
    val replyCount: Int,
    val unixTimestamp: String
)
