package com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard

/**
 * One leaderboard post as the leaderboard screen shows it: its title, the signed-in user's own
 * card and the other employees in rank order. Stored inside LeaderboardDataModel.data.
 */
data class PostData(
    val title: String?,
    val selfData: EmployeeData?,
    val others: ArrayList<EmployeeData>?,
)
