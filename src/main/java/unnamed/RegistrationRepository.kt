/*
 * Wraps three registration API calls in Result values. Each call checks connectivity first, then
 * calls ApiInterface, and turns a successful response with a body into success and anything else
 * into failure. Exceptions raised during the call are caught and returned as failures instead of
 * thrown. requestOtp also inspects the body's status_code before deciding.
 */
package unnamed

import android.net.ConnectivityManager
import com.application.ui.kotlin.activity.hdfcsignup.OtpRequest
import com.application.ui.kotlin.activity.hdfcsignup.OtpResponse
import com.application.ui.kotlin.activity.hdfcsignup.RegistrationRequest
import com.application.ui.kotlin.activity.hdfcsignup.VerifyRegisterRequest
import com.application.ui.kotlin.activity.hdfcsignup.VerifyRegisterResponse
import com.application.ui.kotlin.retrofit.ApiInterface
import com.google.gson.Gson

/**
 * OTP request status codes:
 *     200 → success
 *     490 → employee already exists
 *     others → failure with the server message
 */
class RegistrationRepository(
    private val api: ApiInterface,
    private val connectivityManager: ConnectivityManager
) {
    suspend fun registerEmployee(request: RegistrationRequest): Result<Any> {
        return try {
            // Fails at once without a request when offline, and this early return never reaches
            // the catch.
            if (!AppUtils.isNetworkConnected()) {
                return Result.failure(Exception("No Internet Connection"))
            }
            val response = api.registerEmployee(request)
            // A 2xx reply with an empty body counts as failure and is reported with its HTTP code
            // and message, e.g. "Error: 204 No Content".
            if (response.isSuccessful && response.body() != null) {
                return Result.success(response.body()!!)
            }
            Result.failure(Exception("Error: ${response.code()} ${response.message()}"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun requestOtp(mobile: String): Result<OtpResponse?> {
        return try {
            if (!AppUtils.isNetworkConnected()) {
                return Result.failure(Exception("No Internet Connection"))
            }
            val response = api.requestOtp(OtpRequest(mobile))
            val body = response.body()
            // HTTP success alone is not enough here, because the body's own status_code decides: a
            // 200 reply carrying 490 still fails.
            if (response.isSuccessful && body != null) {
                when (body.status_code) {
                    200 -> Result.success(body)
                    490 -> Result.failure(Exception("Employee already exists"))
                    else -> Result.failure(Exception(body.message ?: "Unexpected server response"))
                }
            }else
            Result.failure(Exception("Error: ${response.code()} ${response.message()}"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun verifyAndRegister(request: VerifyRegisterRequest): Result<Any> {
        return try {
            if (!AppUtils.isNetworkConnected()) {
                return Result.failure(Exception("No Internet Connection"))
            }
            val response = api.verifyAndRegister(request)
            if (response.isSuccessful && response.body() != null) {
                Result.success(response.body()!!)
            } else {
                val errorMsg = try {
                    // Uses the message from the server's error JSON. A missing error body makes
                    // fromJson return null and the dereference throw, so any parse problem falls
                    // back to the HTTP code text.
                    Gson().fromJson(response.errorBody()?.string(), VerifyRegisterResponse::class.java).message
                } catch (e: Exception) {
                    "Verification failed: ${response.code()}"
                }
                Result.failure(Exception(errorMsg))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
