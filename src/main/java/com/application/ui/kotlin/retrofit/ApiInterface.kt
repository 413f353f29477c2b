/*
 * Declares the backend's HTTP endpoints for Retrofit, which builds each request from the method's
 * verb, path template, headers and parameters. Relative paths resolve against the base URL set
 * where the service is created, and the two full-URL methods replace it. Call results are run by
 * the caller; suspend methods returning Response report HTTP errors as non-success, while those
 * returning a bare body throw. String bodies and results travel as raw text, other types as JSON.
 */
package com.application.ui.kotlin.retrofit

import com.application.ui.activity.login.ChangePasswordRequest
import com.application.ui.activity.login.ChangePasswordResponse
import com.application.ui.kotlin.activity.custom_course.data.model.BroadcastResponse
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailResponse
import com.application.ui.kotlin.activity.custom_course.data.model.SummaryResponse
import com.application.ui.kotlin.activity.hdfcsignup.OtpRequest
import com.application.ui.kotlin.activity.hdfcsignup.OtpResponse
import com.application.ui.kotlin.activity.hdfcsignup.RegistrationRequest
import com.application.ui.kotlin.activity.hdfcsignup.RegistrationResponse
import com.application.ui.kotlin.activity.hdfcsignup.VerifyRegisterRequest
import com.application.ui.kotlin.activity.hdfcsignup.VerifyRegisterResponse
import com.application.ui.kotlin.activity.sudlifecrosslink.GetRedirectUrlRequest
import com.application.ui.kotlin.activity.sudlifecrosslink.GetRedirectUrlResponse
import com.application.ui.kotlin.data.DataResponse
import com.application.ui.mvvm.announcement.announcementmodel.AnnouncementResponse
import com.application.ui.mvvm.onboarding.onboardingmodule.IntroductionResponse
import com.application.ui.mvvm.onboarding.onboardingmodule.OnboardingCertificateResponse
import com.application.ui.mvvm.onboarding.onboardingmodule.OnboardingJourneyResponse
import com.application.ui.mvvm.onboarding.onboardingmodule.OnboardingPackageListResponse
import com.application.ui.mvvm.onboarding.onboardingmodule.TodoApproveResponse
import com.application.ui.mvvm.salesperformance.SalesPerformance
import com.application.ui.mvvm.todo.todomodule.TodoApprovalListResponse
import com.application.ui.mvvm.todo.todomodule.TodoApprovePostParams
import com.application.ui.mvvm.todo.todomodule.TodoSubmitApprovePostParamsResponse
import com.application.ui.mvvm.todo.todomodule.TodoSubmitPostParams
import com.google.gson.JsonObject

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {

    /**
     * The fixed Content-Type replaces the text/plain type a String body would carry, so the
     * caller's prebuilt JSON string goes out labelled as JSON; getSelectedLanguagesLabels declares
     * this same request.
     */
    @Headers("Content-Type: application/json")
    @POST("get-language-strings")
    fun get(@Body requestPayload: String): Call<String>

    @Headers("Content-Type: application/json")
    @PUT("logout")
    fun logout(@Body userData: String): Call<String>

    @Headers("Content-Type: application/json")
    @PUT("employee/profile")
    fun updateUserProfile(@Body requestPayload: String): Call<String>

    @PUT("login/employee/{UserID}")
    fun verifyUserAvailability(@Path("UserID") userId: String): Call<String>

    @GET("setup/configurations")
    fun getLoginFormat(): Call<String>

    /**
     * Same path as getSalesPerformance, but as a Call whose body is parsed into DataResponse.
     */
    @GET("broadcast/posts/{moduleId}/{userId}")
    fun getApiResponse(
        @Path(value = "moduleId") moduleId: String,
        @Path(value = "userId") userId: String
    ): Call<DataResponse>

    /**
     * Returning Response means an HTTP error does not throw; callers check isSuccessful before
     * reading the body.
     */
    @GET("broadcast/posts/{moduleId}/{userId}")
    suspend fun getSalesPerformance(
        @Path(value = "moduleId") moduleId: String,
        @Path(value = "userId") userId: String
    ): Response<SalesPerformance>

    /**
     * Three positional segments filled in order: (a, b, c) requests certificates/a/b/c, and the
     * reply stays raw text.
     */
    @GET("certificates/{param1}/{param2}/{param3}")
    suspend fun getCertificateData(
        @Path(value = "param1") param1: String,
        @Path(value = "param2") param2: String,
        @Path(value = "param3") param3: String
    ): Response<String>

    @GET("celebrations/birthdays/{userId}")
    fun getCelebrations(
        @Path(value = "userId") userId: String
    ): Call<String>

    /**
     * The keys param1..param3 bind moduleId, employeeId and languageId, so (5, E1, 2) requests
     * v2/broadcast/posts/5/E1/2.
     */
    @GET("v2/broadcast/posts/{param1}/{param2}/{param3}")
    fun fetchCourseList(
        @Path(value = "param1") moduleId: String,
        @Path(value = "param2") employeeId: String,
        @Path(value = "param3") languageId: String
    ): Call<String>

    /**
     * The full URL ignores the base URL; the three path values fill its placeholders, broadcastIDs
     * is sent as the JSON body text, and the reply is parsed into a generic JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST("https://staging.example/api/broadcast/customcourselazyloading/posts/{param1}/{param2}/{param3}")
    suspend fun fetchCourseListStatsData(
        @Path(value = "param1") moduleId: String,
        @Path(value = "param2") employeeId: String,
        @Path(value = "param3") languageId: String,
        @Body broadcastIDs: String
    ): Response<JsonObject>

    /**
     * Each entry of multipartParams becomes one part, Retrofit sets the multipart Content-Type
     * with its boundary, and the map adds per-call headers.
     */
    @Multipart
    @PUT("employee/profile-picture")
    fun updateUserProfilePicture(
        @HeaderMap headers: Map<String, String>,
        @Part multipartParams: List<MultipartBody.Part>
    ): Call<String>

    @Headers("Content-Type: application/json")
    @PUT("login/existing")
    fun verifyUserCredentials(@Body verifyData: String): Call<String>


    @Headers("Content-Type: application/json")
    @PUT("login/prejoining")
    fun verifyUserCredentialsRejoin(@Body verifyData: String): Call<String>

    @Headers("Content-Type: application/json")
    @POST("todo/record")
    fun sendTodoSubmitInfo(@Body requestPayload: TodoSubmitPostParams): Call<TodoSubmitApprovePostParamsResponse>

    @Headers("Content-Type: application/json")
    @POST("todo/approve")
    fun sendTodoApprovalInfo(@Body requestPayload: TodoApprovePostParams): Call<TodoSubmitApprovePostParamsResponse>

    /**
     * This broadcast path is declared four times; the variants differ only in reading the reply as
     * a typed model or raw text.
     */
    @GET("broadcast/{moduleID}/{broadcastID}/{employeeID}")
    fun getToDInfo(
        @Path(value = "moduleID") moduleID: String,
        @Path(value = "broadcastID") broadcastID: String,
        @Path(value = "employeeID") employeeid: String
    ): Call<TodoApprovalListResponse>

    @GET("broadcast/{moduleID}/{broadcastID}/{employeeID}")
    fun getAnnouncementInfo(
        @Path(value = "moduleID") moduleID: String,
        @Path(value = "broadcastID") broadcastID: String,
        @Path(value = "employeeID") employeeid: String
    ): Call<AnnouncementResponse>

    @GET("broadcast/{moduleID}/{broadcastID}/{employeeID}")
    fun getAnnouncementInfoTesting(
        @Path(value = "moduleID") moduleID: String,
        @Path(value = "broadcastID") broadcastID: String,
        @Path(value = "employeeID") employeeid: String
    ): Call<String>

    @GET("broadcast/{moduleID}/{broadcastID}/{employeeID}")
    fun getAssessmentInfo(
        @Path(value = "moduleID") moduleID: String,
        @Path(value = "broadcastID") broadcastID: String,
        @Path(value = "employeeID") employeeid: String
    ): Call<String>

    /**
     * Reuses the two-segment broadcast/posts path of getApiResponse, parsing the reply as a to-do
     * approval list.
     */
    @GET("broadcast/posts/{moduleID}/{employeeID}")
    fun getNewToDoApprovalListAPI(
        @Path(value = "moduleID") moduleID: String,
        @Path(value = "employeeID") employeeid: String
    ): Call<TodoApprovalListResponse>

    /**
     * The version becomes the last segment, so 3.3.5 requests version/check/android/3.3.5.
     */
    @GET("version/check/android/{AppVersion}")
    fun versionCheck(@Path(value = "AppVersion") appVersion: String): Call<String>

    /**
     * These onboarding calls carry no user identifier; the only per-user value the client adds is
     * the bearer token header.
     */
    @GET("onboarding/introduction")
    fun getOnboardingIntroduction(): Call<IntroductionResponse>

    @GET("onboarding/todo/approval")
    fun getOnboardingTodoApprovalInfo(): Call<TodoApproveResponse>

    @GET("onboarding/packages/list")
    fun getOnboardingPackageList(): Call<OnboardingPackageListResponse>

    @GET("onboarding/packages/journey")
    fun getOnboardingJourney(): Call<OnboardingJourneyResponse>

    @GET("onboarding/certificates/{employeeId}")
    fun getOnboardingCertificate(@Path(value = "employeeId") employeeId: String): Call<OnboardingCertificateResponse>

    @Headers("Content-Type: application/json")
    @POST("get-language-strings")
    fun getSelectedLanguagesLabels(
        @Body requestPayload: String
    ): Call<String>

    @Headers("Content-Type: application/json")
    @POST("save/selected/language")
    fun updateSelectedLanguageToServer(
        @Body requestPayload: String
    ): Call<String>

    /**
     * A bare body result means a non-2xx status throws HttpException; Int path values print in
     * decimal, so 3 and 12 give v2/summary/3/12.
     */
    @GET("v2/summary/{moduleId}/{tagID}")
    @Headers("Content-Type: application/json")
    suspend fun getCourseSummary(
        @Path("moduleId") moduleId: Int,
        @Path("tagID") tagId: Int
    ): SummaryResponse

    /**
     * Also returns the bare body, so errors surface as exceptions; any CourseDetailData in the
     * reply uses the client's custom deserializer.
     */
    @GET("v2/broadcast/{moduleId}/{broadcastID}")
    @Headers("Content-Type: application/json")
    suspend fun getCourseDetailData(
        @Path("moduleId") moduleId: String,
        @Path("broadcastID") broadcastId: String
    ): CourseDetailResponse

    @GET("modules/{EmployeeID}")
    fun getModule(
        @Path(value = "EmployeeID") employeeId: String
    ): Call<String>

    /**
     * The registration calls send typed models as JSON and wrap replies in Response, so an HTTP
     * error comes back as a non-success value, not an exception.
     */
    @POST("registration/requestOTP")
    suspend fun requestOtp(
        @Body request: OtpRequest
    ): Response<OtpResponse>

    @POST("registration/verifyOTP")
    suspend fun verifyAndRegister(
        @Body request: VerifyRegisterRequest
    ): Response<VerifyRegisterResponse>

    @POST("registration/process")
    suspend fun registerEmployee(
        @Body request: RegistrationRequest
    ): Response<RegistrationResponse>

    /**
     * The page goes into the query string: (4, 9, 2) requests v2/broadcast/posts/4/9?page=2;
     * errors throw since the body is returned directly.
     */
    @GET("v2/broadcast/posts/{moduleId}/{tagID}")
    @Headers("Content-Type: application/json")
    suspend fun getBroadcast(
        @Path(value = "moduleId") moduleId: Int,
        @Path(value = "tagID") tagId: Int,
        @Query("page") page: Int,
    ): BroadcastResponse

    @POST("login/change-password")
    @Headers("Content-Type: application/json")
    fun changePassword(@Body request: ChangePasswordRequest): Call<ChangePasswordResponse>

    /**
     * This full URL targets a host other than the base URL, yet the client's interceptors still
     * add their Authorization and other headers.
     */
    @POST("https://api.upsure.io/api/v1/getRedirectUrl")
    suspend fun getRedirectUrl(@Body request: GetRedirectUrlRequest): Response<GetRedirectUrlResponse>

}
