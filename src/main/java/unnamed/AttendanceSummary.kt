package unnamed

/** One event in the attendance list: its title, trainer and how many were invited and present. */
data class AttendanceSummary(
    val title: String?,
    val totalInvited: String?,
    val totalPresent: String?,
    val trainerName: String?,
    val broadcastID: String?,
    val moduleID: String?
)
