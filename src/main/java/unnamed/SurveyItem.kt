package unnamed

/** A survey on the home screen, with whether it has a recent comment and its feedback count. */
data class SurveyItem(
    override val moduleId: Int,
    override val broadcastId: Int,
    override val title: String,
    val description: String,
    override val by: String,
    val tagId: Int,
    val sentOn: String,
    val sentDate: String,
    val sentTime: String,
    override val type: String,
    val isDownloadable: Int,
    val link: String,
    val isExpiryDateSet: Int,
    val expiryDate: String,
    val expiryTime: String,
    val isTargettedNotification: Boolean,
    val groupId: Int,
    val groupType: Int,
    val archiveTagId: Int?,
    val archiveDate: String,
    val fileInfo: String?,
    val broadcastComments: MutableList<BroadcastComment?>?,
    val totalBroadcastComments: Int,
    val recentComment: Boolean,
    override val unixTimestamp: String,
    val feedbacksCount: Int
) : HomeCard
