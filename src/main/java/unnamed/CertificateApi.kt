package unnamed

import com.application.ui.kotlin.activity.certificate.data.model.dto.CertificateDto
import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The certificates service: an employee's certificates, all or those of one month. */
interface CertificateApi {
    @GET("https://certificates.example/api/certificates/{employeeId}")
    suspend fun getCertificates(@Path("employeeId") id: String): Response<CertificateListResponse>

    /** four-digit year and month number, as the filter sends them ("2024", "03"). */
    @GET("https://certificates.example/api/certificates/{employeeId}/{year}/{month}")
    suspend fun getCertificatesWithFilters(
        @Path("employeeId") id: String,
        @Path("year") genderType: String,
        @Path("month") positionType: String
    ): Response<CertificateListResponse>
}

class CertificateListResponse(
    @SerializedName("data")
    val certificates: List<CertificateDto>? = null
)
