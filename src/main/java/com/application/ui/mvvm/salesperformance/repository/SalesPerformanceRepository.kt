/*
 * Fetches the sales performance report for one module and the current user through Retrofit. It
 * returns the parsed body, or null on an unsuccessful HTTP response.
 */
package com.application.ui.mvvm.salesperformance.repository

import android.content.Context
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.ui.mvvm.salesperformance.SalesPerformance
import com.application.utils.ApplicationLoader
import retrofit2.Response
import unnamed.Logger

class SalesPerformanceRepository(
    context: Context, private val moduleID: String) {

    private val TAG = SalesPerformanceRepository::class.java.simpleName
    /**
     * The API client is created once for each repository instance.
     */
    private val api = RetrofitAPIClient.getRetrofitClient(context).create(ApiInterface::class.java)

    suspend fun fetchReport(): SalesPerformance? {
        // The user id is read on each call, so it reflects whoever is signed in at that time.
        val userId: String = ApplicationLoader.getInstance().appComponent.userId
        val response: Response<SalesPerformance> = api.getSalesPerformance(moduleID, userId)
        Logger.log(TAG, response.raw().request.url.toString())
        Logger.log(TAG, response.body().toString())
        // A successful response still returns null if the body is empty; a non-2xx response logs
        // its status code and returns null.
        return if (response.isSuccessful) response.body() else {
            Logger.log(TAG, "API call failed: ${response.code()} - ${response.message()}")
            null
        }
    }
}
