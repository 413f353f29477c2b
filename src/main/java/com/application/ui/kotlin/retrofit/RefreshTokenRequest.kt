package com.application.ui.kotlin.retrofit

/** Body of the token refresh call. */
data class RefreshTokenRequest(val refreshToken: String)
