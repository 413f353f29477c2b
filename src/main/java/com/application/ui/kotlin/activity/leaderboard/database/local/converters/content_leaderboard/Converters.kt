package com.application.ui.kotlin.activity.leaderboard.database.local.converters.content_leaderboard

import com.application.ui.kotlin.activity.leaderboard.data.remote.dto.PointSystemDataDto
import com.application.ui.kotlin.activity.leaderboard.database.entity.content_leaderboard.PostData
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * The leaderboard tables' type converters: the lists kept in one text column, as JSON. The
 * database is given one instance (AppDatabaseProvider).
 */
class Converters {
    // Nulls are kept: a leader's card has no NextMilestonePoints, which EmployeeData would read back as "".
    private val gson = GsonBuilder().serializeNulls().create()

    fun fromPostData(data: List<PostData>): String = gson.toJson(data)

    fun toPostData(json: String): List<PostData>? =
        gson.fromJson(json, object : TypeToken<List<PostData>>() {}.type)

    fun fromPoints(data: List<PointSystemDataDto>?): String? = data?.let { gson.toJson(it) }
}
