/*
 * Answers OkHttp authentication challenges by trading the stored refresh token for a new access
 * token, saving the tokens and returning the failed request with an updated Bearer header, or null
 * to give up. Refreshes run under a lock on this instance. The failed request's Authorization
 * header is compared with the stored token, so a request sent with an older token is retried with
 * the current one instead of refreshing again.
 */
package com.application.ui.kotlin.retrofit

import android.content.Context
import kotlinx.coroutines.runBlocking
import okhttp3.Authenticator
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.AppPreferences
import unnamed.HttpClient2
import unnamed.Logger
import java.util.concurrent.TimeUnit

class TokenAuthenticator(
    private val context: Context,
    private val preferences: AppPreferences
) : Authenticator {

    /**
     * Built on the first refresh. This client sets no authenticator, so a failing refresh call
     * never comes back into this class.
     */
    private val tokenRefreshService: TokenRefreshApiService by lazy {
        val okHttpClient = OkHttpClient.Builder()
            .readTimeout(180, TimeUnit.SECONDS)
            .connectTimeout(180, TimeUnit.SECONDS)
            .addInterceptor(HttpClient2.BACKEND_INTERCEPTOR)
            .build()

        Retrofit.Builder()
            .baseUrl("https://api.example/api/")
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TokenRefreshApiService::class.java)
    }

    override fun authenticate(route: Route?, response: Response): Request? {
        val refreshToken = preferences.getRefreshToken()

        if (refreshToken.isNullOrBlank()) {
            Logger.log("TokenAuthenticator", "Refresh token is missing. Cannot refresh.")
            return null
        }

        // Counts this response plus every earlier one in its priorResponse chain: a first 401
        // gives 1, and a 401 on the request this method already retried gives 2.
        fun responseCount(response: Response): Int {
            var count = 1
            var priorResponse = response.priorResponse
            while (priorResponse != null) {
                count++
                priorResponse = priorResponse.priorResponse
            }
            return count
        }
        // So each call is refreshed and retried at most once.
        if (responseCount(response) >= 2) {
            Logger.log("TokenAuthenticator", "Token refresh failed after retry. Giving up.")
            return null
        }

        synchronized(this) {
            val currentAccessToken = preferences.getSecureToken()

            // A match means no other thread has refreshed since this request was sent.
            if (response.request.header("Authorization") == "Bearer $currentAccessToken") {
                Logger.log("TokenAuthenticator", "Access token expired. Attempting to refresh.")

                return try {
                    // Blocks the calling OkHttp thread, still holding the lock, until the suspend
                    // call returns.
                    val refreshResponse = runBlocking {
                        tokenRefreshService.refreshToken(
                            RefreshTokenRequest(refreshToken)
                        )
                    }

                    if (refreshResponse.isSuccessful && refreshResponse.body() != null) {
                        val responseBody = refreshResponse.body()!!
                        val newAccessToken = responseBody.accessToken

                        // The new refresh token comes from a response header, not the body; when
                        // it is absent or blank, the stored one is kept.
                        val newRefreshToken = refreshResponse.headers()["Refresh-Token"]
                        Logger.log("TokenAuthenticator", "Token refreshed successfully. New AccessToken obtained.")
                        if (newRefreshToken != null) {
                            Logger.log("TokenAuthenticator", "New RefreshToken obtained from header.")
                        }

                        // Saved before the retry is returned, so threads waiting on the lock see
                        // the new token at the header check.
                        preferences.setSecureToken(newAccessToken)
                        if (!newRefreshToken.isNullOrBlank()) {
                            preferences.setRefreshToken(newRefreshToken)
                        }

                        response.request.newBuilder()
                            .header("Authorization", "Bearer $newAccessToken")
                            .build()
                    } else {
                        Logger.log("TokenAuthenticator", "Refresh token API call not successful. Code: ${refreshResponse.code()}")
                        // These codes are only logged; the stored tokens stay and null is
                        // returned.
                        if (refreshResponse.code() == 401 || refreshResponse.code() == 403) {
                            Logger.log("TokenAuthenticator", "Refresh token is invalid. Logging out.")
                        }
                        null
                    }
                } catch (e: Exception) {
                    Logger.log("TokenAuthenticator", "Failed to refresh token$e")
                    if (e is HttpException) {
                        if (e.code() == 401 || e.code() == 403) {
                            Logger.log("TokenAuthenticator", "Refresh token is invalid during refresh attempt. Logging out.")
                        }
                    }
                    null
                }
            } else {
                return response.request.newBuilder()
                    .header("Authorization", "Bearer $currentAccessToken")
                    .build()
            }
        }
    }
}
