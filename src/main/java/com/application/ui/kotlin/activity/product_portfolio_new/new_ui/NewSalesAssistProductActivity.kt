/*
 * Shows the sales-assist products for one tag and module, read from the SalesAssistProvider
 * content provider, and opens a detail screen when a row's thumbnail card is tapped. onCreate
 * binds the toolbar and views first, then readIntentExtras reads the launching Intent and calls
 * queryProducts. queryProducts fills the shared products list through readProducts and switches
 * between the list and an empty-state panel. The inner RecyclerAdapter reads that same list for
 * its count and rows, so the list is refilled before the adapter is notified. Each step catches
 * and logs its own exceptions rather than letting them close the screen.
 */
package com.application.ui.kotlin.activity.product_portfolio_new.new_ui

import com.application.R

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.application.beans.LanguagesKeySet
import com.application.beans.SalesAssistProduct
import com.application.ui.activity.BaseFontActivity
import com.application.ui.activity.SalesAssistActivity
import com.application.ui.kotlin.activity.product_portfolio_new.VideoLibraryNewFullDetailActivityKT
import com.application.ui.view.ObservableRecyclerView
import com.application.ui.view.ProgressWheel
import com.application.ui.view.WrapLinearLayoutManager
import unnamed.ActivityUtils
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.EdgeToEdgeHelper
import unnamed.Logger
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import unnamed.SalesAssistProvider

class NewSalesAssistProductActivity : BaseFontActivity() {

    /**
     * Filled by readProducts and read by position by the adapter; it is cleared before each fill,
     * so a repeated query replaces rows instead of appending them.
     */
    private var products: ArrayList<SalesAssistProduct> = ArrayList()
    /**
     * moduleId and tagId are the two selection arguments of queryProducts; moduleId is also
     * forwarded to the detail screen.
     */
    private var moduleId: String? = null
    private var category: String? = null
    private var tagId: String? = null
    private var title: String? = null
    private val columnCount = 1
    private var adapter: RecyclerAdapter? = null

    private var rootLayout: ConstraintLayout? = null
    private lateinit var recyclerView: ObservableRecyclerView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyFrameLayout: FrameLayout
    private lateinit var emptyTitleTextView: AppCompatTextView
    private lateinit var emptyMessageTextView: AppCompatTextView
    private lateinit var emptyRefreshButton: AppCompatButton
    private var retryButton: AppCompatButton? = null
    private var progressWheel: ProgressWheel? = null
    private var titleTextView: AppCompatTextView? = null
    private var backImageView: ImageView? = null
    private lateinit var layoutManager: WrapLinearLayoutManager
    private var intent: Intent? = null

    /**
     * Selects rows whose tag id and module id both match, ordered by priority and then by id, so
     * list order follows priority. A null cursor or a cursor with zero rows shows the empty panel.
     * Otherwise readProducts fills products, and the list is shown only if at least one product
     * was read.
     */
    private fun queryProducts() = try {
        val cursor = contentResolver.query(
            SalesAssistProvider.CONTENT_URI, null,
            "_sales_assist_tag_id=? AND _sales_assist_module_id=?",
            arrayOf(tagId, moduleId),
            "_sales_assist_priority ASC, _sales_assist_id ASC"
        )
        when {
            cursor != null && cursor.count > 0 -> {
                readProducts(cursor)
                when {
                    products.size > 0 -> showProductList()
                    else -> showEmptyState()
                }
            }
            else -> showEmptyState()
        }
        cursor?.close()
    } catch (e: Exception) {
        Logger.e(TAG, e)
    }

