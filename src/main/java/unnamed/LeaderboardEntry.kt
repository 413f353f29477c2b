package unnamed

/**
 * One month of the user's points from the home screen's leaderboard summary: the employee id,
 * "MonthYear", the month's name, the month's total points and the leaderboard module it opens.
 */
data class LeaderboardEntry(
    val employeeId: Int,
    val monthYear: String,
    val month: String,
    val totalPoints: String,
    val moduleId: Int
)
