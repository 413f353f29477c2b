package com.application.ui.mvvm.salesperformance

import com.google.gson.JsonObject

/**
 * The sales performance report (ApiInterface.getSalesPerformance): the date it was made and its
 * sections, each handed whole to the screen's SectionAdapter.
 */
data class SalesPerformance(val date: String?, val data: Data) {
    data class Data(val sections: List<JsonObject>?)
}
