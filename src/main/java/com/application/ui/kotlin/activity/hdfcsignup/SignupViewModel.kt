/*
 * Drives the signup flow: sendOtp asks the repository for an OTP and verifyRegistration submits
 * the verify-and-register request, and each publishes Idle, Loading, then Success or Error on its
 * own StateFlow. sessionId, email and mobileNumber are plain mutable fields that screens can read
 * and write between steps. reset returns both flows to Idle and clears some of those fields.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.RegistrationRepository
import androidx.lifecycle.viewModelScope

class SignupViewModel(
    private val repository: RegistrationRepository
) : ViewModel() {

    private val _otpState = MutableStateFlow<UiState>(UiState.Idle)
    val otpState = _otpState.asStateFlow()

    private val _registerState = MutableStateFlow<UiState>(UiState.Idle)
    val registerState = _registerState.asStateFlow()

    // session id and email, cleared by reset()
    var sessionId: String? = null
    var email: String? = null
    /**
     * Not cleared by reset(), so it keeps its value when the flow restarts.
     */
    var mobileNumber: String? = null

    fun sendOtp(phone: String) {
        viewModelScope.launch {
            _otpState.value = UiState.Idle
            // A brief Idle first lets collectors of the conflated StateFlow see a change even when
            // the previous state was already Loading.
            delay(100)
            _otpState.value = UiState.Loading

            val response = repository.requestOtp(phone)
            _otpState.value = response.fold(
                onSuccess = { UiState.Success(it) },
                onFailure = { UiState.Error(it.message) }
            )
        }
    }

    fun reset() {
        _otpState.value = UiState.Idle
        _registerState.value = UiState.Idle
        // reset temp values
        sessionId = null
        email = null
    }

    fun verifyRegistration(request: VerifyRegisterRequest) {
        viewModelScope.launch {
            _registerState.value = UiState.Idle
            delay(100)
            _registerState.value = UiState.Loading
            val resp = repository.verifyAndRegister(request)
            _registerState.value = resp.fold(
                onSuccess = { UiState.Success(it) },
                onFailure = { UiState.Error(it.message) }
            )
        }
    }
}
