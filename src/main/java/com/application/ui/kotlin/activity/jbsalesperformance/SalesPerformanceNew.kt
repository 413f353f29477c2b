/*
 * Shows a screen that fetches one module's sales performance for the current user and lists its
 * sections in a vertical list. onCreate reads the launch extras and then starts the request; the
 * pull-to-refresh gesture and the empty view's button repeat the same request. When the response
 * body has status_code 200, the quarter label, the list and the grid button are filled, and the
 * received pointer list is kept in gridPointer for the grid screen. Otherwise the empty view takes
 * the list's place.
 */
package com.application.ui.kotlin.activity.jbsalesperformance

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.application.beans.LanguagesKeySet
import com.application.ui.kotlin.data.DataItem
import com.application.ui.kotlin.data.DataResponse
import com.application.ui.kotlin.data.FivePointers
import com.application.ui.kotlin.retrofit.ApiInterface
import com.application.ui.kotlin.retrofit.RetrofitAPIClient
import com.application.utils.ApplicationLoader

import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ItemRecyclerSalesPerformanceBinding

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.ActivityUtils
import unnamed.AppUtils
import androidx.activity.OnBackPressedCallback
import com.application.ui.activity.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.SalesPerformanceAdapter

class SalesPerformanceNew : BaseActivity() {

    private val TAG = SalesPerformanceNew::class.java.simpleName

    /**
     * Stays null when the intent has no moduleId extra, and toString() then yields the text
     * "null". That text is sent as the module id and passed to AppUtils.getModuleKey.
     */
    private var mModuleId: String? = null
    private var mId: String? = null
    private var mCategory: String? = null

    private lateinit var binding: ItemRecyclerSalesPerformanceBinding
    private var mAdapter: SalesPerformanceAdapter? = null

    private var isFromNotification = false
    private var isFromNotificationCenter = false

    private lateinit var apiService: ApiInterface
    /**
     * Set only by a successful response that carries fivePointers. A later response without them
     * hides the grid button but leaves the earlier list in place.
     */
    var gridPointer: ArrayList<FivePointers>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemRecyclerSalesPerformanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must be created before syncDataWithApi runs, because apiService is lateinit and reading
        // it earlier throws.
        apiService = RetrofitAPIClient.getRetrofitClient(applicationContext)
            .create(ApiInterface::class.java)

        // Runs before the request because syncDataWithApi sends mModuleId. It also needs binding
        // to be inflated first, since it writes the title view.
        getIntentData()

        syncDataWithApi()
        setOncClickListener()

