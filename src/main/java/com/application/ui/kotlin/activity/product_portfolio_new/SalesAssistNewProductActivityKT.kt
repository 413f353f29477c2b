/*
 * Shows the sales-assist products that match a tag id and module id taken from the launching
 * intent, reading them from a content provider and showing either a RecyclerView list or an
 * empty-state panel. onCreate runs setup in a fixed order: layout, security, toolbar, views,
 * tracking, then intent extras, which also start the database load, and finally the back-button
 * listener. The loader fills the shared products list, and the inner adapter reads that same list
 * for its row count and content. Tapping a row queries the provider again by that row's tag id and
 * opens a detail screen only when matching rows exist.
 */
package com.application.ui.kotlin.activity.product_portfolio_new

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
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.application.beans.LanguagesKeySet
import com.application.beans.SalesAssistProduct
import com.application.ui.activity.BaseFontActivity
import com.application.ui.activity.SalesAssistActivity
import com.application.ui.view.ObservableRecyclerView
import com.application.ui.view.ProgressWheel
import com.application.ui.view.WrapLinearLayoutManager

import unnamed.ActivityUtils
import unnamed.AdManager
import unnamed.AnalyticsTracker
import unnamed.AppUtils
import unnamed.Logger
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration
import unnamed.SalesAssistProvider

class SalesAssistNewProductActivityKT : BaseFontActivity() {

    /**Widgets**/
    private var toolbar: Toolbar? = null
    private var categoryTextView: AppCompatTextView? = null
    private var subtitleTextView: AppCompatTextView? = null
    private var backButton: ImageView? = null

    private lateinit var emptyFrameLayout: FrameLayout
    private lateinit var emptyTitleTextView: AppCompatTextView
    private lateinit var emptyMessageTextView: AppCompatTextView
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var emptyRefreshButton: AppCompatButton
    private var hiddenButton: AppCompatButton? = null
    private var progressWheel: ProgressWheel? = null
    private lateinit var recyclerView: ObservableRecyclerView

    private var adapter: RecyclerAdapter? = null
    private var layoutManager: WrapLinearLayoutManager? = null

    /** Properties **/
    private var intent: Intent? = null
    private var productId: String? = null
    private var productTitle: String? = null
    private var category: String? = null
    private var moduleId: String? = null

    private val defaultState = 1
    /**
     * Shared by loadProducts, which fills it, and RecyclerAdapter, which reads its size and items,
     * so the adapter always shows what the last load produced.
     */
    private var products: ArrayList<SalesAssistProduct> = ArrayList()

