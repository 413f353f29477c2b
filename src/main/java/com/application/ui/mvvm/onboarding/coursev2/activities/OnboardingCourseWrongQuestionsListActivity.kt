/*
 * Lists the strings handed in through the launching intent's "WrongQuestionsList" extra in a
 * RecyclerView, under an empty toolbar title. onCreate binds the views, reads the extras and then
 * builds the adapter from that list, so getIntentData must run before setupViews. The back icon
 * only finishes the activity.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.application.utils.LinearLayoutManager
import `in`.dortevex.core.R
import com.application.ui.activity.BaseActivity
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import unnamed.WrongQuestionsAdapter

class OnboardingCourseWrongQuestionsListActivity : BaseActivity() {
    private var moduleId: String? = null
    /**
     * Starts as an empty list. If the extra is missing and reading it fails, the adapter still
     * gets an empty list rather than nothing.
     */
    private var wrongQuestionsList: ArrayList<String> = ArrayList()
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: WrongQuestionsAdapter
    private var intent: Intent? = null
    private lateinit var toolbarTitle: AppCompatTextView
    private lateinit var toolbarBackIv: ImageView

    companion object {
        private const val TAG = "CourseWrongQuestionLisT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_course_wrong_questions_list)
        
        // Initialize views
        recyclerView = findViewById(R.id.rv_course_wrong_questions_list)
        toolbarTitle = findViewById(R.id.toolbar_title)
        toolbarBackIv = findViewById(R.id.iv_back)
        
        // Get intent data
        getIntentData()
        
        // Setup views
        setupViews()
        
        // Set click listeners
        toolbarBackIv.setOnClickListener { onBackClicked(it) }

        EdgeToEdgeHelper.apply(
            window,
            findViewById<View>(R.id.constraintLayout7)
        )
    }

    /**
     * Any exception here is logged and onCreate carries on with the remaining setup.
     */
    private fun setupViews() {
        try {
            toolbarTitle.text = ""
            recyclerView.layoutManager = LinearLayoutManager(this)
            adapter = WrongQuestionsAdapter(this)
            recyclerView.adapter = adapter
            adapter.setItems(wrongQuestionsList)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun getIntentData() {
        try {
            intent = getIntent()
            moduleId = intent!!.getStringExtra("moduleId")
            // When the extra is absent, the non-null assertion throws and the catch logs it.
            // wrongQuestionsList then keeps its empty default.
            wrongQuestionsList = intent!!.getStringArrayListExtra("WrongQuestionsList")!!
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }
}
