/*
 * Builds SalesPerformanceViewModel instances for ViewModelProvider, each wired to a new
 * SalesPerformanceRepository made from the held Context and moduleId. Any other requested class is
 * rejected with IllegalArgumentException.
 */
package com.application.ui.mvvm.salesperformance.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.application.ui.mvvm.salesperformance.repository.SalesPerformanceRepository

class SalesPerformanceViewModelFactory(private val context: Context, moduleId: String) : ViewModelProvider.Factory {
    private val moduleId: String = moduleId
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SalesPerformanceViewModel::class.java)) {
            // The cast to T holds because the check above confirmed that T accepts this class.
            return SalesPerformanceViewModel(SalesPerformanceRepository(context,moduleId)) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
