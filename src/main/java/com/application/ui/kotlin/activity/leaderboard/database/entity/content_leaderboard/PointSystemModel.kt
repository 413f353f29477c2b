package com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard

import com.application.ui.kotlin.activity.leaderboard.data.remote.dto.PointSystemDataDto

/**
 * The points system stored for one user (table PointSystem, keyed by userId); data is kept as one
 * text column through the leaderboard converters.
 */
data class PointSystemModel(
    val userId: String,
    val data: List<PointSystemDataDto>?,
)
