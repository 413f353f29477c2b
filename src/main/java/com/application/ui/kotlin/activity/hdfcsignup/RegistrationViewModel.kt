/*
 * Runs employee registration through the repository and exposes progress as a read-only StateFlow,
 * so each register call moves the state through Idle, Loading, then Success or Error.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import unnamed.RegistrationRepository
import androidx.lifecycle.viewModelScope

class RegistrationViewModel(
    private val repository: RegistrationRepository
) : ViewModel() {

    private val _state = MutableStateFlow<UiState>(UiState.Idle)
    val state = _state.asStateFlow()

    fun register(request: RegistrationRequest) {
        viewModelScope.launch {
            _state.value = UiState.Idle
            // Pausing lets collectors of the conflated StateFlow observe Idle before Loading.
            delay(100)
            _state.value = UiState.Loading
            val resp = repository.registerEmployee(request)
            // Error carries only the exception message, which may be null.
            _state.value = resp.fold(
                onSuccess = { UiState.Success(it) },
                onFailure = { UiState.Error(it.message) }
            )
        }
    }
}
