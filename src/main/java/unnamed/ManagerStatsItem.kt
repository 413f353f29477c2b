package unnamed

/**
 * Stats of one module on the manager dashboard, from an entry of the server's "DataList":
 * BroadcastID, ModuleID, CreatedAt, Title, Total_User_Sent and the completed, pending and
 * in-progress percentages as text (inProgress is "" when the server sends none). moduleCode is
 * the number of users the module was sent to, as the card shows it beside the total-users label.
 */
data class ManagerStatsItem(
    val broadcastId: Int,
    val moduleId: Int,
    val date: String,
    val moduleName: String,
    val totalUserSent: Int,
    val completed: String,
    val pending: String,
    val inProgress: String
) {
    val moduleCode: String
        get() = totalUserSent.toString()
}
