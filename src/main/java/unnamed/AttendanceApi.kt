package unnamed

import com.application.ui.kotlin.activity.eventattendance.data.remote.dto.AttendanceResponseModelDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The events of a module for which the employee takes attendance (as their trainer). */
interface AttendanceApi {
    @GET("event-attendance/{moduleId}/{employeeId}")
    suspend fun getAttendanceList(
        @Path("moduleId") moduleId: String,
        @Path("employeeId") employeeId: String
    ): Response<AttendanceResponseModelDto>
}
