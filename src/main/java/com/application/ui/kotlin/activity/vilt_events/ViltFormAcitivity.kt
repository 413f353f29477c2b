/*
 * Collects feedback on a training event for a chosen employee and sends it to the server, or
 * queues it for later sync when sending fails. Tapping the employee field fetches an employee
 * list; picking an employee fetches that employee's training events, and picking an event renders
 * its feedback questions through QuizFeedbackAdapter. The adapter calls back into
 * onFeedbackSubmitted, which checks mandatory answers and starts FeedbackSubmitTask. The steps
 * share state through fields: the employee id sits in the selected-employee view's tag, the picked
 * event sets mId and mModuleId, and two timestamps bracket how long the questions were shown. So
 * the steps must run in that order: employee, event, then submit.
 */
package com.application.ui.kotlin.activity.vilt_events

import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.application.beans.Actions
import com.application.beans.QuizQuestion
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.custom_course.data.model.Feedback
import com.application.utils.LinearLayoutManager

import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.ViltFormActivityBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.ActivityUtils
import unnamed.AppUtils
import unnamed.ApiRequestFactory
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastStatsReporter
import unnamed.CrashReporter
import unnamed.EdgeToEdgeHelper
import unnamed.HttpClient2
import org.json.JSONException
import unnamed.JsonObject2
import android.app.ProgressDialog
import unnamed.Logger
import unnamed.QuizFeedbackAdapter
import unnamed.SuggestionsAdapter
import com.application.ui.kotlin.data.vilt.EmployeeData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class ViltFormAcitivity : BaseFontActivity(), QuizFeedbackAdapter.FeedbackListener {
    /**
     * Set to true when a FeedbackSubmitTask is constructed and back to false in its onPostExecute.
     */
    private var isSubmittingFeedback = false
    /**
     * Set when questions are rendered; stoptimeInMillis is set on submit, and their difference is
     * sent as the answering time.
     */
    private var starttimeInMillis: Long = 0
    private var stoptimeInMillis: Long = 0
    /**
     * Sent as the attempt number plus one, so a count of 0 is sent as "1".
     */
    private var mAttemptCount = 0
    lateinit var binding: ViltFormActivityBinding
    /**
     * mId and mModuleId come from the picked training event's BroadcastID and ModuleID and stay 0
     * until an event is picked; both are sent with the stats and the submit request.
     */
    var mId: Int = 0
    var mModuleId: Int = 0
    /**
     * Parent job of every coroutine this screen launches, so cancelling it in onDestroy stops
     * pending employee and event fetches from updating views after the screen is gone.
     */
    private val employeeJob = Job()

    override fun onDestroy() {
        employeeJob.cancel()
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ViltFormActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back, whether from the system or from the toolbar arrow, finishes the screen and then
        // runs the shared close transition.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
                ActivityUtils.closeScreen(this@ViltFormAcitivity)
            }
        })

        onClickListener()
        AppUtils.applySecondaryTypeface(this, binding.itemRecyclerCourseTitleTv)
        EdgeToEdgeHelper.applyEdgeToEdge(window, binding.root)
    }

    private fun onClickListener() {
        with(binding) {
            relEmployeeId.setOnClickListener {
                // An open list collapses; a closed one is fetched again from the server each time,
                // and updateEmployeeList opens it only once data has arrived.
                if(linSearchData.isVisible){
                    imageViewDropDownEmployee.setImageDrawable(getDrawable(R.drawable.arrow_down))
                    linSearchData.isVisible=false
                }else {
                    getEmployeeList()
                }
            }
            texViewTrainingEvent.setOnClickListener {
                // Unlike the employee field, this only toggles the list already filled by
                // loadTrainingEvents; nothing is fetched here.
                if(recyclerViewTraining.isVisible){
                    imageViewDropDownEvent.setImageDrawable(getDrawable(R.drawable.arrow_down))
                    recyclerViewTraining.isVisible=false
                }else {
                    recyclerViewTraining.isVisible=true
                    imageViewDropDownEvent.setImageDrawable(getDrawable(R.drawable.arrow_up))
                }
            }
            this.toolbarBackIv.setOnClickListener{
                onBackPressed()
            }
        }
    }

    private fun getEmployeeList() {
        // The loader shown here is dismissed on every path: the offline check, the catch block, or
        // updateEmployeeList.
        AppUtils.showLoader(this, "Fetching Data..")
        CoroutineScope(Dispatchers.IO + employeeJob).launch {
            var mCourseResponse: String? = null
            val requestBody = JsonObject2()
            // Offline, no request is sent; only a toast is shown on the main thread.
            if (!AppUtils.isNetworkConnected()) {
                AppUtils.dismissDialog()
                withContext(Dispatchers.Main) {
                    showEmployeeListNetworkError()
                }
                return@launch
            }
            try {
                mCourseResponse = HttpClient2.sendRequest(
                    0,
                    "https://app.example/api/vilt/employee-ids",
                    requestBody,
                    TAG,
                    null,
                    null
                )
                withContext(Dispatchers.Main) {
                    updateEmployeeList(mCourseResponse)
                }
            } catch (e: Exception) {
               AppUtils.dismissDialog()
                withContext(Dispatchers.Main) {
                    showEmployeeListError(e)
                }
            }
        }
    }

    /**
     * Called when an employee is picked; the request runs on the IO dispatcher, and
     * loadTrainingEvents switches to the main thread for view work.
     */
    fun getTrainingEvents(employeeID: Int) {
        AppUtils.showLoader(this, "Fetching Data..")
        CoroutineScope(Dispatchers.IO + employeeJob).launch {
                loadTrainingEvents(employeeID)
        }
    }

    private fun showEmployeeListNetworkError() {
        Toast.makeText(this, getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show()
    }

    private fun showEmployeeListError(e: Exception) {
        Logger.error(TAG, e)
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show()
    }

    /**
     * Lists the employees of the response's "data" under the employee field; picking one shows
     * the name, keeps the employee's id as the field's tag and loads that employee's training events.
     */
    private fun updateEmployeeList(response: String?) {
        AppUtils.dismissDialog()
        // A null or unparsable response, or one without a "data" array, ends at the error toast
        // with the list left closed.
        val data = try {
            JsonObject2(response ?: "").optJsonArray("data")
        } catch (e: JSONException) {
            null
        }
        if (data == null) {
            showEmployeeListError(Exception(response))
            return
        }
        val employees: List<EmployeeData> =
            Gson().fromJson(data.toString(), object : TypeToken<List<EmployeeData>>() {}.type)
        // Each label shows the name and EmployeeEmployeeID, but the pick below stores EmployeeID,
        // which is a separate field.
        val names = employees.map { "${it.EmployeeName} (${it.EmployeeEmployeeID})" }
        binding.recyclerViewEmployees.layoutManager = LinearLayoutManager(this)
        // A tapped label is mapped back to its employee through indexOf, which finds the first
        // match; if two employees share a label, say "A (7)" twice, both rows resolve to the first
        // one.
        binding.recyclerViewEmployees.adapter = SuggestionsAdapter(names) { name ->
            val employee = employees[names.indexOf(name)]
            binding.textViewSelectedEmployee.text = employee.EmployeeName
            // The tag, not the text, carries the id that onFeedbackSubmitted reads and sends with
            // the feedback.
            binding.textViewSelectedEmployee.tag = employee.EmployeeID
            binding.linSearchData.isVisible = false
            binding.imageViewDropDownEmployee.setImageDrawable(getDrawable(R.drawable.arrow_down))
            getTrainingEvents(employee.EmployeeID)
        }
        binding.linSearchData.isVisible = true
        binding.imageViewDropDownEmployee.setImageDrawable(getDrawable(R.drawable.arrow_up))
    }

    /**
     * The employee's training events; picking one makes it the event this feedback is for and shows
     * its feedback questions.
     */
    private suspend fun loadTrainingEvents(employeeID: Int) {
        // A failed request becomes a null response, so the main-thread block below still dismisses
        // the loader and shows the error.
        val response = try {
            HttpClient2.sendRequest(0, "https://app.example/api/vilt/training-events/$employeeID", JsonObject2(), TAG, null, null)
        } catch (e: Exception) {
            Logger.error(TAG, e)
            null
        }
        withContext(Dispatchers.Main) {
            AppUtils.dismissDialog()
            val data = try {
                JsonObject2(response ?: "").optJsonArray("data")
            } catch (e: JSONException) {
                null
            }
            if (data == null) {
                // Reuses the employee-list error toast for a missing or unparsable events
                // response.
                showEmployeeListError(Exception(response))
                return@withContext
            }
            // Each event stays a raw JSON object so its ids and "Feedback" array can be read when
            // it is picked.
            val events = (0 until data.length()).map { data.getJsonObject(it) }
            val titles = events.map { it.optString("Title") }
            binding.recyclerViewTraining.layoutManager = LinearLayoutManager(this@ViltFormAcitivity)
            binding.recyclerViewTraining.adapter = SuggestionsAdapter(titles) { title ->
                val event = events[titles.indexOf(title)]
                // Picking an event fixes the ids used for the stat reports and the submit request.
                mId = event.optInt("BroadcastID")
                mModuleId = event.optInt("ModuleID")
                binding.texViewTrainingEvent.text = title
                binding.recyclerViewTraining.isVisible = false
                binding.imageViewDropDownEvent.setImageDrawable(getDrawable(R.drawable.arrow_down))
                // A missing "Feedback" array is read as an empty list, which hides the question
                // list in setFeedbackViewPager.
                setFeedbackViewPager(Gson().fromJson<List<Feedback?>>(
                    event.optJsonArray("Feedback")?.toString() ?: "[]",
                    object : TypeToken<List<Feedback?>>() {}.type))
            }
            binding.recyclerViewTraining.isVisible = true
            binding.imageViewDropDownEvent.setImageDrawable(getDrawable(R.drawable.arrow_up))
        }
    }

    /**
     * Turns a submit response into the closing message; isToByPass skips the status check and
     * isSuccess chooses between reporting a read stat and logging the response as an exception.
     */
    private fun parseDataFromApi(mResponseFromApi: String?, isToByPass: Boolean, isSuccess: Boolean) {
        try {
            // A null response returns at once, so no message is shown and the screen stays open.
            if (mResponseFromApi == null) {
                return
            }

            // Responses not accepted by AppUtils.isSuccessOrBadRequest are ignored unless the
            // caller bypasses this check.
            if (!AppUtils.isSuccessOrBadRequest(mResponseFromApi) && !isToByPass) {
                return
            }
            try {
                val mObject = JsonObject2(mResponseFromApi)
                val mResult = mObject.optString("message", "Unknown error")
                // On success, a read stat is reported for the picked event with the attempt
                // number, then the message closes the screen.
                if (isSuccess) {
                    BroadcastStatsReporter.reportBroadcastStatByLookup(
                        mId.toString(),
                        mModuleId.toString(),
                        "training",
                        Actions.getInstance().getRead(),
                        (mAttemptCount + 1).toString()
                    )
                    ActivityUtils.showMessageThen(
                        this,
                        "Feedback recorded successfully"
                    ) { finish(); ActivityUtils.closeScreen(this) }
                } else {
                    CrashReporter.getInstance().logException(Exception(mResponseFromApi))
                    ActivityUtils.showMessageThen(
                        this,
                        "Feedback failed to record"
                    ) { finish(); ActivityUtils.closeScreen(this) }
                }
            } catch (e: JSONException) {
                Logger.error(TAG, e)
                ActivityUtils.showMessageThen(
                    this,
                    "Something went wrong"
                ) { finish(); ActivityUtils.closeScreen(this) }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * A null list returns without touching the views, so any questions already shown stay in
     * place.
     */
    fun setFeedbackViewPager(feedback: List<Feedback?>?) {
        if (feedback == null) return
        try {
            // An empty list hides the question list and leaves the start time unchanged.
            if (feedback.size <= 0) {
                binding.recyclerViewPager.visibility = View.GONE
                return
            }
            binding.recyclerViewPager.visibility = View.VISIBLE
            // Start time for the answering duration, reset each time an event's questions are
            // rendered.
            starttimeInMillis = System.currentTimeMillis()
            val listHash = ArrayList<QuizQuestion>()
            if (feedback.isNotEmpty()) {
                // Every field is copied into a QuizQuestion as a string, and answers are stored as
                // their JSON text. A null entry makes quiz!! throw, and the outer catch logs it
                // without setting a new adapter.
                for (quiz in feedback) {
                    val mListCreateHash = QuizQuestion()
                    Logger.debug(TAG, quiz!!.answers.toString())
                    mListCreateHash.setModuleID(quiz.moduleID.toString())
                    mListCreateHash.setBroadcastID(quiz.broadcastID.toString())
                    mListCreateHash.setTitle(quiz.title.toString())
                    mListCreateHash.setTypeId(quiz.typeID.toString())
                    mListCreateHash.setQuestionID(quiz.feedbackID.toString())
                    mListCreateHash.setQuestionType(quiz.questionType.toString())
                    mListCreateHash.setPoints(quiz.points.toString())
                    mListCreateHash.setOrder(quiz.order.toString())
                    mListCreateHash.setIsOptional(quiz.isOptional.toString())
                    mListCreateHash.setUserAnswerId(quiz.userAnswerId)
                    mListCreateHash.setUserAnswerValue(quiz.userAnswerValue)
                    mListCreateHash.setAnswers(Gson().toJson(quiz.answers))
                    mListCreateHash.setAttemptCount(quiz.attemptCount.toString())
                    mListCreateHash.setAttemptLimit(quiz.attemptLimit.toString())
                    mListCreateHash.setSelectedXRating(quiz.selectedXRating)
                    mListCreateHash.setSelectedYRating(quiz.selectedYRating)
                    listHash.add(mListCreateHash)
                }
            }
            // One extra item with type id "99", marked optional and with empty answers, is
            // appended after the questions, so four questions give the adapter five items.
            val mDummyList = QuizQuestion()
            mDummyList.setModuleID("0")
            mDummyList.setBroadcastID("0")
            mDummyList.setTitle("")
            mDummyList.setTypeId("99")
            mDummyList.setQuestionID("0")
            mDummyList.setQuestionType("")
            mDummyList.setPoints("0")
            mDummyList.setOrder("0")
            mDummyList.setIsOptional("true")
            mDummyList.setAnswers("[]")
            mDummyList.setUserAnswerId("")
            mDummyList.setUserAnswerValue("")
            mDummyList.setAttemptCount("0")
            mDummyList.setAttemptLimit("0")
            mDummyList.setSelectedXRating(0f)
            mDummyList.setSelectedYRating(0f)
            listHash.add(mDummyList)

            val adapter = QuizFeedbackAdapter(this, this, ArrayList(listHash))
            binding.recyclerViewPager.adapter = adapter
            binding.recyclerViewPager.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.recyclerViewPager.isNestedScrollingEnabled = false
            // Posted so that it runs after layout, when the first row has a position to scroll the
            // outer scroll view to.
            binding.recyclerViewPager.post {
                val firstItem = binding.recyclerViewPager.getChildAt(0)
                if (firstItem != null) {
                    val y = firstItem.y.toInt()
                    binding.nestedScrollView.smoothScrollTo(0, y)
                } else {
                    Logger.debug(TAG, "Child at position 2 is null")
                }
            }
            if (feedback.size < 10) {
                feedback.size
            } else {
                feedback.size.toString()
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    companion object {
         val TAG: String = ViltFormAcitivity::class.java.simpleName
    }

    /**
     * Called by the adapter with its current question list; submission only starts once every
     * mandatory question has a non-empty answer.
     */
    override fun onFeedbackSubmitted(feedback: ArrayList<*>) {
        @Suppress("UNCHECKED_CAST")
        val feedbackList = feedback as ArrayList<QuizQuestion>
        // An empty list returns without submitting and without telling the user.
        if (feedbackList.isEmpty()) {
            Logger.debug(TAG, "Feedback list is EMPTY!")
            return
        }
        Logger.debug(TAG, "Feedback list size: " + feedbackList.size)
        var firstMissingIndex: Int? = null

        // Iterate through the list to check all mandatory questions are answered
        for (i in feedbackList.indices) {
            val feedback = feedbackList[i]
            Logger.debug(
                TAG,
                "[" + i + "] QuestionID: " + feedback.getQuestionID() +
                        ", Answer: " + feedback.getUserAnswerValue() +
                        ", Type: " + feedback.getTypeId()
            )

            // The first mandatory question without an answer stops the scan, so the scroll targets
            // the lowest such index. With index 0 optional and unanswered and index 2 mandatory
            // and unanswered, it picks 2.
            if (!feedback.getIsOptional() && (feedback.getUserAnswerValue() == null || feedback.getUserAnswerValue().isEmpty())) {
                firstMissingIndex = i
                break // Stop checking further once a missing answer is found
            }
        }

        if (firstMissingIndex != null) {
            // Posted so that the layout manager has views to look up; if the row at that position
            // is not attached, the scroll falls back to the top of the question list.
            binding.recyclerViewPager.post {
                val layoutManager = binding.recyclerViewPager.getLayoutManager() as LinearLayoutManager
                val view = layoutManager.findViewByPosition(firstMissingIndex!!)

                if (view != null) {
                    val scrollY = view.y.toInt()
                    Logger.debug(TAG, "Scrolling to position: " + firstMissingIndex + ", Y: " + scrollY)
                    binding.nestedScrollView.smoothScrollTo(0, scrollY)
                } else {
                    Logger.debug(TAG, "View at position " + firstMissingIndex + " is null, forcing scroll")
                    binding.nestedScrollView.smoothScrollTo(0, binding.recyclerViewPager.top)
                }

                Toast.makeText(this, "Please answer all questions to continue.", Toast.LENGTH_SHORT)
                    .show()
            }
            return
        } else {
            Logger.debug(TAG, "All mandatory questions are answered. Submitting feedback...")
        }
      // The tag set when an employee was picked; the submit request carries it as the employee id.
      val employeID= binding.textViewSelectedEmployee.tag.toString()
        // Closes the interval opened in setFeedbackViewPager; the difference is sent as the
        // answering time.
        stoptimeInMillis = System.currentTimeMillis()
        FeedbackSubmitTask(feedbackList, employeID).execute()

    }

    /**
     * Sends the feedback off the main thread; on failure it queues the same request for offline
     * sync and then closes the screen.
     */
    inner class FeedbackSubmitTask internal constructor(
        mListHash: ArrayList<QuizQuestion>,
        selectedUserEmployeeID: String
    ) : AsyncTask<Void?, Void?, Void?>() {
        var response: String? = null
        var submitted: Boolean = false
        var questions: ArrayList<QuizQuestion> = ArrayList()
        var progressDialog: ProgressDialog? = null
        var statusText: String = ""
        var employeeId:String=""

        init {
            // Copies the list so later changes to the adapter's list do not alter what gets sent.
            questions = ArrayList(mListHash)
            isSubmittingFeedback = true
            employeeId=selectedUserEmployeeID
        }

        override fun doInBackground(vararg params: Void?): Void? {
            try {
                response = apiSubmitUserFeedback(questions, employeeId)
                // Any exception in sending leaves submitted false, which sends onPostExecute down
                // the offline path.
                submitted = AppUtils.isSuccessOrBadRequest(response)
            } catch (e: Exception) {
                Logger.error(TAG, e)
                if (progressDialog != null) {
                    progressDialog!!.dismiss()
                }
            }
            return null
        }

        override fun onPreExecute() {
            super.onPreExecute()
            AppUtils.showLoader(this@ViltFormAcitivity, "Submitting...")
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            try {
                this@ViltFormAcitivity.isSubmittingFeedback = false
                AppUtils.dismissDialog()
                // A response accepted as success or bad request goes to parseDataFromApi as a
                // success; anything else is saved for offline sync.
                if (submitted) {
                    this@ViltFormAcitivity.parseDataFromApi(response, false, true)
                } else if (apiSaveUserQuiz(questions, binding.textViewSelectedEmployee.tag.toString())) {
                    this@ViltFormAcitivity.parseDataFromApi(null, true, submitted)
                    // This message closes the screen once saving has succeeded.
                    ActivityUtils.showMessageThen(
                        this@ViltFormAcitivity,
                        "Feedback saved and will be submitted when online"
                    ) { finish(); ActivityUtils.closeScreen(this@ViltFormAcitivity) }
                    this@ViltFormAcitivity.isSubmittingFeedback = false
                }
                if (!this@ViltFormAcitivity.isDestroyed) {
                    if (progressDialog != null) {
                        progressDialog!!.dismiss()
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }

    /**
     * Returns the raw response body, or null when building or sending the request throws.
     */
    private fun apiSubmitUserFeedback(
        mList: ArrayList<QuizQuestion>,
        employeID: String
    ): String? {
        try {
            // An offline sync is scheduled before the request is sent, whatever the result of the
            // send.
            AppUtils.scheduleOfflineSync(
                this@ViltFormAcitivity,
                105
            )

            // The answering time is stop minus start; questions shown at 1000 ms and submitted at
            // 61000 ms send 60000.
            return HttpClient2.sendRequest(
                1,
                "https://app.example/api/vilt/manager/feedback-submit",
                ApiRequestFactory.buildQuizFeedbackRequest(
                    mList,
                    (mAttemptCount + 1).toString(),
                    mModuleId.toString(),
                    "feedback",
                    stoptimeInMillis - starttimeInMillis,
                    employeID),
                TAG,
                null,
                null
            )

        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        return null
    }

    private fun apiSaveUserQuiz(
        mListSending: ArrayList<QuizQuestion>,
        selectedUserEmployeeID: String
    ): Boolean {
        try {
            val requestBody = JsonObject2()
            // The body is built with the same arguments as the online submit, and it is queued
            // under the same endpoint.
            val requestList = ApiRequestFactory.buildQuizFeedbackRequest(
                mListSending,
                (mAttemptCount + 1).toString(),
                mModuleId.toString(),
                "feedback",
                (stoptimeInMillis - starttimeInMillis),
                selectedUserEmployeeID
            )
            AppUtils.saveOfflineSyncRequest(
                "https://app.example/api/vilt/manager/feedback-submit",
                requestList.toString(),
                1
            )

            // An attempt stat is reported for the picked event, with an empty attempt value,
            // unlike the read stat sent on success.
            BroadcastStatsReporter.reportBroadcastStatByLookup(
                mId.toString(),
                mModuleId.toString(),
                "training",
                Actions.getInstance().getAttempt(),
                ""
            )
            return true
        } catch (e: Exception) {
            Logger.error(TAG, e)
            return false
        }
    }

}
