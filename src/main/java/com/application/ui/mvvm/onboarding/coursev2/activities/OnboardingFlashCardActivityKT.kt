/*
 * Shows Course flashcards received through the launching Intent as pages in a ViewPager2, with a
 * zero-padded page counter and a progress bar that follow the selected page, and opens a
 * fullscreen image or video activity when a card is clicked. onCreate binds the views, then reads
 * the extras, then builds the pager, and only then attaches the click listener, because each step
 * uses fields the one before it fills. The wrapped FlashCardItem list is shared by the adapter and
 * the click handler, so a clicked position indexes both.
 */
package com.application.ui.mvvm.onboarding.coursev2.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.application.beans.Course
import com.application.beans.Universal
import com.application.ui.activity.BaseFontActivity
import com.application.R
import unnamed.EdgeToEdgeHelper
import unnamed.AppUtils
import unnamed.FlashCardItem
import unnamed.FlashCardAdapter
import unnamed.Logger

/**
 * Fullscreen flashcard viewer for Course V2.
 *
 * Displays the flashcards in a ViewPager2 with a page counter and progress bar.
 * Clicking a card opens its image or video full screen.
 */
class OnboardingFlashCardActivityKT : BaseFontActivity() {

    companion object {
        private val TAG = OnboardingFlashCardActivityKT::class.java.simpleName
    }

    private var rootLayout: ConstraintLayout? = null
    private lateinit var toolbarBackIv: AppCompatImageView
    private lateinit var toolbarTitle: AppCompatTextView
    private lateinit var pageIndicator: AppCompatTextView
    private lateinit var pageTotal: AppCompatTextView
    private lateinit var progressBar: ProgressBar
    private var imageViewPagerKT: ViewPager2? = null
    private var imageViewPagerAdapterKT: FlashCardAdapter? = null

    private var flashCards: ArrayList<Course>? = null
    private var flashCardItems: ArrayList<FlashCardItem>? = null
    private var universal: Universal? = null
    private var category: String? = null
    private var moduleId: String? = null
    private var broadcastId: String? = null
    private var title: String? = null
    private var position: Int = -1
    private var courses: ArrayList<Course>? = null

    /**
     * Numbers below 10 get a leading zero, so 3 becomes "03" and 12 stays "12".
     */
    private fun formatPageNumber(number: Int): String {
        return if (number < 10) "0$number" else number.toString()
    }

    /**
     * Optional extras are assigned only when their key is present, so a missing key leaves the
     * field null. "course" and "position" are read every time, and position falls back to -1. The
     * method ends by writing the toolbar title, so it needs initViews to have bound toolbarTitle
     * first.
     */
    private fun readIntentExtras() {
        val bundle = intent
        AppUtils.setIntentKey(TAG, bundle)
        // The safe cast gives null instead of throwing when the stored value is not a Universal.
        if (bundle.hasExtra("universal_object")) universal = bundle.extras?.get("universal_object") as? Universal
        if (bundle.hasExtra("course_flashcards")) {
            flashCards = bundle.getParcelableArrayListExtra("course_flashcards")
        }
        if (bundle.hasExtra("title")) {
            title = bundle.getStringExtra("title")
        }
        if (bundle.hasExtra("moduleId")) {
            moduleId = bundle.getStringExtra("moduleId")
        }
        if (bundle.hasExtra("id")) {
            // The "id" extra is stored as the broadcast id.
            broadcastId = bundle.getStringExtra("id")
        }
        if (bundle.hasExtra("category")) {
            category = bundle.getStringExtra("category")
        }
        courses = bundle.getParcelableArrayListExtra("course")
        position = bundle.getIntExtra("position", -1)
        toolbarTitle.setText(title)
    }

    private fun initViews() {
        rootLayout = findViewById<ConstraintLayout>(R.id.rootContainer)
        imageViewPagerKT = findViewById<ViewPager2>(R.id.flashCardsViewPager)
        // With clipping off and padding on the pager, neighbouring pages stay drawn in the padded
        // area. With the offscreen limit of 3, pages beyond the visible one remain bound.
        imageViewPagerKT!!.setClipToPadding(false)
        imageViewPagerKT!!.setClipChildren(false)
        imageViewPagerKT!!.setOffscreenPageLimit(3)
        // 25dp of padding on every side insets the current page so its neighbours peek in.
        // MarginPageTransformer adds a 10dp gap between pages.
        val pad = AppUtils.dpToPxContext(this, 25f)
        imageViewPagerKT!!.setPadding(pad, pad, pad, pad)
        val margin = AppUtils.dpToPxContext(this, 10f)
        imageViewPagerKT!!.setPageTransformer(MarginPageTransformer(margin))

        toolbarBackIv = findViewById<AppCompatImageView>(R.id.toolbarBack)
        toolbarTitle = findViewById<AppCompatTextView>(R.id.toolbarTitle)
        toolbarTitle.setTextColor(this.getColor(R.color.white))
        progressBar = findViewById<ProgressBar>(R.id.progressBar)
        pageIndicator = findViewById<AppCompatTextView>(R.id.pageIndicator)
        pageTotal = findViewById<AppCompatTextView>(R.id.pageTotal)

        AppUtils.boldAppCompatTextView(toolbarTitle)
        AppUtils.boldAppCompatTextView(pageIndicator)
    }

