package com.application.ui.kotlin.activity.vilt_events

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.application.beans.Actions
import com.application.beans.LanguagesKeySet
import com.application.ui.activity.BaseFontActivity
import com.application.ui.kotlin.activity.custom_course.data.model.CourseDetailData
import com.application.ui.kotlin.data.vilt.SessionData
import com.application.utils.ApplicationLoader
import com.bumptech.glide.Glide
import com.google.gson.Gson
import `in`.dortevex.core.R
import `in`.dortevex.core.databinding.LayoutBgViltEventBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import unnamed.AppUtils
import unnamed.BroadcastStatsReporter
import unnamed.DateListAdapter
import unnamed.HttpClient2
import unnamed.JsonObject2
import unnamed.Logger
import unnamed.SessionAdapter

/**
 * A virtual class, opened from its row in ViltListActivity (ViltEventsAdapter passes SESSION_ID,
 * EVENT_ACCEPTED: 1 accepted, 2 declined, 0 neither, SESSION_THUMBNAIL and moduleId; its reminder
 * passes no answer, and the fetched class's IsEventAccepted, as the server recorded it, wins): its title,
 * dates, venue, description and tags, its session dates with the sessions of the picked date, and
 * accepting or declining it, which is reported as the event screens report theirs. An accepted
 * class reminds of itself at its start (ViltNotificationWorker); a declined one no longer does.
 */
class ViltSessionDetailActivity : BaseFontActivity(), DateListAdapter.DateSelectionListener {

    internal lateinit var binding: LayoutBgViltEventBinding
    private var sessionId = 0
    private var moduleId: String? = null
    internal var accepted = 0
    private var session: SessionData? = null
    private var remindOnLoad = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutBgViltEventBinding.inflate(layoutInflater)
        setContentView(binding.root)
        sessionId = intent.getIntExtra("SESSION_ID", 0)
        moduleId = intent.getStringExtra("moduleId")
        accepted = intent.getIntExtra("EVENT_ACCEPTED", 0)
        binding.itemRecyclerCourseTitleTv.text = AppUtils.getModuleKey(moduleId)
        val thumbnail = intent.getStringExtra("SESSION_THUMBNAIL")
        if (TextUtils.isEmpty(thumbnail)) {
            binding.eventThumbnail.setImageResource(R.drawable.ic_holder)
        } else {
            Glide.with(this).load(thumbnail).placeholder(R.drawable.ic_holder).error(R.drawable.ic_holder).into(binding.eventThumbnail)
        }
        binding.toolbarBackIv.setOnClickListener { finish() }
        binding.acceptTextView.setOnClickListener { respond(1) }
        binding.declineTextView.setOnClickListener { respond(2) }
        binding.recyclerViewDates.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.recyclerViewSessionItems.layoutManager = LinearLayoutManager(this)
        showResponse()
        fetchSession()
    }

    private fun fetchSession() {
        if (!AppUtils.isNetworkConnected()) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = HttpClient2.request(0, "https://portal.example/api/vilt/$moduleId/events/$sessionId", JsonObject2(), TAG, null, null)
                val data = JsonObject2(response ?: "").optJsonObject("data")
                withContext(Dispatchers.Main) {
                    if (data == null) {
                        Toast.makeText(this@ViltSessionDetailActivity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
                    } else {
                        bindSession(Gson().fromJson(data.toString(), SessionData::class.java))
                        accepted = data.optInt("IsEventAccepted", accepted)
                        showResponse()
                        if (remindOnLoad) remind(1)
                    }
                }
            } catch (e: Exception) {
                Logger.logError(TAG, "Session API Error: ${e.message}")
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@ViltSessionDetailActivity, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun bindSession(session: SessionData) {
        this.session = session
        binding.eventTitle.text = session.Title
        binding.eventDate.text = AppUtils.formatDateRange(session.StartDate, session.EndDate)
        binding.eventLocation.text = session.Venue
        binding.aboutEvent.text = session.Description
        binding.textViewTags.text = session.ViltTags?.joinToString(", ") ?: ""
        binding.recyclerViewDates.adapter = DateListAdapter(this, session.sessions, this, 0)
    }

    /** The sessions of the picked date; a tap opens the session's course. */
    override suspend fun onDateSelected(courses: List<CourseDetailData>, pos: Int) {
        withContext(Dispatchers.Main) {
            binding.recyclerViewSessionItems.adapter = SessionAdapter(this@ViltSessionDetailActivity, courses) { course ->
                startActivity(AppUtils.buildCourseDetailsIntent(this@ViltSessionDetailActivity, "training",
                    course.moduleID.toString(), "0", course.broadcastID, course.title, false, false))
            }
        }
    }

    /** Accepts (1) or declines (2) the class, taking back the other answer. */
    private fun respond(answer: Int) {
        if (!AppUtils.isNetworkConnected()) {
            Toast.makeText(this, getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
            return
        }
        val actions = Actions.getInstance()
        BroadcastStatsReporter.reportForBroadcast(sessionId.toString(), moduleId, "vilt",
            if (answer == 1) actions.getDecline() else actions.getAccept(), "")
        BroadcastStatsReporter.reportBroadcastStatByLookup(sessionId.toString(), moduleId, "vilt",
            if (answer == 1) actions.getAccept() else actions.getDecline(), "")
        accepted = answer
        showResponse()
        remind(answer)
    }

    private fun remind(answer: Int) {
        val work = WorkManager.getInstance(this)
        val session = session
        // An acceptance tapped before the class has loaded is scheduled once it loads.
        remindOnLoad = answer == 1 && session == null
        if (answer != 1) {
            work.cancelUniqueWork("vilt_reminder_$sessionId")
            return
        }
        if (session == null) return
        val delay = AppUtils.parseDateAndTimeToMillis(session.StartDate, session.StartTime) - System.currentTimeMillis()
        work.enqueueUniqueWork("vilt_reminder_$sessionId", ExistingWorkPolicy.REPLACE, OneTimeWorkRequestBuilder<ViltNotificationWorker>()
            .setInitialDelay(delay.coerceAtLeast(0), TimeUnit.MILLISECONDS)
            .setInputData(workDataOf("TITLE" to session.Title, "MESSAGE" to session.Description, "SESSION_ID" to sessionId, "moduleId" to moduleId))
            .build())
    }

    private fun showResponse() {
        val resources = ApplicationLoader.getInstance().resources
        binding.linAcceptDecline.visibility = View.VISIBLE
        binding.acceptTextView.text = if (accepted == 1)
            LanguagesKeySet.getInstance().getApp_accepted(resources.getString(R.string.app_accepted))
        else LanguagesKeySet.getInstance().getApp_event_accept(resources.getString(R.string._accept))
        binding.declineTextView.text = LanguagesKeySet.getInstance().getApp_decline(resources.getString(R.string.app_decline))
        binding.acceptTextView.isEnabled = accepted != 1
        binding.declineTextView.isEnabled = accepted != 2
    }

    companion object {
        const val TAG = "ViltSessionDetailActivity"
    }
}
