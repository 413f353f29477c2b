package com.application.ui.kotlin.activity.leaderboard.database.entity.search

/**
 * A search the user made in one module (table RecentSearchItem); id 0 lets SQLite assign the next.
 */
data class RecentSearchItem(
    val id: Int = 0,
    val moduleId: Int,
    val searchKeyWord: String,
)
