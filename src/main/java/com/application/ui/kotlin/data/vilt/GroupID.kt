/*
 * Describes one group with its type and employee count; @Keep keeps names intact for reflective
 * parsing, and GroupSlug as Any? accepts any JSON value.
 */
package com.application.ui.kotlin.data.vilt

import androidx.annotation.Keep

@Keep
data class GroupID(
    val GroupID: Int,
    val GroupName: String,
    val GroupSlug: Any?,
    val GroupType: Int,
    val IsTest: Int,
    val TotalEmployees: Int,
    val GroupTypeName: String
)
