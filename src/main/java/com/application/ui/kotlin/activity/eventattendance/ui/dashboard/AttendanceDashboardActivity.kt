/*
 * Hosts the attendance dashboard in a navigation host. On first launch it opens the dashboard
 * destination with the intent extras as arguments, and back presses walk the navigation stack
 * before closing the activity. The lazy NavHostFragment lookup only succeeds after setContentView,
 * so neither it nor navController may be read earlier.
 */
package com.application.ui.kotlin.activity.eventattendance.ui.dashboard

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ActivityAttendanceDashboardBinding
import androidx.activity.OnBackPressedCallback
import com.application.ui.activity.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.ThemeHelper

class AttendanceDashboardActivity : BaseActivity() {

    val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityAttendanceDashboardBinding.inflate(layoutInflater) }

    val navHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.attendance_nav_host) as NavHostFragment
    }

    private val navController by lazy { navHostFragment.navController }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeHelper.applyTheme(this)

        setContentView(binding.root)

        binding.lifecycleOwner = this

        // Hand the launch extras on to the dashboard destination
        if (savedInstanceState == null) {
            // Skipped on recreation, where the controller restores its own back stack; navigating
            // again would push a second dashboard copy.
            navController.navigate(R.id.nav_attendance_dashboard, intent.extras)
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        EdgeToEdgeHelper.applyInsets(window, binding.rootLayout)
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val currentDestination = navController.currentDestination

            // Leave only when the start destination is showing
            if (currentDestination != null && currentDestination.id == navController.graph.startDestination) {
                finish()
            } else if (!navController.popBackStack()) {
                finish()
            }
        }
    }
}
