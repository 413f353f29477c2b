/*
 * Shows a paged feedback questionnaire for one broadcast item, lets the user like the item, and
 * submits the answers. onCreate reads the Intent extras into feedbackItem and related fields and
 * binds the views. loadFeedbackData then keeps only the questions of type "Feedback". When their
 * number does not match feedbacksCount, it reloads the item from the local database and then once
 * from the server before setupQuestionPager builds the ViewPager over the shared questions list.
 * updateAnswer writes answers into that list. On submit, required questions are checked and
 * SubmitFeedbackTask posts the answers, with an offline sync request as fallback;
 * logFeedbackAttempt then records the attempt locally and reports stats.
 */
package com.application.ui.kotlin.activity.feedback

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.application.R
import com.application.beans.Actions
import com.application.beans.LanguagesKeySet
import com.application.beans.MixPanel
import com.application.beans.QuizQuestion
import com.application.beans.Universal
import com.application.ui.activity.MotherActivity
import com.application.ui.activity.BaseActivity
import com.application.ui.view.CirclePageIndicator
import com.application.utils.ApplicationLoader
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import unnamed.AdManager
import unnamed.BroadcastRepository
import unnamed.ApiRequestFactory
import unnamed.AppUtils
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import androidx.activity.OnBackPressedCallback
import unnamed.BroadcastContract
import unnamed.BroadcastStatsReporter
import unnamed.ContentDbManager
import unnamed.DialogConstants
import unnamed.EdgeToEdgeHelper
import unnamed.EventTracker
import unnamed.FeedbackPagerAdapter
import unnamed.HttpClient2
import unnamed.JsonObject2
import android.app.ProgressDialog
import unnamed.Logger
import unnamed.DortevexContract
import unnamed.NotificationApp
import unnamed.QuestionContract
import unnamed.TrainingContract
import java.util.ArrayList
import java.util.Calendar
import java.util.HashMap

class FeedbackActivityNewUI : BaseActivity() {
    /**
     * Member Variable Declarations
     */
    private var attemptCount: Int = 0
    private var viewCount: String? = null
    private var category: String? = null
    private var feedbackId: String? = null
    private var senderName: String? = null
    private lateinit var pageIndicator: CirclePageIndicator
    /**
     * Set to true in setupQuestionPager when there are fewer than 7 questions. It decides whether
     * the circle indicator or the ViewPager carries the page listener, and whether
     * updateQuestionUi rewrites the text counter.
     */
    private var circleIndicatorEnabled: Boolean = false
    private var questionLayoutWidth: Int = 0
    private lateinit var pageCountView: AppCompatTextView
    private lateinit var totalPageCountView: AppCompatTextView
    private lateinit var navigationLayout: ConstraintLayout
    private lateinit var descriptionView: AppCompatTextView
    private var progressIndicator: LinearProgressIndicator? = null
    private lateinit var croutonContainer: FrameLayout
    private lateinit var questionHeaderView: AppCompatTextView
    private lateinit var nextButton: AppCompatImageButton
    private lateinit var prevButton: AppCompatImageButton
    private lateinit var questionLayout: FrameLayout
    /**
     * Holds only the questions whose questionType is "Feedback". The same list is handed to the
     * pager adapter and read by updateAnswer and getUnansweredQuestions, so loadFeedbackData
     * clears and refills it in place instead of replacing it.
     */
    private var questions: ArrayList<QuizQuestion> = ArrayList<QuizQuestion>()
    private var sentTime: String? = null
    private var likeCount: String? = null
    private var description: String? = null
    private lateinit var pagerAdapter: FeedbackPagerAdapter
    private lateinit var submitButton: MaterialButton
    private var intent: Intent? = null
    private var title: String? = null
    /**
     * The item being shown. It can be swapped for the stored database row by loadFromNotification
     * or loadFeedbackData, and for the first server result by onQuizFetched, so later reads always
     * see the latest source.
     */
    private var feedbackItem: Universal? = Universal()

    private var sentDate: String? = null
    private var moduleId: String? = null
    private var isFromNotification: Boolean = false
    /**
     * Blocks a second submission. The SubmitFeedbackTask constructor and the offline path in
     * onSubmitClicked set it; it is cleared in onPostExecute and after a successful offline save.
     */
    private var isSubmitting: Boolean = false
    /**
     * Allows at most one server fetch per screen. A later loadFeedbackData(true) shows whatever
     * questions are loaded instead of fetching again, which ends the database-to-server reload
     * cycle.
     */
    private var isServerFetchDone: Boolean = false
    private var wasLiked: Boolean = true
    /**
     * Current like state, loaded from feedbackItem.isLike and flipped by toggleLike after each
     * tap.
     */
    private var isLiked: Boolean = false
    private var isFromNotificationCenter: Boolean = false
    /**
     * Used together with lastClickTime in onSubmitClicked to ignore submit taps less than 2000 ms
     * after the last accepted one.
     */
    private var currentClickTime: Long = 0
    private var lastClickTime: Long = 0
    /**
     * Wall-clock milliseconds. onCreate sets startTime and onSubmitClicked sets endTime, and their
     * difference is sent in the request as the time spent on the feedback.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    private var isRead: Boolean = false
    private var groupKey: String? = null
    private lateinit var viewPager: ViewPager
    private var rootLayout: ConstraintLayout? = null
    private var backButton: ImageView? = null
    private var toolbarTitle: AppCompatTextView? = null
    private lateinit var pagerCounterView: AppCompatTextView
    private var toolbar: Toolbar? = null
    private lateinit var pageChangeListener: ViewPager.OnPageChangeListener

    /**
     * Operation: Method to make natural scrolling ability in question view
     */
    private fun enableDescriptionScrolling() {
        try {
            // ScrollingMovementMethod lets the text view scroll its own content when the text is
            // taller than the view, without a surrounding ScrollView.
            descriptionView.movementMethod = ScrollingMovementMethod()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Operation: Method to make interactive UI views
     */
    private fun setupViewBehaviors() {
        // Must run after bindViews, because both steps touch lateinit buttons. Reading one before
        // it is assigned throws, and each step's catch would only log that.
        applyRippleEffects()
        setupClickListeners()
    }

    /**
     * Operation: Method to update page change states
     */
    private fun createPageChangeListener() {
        // Only page selection matters here, so the scroll callbacks stay empty.
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // ViewPager positions start at 0, so 1 is added before the header and progress are
                // updated. Selecting the third page shows "Question 3".
                val newPosition = position + 1
                this@FeedbackActivityNewUI.updateQuestionUi(newPosition)
                this@FeedbackActivityNewUI.updateProgress(newPosition)
            }
        }
    }

