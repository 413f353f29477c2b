/*
 * Gson registration body carrying the employee's mobile number, name, state, city and college; the
 * JSON keys must match the server's exactly.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import com.google.gson.annotations.SerializedName

data class RegistrationRequest(
    @SerializedName("EmployeeMobileNumber") val employeeMobileNumber: String,
    @SerializedName("EmployeeName") val employeeName: String,
    @SerializedName("EmployeeState") val employeeState: String,
    @SerializedName("EmployeeCity") val employeeCity: String,
    @SerializedName("EmployeeCollegeName") val employeeCollegeName: String
)
