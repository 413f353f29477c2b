package com.application.ui.kotlin.activity.leaderboard.database.local.database

import unnamed.AppDatabase2
import unnamed.BroadcastDao
import unnamed.LeaderboardDao
import unnamed.RecentSearchDao

/**
 * Abstract DAO accessors; the concrete database supplies each implementation.
 */
abstract class AppDatabase : AppDatabase2() {
    abstract fun getContentDao(): BroadcastDao
    abstract fun getLeaderboardDao(): LeaderboardDao
    abstract fun getPointsDao(): RecentSearchDao
}
