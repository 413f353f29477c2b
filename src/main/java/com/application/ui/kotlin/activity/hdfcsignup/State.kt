package com.application.ui.kotlin.activity.hdfcsignup

/** A state of the sign-up picker, with its cities (assets/jsons/india_states_with_cities.json). */
data class State(val id: String, val state: String, val cities: List<City>)

data class City(val id: String, val name: String)
