/*
 * Shows a sales performance report for one module as a list of sections. In onCreate, the layout
 * is inflated, the intent extras are read, the listeners are wired and the back callback is
 * registered. Then the view model is built and a load is requested. syncDataWithApi checks
 * connectivity, shows a loader and calls viewModel.loadReport(). The reportLiveData observer
 * dismisses that loader and shows either the empty view or the section list.
 */
package com.application.ui.mvvm.salesperformance.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.application.ui.activity.BaseActivity2
import com.application.ui.mvvm.salesperformance.viewmodel.SalesPerformanceViewModel
import com.application.ui.mvvm.salesperformance.viewmodel.SalesPerformanceViewModelFactory
import `in`.dortevex.core.databinding.ActivitySalesPerfListBinding
import unnamed.AppUtils
import unnamed.ActivityUtils
import androidx.activity.OnBackPressedCallback
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.SectionAdapter

class SalesPerformanceActivity : BaseActivity2() {
    private val TAG = SalesPerformanceActivity::class.java.simpleName

    private var mId: String? = null
    /**
     * The module id sets the toolbar title and is passed to the view model factory, so it must be
     * read from the intent before setupViewModel runs.
     */
    private var mModuleId: String? = null
    private var mCategory: String? = null
    private var isFromNotification = false
    private var isFromNotificationCenter = false
    private lateinit var binding: ActivitySalesPerfListBinding
    private lateinit var viewModel: SalesPerformanceViewModel

    /**
     * Retrieves and processes intent data passed to this activity.
     * Reads the id, module id, category and notification flags from the intent.
     */
    private fun getIntentData() {
        val intent = intent
        if (intent != null) {
            try {
                mId = intent.getStringExtra("id")
                mModuleId = intent.getStringExtra("moduleId")
                mCategory = intent.getStringExtra("category")
                isFromNotification = intent.getBooleanExtra("isFromNotification", false)
                isFromNotificationCenter =
                    intent.getBooleanExtra("from_notification_center", false)

                // Set toolbar title and apply typeface
                binding.toolbar.toolbarTitleTv.text = AppUtils.getModuleKey(mModuleId ?: "").toString()
                AppUtils.applySecondaryTypeface(this, binding.toolbar.toolbarTitleTv)
                AppUtils.applySecondaryTypeface(this, binding.updatedAsOn)
            } catch (e: Exception) {
                // If reading the extras or styling the toolbar throws, the screen closes instead
                // of showing a partly set up view.
                finish()
                ActivityUtils.afterFinish(this)
            }
        }
    }

    /**
     * Sets up click listeners for the toolbar back button and the
     * empty view's refresh button.
     */
    private fun setupClickListeners() {
        // Back button click listener
        binding.toolbar.toolbarBackIv.setOnClickListener {
            // Going through the dispatcher lets the callback registered in onCreate run, so this
            // button finishes the screen the same way the system back action does.
            onBackPressedDispatcher.onBackPressed()
        }
        binding.emptyView.layoutEmptyRefreshBtn.setOnClickListener {
            // The refresh button repeats the connectivity check and the reload.
            syncDataWithApi()
        }
    }

    private fun setupViewModel() {
        try {
            val factory = SalesPerformanceViewModelFactory(applicationContext, mModuleId ?: "")
            viewModel = ViewModelProvider(this, factory)[SalesPerformanceViewModel::class.java]
            // Observe data changes and update UI accordingly
            viewModel.reportLiveData.observe(this) {
                AppUtils.dismissDialog()
                val sections = it.data.sections
                if (sections.isNullOrEmpty()) {
                    binding.recyclerView.visibility = View.GONE
                    binding.emptyView.layoutEmpty.visibility = View.VISIBLE
                    // Returning early leaves the "Updated As On" text as it was.
                    return@observe
                }
                Logger.log(TAG, it.date)
                binding.updatedAsOn.text = "Updated As On: ${AppUtils.formatDayMonthYear(it.date)}"
                binding.emptyView.layoutEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                // A new layout manager and adapter are set on each emission, so every report
                // replaces the whole list.
                binding.recyclerView.layoutManager = LinearLayoutManager(this)
                binding.recyclerView.adapter = SectionAdapter(sections, this)
                binding.recyclerView.adapter!!.notifyDataSetChanged()
                Logger.log(TAG, sections.toString())
            }
        } catch (e: Exception) {
            // If this fails, viewModel stays unassigned, and the later loadReport call throws
            // inside syncDataWithApi's catch.
            Logger.log(TAG, e.toString())
        }
    }

    private fun syncDataWithApi() {
        try {
            val isNetworkAvailable = AppUtils.isNetworkConnected()

            // When offline, the empty view shows a connection message, and no loader is shown or
            // request made.
            if (!isNetworkAvailable) {
                binding.emptyView.layoutEmpty.visibility = View.VISIBLE
                binding.recyclerView.visibility = View.GONE
                binding.emptyView.run {
                    layoutEmptyTitleTv.text = "Don't miss out!"
                    layoutEmptyMessageTv.text = "Please connect to the internet connection."
                }
                return
            }

            // The loader stays up until the reportLiveData observer dismisses it.
            AppUtils.showLoader(this, "Sales Performance")
            viewModel.loadReport() // Triggers the ViewModel's data load logic

        } catch (e: Exception) {
            Logger.logError(TAG, e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySalesPerfListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getIntentData writes to the toolbar, so binding must be inflated before it runs.
        getIntentData()
        setupClickListeners()

        // Back presses, whether from the toolbar or the system, finish the activity and then call
        // ActivityUtils.afterFinish.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    ActivityUtils.afterFinish(this@SalesPerformanceActivity)
                }
            })
        // This must come before syncDataWithApi, which calls viewModel.loadReport().
        setupViewModel()
        syncDataWithApi()
        EdgeToEdgeHelper.applyEdgeToEdge(window, binding.root)
    }

}
