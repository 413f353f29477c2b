/*
 * Shows a swipeable pager of flash cards built from a list of Course objects passed in the
 * launching intent, with a zero-padded page counter and a progress bar that follow the selected
 * card. onCreate runs a fixed order: views are bound, extras are read, the pager and adapter are
 * built, and listeners are attached last. Tapping a card goes through openCourseItem, which opens
 * a full-screen image or video screen depending on the card type and passes along the tapped
 * course and the Universal object.
 */
package com.application.ui.kotlin.activity.custom_course.ui.activities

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
import unnamed.AppUtils
import unnamed.EdgeToEdgeHelper
import unnamed.FlashCardAdapter
import unnamed.FlashCardItem
import unnamed.Logger

class FlashCardActivityKT : BaseFontActivity() {

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var backButton: AppCompatImageView
    private lateinit var titleView: AppCompatTextView
    private lateinit var pageNumberView: AppCompatTextView
    private lateinit var totalView: AppCompatTextView
    private lateinit var progressBar:ProgressBar

    /**
     * Read from the "universal_object" extra and forwarded unchanged to whichever full-screen
     * screen a tap opens.
     */
    private var universal: Universal? = null
    // intent data
    private var courseTitle: String? = null
    private var courseList: ArrayList<Course>? = null
    /**
     * Stays -1 when the launching intent has no "position" extra.
     */
    private var position = 0
    private var courses: ArrayList<Course>? = null

