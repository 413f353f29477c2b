package unnamed

/** A recent post (an award) on the home screen; the fields the feed does not carry hold defaults. */
data class RecentItem(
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
    val recentComment: BroadcastComment?,
    override val unixTimestamp: String
) : HomeCard
