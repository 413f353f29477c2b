/*
 * Exposes a sales performance report to the UI. loadReport fetches it from the repository in a
 * coroutine tied to the ViewModel's lifetime and publishes it through read-only LiveData.
 */
package com.application.ui.mvvm.salesperformance.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.application.ui.mvvm.salesperformance.SalesPerformance
import com.application.ui.mvvm.salesperformance.repository.SalesPerformanceRepository
import kotlinx.coroutines.launch

class SalesPerformanceViewModel(private val repository: SalesPerformanceRepository) : ViewModel() {

    private val _reportLiveData = MutableLiveData<SalesPerformance>()
    val reportLiveData: LiveData<SalesPerformance> = _reportLiveData

    fun loadReport() {
        viewModelScope.launch {
            // A null result is dropped, so observers keep the last report they received, or none.
            repository.fetchReport()?.let {
                _reportLiveData.value = it
            }
        }
    }
}