    /**
     * Used to derive the module key sent with image cards.
     */
    private var moduleId: String? = null
    private var itemId: String? = null
    private var category: String? = null
    private var adapter: FlashCardAdapter? = null
    private var cardItems: ArrayList<FlashCardItem>? = null
    private lateinit var viewPager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_card_activity_kt)
        setSecurity()
        bindViews()
        // Must run after bindViews because it writes the title into titleView.
        readIntentExtras()
        setupPager()
        // Must run after setupPager: adapter is null until then, so the safe call would skip
        // registering the card click listener.
        bindListeners()
        EdgeToEdgeHelper.applyScreenPadding(window, rootLayout)
    }

    private fun bindViews() {

        rootLayout = findViewById(R.id.contentRoot)

        viewPager = findViewById(R.id.viewPager)

        // With clipping off and padding on the pager, neighbouring cards stay drawn inside the
        // padded edges, and up to three pages on each side stay laid out.
        viewPager.clipToPadding = false
        viewPager.clipChildren = false
        viewPager.offscreenPageLimit = 3

        // 25dp of padding on all four sides and a 10dp gap between pages, both converted to pixels
        // for this screen.
        val padding = AppUtils.dpToPxContext(this, 25F)

        viewPager.setPadding(padding, padding, padding, padding)

        val pageMarginPx = AppUtils.dpToPxContext(this, 10F)

        val transformer = MarginPageTransformer(pageMarginPx)

        viewPager.setPageTransformer(transformer)

        backButton = findViewById(R.id.iv_back)

        titleView = findViewById(R.id.tv_title)
        val mTitleTextColor=getColor(R.color.white)
        titleView.setTextColor(mTitleTextColor)
        progressBar=findViewById(R.id.progressBar)
        pageNumberView = findViewById(R.id.tv_page_number)
        totalView = findViewById(R.id.tv_total)

        AppUtils.boldTextView(titleView)
        AppUtils.boldTextView(pageNumberView)
    }

    private fun bindListeners() {

        backButton.setOnClickListener {
            finish()
        }
        adapter?.setOnItemClickListener { mType, mMode, item ->
            openCourseItem(mType, mMode, item)
        }
    }

    private fun readIntentExtras() {

        val intent = intent
        AppUtils.setIntentKey(TAG,intent)

        if (intent.hasExtra("universal_object")) {
            // The safe cast leaves universal null, rather than throwing, when the extra is not a
            // Universal.
            universal = intent.extras?.get("universal_object") as? Universal
        }

        if (intent.hasExtra("course_flashcards")) {
            courses = intent.getParcelableArrayListExtra("course_flashcards")
        }
        if (intent.hasExtra("title")) {
            courseTitle = intent.getStringExtra("title")
        }
        if (intent.hasExtra("moduleId")) {
            moduleId = intent.getStringExtra("moduleId")
        }
        if (intent.hasExtra("id")) {
            itemId = intent.getStringExtra("id")
        }
        if (intent.hasExtra("category")) {
            category = intent.getStringExtra("category")
        }
        courseList = intent.getParcelableArrayListExtra("course")
        position = intent.getIntExtra("position", -1)

        titleView.text = courseTitle
    }

    private fun setupPager() {

        // When the flash card list is missing or empty, cardItems stays null and the method
        // returns with no adapter, so the pager is blank and taps do nothing.
        if (!courses.isNullOrEmpty()) {
            buildItems(courses!!)
        }
        if (cardItems == null || cardItems.isNullOrEmpty()){
            return
        }
        adapter = FlashCardAdapter(this, cardItems!!)
        // For 12 cards the counter starts at "01", the total shows "12" and the progress maximum
        // is 12.
        pageNumberView?.text = padNumber(1)
        totalView?.text = padNumber(cardItems!!.size)
        progressBar!!.max=cardItems!!.size
        viewPager.adapter = adapter

        // Only onPageSelected does any work; the other overrides just call super.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Pages are zero-based, so selecting index 4 of 12 shows "05" and sets progress to
                // 5, which reaches the maximum on the last card.
                pageNumberView.text = padNumber(position+1)
                progressBar.progress=position+1
            }
        })
    }

    private fun buildItems(courses: ArrayList<Course>) {

        // One item per course, in the same order, so a card's index in cardItems is also its index
        // in courses.
        cardItems = ArrayList(courses.size)

        for (course in courses) {
            val item = FlashCardItem()
            item.setCourse(course)
            cardItems!!.add(item)
        }
    }

    private fun padNumber(number: Int): String {
        // Pads numbers below 10 to two digits: 7 gives "07", 10 gives "10".
        return if (number < 10) "0$number" else number.toString()
    }

    /**
     * mMode is used as the index of the card in cardItems. Only mType 0 (image) and 1 (video) build
     * an intent; any other value starts nothing.
     */
    fun openCourseItem(mType: Int, mMode: Int, course: Course) {

        // Any exception while building or starting the intent, such as an mMode outside cardItems
        // or a null file info, is logged under TAG and no screen opens.
        try {
            var intent: Intent? = null
            when (mType) {
                // image card
                0 -> {
                    intent = Intent(this, CustomCourseImageFullScreenActivity::class.java)
                    val courseList = ArrayList<Any?>()
                    // The image screen gets a one-element list holding the card's file info under
                    // "object".
                    courseList.add(
                        cardItems!![mMode]!!.getCourse().fieInfo
                    )

                    intent.putExtra("object", courseList)
                    intent.putExtra("moduleId", course.getmModuleID())
                    // The "category" and "moduleId" set here and in the video branch are replaced
                    // by the shared extras below, since putExtra overwrites an existing key.
                    intent.putExtra(
                        "category",
                        AppUtils.getModuleKey(moduleId + "")
                    )
                }

                // video card
                1 -> {
                    intent = Intent(this, CustomCourseVideoFullScreenActivity::class.java)
                    intent.putExtra(
                        "path",
                        cardItems!![mMode]!!.getCourse().flashCardFileInfo.remoteURLPath
                    )
                    intent.putExtra(
                        "filelink",
                        cardItems!![mMode]!!.getCourse().flashCardFileInfo.remoteURL
                    )
                    intent.putExtra(
                        "filesize",
                        cardItems!![mMode]!!.getCourse().getmFileSize()
                    )
                    // The video always starts from time 0.
                    intent.putExtra(
                        "time",
                        0
                    )
                    intent.putExtra(
                        "fileid",
                        cardItems!![mMode]!!.getCourse().flashCardFileInfo.fileID
                    )
                    // The seek bar is hidden exactly when the file is not yet read, so an unread
                    // video cannot be skipped through.
                    intent.putExtra(
                        "ishideseekbar",
                        !cardItems!![mMode]!!.getCourse().flashCardFileInfo.isRead
                    )
                    intent.putExtra(
                        "IsRead",
                        cardItems!![mMode]!!.getCourse().flashCardFileInfo.isRead
                    )
                    intent.putExtra(
                        "id",
                        cardItems!![mMode]!!.getCourse().getmBroadcastID()
                    )
                    intent.putExtra(
                        "moduleId",
                        cardItems!![mMode]!!.getCourse().getmModuleID()
                    )
                    intent.putExtra("category", category)
                }
            }

            // intent is still null when mType is neither 0 nor 1, so nothing starts.
            if (intent != null) {
                intent.putExtra("position", 0)
                intent.putExtra("universal_object", universal)
                // The course list passed on holds only the tapped course, and position 0 points at
                // it; file details above come from cardItems at mMode, not from this argument.
                intent.putParcelableArrayListExtra(
                    "course",
                    arrayListOf(course)
                )
                intent.putExtra("category", "training")
                intent.putExtra("moduleId", course.getmModuleID())
                intent.putExtra("BroadcastID", course.getmBroadcastID())
                startActivity(intent)
            }
        } catch (e: Exception) {
            Logger.logException(TAG,e)
        }
    }

    companion object {
        /**
         * The simple class name, used both as the intent key tag and when logging exceptions.
         */
        private val TAG: String = FlashCardActivityKT::class.java.getSimpleName()

    }
}
