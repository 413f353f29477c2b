/*
 * Holds one reply to a broadcast: its author, text, like state, attached files and nested child
 * replies, any of which may be null.
 */
package unnamed

import com.application.beans.FileInfo

data class Reply(
    val replyID: Int,
    val broadcastID: Int,
    val employeeID: Int,
    val employeeName: String,
    val employeeProfilePictureURL: String?,
    val reply: String?,
    val parentReplyID: Int?,
    val timestamp: String,
    val likeCount: Int,
    val isLiked: Boolean,
    val fileInfo: List<FileInfo>?,
    val childReplies: List<Reply?>?,
    val shouldExpand: Boolean
)
