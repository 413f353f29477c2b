/*
 * Shows a read-only list of question strings from the launch intent, under a toolbar titled from
 * the module id. onCreate binds the toolbar views and reads the extras before building the list,
 * because setupViews needs moduleId and wrongQuestions to be filled in first. The back arrow just
 * finishes the activity.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.application.beans.LanguagesKeySet
import com.application.utils.ApplicationLoader
import com.application.utils.LinearLayoutManager
import `in`.dortevex.core.R
import unnamed.AppUtils
import com.application.ui.activity.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.WrongQuestionsAdapter

/**
 * A class for showing a list of the wrong questions.
 */
class CourseWrongQuestionsListActivity : BaseActivity() {
    lateinit var rv_list: RecyclerView
    lateinit var toolbarBackIv: ImageView
    lateinit var toolbarTitle: AppCompatTextView
    var wrongQuestionsTv: AppCompatTextView? = null
    var contentLayout: ConstraintLayout? = null
    lateinit var adapter: WrongQuestionsAdapter
    /**
     * Starts empty, so the list still renders with no rows when the "WrongQuestionsList" extra is
     * missing: the failing read leaves this default in place.
     */
    var wrongQuestions: ArrayList<String> = ArrayList()
    var launchIntent: Intent? = null
    var moduleId: String? = null

    /**
     * When activity is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.course_wrong_questions_list_activity)
        rv_list = findViewById(R.id.rvList)
        toolbarTitle = findViewById(R.id.moduleTitleTv)
        toolbarBackIv = findViewById(R.id.toolbarBackIv)
        // Must run before setupViews, which uses moduleId for the title and wrongQuestions for the
        // adapter.
        getIntentData()
        setupViews()
        toolbarBackIv.setOnClickListener { onBackClicked(it) }
        // Insets are applied last, once the content view holding rootLayout has been set.
        EdgeToEdgeHelper.applyWindowInsets(window, findViewById(R.id.rootLayout))
    }

    /**
     * When the back view is clicked
     */
    fun onBackClicked(view: View) {
        finish()
    }

    /**
     * To setup views
     */
    private fun setupViews() {
        try {
            contentLayout = findViewById(R.id.contentLayout)
            wrongQuestionsTv = findViewById(R.id.wrongQuestionsTv)
            // Passes the bundled wrong_questions string to the language key set's getter, and the
            // result becomes the label.
            wrongQuestionsTv!!.text = LanguagesKeySet.getInstance()
                .getApp_wrong_question(ApplicationLoader.getInstance().resources.getString(R.string.wrong_questions))
            AppUtils.boldAppCompatTextView(wrongQuestionsTv)
            toolbarTitle.text = AppUtils.getModuleKey(moduleId)
            AppUtils.boldAppCompatTextView(toolbarTitle)
            rv_list.layoutManager = LinearLayoutManager(this)
            adapter = WrongQuestionsAdapter(this)
            rv_list.adapter = adapter
            // The adapter gets the list read from the intent. Any exception in these steps is only
            // logged, so views after the failing step stay unset.
            adapter.setItems(wrongQuestions)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * To get intent data
     */
    private fun getIntentData() {
        try {
            launchIntent = getIntent()
            moduleId = launchIntent!!.getStringExtra("moduleId")
            // The !! throws when the extra is absent. The catch logs it, wrongQuestions keeps its
            // empty default, and moduleId has already been read by then.
            wrongQuestions = launchIntent!!.getStringArrayListExtra("WrongQuestionsList")!!
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    companion object {
        private const val TAG = "CourseWrongQuestionLisT"
    }
}
