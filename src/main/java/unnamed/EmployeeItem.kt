package unnamed

/** One employee of a manager dashboard status list (EmployeeID, EmployeeName, EmployeeProfilePictureURL). */
data class EmployeeItem(
    val employeeId: Int,
    val employeeName: String,
    val profilePictureUrl: String
)
