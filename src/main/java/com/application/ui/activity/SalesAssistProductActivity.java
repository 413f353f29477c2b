/*
 * Shows the sales-assist products for one tag and module, read from a content provider, and opens
 * a detail screen when a row is tapped. onCreate builds the toolbar and views first. getIntentData
 * then reads the tag id, module id, title and category from the launching intent and calls
 * queryProducts, so the views must exist before the intent is read. queryProducts fills the shared
 * products list through populateProducts and then shows either the list or the empty-state panel.
 * The inner adapter reads that same list for its rows and count, and on a tap it queries the
 * provider again before starting the detail activity.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.SalesAssistProduct;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.WrapLinearLayoutManager;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import unnamed.Logger;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import unnamed.SalesAssistProvider;

public class SalesAssistProductActivity extends BaseFontActivity {

    public static final String TAG = SalesAssistProductActivity.class.getSimpleName();

    // Toolbar
    public Toolbar toolbar;
    public AppCompatTextView categoryText;
    public ImageView backButton;
    public AppCompatTextView titleText;

    // Views
    public ObservableRecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public FrameLayout emptyContainer;
    public AppCompatTextView welcomeTitle;
    public AppCompatTextView welcomeDesc;
    public AppCompatButton refreshButton;
    public AppCompatButton actionButton;
    public ProgressWheel progressWheel;
    public SalesAssistProductAdapter adapter;

    // Data
    public ArrayList<SalesAssistProduct> products;
    /**
     * Tag id taken from the "id" extra; used as the first selection argument of the product query.
     */
    public String id;
    public String title;
    /**
     * Module id taken from the "moduleId" extra; used as the second selection argument and to look
     * up the module name shown in the empty state.
     */
    public String moduleId;
    /**
     * Header text; when the extra is null or empty it falls back to the "ProductPortfolio" module
     * label.
     */
    public String category;

    // Intent
    public Intent intent;
    public WrapLinearLayoutManager layoutManager;
    public int pageNumber = 1;

    // ===== Lifecycle =====

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_product);
        setSecurity();
        initToolbar();
        initViews();
        setupBanner();
        // Must run after initToolbar and initViews, because it writes categoryText and titleText
        // and the query it starts toggles the list and empty views.
        getIntentData();
        setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item closes the screen with the same close transition as the custom
        // back icon.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ActivityUtils.closeTransition(SalesAssistProductActivity.this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AnalyticsTracker.trackScreen("SalesAssist InnerList", this);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ===== Init =====

    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            categoryText = findViewById(R.id.text_header);
            // Starts with the "KnowledgeBank" module label; getIntentData later replaces it with
            // the category.
            categoryText.setText(AppUtils.getModuleKey("KnowledgeBank"));
            backButton = findViewById(R.id.image_back);
            titleText = findViewById(R.id.text_title);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void initViews() {
        try {
            recyclerView = findViewById(R.id.recycler_news);
            swipeRefresh = findViewById(R.id.swipe_refresh);
            emptyContainer = findViewById(R.id.container_empty);
            welcomeTitle = findViewById(R.id.text_empty_title);
            welcomeDesc = findViewById(R.id.text_empty_desc);
            refreshButton = findViewById(R.id.button_refresh);
            // The label text comes from LanguagesKeySet, which is given the bundled refresh_button
            // string.
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.refresh_button)));
            actionButton = findViewById(R.id.button_action);
            progressWheel = findViewById(R.id.progress_wheel);

            layoutManager = new WrapLinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);

            // Pull-to-refresh is disabled and the refresh and action buttons are hidden, so the
            // list is loaded only once, from getIntentData.
            refreshButton.setVisibility(View.GONE);
            swipeRefresh.setEnabled(false);
            actionButton.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupBanner() {
        try {
            AdManager.getInstance(this).loadBanner(this, this, toolbar);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void getIntentData() {
        try {
            intent = getIntent();
            id = intent.getStringExtra("id");
            title = intent.getStringExtra("title");
            category = intent.getStringExtra("category");
            moduleId = intent.getStringExtra("moduleId");
            // TextUtils.isEmpty treats both null and "" as empty, so either case gets the module
            // label.
            if (TextUtils.isEmpty(category)) {
                category = AppUtils.getModuleKey("ProductPortfolio");
            }
            // finish() does not return, so the header text and the query below still run in this
            // call.
            if (TextUtils.isEmpty(id)) {
                finish();
            }
            categoryText.setText(category);
            titleText.setText(title);
            queryProducts();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setupListeners() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    ActivityUtils.closeTransition(SalesAssistProductActivity.this);
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ===== Data =====

    private void queryProducts() {
        try {
            // Selects rows whose tag id and module id both match, ordered by priority and then by
            // id, both ascending; for example, rows with priorities 2 and 1 come back with
            // priority 1 first.
            Cursor cursor = getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, "_sales_assist_tag_id=? AND _sales_assist_module_id=?", new String[]{id, moduleId}, "_sales_assist_priority ASC, _sales_assist_id ASC");
            // A null cursor and a cursor with zero rows both lead to the empty state.
            if (cursor != null && cursor.getCount() > 0) {
                populateProducts(cursor);
                // The list can still be empty here if populateProducts threw before adding a row,
                // because that exception is only logged.
                if (products.size() > 0) {
                    showProductList();
                } else {
                    showEmptyState();
                }
            } else {
                showEmptyState();
            }
            // Closed only after populateProducts has copied the values it needs out of the cursor.
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void populateProducts(Cursor cursor) {
        try {
            // Column indices are looked up once per query; the _sales_assist_title column is what
            // the row later shows, stored through setmTagName.
            int tagName = cursor.getColumnIndex("_sales_assist_tag_id");
            int salesAssistTitle = cursor.getColumnIndex("_sales_assist_title");
            int priority = cursor.getColumnIndex("_sales_assist_priority");
            int id = cursor.getColumnIndex("_sales_assist_id");

            // The same list instance is kept and cleared rather than replaced, because the adapter
            // reads this field directly.
            if (products == null) {
                products = new ArrayList<>();
            } else {
                products.clear();
            }

            // The do-while loop reads the first row without checking; it relies on the caller
            // having already checked that getCount() is above zero.
            cursor.moveToFirst();
            do {
                SalesAssistProduct product = new SalesAssistProduct();
                product.setmId(cursor.getString(id));
                product.setmTagId(cursor.getString(tagName));
                product.setmTagName(cursor.getString(salesAssistTitle));
                product.setmPriority(cursor.getString(priority));
                products.add(product);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ===== UI =====

    private void showEmptyState() {
        try {
            recyclerView.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
            // Title is the localized welcome word, a space and the module name looked up for
            // moduleId.
            welcomeTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.welcome)) + " " + AppUtils.getModuleKey(moduleId));
            // The bundled welcome_to text plus the module name is handed to LanguagesKeySet to
            // build the description.
            welcomeDesc.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.welcome_to) + " " + AppUtils.getModuleKey(moduleId) + ", it will show up here."));
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void showProductList() {
        try {
            // On the first call, creates the adapter, the animator and the divider. Later calls
            // only refresh every row through notifyAdapter(-1, true).
            if (adapter == null) {
                adapter = new SalesAssistProductAdapter();
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(false);
                recyclerView.setAdapter(adapter);
                // Divider uses the accent colour, a thickness from the thumb_sales_assist
                // dimension and 48 inset on each side. The adapter acts as the visibility
                // provider, and shouldHideDivider returns false, so every row gets one.
                recyclerView.addItemDecoration((new HorizontalDividerItemDecoration.Builder(this))
                        .color(AppUtils.getAccentColor())
                        .sizeResId(R.dimen.thumb_sales_assist)
                        .margin(48, 48)
                        .visibilityProvider(adapter)
                        .build());
            } else {
                // Position -1 with animate true takes the branch that calls
                // notifyItemRangeChanged(0, itemCount).
                notifyAdapter(-1, true);
            }

            recyclerView.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
            emptyContainer.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Posts the notification to a Handler on the current thread, so it runs after the current call
     * returns. Cases: (p, true) changes item p when the count is at least p, (-1, true) changes
     * the full range, (p, false) with p above 0 removes item p, and (-1, false) changes the full
     * range only when there are rows. For example, (3, true) with 5 items calls
     * notifyItemChanged(3).
     */
    private void notifyAdapter(final int position, final boolean animate) {
        try {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Notify the Adapter
                        if (position != -1 && animate) {
                            if (recyclerView.getAdapter().getItemCount() >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else {
                            if (position == -1 && animate) {
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                            } else if (position != -1 && !animate) {
                                if (recyclerView.getAdapter().getItemCount() >= position && position > 0) {
                                    recyclerView.getAdapter().notifyItemRemoved(position);
                                }
                            } else {
                                if (adapter.getItemCount() > 0) {
                                    recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.error(TAG, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    // ===== Adapter =====

    // SalesAssist Product Adapter
    public class SalesAssistProductAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider {

        public final String logTag = SalesAssistActivity.ProductAdapter.class.getSimpleName();

        // View Types
        public final int viewType = 0;

        // Inflater
        public LayoutInflater inflater;

        /**
         * The inflater is built from the enclosing activity, so rows inherit its theme.
         */
        public SalesAssistProductAdapter() {
            this.inflater = LayoutInflater.from(SalesAssistProductActivity.this);
        }

        @Override
        public int getItemViewType(int position) {
            // Every position maps to the single view type 0.
            return getItemType(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder always builds a ProductViewHolder, so every row passes this
            // check.
            if (holder instanceof ProductViewHolder) {
                bindTitle(holder, position);
            }
        }

        /**
         * Sets the row text from the product's tag name, which holds the _sales_assist_title
         * column. The click listener captures the position from bind time.
         */
        private void bindTitle(RecyclerView.ViewHolder holder, final int position) {
            try {
                ((ProductViewHolder) holder).titleText.setText(products.get(position).getmTagName());
                ((ProductViewHolder) holder).clickContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openItemDetail(position);
                    }
                });
            } catch (Exception e) {
                Logger.error(logTag, e);
            }
        }

        public int getItemType(int position) {
            return viewType;
        }

        @Override
        public int getItemCount() {
            // Reads the shared products list; it is non-null because the adapter is only created
            // after populateProducts has run.
            return products.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new ProductViewHolder(inflater.inflate(R.layout.item_sales_assist_tag, parent, false));
        }

        @Override
        public boolean shouldHideDivider(int position, RecyclerView recyclerView) {
            return false;
        }

        /**
         * Queries the provider for rows with this product's tag id, without the module filter, and
         * opens the detail screen only if at least one row exists. For example, tag "7" with 3
         * matching rows opens the detail screen for the tapped product.
         */
        private void openItemDetail(int position) {
            try {
                // Query the Sales Assist
                Cursor cursor = getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, "_sales_assist_tag_id=?", new String[]{products.get(position).getmTagId()}, "_sales_assist_tag_id ASC");
                Intent intent = null;
                if (cursor != null && cursor.getCount() > 0) {
                    intent = new Intent(SalesAssistProductActivity.this, SalesAssistFullDetailActivity.class);
                }
                if (cursor != null) {
                    cursor.close();
                }

                if (intent != null) {
                    // The detail screen receives the tapped product's own id, but this screen's
                    // title rather than the row's title.
                    intent.putExtra("id", products.get(position).getmId());
                    intent.putExtra("title", title);
                    intent.putExtra("moduleId", moduleId);
                    startActivity(intent);
                    ActivityUtils.openTransition(SalesAssistProductActivity.this);
                }
            } catch (Exception e) {
                Logger.error(logTag, e);
            }
        }

        // Product View Holder
        public class ProductViewHolder extends RecyclerView.ViewHolder {
            public FrameLayout overlay;

            public ImageView imageView;

            public AppCompatTextView titleText;

            public LinearLayout clickContainer;
            public ProgressWheel progressWheel;

            public ProductViewHolder(View itemView) {
                super(itemView);
                this.titleText = itemView.findViewById(R.id.tag_title);
                this.imageView = itemView.findViewById(R.id.image_tag);
                this.progressWheel = itemView.findViewById(R.id.progress_image);
                this.clickContainer = itemView.findViewById(R.id.container_clickable);
                this.overlay = itemView.findViewById(R.id.container_overlay);
                // The overlay is hidden when each holder is built, so no row shows it.
                overlay.setVisibility(View.GONE);
            }
        }
    }
}
