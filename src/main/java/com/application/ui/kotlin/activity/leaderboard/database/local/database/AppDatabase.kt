package com.application.ui.kotlin.activity.leaderboard.database.local.database

import androidx.room.RoomDatabase
import unnamed.BroadcastDao
import unnamed.LeaderboardDao
import unnamed.RecentSearchDao

/**
 * Abstract DAO accessors; the concrete database supplies each implementation.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun getContentDao(): BroadcastDao
    abstract fun getLeaderboardDao(): LeaderboardDao
    abstract fun getPointsDao(): RecentSearchDao
}
