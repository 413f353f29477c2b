/*
 * Immutable employee record; @Keep stops code shrinking from removing or renaming its members.
 */
package com.application.ui.kotlin.data.vilt

import androidx.annotation.Keep

@Keep
data class EmployeeData(
    val EmployeeEmployeeID: String,
    val EmployeeName: String,
    val EmployeeID:Int
)