    /**
     * initViews and initToolbar must run before readIntentExtras, because readIntentExtras
     * triggers loadProductsFromDb, which uses recyclerView, emptyFrameLayout and progressWheel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sales_assis_new_product)
        setSecurity()
        initToolbar()
        initViews()
        initTracking()
        readIntentExtras()
        initListeners()
    }

    /**
     * Precondition: the cursor holds at least one row, which loadProductsFromDb checks through
     * count > 0; the do-while reads the first row before it calls moveToNext. Each row becomes one
     * SalesAssistProduct with id, tag id, tag name and priority read as strings.
     */
    private fun loadProducts(curs: Cursor) {
        try {
            val tagIdPosition = curs.getColumnIndex("_sales_assist_tag_id")
            val tagNamePosition = curs.getColumnIndex("_sales_assist_title")
            val priorityPosition = curs.getColumnIndex("_sales_assist_priority")
            val productIdPosition = curs.getColumnIndex("_sales_assist_id")
            // Clearing first makes a reload replace the list rather than append to it, so a second
            // load of 3 rows leaves 3 items, not 6.
            products.clear()
            curs.moveToFirst()
            do {
                val product = SalesAssistProduct()
                product.setmId(curs.getString(productIdPosition))
                product.setmTagId(curs.getString(tagIdPosition))
                product.setmTagName(curs.getString(tagNamePosition))
                product.setmPriority(curs.getString(priorityPosition))
                products.add(product)
            } while (curs.moveToNext())
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
    }

    private fun initTracking() {
        try {
            AdManager.getInstance(this).setup(this, this, toolbar)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }

    /**
     * Loads rows whose tag id equals productId and whose module id equals moduleId, then chooses
     * the list or the empty state. Any exception is logged, and the screen then stays as initViews
     * left it.
     */
    private fun loadProductsFromDb() {
        try {
            val selection = "_sales_assist_tag_id=? AND _sales_assist_module_id=?"
            // The order must match the placeholders in selection: productId fills the tag id and
            // moduleId fills the module id.
            val selectionArgs = arrayOf(productId, moduleId)
            // Rows are ordered by priority, and rows with equal priority are ordered by id, so the
            // list order stays fixed from one load to the next.
            val sortOrder = "_sales_assist_priority ASC, _sales_assist_id ASC"
            val cursor = contentResolver.query(SalesAssistProvider.CONTENT_URI,
                null, selection, selectionArgs, sortOrder)
            if (null != cursor && cursor.count > 0) {
                loadProducts(cursor)
                if (products.size > 0) {
                    showProductList()
                } else {
                    showEmptyState()
                }
            } else {
                showEmptyState()
            }
            // The cursor is closed only after loadProducts has copied its values into products,
            // because the adapter never reads the cursor.
            cursor?.close()
        } catch (exception: Exception) {
            Logger.logException(TAG, exception)
        }
    }

    /**
     * Fills productId, productTitle, category and moduleId from the extras "id", "title",
     * "category" and "moduleId". An empty category falls back to the ProductPortfolio module name.
     * The method then writes the toolbar texts and starts the database load.
     */
    private fun readIntentExtras() {
        try {
            intent = getIntent()
            if (null != intent) {
                productId = intent!!.getStringExtra("id")
                productTitle = intent!!.getStringExtra("title")
                category = intent!!.getStringExtra("category")
                moduleId = intent!!.getStringExtra("moduleId")
                if (TextUtils.isEmpty(category)) {
                    category = AppUtils.getModuleName("ProductPortfolio")
                }
                if (TextUtils.isEmpty(productId)) {
                    finish()
                }
            }
            // This replaces the KnowledgeBank module name that initToolbar set on the same view.
            categoryTextView!!.text = category
            subtitleTextView!!.text = productTitle
            loadProductsFromDb()
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }


    /**
     * Binds the toolbar views and makes the toolbar the action bar. The subtitle starts hidden,
     * and readIntentExtras later sets its text.
     */
    private fun initToolbar() {
        try {
            toolbar = findViewById<Toolbar>(R.id.toolbar)
            categoryTextView = findViewById<AppCompatTextView>(R.id.categoryTextView)
            categoryTextView!!.text = AppUtils.getModuleName("KnowledgeBank")
            backButton = findViewById<ImageView>(R.id.backButton)
            subtitleTextView = findViewById<AppCompatTextView>(R.id.subtitleTextView)
            subtitleTextView!!.visibility = View.GONE
            setSupportActionBar(toolbar)
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }
    }


    /**
     * The refresh button, the swipe-to-refresh gesture and the hidden button are all switched off
     * here, so the list is loaded once, when the screen is created.
     */
    private fun initViews() {
        try {
            recyclerView = findViewById(R.id.recyclerView) as ObservableRecyclerView
            swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout) as SwipeRefreshLayout
            emptyFrameLayout = findViewById<FrameLayout>(R.id.emptyFrameLayout)
            emptyTitleTextView = findViewById<AppCompatTextView>(R.id.emptyTitleTextView)
            emptyMessageTextView = findViewById<AppCompatTextView>(R.id.emptyMessageTextView)
            emptyRefreshButton = findViewById<AppCompatButton>(R.id.emptyRefreshButton)
            emptyRefreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(resources.getString(R.string.app_refresh_button)))
            hiddenButton = findViewById<AppCompatButton>(R.id.hiddenButton)
            progressWheel = findViewById<ProgressWheel>(R.id.progressWheel)
            layoutManager = WrapLinearLayoutManager(this)
            recyclerView.setLayoutManager(layoutManager)

            emptyRefreshButton.visibility = View.GONE
            swipeRefreshLayout.setEnabled(false)
            hiddenButton!!.visibility = View.GONE

        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

    }


    /**
     * The back button behaves the same as the toolbar home item: it finishes the screen and then
     * calls ActivityUtils.afterFinish.
     */
    private fun initListeners() {
        try {
            backButton!!.setOnClickListener(View.OnClickListener {
                finish()
                ActivityUtils.afterFinish(this)
            })
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

    }


    /**
     * Hides the list and the progress wheel and shows the empty panel. The title is the welcome
     * text plus the module name, and the message passes the default description, the module name
     * and a trailing sentence as the fallback for getApp_welcome_desc.
     */
    private fun showEmptyState() {
        try {
            recyclerView.visibility = View.GONE
            emptyFrameLayout.visibility = View.VISIBLE
            progressWheel!!.visibility = View.GONE
            emptyTitleTextView.text = LanguagesKeySet.getInstance().getApp_welcome(resources.getString(R.string.app_welcome)) + " " + AppUtils.getModuleName(moduleId)
            emptyMessageTextView.text = LanguagesKeySet.getInstance().getApp_welcome_desc(resources.getString(R.string.app_welcome_desc) + " " + AppUtils.getModuleName(moduleId) + ", it will show up here.")
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

    }

    /**
     * On the first call the adapter is created and attached. On later calls the existing adapter
     * gets a posted full-range change notification, because products has already been refilled in
     * place.
     */
    private fun showProductList() {
        try {
            if (null == adapter) {
                adapter = RecyclerAdapter()
                recyclerView.setHasFixedSize(false)
                recyclerView.adapter = adapter
            } else {
                notifyAdapterChanged(-1, true)
            }
            recyclerView.visibility = View.VISIBLE
            progressWheel!!.visibility = View.GONE
            emptyFrameLayout.visibility = View.GONE
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }

    }


    /**
     * Posts the change through a Handler made on the calling thread, so the RecyclerView is
     * notified after the current work on that thread's looper ends, not during it.
     */
    private fun notifyAdapterChanged(position: Int, isChangedOld: Boolean) {
        try {
            val handler = Handler()
            handler.post { applyAdapterChange(position, isChangedOld) }
        } catch (e: Exception) {
            Logger.logException(TAG, e)
        }

    }

    /**
     * Picks a notification from position and isChangedOld. For example, (-1, true) refreshes items
     * 0 to count-1. (3, true) refreshes item 3 when the count is at least 3. (3, false) reports
     * item 3 as removed when the count is at least 3. (-1, false) refreshes all items only when
     * the count is above 0.
     */
    private fun applyAdapterChange(position: Int, isChangedOld: Boolean) {
        try {
            if (position != -1 && isChangedOld) {
                if (recyclerView.getAdapter()!!.getItemCount() >= position) {
                    recyclerView.getAdapter()!!.notifyItemChanged(position)
                }
            } else if (position == -1 && isChangedOld) {
                recyclerView.getAdapter()!!.notifyItemRangeChanged(0, adapter!!.getItemCount())
            } else if (position != -1 && !isChangedOld) {
                // The position > 0 check means a removal at position 0 is never reported.
                if (recyclerView.getAdapter()!!.getItemCount() >= position && position > 0) {
                    recyclerView.getAdapter()!!.notifyItemRemoved(position)
                }
            } else {
                if (adapter!!.getItemCount() > 0) {
                    recyclerView.getAdapter()!!.notifyItemRangeChanged(0, adapter!!.getItemCount())
                }
            }
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }

    }

    /**
     * The home item finishes the screen in the same way as the back button, and the call to super
     * still runs afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
                ActivityUtils.afterFinish(this)
                return super.onOptionsItemSelected(item)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Adapter over the activity's products list. It uses a single row layout, and the divider
     * decoration is told to show a divider after every row.
     */
    private inner class RecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), FlexibleDividerDecoration.VisibilityProvider {

        private val tag = SalesAssistActivity.ProductAdapter::class.java.simpleName
        private val inflater: LayoutInflater
        /**
         * This is never reassigned, so every row reports view type 0, and onCreateViewHolder
         * inflates the same layout whatever type it receives.
         */
        private var viewType: Int = 0

        fun getViewType(position: Int): Int {
            return viewType
        }

        init {
            this.inflater = LayoutInflater.from(this@SalesAssistNewProductActivityKT)
        }

        override fun getItemCount(): Int {
            val count = products.size
            return count
        }

        override fun getItemViewType(position: Int): Int {
            return getViewType(position)
        }

        /**
         * The safe cast binds only ProductViewHolder instances. onCreateViewHolder creates only
         * that type, so every row is bound.
         */
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val productViewHolder = viewHolder as? ProductViewHolder
            if (null != productViewHolder) {
                bindProduct(productViewHolder, position)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = inflater.inflate(R.layout.adapter_offer_data_view, parent, false)
            val viewHolder = ProductViewHolder(view)
            return viewHolder
        }

        /**
         * Sets the title from the tag name and hides the card when the product's file link is
         * empty.
         */
        private fun bindProduct(productViewHolder: ProductViewHolder, position: Int) {
            try {
                productViewHolder.titleTextView.setText(products.get(position).getmTagName())
                if (TextUtils.isEmpty(products.get(position).getmFileLink())) {
                    productViewHolder.cardView.setVisibility(View.GONE)
                }
                // The click handler captures the position given at bind time and passes it to
                // openProductDetail.
                productViewHolder.linearLayout.setOnClickListener(View.OnClickListener {
                    openProductDetail(position)
                })
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }

        }

        /**
         * Runs a second provider query that uses only the tapped product's tag id. It builds the
         * detail intent only when that query returns at least one row, so a tap on a product whose
         * tag has no rows does nothing.
         */
        private fun openProductDetail(position: Int) {
            try {
                val selection = "_sales_assist_tag_id=?"
                val selectionArgs = arrayOf(products.get(position).getmTagId())
                val sortOrder = "_sales_assist_tag_id ASC"
                val cursor = contentResolver.query(SalesAssistProvider.CONTENT_URI,
                    null, selection, selectionArgs, sortOrder)
                var intent: Intent? = null
                if (null != cursor && cursor.count > 0) {
                    intent = Intent(this@SalesAssistNewProductActivityKT, VideoLibraryNewFullDetailActivityKT::class.java)
                }
                // The cursor is used only to test for rows, so it is closed before the intent is
                // filled.
                cursor?.close()

                if (null != intent) {
                    // The detail screen receives the product's own id, not its tag id, together
                    // with this screen's title and moduleId.
                    intent.putExtra("id", products.get(position).getmId())
                    intent.putExtra("title", productTitle)
                    intent.putExtra("moduleId", moduleId)
                    startActivity(intent)
                    ActivityUtils.afterStartActivity(this@SalesAssistNewProductActivityKT)
                }
            } catch (e: Exception) {
                Logger.logException(tag, e)
            }

        }


        /**
         * Always returns false, so every row gets a divider when this provider is attached to a
         * divider decoration.
         */
        override fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean {
            return false
        }

        /**
         * Looks up the row views once per holder. The constraint layout is hidden as soon as the
         * holder is built, so bindProduct only has to set the title and decide whether the card is
         * shown.
         */
        private inner class ProductViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var titleTextView: AppCompatTextView
            var imageView: ImageView
            var progressWheel: ProgressWheel
            var linearLayout: LinearLayout
            var constraintLayout: ConstraintLayout
            var cardView: CardView

            init {
                titleTextView = view.findViewById<AppCompatTextView>(R.id.titleTextView)
                imageView = view.findViewById(R.id.imageView) as ImageView
                progressWheel = view.findViewById<ProgressWheel>(R.id.itemProgressWheel)
                linearLayout = view.findViewById<LinearLayout>(R.id.linearLayout)
                constraintLayout = view.findViewById<ConstraintLayout>(R.id.constraintLayout)
                constraintLayout.setVisibility(View.GONE)
                cardView = view.findViewById(R.id.cardView) as CardView
            }
        }
    }


    companion object {
        /**
         * This is the log tag for the activity. The adapter uses its own tag.
         */
        val TAG = SalesAssistNewProductActivityKT::class.java.simpleName
    }

    /**
     * The screen is reported to AnalyticsTracker on every resume, including returns from the
     * detail screen, not only on the first display.
     */
    override fun onResume() {
        super.onResume()
        try {
            AnalyticsTracker.trackScreen("SalesAssist InnerList", this)
        } catch (ex: Exception) {
            Logger.logException(TAG, ex)
        }
    }
}
