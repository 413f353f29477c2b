/*
 * Hosts a screen that fills its FrameLayout with a certificates list fragment built from the
 * launching intent's extras, then pads that container for the system bars. It keeps isPaused false
 * after create and resume and true after pause, and hands that flag to replaceFragment on each
 * swap.
 */
package com.application.ui.kotlin.activity.certificate.ui.dashboard

import com.application.R
import android.os.Bundle
import android.widget.FrameLayout
import com.application.ui.kotlin.activity.certificate.ui.certificate_list.CertificatesListFragment
import com.application.ui.activity.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.replaceFragment

class CertificateDashboardActivity : BaseActivity() {

    lateinit var container: FrameLayout

    fun showCertificatesList(bundle: Bundle?) {
        this.replaceFragment(
            CertificatesListFragment.newInstance(bundle),
            isPaused
        )
    }

    var isPaused: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isPaused = false

        setContentView(R.layout.activity_certificate_dashboard)

        container = findViewById(R.id.container)

        // Must follow findViewById so the container exists; extras may be null.
        showCertificatesList(intent.extras)

        /* Apply the system bar insets to the container */
        EdgeToEdgeHelper.applySystemBarInsets(window, container)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }
}
