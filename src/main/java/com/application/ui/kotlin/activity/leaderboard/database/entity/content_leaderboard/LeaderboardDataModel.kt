package com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard

/**
 * The leaderboard stored for one user (table ContentLeaderboard, keyed by userId); data is kept as
 * one text column through the leaderboard converters.
 */
data class LeaderboardDataModel(
    val userId: String,
    val data: List<PostData>?,
)
