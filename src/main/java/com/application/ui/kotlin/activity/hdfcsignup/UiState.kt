/*
 * Screen states that the view models publish; Success holds untyped data that collectors must
 * cast.
 */
package com.application.ui.kotlin.activity.hdfcsignup

sealed class UiState {
    object Idle : UiState()
    object Loading : UiState()
    data class Success(val data: Any?) : UiState()
    data class Error(val message: String?, val statusCode: Int? = null) : UiState()
}