    private fun setupListeners() {
        toolbarBackIv.setOnClickListener { view -> onBackPressed() }

        // The adapter is null when there were no cards, and the safe call then attaches nothing.
        // That is why this must run after setupPager.
        imageViewPagerAdapterKT?.setOnItemClickListener { type, position, course ->
            openFlashCard(type, position, course)
        }
    }

    /**
     * The position indexes flashCardItems, which was built in adapter order. Type 0 is treated as
     * an image card and type 1 as a video card. Any other type leaves the intent null, so nothing
     * is launched.
     */
    private fun openFlashCard(type: Int, position: Int, course: Course) {
        try {
            var intent: Intent? = null
            // type 0 is an image card, type 1 a video card
            if (type == 0) {
                intent = Intent(this, OnboardingCustomCourseImageFullScreenActivity::class.java)
                // The image activity receives a one-element list holding the card's file info.
                val list = ArrayList<Any?>()
                list.add(flashCardItems!![position].getCourse().getFieInfo())
                intent!!.putExtra("object", list)
                intent!!.putExtra("moduleId", course.getmModuleID())
                intent!!.putExtra(
                    "category",
                    AppUtils.getModuleKey("" + moduleId)
                )
            } else if (type == 1) {
                intent = Intent(this, OnboardingCustomCourseVideoFullScreenActivity::class.java)
                intent!!.putExtra(
                    "path",
                    flashCardItems!![position].getCourse().getFlashCardFileInfo().getRemoteURLPath()
                )
                intent!!.putExtra(
                    "filelink",
                    flashCardItems!![position].getCourse().getFlashCardFileInfo().getRemoteURL()
                )
                intent!!.putExtra(
                    "filesize",
                    flashCardItems!![position].getCourse().getmFileSize()
                )
                intent!!.putExtra("time", 0)
                intent!!.putExtra(
                    "fileid",
                    flashCardItems!![position].getCourse().getFlashCardFileInfo().getFileID()
                )
                // The seek bar is hidden while the card's file is not marked read, so this extra
                // is the negation of getIsRead.
                intent!!.putExtra(
                    "ishideseekbar",
                    !(flashCardItems!![position].getCourse().getFlashCardFileInfo()
                        .getIsRead())
                )
                intent!!.putExtra("id", flashCardItems!![position].getCourse().getmBroadcastID())
                intent!!.putExtra(
                    "moduleId",
                    flashCardItems!![position].getCourse().getmModuleID()
                )
                intent!!.putExtra("category", category)
            }
            // These shared extras are written after the type-specific ones, so they overwrite
            // earlier keys. "category" always ends as "training", and "moduleId" always ends as
            // the clicked course's module id, for both card types.
            if (intent != null) {
                // Position 0 points at the only entry of the single-course list passed as
                // "course".
                intent.putExtra("position", (0))
                intent.putExtra("universal_object", this.universal)
                intent.putParcelableArrayListExtra("course", arrayListOf(course))
                intent.putExtra("category", "training")
                intent.putExtra("moduleId", course.getmModuleID())
                intent.putExtra("BroadcastID", course.getmBroadcastID())
                startActivity(intent)
            }
        } catch (ex: Exception) {
            // Any exception while building or starting the intent is logged and dropped, so the
            // pager stays on screen.
            Logger.logException(TAG, ex)
        }
    }

    /**
     * Each Course is wrapped in order, so item i corresponds to pager page i and to card i of the
     * input list.
     */
    private fun buildFlashCardItems(list: ArrayList<Course>) {
        flashCardItems = ArrayList<FlashCardItem>(list.size)
        for (card in list) {
            val item = FlashCardItem()
            item.setCourse(card)
            flashCardItems!!.add(item)
        }
    }

    private fun setupPager() {
        // Items are built only from a non-empty list. Otherwise flashCardItems stays null, and no
        // adapter, counter or progress bar is set up.
        if (!flashCards!!.isEmpty()) {
            buildFlashCardItems(flashCards!!)
        }
        if (flashCardItems != null && !flashCardItems!!.isEmpty()) {
            imageViewPagerAdapterKT = FlashCardAdapter(this, flashCardItems!!)
            // The counter starts at "01", and with 7 cards the total reads "/07". The progress
            // bar's maximum equals the card count, so the last page fills it.
            pageIndicator.setText(formatPageNumber(1))
            pageTotal.setText("/" + formatPageNumber(flashCardItems!!.size))
            progressBar.setMax(flashCardItems!!.size)

            imageViewPagerKT!!.setAdapter(imageViewPagerAdapterKT)

            imageViewPagerKT!!.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                }

                // The zero-based page index is shown one-based. For example, index 4 shows "05"
                // and sets the progress to 5 of the card count.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    pageIndicator.setText(formatPageNumber(position + 1))
                    progressBar.setProgress(position + 1)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_flashcards)
        setSecurity()
        initViews()
        readIntentExtras()
        setupPager()
        // Listeners are attached after setupPager because that method creates the adapter the
        // click listener is registered on.
        setupListeners()
        // Window insets are applied to the root layout found in initViews. It is null if the
        // layout has no rootContainer view.
        EdgeToEdgeHelper.applyWindowInsets(window, rootLayout)
    }
}