    /**
     * Column indexes are looked up once by name and reused for every row. The cursor must hold at
     * least one row: moveToFirst is not checked and the do/while reads a row before testing
     * moveToNext, which is why queryProducts checks count > 0 first. The title column is stored as
     * the product's tag name. If an exception is thrown partway, the rows read so far stay in
     * products.
     */
    private fun readProducts(cursor: Cursor) {
        try {
            val indexTagId = cursor.getColumnIndex("_sales_assist_tag_id")
            val indexTitle = cursor.getColumnIndex("_sales_assist_title")
            val indexPriority = cursor.getColumnIndex("_sales_assist_priority")
            val indexId = cursor.getColumnIndex("_sales_assist_id")
            products.clear()
            cursor.moveToFirst()
            do {
                val product = SalesAssistProduct()
                product.setmId(cursor.getString(indexId))
                product.setmTagId(cursor.getString(indexTagId))
                product.setmTagName(cursor.getString(indexTitle))
                product.setmPriority(cursor.getString(indexPriority))
                products.add(product)
            } while (cursor.moveToNext())
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * The first call creates the adapter and attaches it. Later calls keep that adapter and post a
     * full redraw through notifyAdapterChanged(-1, true). progressWheel must already be bound by
     * bindViews, or the !! throws and is logged.
     */
    private fun showProductList() = try {
        when {
            adapter != null -> notifyAdapterChanged(-1, true)
            else -> {
                adapter = RecyclerAdapter()
                recyclerView.setHasFixedSize(false)
                recyclerView.adapter = adapter
            }
        }
        recyclerView.visibility = View.VISIBLE
        progressWheel!!.visibility = View.GONE
        emptyFrameLayout.visibility = View.GONE
    } catch (e: Exception) {
        Logger.e(TAG, e)
    }

    /**
     * The work is posted to a Handler on the calling thread's looper, so notification runs after
     * the current work finishes. A position of -1 means every row. For example, (-1, true) with 5
     * products calls notifyItemRangeChanged(0, 5). A real position with isAdded true changes that
     * one item. With isAdded false, the item is removed only when position is above 0 and not
     * beyond the item count. (-1, false) redraws all rows only when there is at least one.
     */
    private fun notifyAdapterChanged(position: Int, isAdded: Boolean) = try {
        Handler().post {
            try {
                when {
                    position != -1 && isAdded -> when {
                        recyclerView.adapter!!.itemCount >= position ->
                            recyclerView.adapter!!.notifyItemChanged(position)
                        else -> {
                        }
                    }
                    position == -1 && isAdded ->
                        recyclerView.adapter!!.notifyItemRangeChanged(
                            0,
                            adapter!!.itemCount
                        )
                    position != -1 && !isAdded -> when {
                        recyclerView.adapter!!.itemCount >= position && position > 0 ->
                            recyclerView.adapter!!.notifyItemRemoved(position)
                        else -> {
                        }
                    }
                    else -> when {
                        adapter!!.itemCount > 0 -> recyclerView.adapter!!.notifyItemRangeChanged(
                            0,
                            adapter!!.itemCount
                        )
                        else -> {
                        }
                    }
                }
            } catch (e: Exception) {
                Logger.e(TAG, e)
            }
        }
    } catch (e: Exception) {
        Logger.e(TAG, e)
    }

    /**
     * The extra "id" is the tag id used by the query. An empty category falls back to the module
     * key for "ProductPortfolio". finish() only asks the activity to close, so for an empty tag id
     * the title and query below still run.
     */
    private fun readIntentExtras() {
        try {
            intent = getIntent()
            if (intent != null) {
                tagId = intent!!.getStringExtra("id")
                title = intent!!.getStringExtra("title")
                category = intent!!.getStringExtra("category")
                moduleId = intent!!.getStringExtra("moduleId")
                if (TextUtils.isEmpty(category)) {
                    category = AppUtils.getModuleKey("ProductPortfolio")
                }
                if (TextUtils.isEmpty(tagId)) {
                    finish()
                }
            }
            // Replaces the title set in bindToolbar. This needs bindToolbar to have run first so
            // titleTextView is not null.
            titleTextView!!.text = category
            queryProducts()
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    private fun initStub() {
    }

    /**
     * The title is the localized welcome text followed by the module key for moduleId. The message
     * passes a default sentence, built from the default_your_account string, that module key and a
     * fixed suffix, to getApp_welcome_desc.
     */
    private fun showEmptyState() = try {
        recyclerView.visibility = View.GONE
        emptyFrameLayout.visibility = View.VISIBLE
        progressWheel!!.visibility = View.GONE
        emptyTitleTextView.text =
            LanguagesKeySet.getInstance().getApp_welcome(resources.getString(R.string.app_welcome))
                .toString() + " " + AppUtils.getModuleKey(
                moduleId
            )
        emptyMessageTextView.text =
                LanguagesKeySet.getInstance()
                    .getApp_welcome_desc(resources.getString(R.string.default_your_account) +
                            " " + AppUtils.getModuleKey(moduleId) + ", it will show up here.")
    } catch (e: Exception) {
        Logger.e(TAG, e)
    }

    /**
     * Sets a provisional toolbar title, the module key for "KnowledgeBank". readIntentExtras later
     * overwrites it with the category.
     */
    private fun bindToolbar() = try {
        titleTextView = findViewById(R.id.txt_toolbar)
        titleTextView!!.setText(AppUtils.getModuleKey("KnowledgeBank"))
        AppUtils.boldAppCompatTextView(titleTextView)
        backImageView = findViewById(R.id.back_imageview)
    } catch (e: Exception) {
        Logger.e(TAG, e)
    }

    /**
     * Assigns the lateinit views that queryProducts and showEmptyState touch, so it must run
     * before readIntentExtras. The refresh button, the retry button and swipe-to-refresh are all
     * disabled, so nothing in this class reloads the list after onCreate.
     */
    private fun bindViews() = try {
        rootLayout = findViewById(R.id.rootLayout)
        recyclerView = findViewById(R.id.recycler_view)
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout)
        emptyFrameLayout = findViewById(R.id.emprty_frame_layout)
        emptyTitleTextView = findViewById(R.id.empty_title_txt_view)
        emptyMessageTextView = findViewById(R.id.empty_message_txt_view)
        emptyRefreshButton = findViewById(R.id.empty_refresh_btn)
        emptyRefreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(
            resources.getString(R.string.app_refresh_button)
        ))
        retryButton = findViewById(R.id.retry_button)
        progressWheel = findViewById(R.id.progress_wheel)
        layoutManager = WrapLinearLayoutManager(this)
        recyclerView.setLayoutManager(layoutManager)
        emptyRefreshButton.visibility = View.GONE
        swipeRefreshLayout.isEnabled = false
        retryButton!!.visibility = View.GONE
    } catch (e: Exception) {
        Logger.e(TAG, e)
    }

    /**
     * Needs backImageView from bindToolbar; if it was not found, the !! throws and is only logged.
     */
    private fun setupBackListener() = try {
        backImageView!!.setOnClickListener({ view -> onBackClicked(this, view) })
    } catch (e: Exception) {
        Logger.e(TAG, e)
    }

    /**
     * The order is required: the layout is set before any lookup, and toolbar and views are bound
     * before readIntentExtras runs the query. Edge-to-edge is applied last because it uses
     * rootLayout from bindViews.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_sales_assist_product)
        setSecurity()
        bindToolbar()
        bindViews()
        initStub()
        readIntentExtras()
        setupBackListener()
        EdgeToEdgeHelper.applyEdgeToEdge(window, rootLayout)
    }

    /**
     * The home item closes the screen with the same slide-out animation as the back image. Every
     * item still goes to the superclass.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                ActivityUtils.slideOut(this)
                return super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Logs a screen view each time the activity resumes, including on return from the detail
     * screen.
     */
    override fun onResume() {
        super.onResume()
        try {
            AnalyticsTracker.logScreen("SalesAssist InnerList", this)
        } catch (e: Exception) {
            Logger.e(TAG, e)
        }
    }

    /**
     * Uses a single view type and a single row layout. shouldHideDivider always returns false, so
     * every row gets a divider.
     */
    inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        FlexibleDividerDecoration.VisibilityProvider {
        private val logTag = SalesAssistActivity.ProductAdapter::class.java.simpleName
        private val inflater: LayoutInflater
        private var viewType: Int = 0

        init {
            inflater = LayoutInflater.from(this@NewSalesAssistProductActivity)
        }

        override fun getItemCount(): Int {
            return products.size
        }

        override fun getItemViewType(position: Int): Int {
            return getViewType(position)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is ProductViewHolder -> {
                    bindProduct(holder, position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.row_product, parent, false)
            return ProductViewHolder(view)
        }

        /**
         * viewType is never changed from 0, so every row shares one type and one holder class.
         */
        fun getViewType(position: Int): Int {
            return viewType
        }

        override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
            return false
        }

        /**
         * Re-queries the provider by the row's tag id alone, without the module filter. The detail
         * screen starts only if at least one row matches. It receives the product id, the title
         * field from readIntentExtras and moduleId.
         */
        private fun openDetail(position: Int): Unit = try {
            var cursor: Cursor? = null
            var intent: Intent? = null
            cursor = contentResolver.query(
                SalesAssistProvider.CONTENT_URI, null,
                "_sales_assist_tag_id=?",
                arrayOf(products.get(position).getmTagId()),
                "_sales_assist_tag_id ASC"
            )
            if (cursor != null && cursor!!.count > 0) {
                intent = Intent(this@NewSalesAssistProductActivity, VideoLibraryNewFullDetailActivityKT::class.java)
            }
            cursor?.close()
            if (intent != null) {
                intent!!.putExtra("id", products.get(position).getmId())
                intent!!.putExtra("title", this@NewSalesAssistProductActivity.title)
                intent!!.putExtra("moduleId", moduleId)
                startActivity(intent)
                ActivityUtils.slideIn(this@NewSalesAssistProductActivity)
            } else Unit
        } catch (e: Exception) {
            Logger.e(logTag, e)
        }

        /**
         * The row shows the product's tag name. The action card is hidden when the product has no
         * file link. A new click listener is set on each bind, capturing the position being bound.
         */
        private fun bindProduct(holder: ProductViewHolder, position: Int) = try {
            holder.titleView.text = products.get(position).getmTagName()
            if (TextUtils.isEmpty(products.get(position).getmFileLink())) {
                holder.actionCard.visibility = View.GONE
            }
            holder.thumbCard.setOnClickListener({ openDetail(position) })
        } catch (e: Exception) {
            Logger.e(logTag, e)
        }

        /**
         * The content layout is hidden for every row as soon as the holder is created.
         */
        inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var titleView: AppCompatTextView
            var thumbView: AppCompatImageView
            var progressWheel: ProgressWheel
            var contentLayout: ConstraintLayout
            var thumbCard: CardView
            var actionCard: CardView

            init {
                titleView = view.findViewById(R.id.title_view)
                thumbView = view.findViewById(R.id.thumb_view)
                progressWheel = view.findViewById(R.id.item_progress_wheel)
                thumbCard = view.findViewById(R.id.thumb_card)
                contentLayout = view.findViewById(R.id.content_layout)
                contentLayout.visibility = View.GONE
                actionCard = view.findViewById(R.id.action_card)
            }
        }
    }

    /**
     * TAG is the log tag for the activity's own methods. onBackClicked closes the screen with the
     * same slide-out used by the home menu item.
     */
    companion object {
        val TAG: String = NewSalesAssistProductActivity::class.java.getSimpleName()

        private fun onBackClicked(activity: NewSalesAssistProductActivity, view: View) {
            activity.finish()
            ActivityUtils.slideOut(activity)
        }
    }
}