    /**
     * Operation: Method to show the submission success dialog
     */
    private fun showSuccessDialog() {
        try {
            val dialogBuilder = AlertDialog.Builder(this)
            val digLayout = LayoutInflater.from(this).inflate(R.layout.dialog_feedback_completion, null)
            dialogBuilder.setView(digLayout)
            val dialog = dialogBuilder.create()
            // The transparent window background leaves only the inflated layout visible, without
            // the default dialog frame behind it.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val close = digLayout.findViewById<AppCompatImageView>(R.id.close)
            val desc = digLayout.findViewById<AppCompatTextView>(R.id.popupDescription)
            val okBtn = digLayout.findViewById<AppCompatButton>(R.id.okBtn)
            okBtn.text = LanguagesKeySet.getInstance().getApp_ok(this.resources.getString(R.string.app_ok))
            // The dialog cannot be cancelled, and the close icon is hidden, so the OK button is
            // the only way out. That button also closes the screen.
            dialog.setCancelable(false)
            desc.text = LanguagesKeySet.getInstance()
                .getApp_survey_feedback_submitted_successfully(this.resources.getString(R.string.app_survey_feedback_submitted_successfully))

            close.visibility = View.GONE
            close.setOnClickListener { dialog.dismiss() }
            // OK closes the screen and sends an "updateReadStatus" broadcast carrying this item's
            // broadcast id, so that any receiver registered for that action can refresh the item's
            // read state.
            okBtn.setOnClickListener {
                dialog.dismiss()
                this@FeedbackActivityNewUI.finish()
                val broadcastIntent = Intent("updateReadStatus")
                broadcastIntent.putExtra("broadcastId", this@FeedbackActivityNewUI.feedbackItem!!.broadcastID)
                this@FeedbackActivityNewUI.sendBroadcast(broadcastIntent)
                ActivityUtils.finishAndTransition(this@FeedbackActivityNewUI)
                onBackPressed()
            }
            dialog.show()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    /**
     * Operation: Method to update question UI state
     */
    private fun updateQuestionUi(position: Int) {
        try {
            // The position is 1-based. With 5 questions, position 1 hides the previous button and
            // shows next. Position 5 shows previous, hides next and shows submit, unless the item
            // is archived.
            questionHeaderView.text =
                LanguagesKeySet.getInstance().getApp_question(this.resources.getString(R.string.app_question)) + " " + position
            // The text counter is only kept in step when the circle indicator is off, giving for
            // example "3 / 8".
            if (!circleIndicatorEnabled) pagerCounterView.text = position.toString() + " / " + questions.size
            if (position == 1) {
                prevButton.setBackgroundResource(R.drawable.tw_pref_nav_grey_arrow)
                prevButton.visibility = View.GONE
            } else {
                prevButton.setBackgroundResource(R.drawable.tw_pref_nav_blue_arrow)
                prevButton.visibility = View.VISIBLE
            }
            if (position == questions.size) {
                submitButton.text = LanguagesKeySet.getInstance().getApp_submit(this.resources.getString(R.string.app_submit))
                prevButton.visibility = View.VISIBLE
                nextButton.visibility = View.GONE
                submitButton.visibility = View.VISIBLE

                // Archived items can be paged through but not submitted, so submit stays hidden on
                // the last page.
                if (feedbackItem != null && feedbackItem!!.isArchived) {
                    nextButton.visibility = View.GONE
                    submitButton.visibility = View.GONE
                }
            } else {
                nextButton.visibility = View.VISIBLE
                submitButton.visibility = View.GONE
            }
            prevButton.isEnabled = position != 1
            // With a single question the first page is also the last. This later block shows only
            // the submit button.
            if (questions.size == 1) {
                prevButton.visibility = View.GONE
                nextButton.visibility = View.GONE
                submitButton.visibility = View.VISIBLE
            }
            ActivityUtils.setupQuestionPagerView(viewPager)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Operation: Method to update and record question attempt
     */
    private fun recordAttempt(pos: Int) {
        // Stores attempt number pos + 1 in memory and in two tables. The broadcast row is also
        // marked read. The question row is keyed by module and broadcast id and carries the type
        // of the first question. Called with attemptCount, so a stored count of 2 is written as 3.
        try {
            if (feedbackItem != null) {
                feedbackItem!!.attemptCount = Integer.toString(pos + 1)
                feedbackItem!!.isRead = true

                val cv1 = ContentValues()
                cv1.put("_isread", "true")
                cv1.put("_attemptcount", Integer.toString(pos + 1))
                cv1.put("_moduleid", feedbackItem!!.moduleID)
                cv1.put("_broadcastid", feedbackItem!!.broadcastID)
                ContentDbManager.getInstance().upsertValues(
                    this, this.contentResolver,
                    BroadcastContract.CONTENT_URI, cv1, false, "", null
                )

                val cv2 = ContentValues()
                cv2.put("_attemptcount", Integer.toString(pos + 1))
                cv2.put("_moduleid", feedbackItem!!.moduleID)
                cv2.put("_broadcastid", feedbackItem!!.broadcastID)
                cv2.put(
                    "_questiontype",
                    questions[0].questionType
                )
                ContentDbManager.getInstance().upsertValues(
                    this, this.contentResolver,
                    QuestionContract.CONTENT_URI, cv2, false, "", null
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Operation: Method to animate progress indicator
     */
    private fun updateProgress(position: Int) {
        // Percentage of pages reached. Page 3 of 8 gives 37.5, which is set as 37. Dividing by a
        // Float avoids integer division to 0. With no questions the result is infinity, which
        // toInt turns into Int.MAX_VALUE.
        val progress = (position / questions.size.toFloat()) * 100

        progressIndicator!!.setProgress(progress.toInt(), true)

        // Pads the page number with a zero below 10 to match the total shown by
        // setupQuestionPager, so page 3 reads "03 /" beside "08".
        val paddedPosition = if (position < 10) "0$position /" else "$position /"
        pageCountView.text = paddedPosition
    }

    /**
     * Operation: Method to collect required questions that are still unanswered, keyed by page index
     */
    private fun getUnansweredQuestions(): HashMap<String, QuizQuestion> {
        // Keys are 0-based page indexes as strings, so onSubmitClicked can jump straight to a
        // page; optional questions are never added. An empty map means every required question is
        // answered.
        val mList = HashMap<String, QuizQuestion>()
        try {
            var i = 0
            val length = questions.size
            while (i < length) {
                val question = questions[i]
                if (!question.isOptional) {
                    val questionType = question.element
                    val selectedAnswerId = question.userAnswerId
                    val selectedAnswer = question.userAnswerValue
                    // Choice-style elements need both an answer id and an answer value. Any other
                    // element counts as answered once its value is non-empty. A required "stars"
                    // question with value "4" but no id is therefore reported as unanswered.
                    if (questionType.equals("radio", ignoreCase = true)
                        || questionType.equals("checkbox", ignoreCase = true)
                        || questionType.equals("stars", ignoreCase = true)
                        || questionType.equals("scale", ignoreCase = true)
                        || questionType.equals("smileys", ignoreCase = true)
                        || questionType.equals("thumbs", ignoreCase = true)
                    ) {
                        if (selectedAnswerId.isNullOrEmpty() || selectedAnswer.isNullOrEmpty()) mList.put(
                            i.toString(),
                            question
                        )
                    } else {
                        if (selectedAnswer.isNullOrEmpty()) mList.put(i.toString(), question)
                    }
                }
                i++
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return mList
    }

    /**
     * Operation: Method to update like count and the item state on users click of like icon
     */
    private fun toggleLike() {
        // Each tap flips isLiked, moves likeCount by one, writes the new state to the table for
        // the category, reports a like stat, and then rebuilds the options menu. A null likeCount
        // skips everything except the menu rebuild. A non-numeric count throws before any write
        // and is only logged.
        try {
            if (likeCount != null) {
                if (!isLiked) {
                    likeCount = (Integer.parseInt(likeCount!!) + 1).toString()
                    // Each category keeps its like state in its own table, and dortevex and
                    // training keep the count in their _seen_no columns. Other categories flip the
                    // local state and report the stat without a database write.
                    if (category.equals("dortevex", true)) {
                        val dortevexValues = ContentValues()
                        dortevexValues.put("_dortevex_is_like", "true") // Interaction State
                        dortevexValues.put("_dortevex_seen_no", likeCount) // Like Count
                        this.contentResolver.update(
                            DortevexContract.CONTENT_URI, dortevexValues,
                            "_dortevex_id=?", arrayOf(this.feedbackId)
                        )
                    } else if (category.equals("training", true)) {
                        val trainingValues = ContentValues()
                        trainingValues.put("_training_is_like", "true") // Interaction State
                        trainingValues.put("_training_seen_no", likeCount) // Like Count
                        this.contentResolver.update(
                            TrainingContract.CONTENT_URI, trainingValues,
                            "_training_id=?", arrayOf(this.feedbackId)
                        )
                    } else if (category.equals("feedback_module", true)) {
                        val cv = ContentValues()
                        cv.put("_islike", "true")
                        cv.put("_likecount", likeCount)
                        this.contentResolver.update(
                            BroadcastContract.CONTENT_URI, cv,
                            "_broadcastid=?", arrayOf(this.feedbackId)
                        )
                    }
                    // The local flag is set after the database write, so a failed write leaves
                    // isLiked unchanged for the next tap.
                    this.isLiked = true
                    BroadcastStatsReporter.reportBroadcastStatByLookup(
                        this.feedbackId, moduleId,
                        this.category, Actions.getInstance().like, ""
                    )
                } else {
                    // Unliking never goes below zero: a count of "0" gives -1, which is replaced
                    // by "0".
                    val count = Integer.parseInt(likeCount!!) - 1
                    likeCount = if ((count) < 0) "0" else (Integer.parseInt(likeCount!!) - 1).toString()
                    if (category.equals("dortevex", true)) {
                        val dortevexValues = ContentValues()
                        dortevexValues.put("_dortevex_is_like", "false") // Interaction State
                        dortevexValues.put("_dortevex_seen_no", likeCount) // Like Count
                        this.contentResolver.update(
                            DortevexContract.CONTENT_URI, dortevexValues,
                            "_dortevex_id=?", arrayOf(this.feedbackId)
                        )
                    } else if (category.equals("training", true)) {
                        val tv = ContentValues()
                        tv.put("_training_is_like", "false")
                        tv.put("_training_seen_no", likeCount)
                        this.contentResolver.update(
                            TrainingContract.CONTENT_URI, tv,
                            "_training_id=?", arrayOf(this.feedbackId)
                        )
                    } else if (category.equals("feedback_module", true)) {
                        val cv = ContentValues()
                        cv.put("_islike", "false")
                        cv.put("_likecount", likeCount)
                        this.contentResolver.update(
                            BroadcastContract.CONTENT_URI, cv,
                            "_broadcastid=?", arrayOf(this.feedbackId)
                        )
                    }
                    this.isLiked = false
                    // The unlike is reported with the same like action, through reportForBroadcast
                    // instead of the lookup call used for the like.
                    BroadcastStatsReporter.reportForBroadcast(
                        this.feedbackId, this.moduleId,
                        this.category, Actions.getInstance().like, ""
                    )
                }
            }
            supportInvalidateOptionsMenu()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    /**
     * Offline path. Builds the same request as buildFeedbackJson but saves it through
     * AppUtils.saveOfflineSyncRequest for a later send, then reports an attempt stat. Returns true
     * only when both calls finish without throwing. Any exception is logged and returns false.
     */
    private fun postFeedback(list: ArrayList<QuizQuestion>): Boolean {
        try {
            var jsonObject = JsonObject2()
            // Training is sent with type "training", while feedback and feedback_module share
            // "feedback". The attempt number is attemptCount + 1, and the time spent is endTime -
            // startTime. Any other category leaves an empty JsonObject2.
            if (category.equals("training", true)) {
                jsonObject =
                    ApiRequestFactory.buildQuizFeedbackRequest(list, (attemptCount + 1).toString(), moduleId, "training", endTime - startTime, "")
            } else if (category.equals("feedback", true) || category.equals("feedback_module", true)) {
                jsonObject =
                    ApiRequestFactory.buildQuizFeedbackRequest(list, (attemptCount + 1).toString(), moduleId, "feedback", endTime - startTime, "")
            }
            AppUtils.saveOfflineSyncRequest(
                "https://feedback.example/api/feedback/record",
                jsonObject.toString(), 1
            )
            BroadcastStatsReporter.reportBroadcastStatByLookup(
                this.feedbackId, moduleId, this.category,
                Actions.getInstance().attempt, ""
            )
            return true
        } catch (e: Exception) {
            Logger.error(TAG, e)
            return false
        }
    }

    /**
     * Builds the request and also sends it. HttpClient2.execute runs on the calling thread and its
     * response string is returned, or null if anything throws. SubmitFeedbackTask calls it from
     * doInBackground so the network call stays off the main thread.
     */
    private fun buildFeedbackJson(list: ArrayList<QuizQuestion>): String? {
        try {
            var jsonObject = JsonObject2()
            if (category.equals("training", true)) {
                jsonObject =
                    ApiRequestFactory.buildQuizFeedbackRequest(list, (attemptCount + 1).toString(), moduleId, "training", endTime - startTime, "")
                Logger.debug(TAG, "JsonObj-$jsonObject")
            } else if (category.equals("feedback_module", true) || category.equals("feedback", true)) {
                jsonObject =
                    ApiRequestFactory.buildQuizFeedbackRequest(list, (attemptCount + 1).toString(), moduleId, "feedback", endTime - startTime, "")
                Logger.debug(TAG, "JsonObj1-$jsonObject")
            }

            return HttpClient2.execute(
                1,
                "https://feedback.example/api/feedback/record",
                jsonObject, TAG, null, null
            )
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
        return null
    }

    private fun setupTitleVisibility() {
        try {
            // Only makes the toolbar title bold; the title text itself is set in
            // setupToolbarViews.
            AppUtils.boldAppCompatTextView(toolbarTitle)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun applyQuestionLayoutWidth() {
        try {
            // Reads a layout width from the application component and passes it with
            // questionLayout to AdManager.setLayoutWidth; the value is kept in
            // questionLayoutWidth.
            questionLayoutWidth = ApplicationLoader.getInstance().appComponent.getLayoutWidth()
            AdManager.setLayoutWidth(questionLayoutWidth, questionLayout)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun goToPage(index: Int) {
        // Page indexes are 0-based and the change is animated. ViewPager clamps indexes outside
        // the adapter's range, so goNext on the last page and goPrevious on the first leave the
        // page unchanged.
        viewPager.setCurrentItem(index, true)
    }

    /**
     * Fills the screen state from feedbackItem and decides where the questions come from. With
     * isFromQuiz false, a mismatch is resolved from the local database, which reloads with true.
     * With true, the server is asked once, and onQuizFetched reloads with false.
     */
    private fun loadFeedbackData(isFromQuiz: Boolean) {
        try {
            if (feedbackItem != null) {
                this.title = this.feedbackItem!!.title
                this.description = this.feedbackItem!!.description
                this.isLiked = this.feedbackItem!!.isLike
                this.wasLiked = this.feedbackItem!!.isLike
                this.likeCount = this.feedbackItem!!.likeCount
                this.viewCount = this.feedbackItem!!.viewCount
                this.senderName = this.feedbackItem!!.by
                this.sentDate = this.feedbackItem!!.sentDate
                this.sentTime = this.feedbackItem!!.sentTime
                this.isRead = feedbackItem!!.isRead
                // toInt throws on a blank or non-numeric count. The catch at the end then logs it
                // and no questions are shown. loadFromNotification replaces blank counts with "0"
                // only for notification launches.
                this.attemptCount = this.feedbackItem!!.attemptCount.toInt()

                // Items whose type maps to content type id 32 always start from attempt 0, so
                // their submissions carry attempt 1.
                if (AppUtils.getContentTypeId(feedbackItem!!.type) == 32) {
                    this.attemptCount = 0
                }

                // Cleared in place because the pager adapter may already hold this same list from
                // an earlier pass.
                questions.clear()
                val questionsList = feedbackItem!!.getmArrayListQuestions()
                var i = 0
                val len = questionsList.size
                while (i < len) {
                    val question = questionsList[i]
                    // Only questions typed "Feedback", compared without case, are kept. Other
                    // question types in the item are dropped.
                    if (question.questionType.equals("Feedback", ignoreCase = true)) {
                        questions.add(question)
                    }
                    i++
                }

                // A feedbacksCount of 0, or an exact match, shows the kept questions as they are.
                // With feedbacksCount 5 and 5 kept questions the pager is built at once. With 3
                // kept, the item is reloaded from the database first and then from the server.
                val questionCount = this.feedbackItem!!.feedbacksCount.toInt()
                if (questionCount == 0) {
                    this.showFeedbackContent()
                    return
                }
                if (this.questions.size == questionCount) {
                    this.showFeedbackContent()
                    return
                }
                // The server branch runs at most once. After that, a remaining mismatch simply
                // shows what is loaded, which stops the database and server reloads from calling
                // each other endlessly.
                if (isFromQuiz) {
                    if (isServerFetchDone) {
                        this.showFeedbackContent()
                        return
                    }
                    isServerFetchDone = true
                    // when questions need to be fetched from the server
                    if (AppUtils.isNetworkConnected()) {
                        // The result goes to onQuizFetched, which dismisses the loader and calls
                        // loadFeedbackData(false) with the first returned item.
                        BroadcastRepository.getInstance().fetchList(
                            this,
                            feedbackItem!!.moduleID,
                            feedbackItem!!.broadcastID,
                            feedbackItem!!.groupType,
                            feedbackItem!!.groupID,
                            feedbackItem!!.tagID,
                            true,
                            "",
                            "",
                            true,
                            "Loading...",
                            { list, resultSetSize, status, isLive ->
                                this@FeedbackActivityNewUI.onQuizFetched(
                                    list,
                                    resultSetSize,
                                    status,
                                    isLive
                                )
                            },
                            true
                        )
                    } else {
                        // Without a connection the missing questions cannot be fetched, so the
                        // screen shows a toast and closes.
                        Toast.makeText(
                            this,
                            LanguagesKeySet.getInstance().getApp_check_your_internet_connection(this.getString(R.string.noInternet)),
                            Toast.LENGTH_SHORT
                        ).show()
                        finish()
                    }
                } else {
                    // look the item up in the local database first
                    val cursor = this.contentResolver.query(
                        BroadcastContract.CONTENT_URI, null,
                        "_moduleid=? AND _broadcastid=?",
                        arrayOf(feedbackItem!!.moduleID, feedbackItem!!.broadcastID),
                        null
                    )
                    // When no stored row exists, nothing is shown and this branch makes no server
                    // request.
                    if (cursor != null && cursor.count > 0) {
                        val records = Universal.retrieveFromDatabase(cursor)
                        if (records != null && records.size > 0) {
                            this.feedbackItem = records[0]
                            // Reloading with true sends an item that still has a mismatch on to
                            // the server branch.
                            this.loadFeedbackData(true)
                        }
                    }
                    cursor?.close()
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    /**
     * Operation: Takes the first fetched item and reloads the questions from it
     */
    private fun onQuizFetched(list: ArrayList<*>, resultSetSize: Int, status: Int, isLive: Boolean) {
        // An empty result leaves the screen as it is, with the loader dismissed and no pager
        // built.
        AppUtils.dismissDialog()
        if (list.size > 0) {
            this.feedbackItem = list[0] as Universal
            this.loadFeedbackData(false)
        }
    }

    /**
     * operation: get values passed through intent.
     */
    private fun readIntentExtras() {
        // Reads the launch extras. Without a universal_object extra the screen finishes at once,
        // and any exception while reading also finishes it.
        intent = getIntent()
        if (intent != null) {
            try {
                if (intent!!.hasExtra("id")) {
                    feedbackId = intent!!.getStringExtra("id")
                }
                if (intent!!.hasExtra("category")) {
                    // Prefixing with "" turns a null extra into the text "null", so category is
                    // never null once the key is present.
                    category = "" + intent!!.getStringExtra("category")
                }
                if (intent!!.hasExtra("moduleId")) {
                    moduleId = intent!!.getStringExtra("moduleId")
                }
                isFromNotification = intent!!.getBooleanExtra("isFromNotification", false)
                isFromNotificationCenter = intent!!.getBooleanExtra("from_notification_center", false)

                if (intent!!.hasExtra("universal_object")) {
                    // A null extra leaves feedbackItem null. Most later steps then skip their work
                    // behind null checks.
                    val universal = intent!!.getParcelableExtra<Universal>("universal_object")
                    feedbackItem = universal
                    if (universal != null) {
                        // loadFromNotification may replace feedbackItem with the stored row. The
                        // MixPanel call below still receives the object from the extra.
                        this.loadFromNotification(universal)
                        if (intent!!.hasExtra("comingfrom")) {
                            val comingFrom = intent!!.getIntExtra("comingfrom", 0)
                            if (MixPanel.getInstance() != null) {
                                MixPanel.getInstance().screenVisitedDetails(this.moduleId, universal, comingFrom)
                            }
                        }
                    }
                } else {
                    finish()
                    ActivityUtils.finishAndTransition(this)
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
                finish()
                ActivityUtils.finishAndTransition(this)
            }

        }
    }

    private fun validateArgs() {
        // Needs readIntentExtras to have run first. Without an id or a category the screen closes.
        // Only the feedback categories check the attempt limit. finish() does not end this method,
        // so loadFeedbackData still runs after a limit is hit.
        if (TextUtils.isEmpty(feedbackId) || TextUtils.isEmpty(category)) {
            finish()
            ActivityUtils.finishAndTransition(this)
        } else {
            if (category.equals("feedback", true) || category.equals("feedback_module", true)) {
                checkAttemptLimit()
            }
            this.loadFeedbackData(false)
        }
    }

    private fun setupToolbarViews() {
        // The title is the module key for moduleId, so this must run after the extras are read.
        toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbarTitle = findViewById<AppCompatTextView>(R.id.navigationTitle)
        toolbarTitle?.text = AppUtils.getModuleKey(moduleId)
        backButton = findViewById<ImageView>(R.id.back_view)
        setSupportActionBar(toolbar)
    }

    private fun bindViews() {
        // Must run before any method that reads the lateinit views. The header starts at question
        // 1 before the pager exists.
        questionHeaderView = findViewById<AppCompatTextView>(R.id.questionHeader)
        questionHeaderView.text =
            LanguagesKeySet.getInstance().getApp_question(this.resources.getString(R.string.app_question)) + " 1"
        pagerCounterView = findViewById<AppCompatTextView>(R.id.questionPageCount)
        descriptionView = findViewById<AppCompatTextView>(R.id.description)
        nextButton = findViewById<AppCompatImageButton>(R.id.nextQuestion)
        prevButton = findViewById<AppCompatImageButton>(R.id.prevQuestion)
        submitButton = findViewById<MaterialButton>(R.id.submitQuestions)
        questionLayout = findViewById<FrameLayout>(R.id.questionLayout)
        navigationLayout = findViewById(R.id.navigationLayout)
        viewPager = findViewById<ViewPager>(R.id.viewPager)
        rootLayout = findViewById<ConstraintLayout>(R.id.root)
        // The activity's root content frame serves as the anchor for the bottom sheet messages
        // shown by onSubmitClicked.
        croutonContainer = findViewById<FrameLayout>(android.R.id.content)
        pageIndicator = findViewById<CirclePageIndicator>(R.id.pager_circles)
        progressIndicator = findViewById<LinearProgressIndicator>(R.id.progressIndicator)

        pageCountView = findViewById<AppCompatTextView>(R.id.pageCount)
        AppUtils.boldAppCompatTextView(pageCountView)
        totalPageCountView = findViewById<AppCompatTextView>(R.id.totalPageCount)
    }

    /**
     * A limit of 0 means no limit. Limit "3" with count "3" shows the toast and finishes the
     * screen, while count "2" passes. Non-numeric values throw, are only logged, and let the
     * screen continue.
     */
    private fun checkAttemptLimit() {
        try {
            if (feedbackItem != null) {
                val attemptLimit = feedbackItem!!.attemptLimit
                val attemptCount = feedbackItem!!.attemptCount
                if (Integer.parseInt(attemptLimit) != 0) {
                    if (Integer.parseInt(attemptCount) >= Integer.parseInt(attemptLimit)) {
                        Toast.makeText(
                            this@FeedbackActivityNewUI, LanguagesKeySet.getInstance().getApp_survey_you_already_attempted(
                                "You already attempted $attemptCount from Attempt Limit $attemptLimit"
                            ), Toast.LENGTH_LONG
                        ).show()
                        finish()
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    /**
     * Acts only on a success or bad-request response, or on an offline save. The success dialog
     * opens first. Then the attempt is stored as attemptCount + 1 and the item is marked viewed.
     * Non-training categories also get read, attempt and view stats plus analytics events.
     * Training submissions skip all reporting here.
     */
    private fun logFeedbackAttempt(response: String?, offline: Boolean) {
        try {
            if (AppUtils.isSuccessOrBadRequest(response) || offline) {
                showSuccessDialog()
                this.recordAttempt(attemptCount)
                markViewed(feedbackItem!!.isViewed)
                if (!category.equals("training", ignoreCase = true)) {
                    // The read stat is sent only when validReadCall allows it for the current
                    // isRead value. It carries the new attempt number.
                    if (validReadCall(isRead)) {
                        BroadcastStatsReporter.reportBroadcastStatByLookup(
                            feedbackId, moduleId,
                            category, Actions.getInstance().read, (attemptCount + 1).toString()
                        )
                    }
                    BroadcastStatsReporter.reportBroadcastStatByLookup(
                        feedbackId, moduleId,
                        category, Actions.getInstance().attempt, (attemptCount + 1).toString()
                    )

                    // The view stat carries viewCount + 1, so "7" sends "8". A null or non-numeric
                    // viewCount throws here and skips the remaining events. The dialog and the
                    // database writes have already happened by then.
                    BroadcastStatsReporter.reportBroadcastStatByLookup(
                        feedbackId, moduleId,
                        category, Actions.getInstance().view, (viewCount!!.toInt() + 1).toString()
                    )
                    EventTracker.track(
                        EventTracker.buildEvent(
                            moduleId, category,
                            Actions.getInstance().read, feedbackId, title
                        )
                    )

                    // Both analytics events run only when a MixPanel instance exists. The
                    // attempted label joins the title and the new attempt number, for example
                    // "Survey - 3".
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(
                            "Feedback Attempted",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            "${feedbackItem?.title} - ${attemptCount + 1}",
                            feedbackItem?.attemptLimit.toString(),
                            null,
                            null,
                            feedbackItem?.title,
                            AppUtils.getModuleKey(moduleId),
                            null
                        )

                        MixPanel.getInstance().quizFeedBackAttemptedEvent(
                            AppUtils.getModuleKey(moduleId),
                            feedbackItem?.title,
                            "Feedback Attempted"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    /**
     * Builds the pager only when there are questions. Fewer than 7 questions turns on the circle
     * indicator, which then receives the page listener. Otherwise both the indicator and the text
     * counter are hidden, and the listener goes on the ViewPager itself.
     */
    private fun setupQuestionPager() {
        try {
            if (questions.size > 0) {
                if (questions.size < 7) circleIndicatorEnabled = true
                pagerAdapter = FeedbackPagerAdapter(
                    supportFragmentManager,
                    category!!,
                    groupKey,
                    questions,
                    false
                )
                pageCountView.text = "01 /"
                // The total is padded to two digits below 10. 12 questions show "12" and 4 show
                // "04", next to "01 /".
                totalPageCountView.text = if (questions.size < 10) "0" + questions.size else questions.size.toString()
                createPageChangeListener()
                // Can run before the adapter is set because it only needs questions.size.
                updateProgress(1)
                viewPager.adapter = pagerAdapter
                if (circleIndicatorEnabled) {
                    pageIndicator.setViewPager(viewPager)
                    pageIndicator.setOnPageChangeListener(pageChangeListener)
                } else {
                    pagerCounterView.visibility = View.GONE
                    pageIndicator.visibility = View.GONE
                    viewPager.setOnPageChangeListener(pageChangeListener)
                    pagerCounterView.text = "1 / " + questions.size
                }
                // A single question shows only submit on the first page, unless the item is
                // archived.
                if (questions.size == 1) {
                    prevButton.visibility = View.GONE
                    nextButton.visibility = View.GONE
                    submitButton.text =
                        LanguagesKeySet.getInstance().getApp_submit(this.resources.getString(R.string.app_submit))
                    submitButton.visibility = View.VISIBLE
                    if (feedbackItem != null && feedbackItem!!.isArchived) {
                        nextButton.visibility = View.GONE
                        submitButton.visibility = View.GONE
                    }
                }
                // Page 1 never shows the previous button, whatever the question count.
                prevButton.visibility = View.GONE
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun showFeedbackContent() {
        try {
            // The item's title, not its description, goes into descriptionView, and only when it
            // is non-empty.
            if (!TextUtils.isEmpty(title)) {
                descriptionView.visibility = View.VISIBLE
                descriptionView.text = title
                AppUtils.boldAppCompatTextView(descriptionView)
            }
            setupQuestionPager()
            // Rebuilds the options menu so the like item reflects the feedbackItem that was just
            // loaded.
            supportInvalidateOptionsMenu()
            enableDescriptionScrolling()
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun applyRippleEffects() {
        try {
            setMaterialRippleOnView(nextButton)
            setMaterialRippleOnView(prevButton)
            setMaterialRippleOnView(questionHeaderView)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun setupClickListeners() {
        try {
            nextButton.setOnClickListener { this@FeedbackActivityNewUI.goNext(it) }
            submitButton.setOnClickListener { this@FeedbackActivityNewUI.onSubmitClicked(it) }
            prevButton.setOnClickListener { this@FeedbackActivityNewUI.goPrevious(it) }
            backButton?.setOnClickListener { this@FeedbackActivityNewUI.onBackClicked(it) }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    /**
     * Update answer and answer Id's for the asked question
     */
    fun updateAnswer(
        questionID: String,
        answerID: String,
        answer: String,
        selectedXRating: Float,
        selectedYRating: Float
    ) {
        Logger.debug(
            TAG,
            "QID: $questionID questionID:$questionID answerID:$answerID answer:$answer"
        )
        try {
            // Updates the first question whose id matches, ignoring case, overwriting its answer
            // id, value and both ratings. An unknown id changes nothing. Because this is the list
            // the pager shows, getUnansweredQuestions sees the new answer at once.
            var i = 0
            val mSize = questions.size
            while (i < mSize) {
                val question = questions[i]
                if (questionID.equals(question.questionID, ignoreCase = true)) {
                    questions[i].userAnswerValue = answer
                    questions[i].userAnswerId = answerID
                    questions[i].setSelectedXRating(selectedXRating)
                    questions[i].setSelectedYRating(selectedYRating)
                    break
                }
                i++
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ("Northwind".equals(
                "Contoso",
                ignoreCase = true
            ) || "Northwind".equals("Fabrikam", ignoreCase = true)
        ) {
            ApplicationLoader.getInstance().currentActivity = this
        }

        setContentView(R.layout.activity_new_dortevex_feedback)
        setSecurity()

        // Registered before the setup steps run, so that onBackPressed calls made during setup,
        // such as the one in loadFromNotification, already go through this callback.
        this.onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A system notification launch opens MotherActivity before closing. A launch
                    // from the notification center, or from anywhere else, just closes with the
                    // transition.
                    if (isFromNotification || isFromNotificationCenter) {
                        try {
                            if (isFromNotification) {
                                val intent = Intent(
                                    this@FeedbackActivityNewUI,
                                    MotherActivity::class.java
                                )
                                startActivity(intent)
                                finish()
                                ActivityUtils.finishAndTransition(this@FeedbackActivityNewUI)
                            } else {
                                finish()
                                ActivityUtils.finishAndTransition(this@FeedbackActivityNewUI)
                            }
                        } catch (e: Exception) {
                            Logger.error(TAG, e)
                        }
                    } else {
                        this@FeedbackActivityNewUI.finish()
                        ActivityUtils.finishAndTransition(this@FeedbackActivityNewUI)
                    }
                }
            })
        // Order matters: extras are read before the toolbar uses moduleId, and views are bound
        // before listeners and validateArgs use them. startTime is taken near the end and marks
        // the start of the time spent.
        try {
            readIntentExtras()
            setupToolbarViews()
            bindViews()
            setupViewBehaviors()
            validateArgs()
            setupTitleVisibility()
            applyQuestionLayoutWidth()
            NotificationApp.getInstance().cancelDefaultNotification()
            updateProgress(1)
            startTime = Calendar.getInstance().timeInMillis

            // These events use feedbackItem with !!. With a null item they throw into the catch
            // below, which also skips EdgeToEdgeHelper.
            if (MixPanel.getInstance() != null) {
                if (isFromNotification) {
                    MixPanel.getInstance().actionPerformed(
                        feedbackItem!!.broadcastID
                                + " - " + feedbackItem!!.title + " - FCM Clicked",
                        null,
                        null,
                        null,
                        "",
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        feedbackItem!!.broadcastID + " - " + feedbackItem!!.title + " - FCM Clicked",
                        AppUtils.getModuleKey(feedbackItem!!.moduleID),
                        null
                    )
                }

                MixPanel.getInstance().actionPerformed(
                    feedbackItem!!.broadcastID + " - " + feedbackItem!!.title + " - Open",
                    null,
                    null,
                    null,
                    "",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    feedbackItem!!.broadcastID + " - " + feedbackItem!!.title + " - Open",
                    AppUtils.getModuleKey(feedbackItem!!.moduleID),
                    null
                )

                MixPanel.getInstance().broadcast_click_event(feedbackItem!!.title, AppUtils.getModuleKey(feedbackItem!!.moduleID))
            }
            EdgeToEdgeHelper.applyTo(window, rootLayout)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val mMenuInflater = menuInflater
        // The like item is hidden when the item asks to hide stats. Returning true always shows
        // the menu.
        mMenuInflater.inflate(R.menu.menu_view_feedback, menu)
        try {
            val profileItem = menu.findItem(R.id.action_like)
            if (profileItem != null) {
                if (feedbackItem!!.hideStatsView) {
                    profileItem.setVisible(false)
                }
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

        return true
    }

    override fun onDestroy() {
        // Dismisses any loader AppUtils is still showing before the window is torn down.
        AppUtils.dismissDialog()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // A like tap on an archived item is consumed but changes nothing.
            R.id.action_like -> {
                if (feedbackItem != null) {
                    if (!feedbackItem!!.isArchived) this.toggleLike()
                }
                return true
            }

            android.R.id.home -> {
                // Home closes the screen. When it was opened from a notification, it also starts
                // the redirect intent that AppUtils builds from the item's category and grouping.
                finish()
                ActivityUtils.finishAndTransition(this)
                if (isFromNotification || isFromNotificationCenter)
                    startActivity(
                        AppUtils.getRedirectIntent(
                            this, category, moduleId, feedbackItem?.groupType,
                            feedbackItem?.groupID, feedbackItem?.tagID, isFromNotificationCenter, isFromNotification
                        )
                    )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        try {
            AnalyticsTracker.trackScreen("Feedback", this)
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    /**
     * operation: Mark Broadcast as viewed
     */
    fun markViewed(isViewed: Boolean) {
        try {
            Logger.debug(TAG, "Line 667 -> viewCount: " + feedbackItem!!.viewCount)

            // Only the first view is written. When isViewed is false, the item is flagged and its
            // broadcast row is upserted with the current viewCount, which this method does not
            // change.
            if (!isViewed && feedbackItem != null) {
                feedbackItem!!.setIsViewed(true)
                val cv = ContentValues()
                cv.put("_isviewed", "true")
                cv.put("_viewcount", feedbackItem!!.viewCount)
                cv.put("_moduleid", feedbackItem!!.moduleID)
                cv.put("_broadcastid", feedbackItem!!.broadcastID)
                ContentDbManager.getInstance().upsertValues(
                    this,
                    this.contentResolver,
                    BroadcastContract.CONTENT_URI,
                    cv,
                    false,
                    "",
                    null
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }

    }

    /**
     * Operation: Method To Load Content from the Notification Clicks
     */
    fun loadFromNotification(universal: Universal) {
        // Only runs for notification launches. It replaces feedbackItem with the stored row when
        // one exists, then sets blank attempt count and limit to "0". Once a limit of 1 or more is
        // reached, for example limit 2 with count 2, onBackPressed leaves through the registered
        // back callback.
        if (this.isFromNotification) {
            try {
                val cursor = this.contentResolver
                    .query(
                        BroadcastContract.CONTENT_URI, null,
                        "_moduleid=? AND _broadcastid=?",
                        arrayOf(universal.moduleID, universal.broadcastID), null
                    )
                if (cursor != null && cursor.count > 0) {
                    val dataObjects = Universal.retrieveFromDatabase(cursor)
                    feedbackItem = dataObjects[0]
                }
                cursor?.close()
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }

            if (TextUtils.isEmpty(feedbackItem?.attemptCount)) feedbackItem?.attemptCount = "0"
            if (TextUtils.isEmpty(feedbackItem?.attemptLimit)) feedbackItem?.attemptLimit = "0"
            feedbackItem?.let {
                val fAttemptCount = it.attemptCount.toInt()
                val fAttemptLimit = it.attemptLimit.toInt()
                if ((fAttemptLimit >= 1) && (fAttemptLimit <= fAttemptCount)) {
                    onBackPressed()
                }
            }
        }
    }

    /**
     * Sends the answers off the main thread. The constructor sets isSubmitting, so further taps
     * are refused while the task is alive. onPreExecute and onPostExecute run on the main thread,
     * and doInBackground runs on a worker thread.
     */
    inner class SubmitFeedbackTask internal constructor(private var questions: ArrayList<QuizQuestion>) :
        AsyncTask<Void?, Void?, Void?>() {
        private var progressDialog: ProgressDialog? = null
        private var response: String? = null
        private var isSuccess: Boolean = false
        private var message = ""

        init {
            isSubmitting = true
        }

        override fun onPreExecute() {
            super.onPreExecute()
            AppUtils.showLoader(this@FeedbackActivityNewUI, "Submitting...")
        }

        override fun doInBackground(vararg voids: Void?): Void? {
            try {
                // isSuccess becomes true for a success or bad-request response. Any exception
                // leaves it false and response null.
                response = buildFeedbackJson(questions)
                isSuccess = AppUtils.isSuccessOrBadRequest(response)
            } catch (e: Exception) {
                Logger.error(TAG, e)
                if (progressDialog != null) progressDialog!!.dismiss()
            }
            return null
        }

        override fun onPostExecute(unused: Void?) {
            super.onPostExecute(unused)
            try {
                isSubmitting = false
                AppUtils.dismissDialog()
                // On success an offline sync is scheduled and the attempt is logged with the
                // server response.
                if (isSuccess) {
                    AppUtils.scheduleOfflineSync(
                        this@FeedbackActivityNewUI,
                        105
                    )
                    this@FeedbackActivityNewUI.logFeedbackAttempt(response, false)
                } else {
                    // On failure the response is parsed for status_code. A 401 shows a session
                    // toast and returns, leaving isSubmitting false so the user can retry. Any
                    // other code saves the request offline and logs the attempt as offline. A null
                    // response, or one without status_code, is only logged.
                    try {
                        val json = JsonObject2(response!!) // Convert the string to a JSONObject2

                        if (json.has("status_code")) {
                            val statusCode = json.getInt("status_code") // Extract the status_code
                            Logger.debug(TAG, "Successfully extracted status_code: $statusCode")
                            if (statusCode == 401) {
                                Toast.makeText(this@FeedbackActivityNewUI, "Session Expired", Toast.LENGTH_SHORT).show()
                                // This return skips the progressDialog dismissal below.
                                return
                            } else {
                                val isPostFeedbackSuccess = postFeedback(this@FeedbackActivityNewUI.questions)
                                if (isPostFeedbackSuccess) {
                                    this@FeedbackActivityNewUI.logFeedbackAttempt(null, true)
                                    isSubmitting = false
                                }
                            }
                        } else {
                            Logger.debug(TAG, "'status_code' field not found in JSON response.")
                        }
                    } catch (e: Exception) {
                        Logger.debug(TAG, "Error parsing JSON to get status_code: $e")
                    }
                }
                // The dialog is touched only while the activity is still alive.
                if (!this@FeedbackActivityNewUI.isDestroyed) {
                    if (progressDialog != null) progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
        }
    }

    private fun onSubmitClicked(view: View) {
        try {
            // Checks run in this order: connection, archived state, a 2000 ms double-tap window,
            // then isSubmitting. Taps at 0 ms and 1500 ms submit only once. The offline branch
            // below runs only when connectivity changes between this check and the second one.
            if (!AppUtils.isNetworkConnected()) {
                Toast.makeText(
                    this@FeedbackActivityNewUI, this@FeedbackActivityNewUI.resources.getString(
                        R.string.noInternet
                    ), Toast.LENGTH_SHORT
                ).show()
                return
            }

            if (feedbackItem != null && feedbackItem!!.isArchived) {
                return
            }
            try {
                currentClickTime = System.currentTimeMillis()
                if ((currentClickTime - lastClickTime) < 2000L) {
                    return
                }
                lastClickTime = currentClickTime
            } catch (e: Exception) {
                Logger.error(TAG, e)
            }
            // endTime is refreshed on every accepted tap, even one that stops at validation, so
            // the time sent runs up to the last attempt.
            this@FeedbackActivityNewUI.endTime = Calendar.getInstance().timeInMillis
            if (!isSubmitting) {
                val mList = getUnansweredQuestions()
                Logger.debug(TAG, " isSubmittingFeedback: ${!isSubmitting} mList:${mList.size}")
                if ((mList.size == 0)) {
                    if (AppUtils.isNetworkConnected()) {
                        if (!isSubmitting) {
                            SubmitFeedbackTask(this@FeedbackActivityNewUI.questions).execute()
                        } else {
                            AppUtils.showBottomSheet(
                                this@FeedbackActivityNewUI, croutonContainer,
                                LanguagesKeySet.getInstance().getApp_course_please_wait_while_we_submit(
                                    "Please wait while we submit..."
                                ), DialogConstants.WARNING
                            )
                        }
                    } else {
                        AppUtils.showBottomSheet(
                            this@FeedbackActivityNewUI, croutonContainer,
                            this@FeedbackActivityNewUI.resources.getString(R.string.noInternet),
                            DialogConstants.WARNING
                        )
                        // Set before the offline save so a quick second tap is refused. It stays
                        // true if postFeedback fails.
                        isSubmitting = true
                        if (postFeedback(this@FeedbackActivityNewUI.questions)) {
                            this@FeedbackActivityNewUI.logFeedbackAttempt(null, true)
                            isSubmitting = false
                        }
                    }
                } else {
                    // HashMap order is not page order, so the jump goes to one unanswered page,
                    // not necessarily the first. With pages 2 and 5 unanswered, either one may be
                    // chosen.
                    var pageNo = -1
                    val iterator: Iterator<*> = mList.entries.iterator()
                    if (iterator.hasNext()) {
                        val key = (iterator.next() as Map.Entry<*, *>).key
                        pageNo = key.toString().toInt()
                    }
                    if (pageNo != -1) {
                        goToPage(pageNo)
                        Toast.makeText(
                            this@FeedbackActivityNewUI, LanguagesKeySet.getInstance()
                                .getApp_survey_please_answer_all_questions_to_continue(this.resources.getString(R.string.app_survey_please_answer_all_questions_to_continue)),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            } else {
                AppUtils.showBottomSheet(
                    this@FeedbackActivityNewUI, croutonContainer,
                    LanguagesKeySet.getInstance()
                        .getApp_course_please_wait_while_we_submit("Please wait while we submit..."),
                    DialogConstants.WARNING
                )
            }
        } catch (e: Exception) {
            Logger.error(TAG, e)
        }
    }

    private fun goNext(view: View) {
        // Depends on goToPage clamping at both ends of the pager.
        this@FeedbackActivityNewUI.goToPage(viewPager.currentItem + 1)
    }

    private fun goPrevious(view: View) {
        this@FeedbackActivityNewUI.goToPage(viewPager.currentItem - 1)
    }

    private fun onBackClicked(view: View) {
        // Goes through onBackPressed so that the registered back callback decides where to go.
        this@FeedbackActivityNewUI.onBackPressed()
    }

    companion object {
        /**
         * Tag used for all logging in this class, and also passed to HttpClient2.execute with each
         * request.
         */
        private val TAG: String = FeedbackActivityNewUI::class.java.simpleName
    }
}
