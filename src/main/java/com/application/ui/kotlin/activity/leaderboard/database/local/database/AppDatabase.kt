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

    /** The course DAO under the other names its callers use. */
    fun contentDao(): BroadcastDao = getContentDao()

    val contentDao: BroadcastDao
        @JvmName("contentDaoProperty") get() = getContentDao()

    fun broadcastDao(): BroadcastDao = getContentDao()

    fun courseDao(): BroadcastDao = getContentDao()

    fun courseDetailDao(): BroadcastDao = getContentDao()

    fun getAllAttemptDao(): BroadcastDao = getContentDao()

    /** The recent searches' DAO under the name the search screen uses. */
    fun recentSearchDao(): RecentSearchDao = getPointsDao()
}