        // The close icon routes through this dispatcher, so both exits finish the activity and
        // then call ActivityUtils.afterFinish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                ActivityUtils.afterFinish(this@SalesPerformanceNew)
            }
        })
        EdgeToEdgeHelper.applyInsets(window, binding.root)

    }

    private fun getIntentData() {
        val intent: Intent? = intent
        intent?.let {
            // Any exception while reading extras or resolving the title finishes the activity.
            // getIntentData still returns normally, so onCreate goes on to start the request.
            try {
                if (it.hasExtra("id")) {
                    mId = intent.getStringExtra("id")
                }
                if (it.hasExtra("moduleId")) {
                    mModuleId = intent.getStringExtra("moduleId")
                }
                if (it.hasExtra("category")) {
                    mCategory = intent.getStringExtra("category")
                }
                // Absent flags default to false.
                isFromNotification =
                    intent.getBooleanExtra("isFromNotification", false)
                isFromNotificationCenter =
                    intent.getBooleanExtra("from_notification_center", false)

                binding.titleSalesPerformance.text = AppUtils.getModuleKey(mModuleId.toString()).toString()
            } catch (exception: Exception) {
                Logger.logException(TAG, exception)
                finish()
                ActivityUtils.afterFinish(this)
            }
        }
    }

    /**
     * Called on each successful load with data. It builds a new layout manager and adapter, which
     * replace the previous list.
     */
    private fun setAdapter(dataItemlist: ArrayList<DataItem>) {
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerViewSalesPerformance.apply {
            this.layoutManager = layoutManager
        }
        mAdapter = SalesPerformanceAdapter(this, dataItemlist)
        binding.recyclerViewSalesPerformance.adapter = mAdapter
    }

    private fun setOncClickListener() {
        // The spinner this gesture starts is cleared inside syncDataWithApi just before the loader
        // is shown.
        binding.spSwipeRefresh.setOnRefreshListener {
            syncDataWithApi()
        }
        binding.salesPointerGrid.setOnClickListener {
            val intent = Intent(this, SalesPointerGridNew::class.java)
            // Passes null if no successful response has supplied fivePointers yet.
            intent.putParcelableArrayListExtra("FIVE_POINTERS_LIST", gridPointer)
            startActivity(intent)
        }
        binding.ivCloseSalesPerformance.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        binding.emptyView.layoutEmptyRefreshBtn.setOnClickListener {
            syncDataWithApi()
        }
    }

    private fun syncDataWithApi() {
        try {
            val isInternetConnected = AppUtils.isNetworkConnected()

            // When offline, no request is made. The list is swapped for the empty view with a
            // connection message.
            if (!isInternetConnected) {
                binding.spSwipeRefresh.visibility = View.GONE
                binding.emptyView.layoutEmpty.visibility = View.VISIBLE
                binding.emptyView.layoutEmptyTitleTv.text = "Don't miss out!"
                binding.emptyView.layoutEmptyMessageTv.text = "Please connect to the internet connection."
                return
            }
            binding.spSwipeRefresh.isRefreshing = false
            AppUtils.showLoader(this, "Sales Performance")
            val call = apiService.getApiResponse(
                mModuleId.toString(),
                ApplicationLoader.getInstance().getAppComponent().getUserId()
            )
            // request() builds the request without executing it, so the URL can be logged before
            // enqueue.
            val requestUrl = call.request().url.toString()
            Logger.log(TAG, requestUrl)
            // Runs asynchronously. Retrofit on Android delivers these callbacks on the main
            // thread, so they update views directly.
            call.enqueue(object : Callback<DataResponse?> {
                override fun onResponse(
                    call: Call<DataResponse?>,
                    response: Response<DataResponse?>
                ) {
                    Logger.log(
                        TAG,
                        "Response Body: " + response.code() + "--" + response.message() + "--" + response.body().toString()
                    )
                    AppUtils.dismissDialog()
                    val dataResponse = response.body()
                    // Success needs both a non-null body and a status_code of 200 inside it. An
                    // HTTP 200 whose body reports another code takes the else branch.
                    if (dataResponse != null && dataResponse.status_code == 200) {
                        binding.emptyView.layoutEmpty.visibility = View.GONE
                        binding.spSwipeRefresh.visibility = View.VISIBLE
                        // A null Quarter or Year shows as the text "null". For example, Quarter 3
                        // shows as "Quarter: 3 " followed by the year value.
                        val quarter = dataResponse.Quarter.toString()
                        val year = dataResponse.Year.toString()
                        binding.textViewSales.text =
                            "Quarter: $quarter $year"

                       // When data is null, the adapter is not replaced, so any previously shown
                       // list stays.
                       if(  dataResponse.data!=null) {
                           binding.salesPointerGrid.visibility = View.VISIBLE
                           // Only Title and tableData are copied into each new DataItem.
                           val dataItemlist = dataResponse.data.map { dataItem ->
                               val title = dataItem.Title
                               val tableData = dataItem.tableData
                               DataItem(
                                   title,
                                   tableData
                               )
                           }
                           setAdapter(dataItemlist as ArrayList<DataItem>)
                       }
                            // This check has the last word on the grid button. It overrides the
                            // VISIBLE set above, so the button is shown only when fivePointers is
                            // present.
                            if (dataResponse.fivePointers!=null){
                                gridPointer = dataResponse.fivePointers
                                binding.salesPointerGrid.visibility = View.VISIBLE
                           }
                        else {
                                binding.salesPointerGrid.visibility = View.GONE
                           }
                    } else {
                        // Reached for a null body (for example, a non-2xx reply) or a body status
                        // code other than 200. errorBody is non-null only for unsuccessful HTTP
                        // responses, and string() consumes it.
                        val errorCode = response.code()
                        val errorBody = response.errorBody()
                        Logger.log("Error", "Error Code: $errorCode, Error Body: ${errorBody?.string()}")

                        // Handle a response without usable data
                        binding.emptyView.layoutEmptyTitleTv.text =
                            LanguagesKeySet.getInstance().getApp_whoops(ApplicationLoader.getAppContext().getString(R.string.app_whoops)) + ".."
                        // The title comes from LanguagesKeySet with the app_whoops string resource
                        // as fallback, and ".." is appended.
                        binding.emptyView.layoutEmptyMessageTv.text = "We're unable to find the data that you are looking for!"
                        binding.emptyView.layoutEmpty.visibility = View.VISIBLE
                        binding.spSwipeRefresh.visibility = View.GONE
                    }
                }

                // Shows the empty view without setting its texts, so it keeps whatever title and
                // message it last held.
                override fun onFailure(call: Call<DataResponse?>, t: Throwable) {
                    AppUtils.dismissDialog()
                    binding.emptyView.layoutEmpty.visibility = View.VISIBLE
                    binding.spSwipeRefresh.visibility = View.GONE
                    Logger.log(TAG, "Request failed with error: ${t.message}")
                    // Handle failure (network error, etc.)
                }
            })
        }
        catch (e: Exception) {
            // Exceptions thrown while building or enqueuing the call are only logged, and the
            // screen is left as it was.
            Logger.logException(TAG, e)
        }
    }
}
