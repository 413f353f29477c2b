/*
 * Retrofit call posting a refresh token, returning the whole response so its headers stay
 * readable.
 */
package com.application.ui.kotlin.retrofit

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TokenRefreshApiService {
    @POST("login/token/refresh")
    suspend fun refreshToken(
        @Body refreshTokenRequest: RefreshTokenRequest
    ): Response<RefreshTokenResponseBody>
}
