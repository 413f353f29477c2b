/*
 * Runs the sign-up flow in a navigation host, and gives the toolbar back button and system back
 * the same handling through handleBackNavigation. The type of the fragment shown decides the
 * outcome. The details form asks before leaving, and the mobile verification step goes straight to
 * login. Any other screen falls through to default back behavior. The two explicit exit paths open
 * the login activity and finish this one.
 */
package com.application.ui.kotlin.activity.hdfcsignup

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.navigation.fragment.NavHostFragment
import com.application.ui.activity.login.ConfiguredLoginActivityNew
import `in`.dortevex.core.R
import androidx.activity.OnBackPressedCallback
import com.application.ui.activity.BaseActivity
import unnamed.EdgeToEdgeHelper

class SignUpActivity : BaseActivity() {

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackNavigation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup)

        // Initialize the Custom Top Bar Back Button
        findViewById<AppCompatImageView>(R.id.top_bar_back_button).setOnClickListener {
            handleBackNavigation()
        }

        // Route system back presses through the same handling
        onBackPressedDispatcher.addCallback(this, backCallback)

        EdgeToEdgeHelper.applyInsets(window, findViewById(R.id.root_layout))
    }

    fun handleBackNavigation() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val currentFragment = navHostFragment.childFragmentManager.fragments.firstOrNull()

        // If user is on the registration form, confirm before exiting
        if (currentFragment is UserDetailsFragment) {
            showExitDialog()
            return
        }
        if (currentFragment is MobileVerificationFragment){
            navigateToLogin()
            return
        }

        // Otherwise, hand the back press on to the dispatcher
        backCallback.isEnabled = false
        onBackPressedDispatcher.onBackPressed()
        backCallback.isEnabled = true
    }

    fun navigateToLogin() {
        val intent = Intent(this, ConfiguredLoginActivityNew::class.java)
        // Brings an existing login activity in this task to the front instead of stacking a new
        // one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
        finish()
    }

    fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle("Exit Signup?")
            .setMessage("Going back will cancel your registration. Do you want to continue?")
            .setPositiveButton("Yes") { _, _ ->
                finish()
                navigateToLogin()
            }
            .setNegativeButton("No", null)
            .show()
    }
}
