/*
 * Carries a single accessToken string in a data class.
 */
package com.application.ui.kotlin.retrofit

data class RefreshTokenResponseBody(val accessToken: String)
