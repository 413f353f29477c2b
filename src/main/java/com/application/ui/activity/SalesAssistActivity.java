/*
 * Shows one level of a module's tag tree, read from a local content-provider table and sorted by
 * priority and then id, and opens a new instance of itself when a tapped tag has child tags.
 * onCreate reads the intent extras (module id, whether this is the root level, parent tag id),
 * then loadTagsFromDb queries the tag table; at the root an empty result calls fetchDataFromApi.
 * saveTagsFromJson stores the response's tags on the calling thread and its content and file rows
 * on a background queue, and the list is then reloaded. A pull-to-refresh, and the root's call at
 * start, request the data again but reload only when the response differs from the JSON cached
 * under "ProductPortfolio_" plus the module id. The products list is shared between load(), which
 * fills it, and ProductAdapter, which shows each tag's name and icon and sends a tap to a child
 * level, a product list or a detail screen.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.SalesAssistProduct;
import com.application.ui.kotlin.activity.module_search.SearchActivity;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AdManager;
import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import unnamed.JsonArrayWrapper;
import unnamed.JsonCacheProvider;
import unnamed.JsonObject2;
import unnamed.Logger;
import com.yqritc.recyclerviewflexibledivider.FlexibleDividerDecoration;
import unnamed.SalesAssistFileProvider;
import unnamed.SalesAssistProvider;
import unnamed.SalesAssistTagProvider;

/**
 * Holds the views, the intent state and the tag rows for one tree level; the intent state
 * (moduleId, fromRoot, parentTagId) decides which rows every query and insert touches.
 */
public class SalesAssistActivity extends BaseFontActivity{

    public static final String TAG = SalesAssistActivity.class.getSimpleName();
    // Views
    public Toolbar                     toolbar;
    /**
     * categoryText shows the category and titleText the title; getIntentData sets both after
     * bindViews has found them.
     */
    public AppCompatTextView           categoryText,titleText;
    public ImageView                   backButton;
    public FrameLayout                 contentFrame;
    public ProgressWheel               progressWheel;
    public SwipeRefreshLayout          swipeRefresh;
    public ObservableRecyclerView      recyclerView;
    public WrapLinearLayoutManager     layoutManager;
    public ProductAdapter              adapter;
    public Intent                      intent;
    public Context                     context;
    /**
     * The module-key default only lasts until getIntentData, which replaces category with the
     * "category" extra, or with the module title when that extra is empty.
     */
    public String                      title, category = AppUtils.getModuleKey("salesAssist");
    /**
     * Set only when this screen is a child level; loadTagsFromDb then uses it as the parent id
     * filter.
     */
    public String                      parentTagId;
    /**
     * The field defaults to false, but getIntentData reads the extra with a default of true, so a
     * launch without "isFromRoot" shows the root level.
     */
    public boolean                     fromRoot = false;
    /**
     * Stays null until load() first runs; the adapter reads this field directly, and showList
     * creates the adapter only after load() has filled it.
     */
    public ArrayList<SalesAssistProduct>      products;
    /**
     * Scopes every tag, content, file and cache query, insert and delete in this screen to one
     * module.
     */
    public String moduleId;
    /**
     * Any failure while showing the ad in the toolbar is only logged, so the list still loads.
     */
    private void initAds(){
        try{
            AdManager adManager = AdManager.getInstance(SalesAssistActivity.this);
            adManager.show(SalesAssistActivity.this,SalesAssistActivity.this,toolbar);
        }catch(Exception e){
            Logger.e(TAG, e);
        }
    }

    /**
     * Runs before getIntentData, so moduleId has not been read yet when the title is set here;
     * getIntentData later overwrites that title text.
     */
    private void bindViews(){
        try{
            toolbar         = findViewById(R.id.actionbar);
            categoryText    = findViewById(R.id.category);
            backButton      = findViewById(R.id.back_button);
            titleText       = findViewById(R.id.title);
            titleText.setText(AppUtils.getModuleTitle("ProductPortfolio",moduleId));
            // The toolbar must be the support action bar before the framework builds the options
            // menu in onCreateOptionsMenu.
            setSupportActionBar(toolbar);
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }


    /**
     * Must run after getIntentData, because loadTagsFromDb builds its query from fromRoot,
     * parentTagId and moduleId.
     */
    private void initRecyclerView(){
        try{
            contentFrame = findViewById(R.id.content_frame);
            swipeRefresh = findViewById(R.id.swiperefresh);
            recyclerView = findViewById(R.id.scroll);
            progressWheel = findViewById(R.id.progress_wheel);
            context = SalesAssistActivity.this;
            layoutManager = new WrapLinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // Fills the list from the database at once; this may start a network fetch when the
            // root level has no stored tags.
            loadTagsFromDb();
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }
    /* Whether the given tag has child tags stored for this module */
    private boolean hasChildTagsById(String mParentTagId) {
        boolean result = false;
        try {
            Cursor cursor = getContentResolver().query(SalesAssistTagProvider.CONTENT_URI, null, "_sales_assist_tag_parent_id=? AND _sales_assist_tag_module_id=?",
                    new String[]{mParentTagId, moduleId}, "_sales_assist_tag_priority ASC, _sales_assist_tag_id ASC");

            // A null cursor or zero rows both mean no children.
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    result = true;
                }
            }

            if (cursor != null)
                cursor.close();

        } catch (Exception e) {
            Logger.e(TAG, e);
        }

        return result;
    }

    /**
     * Needs bindViews first because it writes to categoryText and titleText.
     */
    private void getIntentData(){
        try{
            intent      = getIntent();
            title       = intent.getStringExtra("title");
            category    = intent.getStringExtra("category");
            moduleId    = intent.getStringExtra("moduleId");
            if(TextUtils.isEmpty(category)){
                category = AppUtils.getModuleTitle("ProductPortfolio",moduleId);
            }
            // Child levels get "isFromRoot" false and an "id" extra from onItemClicked.
            fromRoot    = intent.getBooleanExtra("isFromRoot", true);
            // At the root the parent id is not read; loadTagsFromDb filters on parent "0" instead.
            if(!fromRoot)
                parentTagId = intent.getStringExtra("id");
            // A null or empty title falls back to the module title for this module id.
            if(title == null || TextUtils.isEmpty(title)){
                title = AppUtils.getModuleTitle("ProductPortfolio",moduleId);
            }
            categoryText.setText(category);
            titleText.setText(title);
            // Rebuilds the menu so onPrepareOptionsMenu can show the search item only at the root.
            supportInvalidateOptionsMenu();
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }

    /** Recursively stores nested tags */
    private void insertTagsRecursive(JsonArrayWrapper mJSONChildTagsArray){
        try{
            for(int i = 0; i < mJSONChildTagsArray.length(); i++){
                String mIconRemoteURL = null;
                JsonObject2 mJSONChildInnerTagObj = mJSONChildTagsArray.getObject(i);
                // The icon link is kept only when IconID is present and not null and its
                // IconRemoteURL is present and not null; otherwise the link stays null.
                if(mJSONChildInnerTagObj.has("IconID")){
                    if(!mJSONChildInnerTagObj.isNull("IconID")){
                        JsonObject2 mJSONIconObj = mJSONChildInnerTagObj.getObject("IconID");
                        if(mJSONIconObj.has("IconRemoteURL") && !mJSONIconObj.isNull("IconRemoteURL"))
                            mIconRemoteURL = mJSONIconObj.getString("IconRemoteURL");
                    }else{
                        Logger.d(TAG,"IconID object Missing in mJSONChildInnerTagObj : "+mJSONChildInnerTagObj);
                    }
                }

                ContentValues mTagCV = new ContentValues();
                // getString is used for every field, so TagID, ModuleID, Priority and ParentTagID
                // are all stored as text.
                mTagCV.put("_sales_assist_tag_id",mJSONChildInnerTagObj.getString("TagID"));
                mTagCV.put("_sales_assist_module_id",mJSONChildInnerTagObj.getString("ModuleID"));
                mTagCV.put("_sales_assist_tag_name",mJSONChildInnerTagObj.getString("TagName"));
                mTagCV.put("_sales_assist_tag_priority",mJSONChildInnerTagObj.getString("Priority"));
                // A ParentTagID whose text is "null" (any case) becomes "0", the value
                // loadTagsFromDb queries for root tags; for example a top-level tag with
                // ParentTagID null is stored with parent "0".
                mTagCV.put("_sales_assist_tag_parent_id", mJSONChildInnerTagObj.getString("ParentTagID").equalsIgnoreCase("null") ? "0" : mJSONChildInnerTagObj.getString("ParentTagID"));
                mTagCV.put("_sales_assist_tag_file_link",mIconRemoteURL);
                // The local icon path comes from AppUtils.buildDownloadPath with type 0 and the
                // URL's last segment, or with null when there is no icon URL.
                mTagCV.put("_sales_assist_tag_file_path",AppUtils.buildDownloadPath(0,false,mIconRemoteURL == null ? null : AppUtils.getLastPathSegment(mIconRemoteURL)));
                // _sales_assist_module_id holds the JSON's ModuleID, but the screen's queries and
                // deletes filter on _sales_assist_tag_module_id, which is set to this screen's
                // moduleId.
                mTagCV.put("_sales_assist_tag_module_id",moduleId);

                getContentResolver().insert(SalesAssistTagProvider.CONTENT_URI, mTagCV);

                try{
                    // When "Children" is missing or not an array, the exception is swallowed so
                    // the remaining siblings are still stored.
                    JsonArrayWrapper mChildArray = mJSONChildInnerTagObj.getArray("Children");
                    insertTagsRecursive(mChildArray);
                }catch(Exception e){
                }
            }
        }catch(Exception e){
            // An error outside the child fetch stops the rest of this array; it is only logged.
            try{
                Logger.e(TAG,e);
            }catch(Exception e1){
                Logger.e(TAG, e1);
            }
        }
    }

    /**
     * The first call creates the adapter and adds the divider decoration once; later calls only
     * post a full data-changed notice, so decorations do not stack on reloads.
     */
    private void showList(){
        try{
            if(adapter == null){
                adapter = new ProductAdapter();
                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(false);
                recyclerView.setAdapter(adapter);
                // The adapter is also the divider visibility provider; its shouldHideDivider
                // always returns false.
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(SalesAssistActivity.this).color(AppUtils.getAccentColor()).sizeResId(R.dimen.divider_height).margin(48,48).visibilityProvider(adapter).build());
            }else{
                // -1 with true selects the notifyDataSetChanged branch in notifyListChanged.
                notifyListChanged(-1,true);
            }
            recyclerView.setVisibility(View.VISIBLE);
            // Swaps the loading wheel for the list, reversing what fetchDataFromApi(false) set.
            progressWheel.setVisibility(View.GONE);
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }

    private void setRefreshColors(){
        try{
            // Five colors cycle in the pull-to-refresh spinner.
            swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"),Color.parseColor("#FFCD00"),Color.parseColor("#8F46AD"),Color.parseColor("#02B86B"),Color.parseColor("#008CED"));
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }
    private void setRefreshListener(){
        try{
            // A pull-to-refresh goes through syncDataWithApi, which either starts a forced fetch
            // or stops the spinner.
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
                @Override
                public void onRefresh() {
                    try{
                        syncDataWithApi();
                    }catch(Exception e){
                        Logger.e(TAG,e);
                    }
                }
            });
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }


    private void setupListeners(){
        try{
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finish comes before the exit transition so the animation applies to this
                    // screen closing.
                    finish();
                    ActivityUtils.finishTransition(SalesAssistActivity.this);
                }
            });
            setRefreshColors();
            setRefreshListener();
        }catch(Exception e){
            Logger.e(TAG,e);
        }

    }

    /**
     * Refills products from a tag cursor. It clears the existing list rather than replacing it,
     * and leaves the cursor open for the caller to close.
     */
    public final void load(Cursor cursor){
        try{
            int mIdColumn = cursor.getColumnIndex("_sales_assist_tag_id");
            int mNameColumn = cursor.getColumnIndex("_sales_assist_tag_name");
            int mPriorityColumn = cursor.getColumnIndex("_sales_assist_tag_priority");
            int mIconLinkColumn = cursor.getColumnIndex("_sales_assist_tag_file_link");
            int mIconPathColumn = cursor.getColumnIndex("_sales_assist_tag_file_path");
            // After a failure part-way, products keeps only the rows read so far; the caller
            // checks its size.
            if(products == null)
                products = new ArrayList<>();
            else
                products.clear();
            // The do-while reads the first row without checking, so the cursor must have at least
            // one row; loadTagsFromDb checks the count before calling.
            cursor.moveToFirst();
            do{
                SalesAssistProduct product  = new SalesAssistProduct();
                product.setmTagId(cursor.getString(mIdColumn));
                product.setmTagName(cursor.getString(mNameColumn));
                product.setmFilePath(cursor.getString(mIconPathColumn));
                product.setmFileLink(cursor.getString(mIconLinkColumn));
                product.setmPriority(cursor.getString(mPriorityColumn));
                products.add(product);
            }while(cursor.moveToNext());
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }

    /**
     * Posts the notice through a Handler so it runs on a later pass of the current thread's
     * looper, not inside the caller's work. The position/isUpdate pair selects item changed, full
     * change, item removed or full range changed.
     */
    private void notifyListChanged(final int mPosition,final boolean isUpdate){
        try{
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    try{
                        // Example: (3, true) calls notifyItemChanged(3) when the adapter has at
                        // least 3 items; (-1, true), as showList passes, redraws everything.
                        if(mPosition != -1 && isUpdate){
                            if(recyclerView.getAdapter().getItemCount() >= mPosition){
                                recyclerView.getAdapter().notifyItemChanged(mPosition);
                            }
                        }else if(mPosition == -1 && isUpdate){
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }else if(mPosition != -1 && !isUpdate){
                            // Removal is sent only for positions above 0 within the item count.
                            if(recyclerView.getAdapter().getItemCount() >= mPosition && mPosition > 0){
                                recyclerView.getAdapter().notifyItemRemoved(mPosition);
                            }
                        }else{
                            // (-1, false) redraws the whole range, and only when there are items.
                            if(adapter.getItemCount() > 0){
                                recyclerView.getAdapter().notifyItemRangeChanged(0,adapter.getItemCount());
                            }
                        }
                    }catch(Exception e){
                        Logger.e(TAG,e);
                    }
                }
            });
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }

    /**
     * Refreshes only when the list already shows rows. When it is empty, the spinner is just
     * stopped, because an empty root level already had loadTagsFromDb start a non-forced fetch.
     */
    private void syncDataWithApi(){
        try{
            if(products != null && products.size() > 0){
                fetchDataFromApi(true);
            }else{
                swipeRefresh.setRefreshing(false);
            }
        }catch(Exception e){
            Logger.e(TAG,e);
        }
    }


    /**
     * Returns true only when rows were found, loaded and shown. When the query finds nothing, a
     * root level fetches from the network and a child level shows nothing new.
     */
    public final boolean loadTagsFromDb(){
        boolean mResult = false;
        try{
            Cursor cursor = null;
            // Root tags are the rows whose parent was stored as "0" by saveTagsFromJson or
            // insertTagsRecursive.
            if(fromRoot){
                cursor = getContentResolver().query(SalesAssistTagProvider.CONTENT_URI, null, "_sales_assist_tag_parent_id=? AND _sales_assist_tag_module_id=?",
                        new String[]{"0",moduleId}, "_sales_assist_tag_priority ASC, _sales_assist_tag_id ASC");
            }else{
                cursor = getContentResolver().query(SalesAssistTagProvider.CONTENT_URI, null, "_sales_assist_tag_parent_id=? AND _sales_assist_tag_module_id=?",
                        new String[]{parentTagId,moduleId}, "_sales_assist_tag_priority ASC, _sales_assist_tag_id ASC");
            }
            // Each early exit closes the cursor before returning.
            if(cursor == null || cursor.getCount() <= 0){
                if(cursor != null)
                    cursor.close();
                // The non-forced fetch shows the loading wheel, and its response calls
                // loadTagsFromDb again.
                if(fromRoot)
                    fetchDataFromApi(false);
                return mResult;
            }
            load(cursor);
            // load() may leave products empty if it failed before adding a row, so the list is
            // only shown when it has items.
            if(products.size() > 0){
                showList();
                cursor.close();
                mResult=true;
                return mResult;
            }
            cursor.close();
        }catch(Exception e){
            Logger.e(TAG,e);
        }
        return mResult;
    }

    /** Fetches the module's tags and contents from the server and caches the response */
    public final void fetchDataFromApi(final boolean forceFetch){
    try{
        // When offline, no request is made and only the refresh indicator is stopped.
        if(AppUtils.isNetworkConnected()){
            if(!forceFetch){
                // Only the first load hides the list; a forced refresh keeps the current rows
                // visible behind the pull spinner.
                progressWheel.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            // The request path carries the module id and the access token from the app component.
            String url = "https://broadcast.example/api/broadcast/posts/"+moduleId+"/"+ ApplicationLoader.getInstance().getAppComponent().getAccessToken();
            // The loading text comes from LanguagesKeySet, with the string resource as its
            // fallback.
            ApiRequestTask mCallsTask = new ApiRequestTask(SalesAssistActivity.this,false,LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)),null,url,0,TAG);
            mCallsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null,null,null);
            mCallsTask.setListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(String raw) {
                    try{
                        //Save API response
                        if(AppUtils.isModuleValidSafely(raw)){
                            // Tag rows are written before this returns, so the loadTagsFromDb
                            // below sees them; content and file rows are written on a background
                            // queue and may still be pending.
                            saveTagsFromJson(raw);
                            // On the first load the cache row is inserted rather than updated.
                            if(!forceFetch){
                                loadTagsFromDb();
                                ContentValues cv = new ContentValues();
                                cv.put("_json",raw);
                                // The cache key is "ProductPortfolio_" plus the module id; for
                                // module id "42" it is "ProductPortfolio_42", and the forced path
                                // looks it up by that key.
                                cv.put("_tag","ProductPortfolio_"+moduleId);
                                cv.put("_timeStamp",System.currentTimeMillis());
                                getContentResolver().insert(JsonCacheProvider.CONTENT_URI, cv);
                                progressWheel.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }else if(forceFetch){
                                // saveTagsFromJson has already rewritten the tables by this point;
                                // the cache comparison only decides whether to update the cache,
                                // show the message and reload the list.
                                Cursor mC = getContentResolver().query(JsonCacheProvider.CONTENT_URI,null,"_tag=?",new String[]{String.valueOf("ProductPortfolio_"+moduleId)},null);
                                if(mC != null){
                                    if(mC.getCount() > 0){
                                        mC.moveToFirst();
                                        String mOldValue = mC.getString(mC.getColumnIndex("_json"));
                                        // An empty cached value, or no cache row at all, leaves
                                        // the cache untouched and the list not reloaded.
                                        if(!TextUtils.isEmpty(mOldValue)){
                                            // The comparison ignores letter case, so a response
                                            // differing from the cache only in case counts as
                                            // unchanged.
                                            if(!raw.equalsIgnoreCase(mC.getString(mC.getColumnIndex("_json")))){
                                                ContentValues cv = new ContentValues();
                                                cv.put("_json",raw);
                                                cv.put("_tag","ProductPortfolio_"+moduleId);
                                                cv.put("_timeStamp",System.currentTimeMillis());
                                                getContentResolver().update(JsonCacheProvider.CONTENT_URI, cv,"_tag=?",new String[]{"ProductPortfolio_"+moduleId});
                                                // The message text comes from LanguagesKeySet, with
                                                // "Content Refreshed!" as its fallback.
                                                ActivityUtils.showMessage(SalesAssistActivity.this,LanguagesKeySet.getInstance().getApp_product_portfolio_content_refreshed("Content Refreshed!"));
                                                loadTagsFromDb();
                                            }
                                        }
                                    }
                                }
                                if(mC != null)
                                    mC.close();
                            }
                        }
                        // Any message found in the response is shown whether or not the module
                        // data was valid.
                        if(!TextUtils.isEmpty(AppUtils.extractMessageSafe(raw))){
                            ActivityUtils.showMessage(SalesAssistActivity.this,AppUtils.extractMessageSafe(raw));
                        }
                        // Every response, valid or not, ends by hiding the wheel, showing the list
                        // and stopping the pull spinner.
                        progressWheel.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        swipeRefresh.setRefreshing(false);
                    }catch (Exception e){
                        Logger.e(TAG,e);
                    }
                }
            });
        }else{
            swipeRefresh.setRefreshing(false);
        }
    }catch(Exception e){
        Logger.e(TAG,e);
    }
    }

    /**
     * Stores a valid response in three tables for this module. The "meta" "Tags" tree is written
     * synchronously to the tag table, with top-level and second-level tags inline and deeper
     * levels through insertTagsRecursive. The "data" contents and their files are then written on
     * AppUtils.backgroundQueue.
     */
    public void saveTagsFromJson(String raw) {
        try {
            if(AppUtils.isModuleValidSafely(raw)) {
                JsonObject2 root = new JsonObject2(raw);
                try {
                    JsonObject2 meta = root.getObject("meta");
                    JsonArrayWrapper tags = meta.getArray("Tags");
                    // Only this module's stored tag rows are removed before this response's tags
                    // are written.
                    getContentResolver().delete(SalesAssistTagProvider.CONTENT_URI, "_sales_assist_tag_module_id=?", new String[]{moduleId});
                    // Each top-level tag row is inserted before its children, so a failure in the
                    // children still leaves the parent stored.
                    for (int i = 0; i < tags.length(); i++) {
                        JsonObject2 mJSONTagObj = tags.getObject(i);
                        String mIconRemoteURL = null;
                        if (mJSONTagObj.has("IconID")) {
                            if (!mJSONTagObj.isNull("IconID")) {
                                JsonObject2 mJSONIconObj = mJSONTagObj.getObject("IconID");
                                if (mJSONIconObj.has("IconRemoteURL") && !mJSONIconObj.isNull("IconRemoteURL"))
                                    mIconRemoteURL = mJSONIconObj.getString("IconRemoteURL");
                            }else{
                                Logger.d(TAG,"IconID object Missing in mJSONTagObj : "+mJSONTagObj);
                            }
                        }
                        ContentValues mTagCV = new ContentValues();
                        mTagCV.put("_sales_assist_tag_id",mJSONTagObj.getString("TagID"));
                        mTagCV.put("_sales_assist_module_id", mJSONTagObj.getString("ModuleID"));
                        mTagCV.put("_sales_assist_tag_name",mJSONTagObj.getString("TagName"));
                        mTagCV.put("_sales_assist_tag_priority", mJSONTagObj.getString("Priority"));
                        // Same mapping as the children: a ParentTagID of "null" is stored as
                        // parent "0", marking a root tag.
                        mTagCV.put("_sales_assist_tag_parent_id", mJSONTagObj.getString("ParentTagID").equalsIgnoreCase("null") ? "0" : mJSONTagObj.getString("ParentTagID"));
                        mTagCV.put("_sales_assist_tag_file_link",mIconRemoteURL);
                        mTagCV.put("_sales_assist_tag_file_path",AppUtils.buildDownloadPath(0,false,mIconRemoteURL==null?null:AppUtils.getLastPathSegment(mIconRemoteURL)));
                        mTagCV.put("_sales_assist_tag_module_id",moduleId);
                        getContentResolver().insert(SalesAssistTagProvider.CONTENT_URI, mTagCV);
                        try {
                            // If getRawString returns null, concatenating "" turns it into the
                            // text "null", which the check below treats as no children.
                            String childrenRaw = mJSONTagObj.getRawString("Children")+"";
                            // continue skips only this tag's children; the loop goes on to the
                            // next top-level tag.
                            if(TextUtils.isEmpty(childrenRaw) || childrenRaw.equalsIgnoreCase("null"))
                                continue;
                            JsonArrayWrapper mJSONChildTagsArray = mJSONTagObj.getArray("Children");
                            // Second-level tags are written here with the same column mapping;
                            // their own children go through insertTagsRecursive.
                            for(int j = 0; j < mJSONChildTagsArray.length(); j++){
                                String mIcon2RemoteURL = null;
                                JsonObject2 mJSONChildTagObj = mJSONChildTagsArray.getObject(j);

                                if(mJSONChildTagObj.has("IconID")){
                                    if(!mJSONChildTagObj.isNull("IconID")){
                                        JsonObject2 mJSONIconObj = mJSONChildTagObj.getObject("IconID");
                                        if(mJSONIconObj.has("IconRemoteURL") && !mJSONIconObj.isNull("IconRemoteURL"))
                                            mIcon2RemoteURL = mJSONIconObj.getString("IconRemoteURL");
                                    }else{
                                        Logger.d(TAG,"IconID object Missing in mJSONChildTagObj : "+mJSONChildTagObj);
                                    }
                                }

                                ContentValues mChildTagCV = new ContentValues();
                                mChildTagCV.put("_sales_assist_tag_id",mJSONChildTagObj.getString("TagID"));
                                mChildTagCV.put("_sales_assist_module_id", mJSONChildTagObj.getString("ModuleID"));
                                mChildTagCV.put("_sales_assist_tag_name",mJSONChildTagObj.getString("TagName"));
                                mChildTagCV.put("_sales_assist_tag_priority", mJSONChildTagObj.getString("Priority"));
                                mChildTagCV.put("_sales_assist_tag_parent_id", mJSONChildTagObj.getString("ParentTagID").equalsIgnoreCase("null") ? "0" : mJSONChildTagObj.getString("ParentTagID"));
                                mChildTagCV.put("_sales_assist_tag_file_link",mIcon2RemoteURL);
                                mChildTagCV.put("_sales_assist_tag_file_path",AppUtils.buildDownloadPath(0,false,mIcon2RemoteURL==null?null:AppUtils.getLastPathSegment(mIcon2RemoteURL)));
                                mChildTagCV.put("_sales_assist_tag_module_id",moduleId);
                                getContentResolver().insert(SalesAssistTagProvider.CONTENT_URI, mChildTagCV);
                                try {
                                    String childRaw = mJSONChildTagObj.getRawString("Children")+"";
                                    // An empty or "null" Children value means a leaf, so no
                                    // recursion happens.
                                    if(!childRaw.equalsIgnoreCase("") && !childRaw.equalsIgnoreCase("null")){
                                        JsonArrayWrapper mChildArray = mJSONChildTagObj.getArray("Children");
                                        insertTagsRecursive(mChildArray);
                                    }

                                } catch (Exception e) {
                                    // A failure in one child's subtree is logged, and the loop
                                    // moves on to the next child.
                                    Logger.e(TAG, e);
                                }
                            }
                        } catch (Exception e) {
                            Logger.e(TAG, e);
                        }
                    }
                } catch (Exception e) {
                    // A missing "meta" or "Tags" skips all tag writes, including the delete, but
                    // the content step below still runs.
                    Logger.e(TAG, e);
                }
                try {
                    // The parsed root is copied into a final local so the anonymous Runnable can
                    // read it.
                    final JsonObject2 rootObj = root;
                    // Runs off the calling thread, so the content and file tables can still be
                    // updating after loadTagsFromDb has shown the new tags.
                    AppUtils.backgroundQueue.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JsonArrayWrapper contents = rootObj.getArray("data");
                                // Both tables are emptied of this module's rows, which are
                                // replaced by this response's data.
                                getContentResolver().delete(SalesAssistProvider.CONTENT_URI, "_sales_assist_module_id=?", new String[]{moduleId});
                                getContentResolver().delete(SalesAssistFileProvider.CONTENT_URI, "_sales_assist_file_module_id=?", new String[]{moduleId});
                                // For each content item, its file rows are inserted first and its
                                // content row afterwards.
                                for (int j = 0; j < contents.length(); j++) {
                                    JsonObject2 mJSONProduct = contents.getObject(j);
                                    ContentValues cv = new ContentValues();
                                    cv.put("_sales_assist_id", mJSONProduct.getString("ContentID"));
                                    cv.put("_sales_assist_title", mJSONProduct.getString("ContentTitle"));
                                    cv.put("_sales_assist_desc", mJSONProduct.getString("ContentText"));
                                    // The content row's tag id comes from the item's ParentTagID;
                                    // onItemClicked counts rows on this column to choose the next
                                    // screen.
                                    cv.put("_sales_assist_tag_id", mJSONProduct.getString("ParentTagID"));
                                    cv.put("_sales_assist_priority", mJSONProduct.getString("Priority"));
                                    cv.put("_sales_assist_module_id", moduleId);
                                    try {
                                        // Uses the same null-to-"null" concatenation as the
                                        // Children checks; a missing or null FileInfo stores the
                                        // content without files.
                                        String fileInfoRaw = ""+mJSONProduct.getRawString("FileInfo");
                                        if (!TextUtils.isEmpty(fileInfoRaw) && !fileInfoRaw.equalsIgnoreCase("null")) {
                                            JsonArrayWrapper mJSONProductFilesArray = mJSONProduct.getArray("FileInfo");
                                            for(int l = 0; l < mJSONProductFilesArray.length(); l++){
                                                JsonObject2 mJSONProductFile = mJSONProductFilesArray.getObject(l);
                                                ContentValues mProductCV = new ContentValues();
                                                // File rows are linked to their content through the
                                                // ContentID, stored in _sales_assist_file_tag_id.
                                                mProductCV.put("_sales_assist_file_tag_id",mJSONProduct.getString("ContentID"));
                                                mProductCV.put("_sales_assist_file_id",mJSONProductFile.getString("FileID"));
                                                mProductCV.put("_sales_assist_file_type",mJSONProductFile.getString("Type"));
                                                mProductCV.put("_sales_assist_file_link",mJSONProductFile.getString("RemoteURL"));
                                                mProductCV.put("_sales_assist_file_thumb_file_link",mJSONProductFile.getString("ThumbnailURL"));
                                                mProductCV.put("_sales_assist_file_size",mJSONProductFile.getString("Size"));
                                                mProductCV.put("_sales_assist_file_name",mJSONProductFile.getString("Name"));
                                                mProductCV.put("_sales_assist_file_is_shareable",mJSONProductFile.getString("IsShareable"));
                                                mProductCV.put("_sales_assist_file_module_id", moduleId);
                                                // The file's Type picks a content type id, which
                                                // buildDownloadPath uses for both the file path and
                                                // the thumbnail path.
                                                int contentTypeId = AppUtils.getContentTypeId(mJSONProductFile.getString("Type"));
                                                mProductCV.put("_sales_assist_file_path",AppUtils.buildDownloadPath(contentTypeId,false,AppUtils.getLastPathSegment(mJSONProductFile.getString("RemoteURL"))));
                                                mProductCV.put("_sales_assist_file_thumb_file_path",AppUtils.buildDownloadPath(contentTypeId,false,AppUtils.getLastPathSegment(mJSONProductFile.getString("ThumbnailURL"))));
                                                if(mJSONProductFile.getString("Name").equalsIgnoreCase("Video")){
                                                    mProductCV.put("_sales_assist_file_meta",mJSONProductFile.getString("Duration"));
                                                }else{
                                                    mProductCV.put("_sales_assist_file_meta",mJSONProductFile.getString("Duration"));
                                                }
                                                getContentResolver().insert(SalesAssistFileProvider.CONTENT_URI, mProductCV);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A failure in this item's files is logged, and its
                                        // content row is still inserted below.
                                        Logger.e(TAG, e);
                                    }
                                    getContentResolver().insert(SalesAssistProvider.CONTENT_URI, cv);
                                }
                            } catch (Exception e) {
                                // A missing "data" array, or a failure mid-loop, stops the
                                // remaining content inserts after the deletes have already run.
                                Logger.e(TAG, e);
                            }
                        }
                    });
                } catch (Exception e) {
                    Logger.e(TAG, e);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG,e);
        }
    }

        @Override
        public void onBackPressed() {
            // finish is called after super.onBackPressed so the custom exit transition can be
            // applied.
            super.onBackPressed();
            try{
                finish();
                ActivityUtils.finishTransition(this);
            }catch(Exception e){
                Logger.e(TAG, e);
            }
        }
        @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_sales_assist);
            setSecurity();

            bindViews();//Bind Views
            getIntentData();
            initRecyclerView();
            setupListeners();
            initAds();
            if(fromRoot){
                syncDataWithApi();
            }
            AppUtils.scheduleOfflineSync(SalesAssistActivity.this, 117);
        }catch(Exception e){
            Logger.e(TAG, e);
        }
    }

        @Override
        public boolean onCreateOptionsMenu(Menu menu) {
            // Inflate the menu; this adds items to the action bar if it is present.
            getMenuInflater().inflate(R.menu.menu, menu);
            // Returning true displays the inflated menu; onPrepareOptionsMenu then decides whether
            // the search item is visible.
            return true;
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            int id = item.getItemId();
            //Back button
            if (id == android.R.id.home) {
                finish();
                ActivityUtils.finishTransition(this);
                return true;
            }
            else if(id == R.id.menu_search){
                Intent intent = new Intent(SalesAssistActivity.this,SearchActivity.class);
                intent.putExtra("category","salesAssist");
                // moduleFilter together with moduleId asks the search screen to restrict results
                // to this module.
                intent.putExtra("moduleFilter",true);
                intent.putExtra("moduleId",moduleId);
                startActivity(intent);
                ActivityUtils.startTransition(SalesAssistActivity.this);
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        try{
            MenuItem mMenuSearchItem = menu.findItem(R.id.menu_search);
            if(mMenuSearchItem != null)
                mMenuSearchItem.setVisible(fromRoot);
        }catch(Exception e){
            Logger.e(TAG,e);
        }
        return super.onPrepareOptionsMenu(menu);
    }
        @Override
        public void onResume() {
            super.onResume();
            try{
                // Screen views are reported on every resume, not only on creation; a failure is
                // only logged.
                AnalyticsTracker.trackScreen("SalesAssist List", this);
            }catch (Exception e){
                Logger.e(TAG,e);
            }
        }
        /**
         * Binds the outer products list with a single row layout and also tells the divider
         * decoration which dividers to draw.
         */
        public class ProductAdapter extends RecyclerView.Adapter implements FlexibleDividerDecoration.VisibilityProvider{

            public final String TAG = ProductAdapter.class.getSimpleName();
            /**
             * Every row uses view type 0, so one holder type serves the whole list.
             */
            public final int viewType = 0;
            public LayoutInflater inflater;

            /**
             * The inflater is taken from the activity so rows get the activity's theme.
             */
            public ProductAdapter() {
                inflater= LayoutInflater.from(SalesAssistActivity.this);
            }

            /**
             * Holds the title, thumbnail, loading wheel and click target of one service_layout
             * row.
             */
            public class ViewHolder extends RecyclerView.ViewHolder {

                public AppCompatTextView titleView;
                public ImageView thumbnailView;
                public ProgressWheel progressView;
                public LinearLayout itemLayout;

                public ViewHolder(View itemView) {
                    super(itemView);
                    titleView               = itemView.findViewById(R.id.service_title);
                    thumbnailView           = itemView.findViewById(R.id.image);
                    progressView            = itemView.findViewById(R.id.progress);
                    itemLayout              = itemView.findViewById(R.id.item);
                }
            }

            @Override
            public boolean shouldHideDivider(int position, RecyclerView v) {
                return false;
            }

            /**
             * A tag with child tags opens a new level of this screen. Otherwise the content rows
             * pointing at the tag decide the next screen: more than one opens
             * SalesAssistProductActivity, exactly one opens SalesAssistFullDetailActivity with
             * that content's id, and none shows a "No content found!" message. For example, a leaf
             * tag with three content rows opens the product list.
             */
            private void onItemClicked(int position) {
                try{
                    //Has Child Tag
                    if(hasChildTagsById(products.get(position).getmTagId())){
                        Intent intent = new Intent(SalesAssistActivity.this,SalesAssistActivity.class);
                        intent.putExtra("isFromRoot",false);
                        intent.putExtra("id",products.get(position).getmTagId());
                        intent.putExtra("title",products.get(position).getmTagName());
                        intent.putExtra("moduleId", moduleId);
                        startActivity(intent);
                        ActivityUtils.startTransition(SalesAssistActivity.this);
                    }else{
                        Intent intent               = null;
                        Cursor cursor               = null;
                        boolean isMultiple          = false;
                        // A failed or empty query leaves intent null, which leads to the
                        // no-content message below.
                        cursor = getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, "_sales_assist_tag_id=?",
                                new String[]{products.get(position).getmTagId()}, "_sales_assist_tag_id ASC");
                        if((cursor != null && cursor.getCount() > 1)){
                            //Has Multiple file association
                            isMultiple = true;
                            intent = new Intent(SalesAssistActivity.this,SalesAssistProductActivity.class);
                            intent.putExtra("id",products.get(position).getmTagId());
                        }else{
                            if((cursor != null && cursor.getCount() > 0)){
                                //Has only a single file
                                intent = new Intent(SalesAssistActivity.this,SalesAssistFullDetailActivity.class);
                                // The single content row's _sales_assist_id becomes the "id" extra
                                // for the detail screen.
                                Cursor productCursor = getContentResolver().query(SalesAssistProvider.CONTENT_URI, null, "_sales_assist_tag_id=?",new String[]{products.get(position).getmTagId()}, null);
                                if (productCursor != null && productCursor.getCount() > 0) {
                                    productCursor.moveToFirst();
                                    String mContentIdString = productCursor.getString(productCursor.getColumnIndex("_sales_assist_id"));
                                    intent.putExtra("id",mContentIdString);
                                }
                                if (productCursor != null)
                                    productCursor.close();
                            }
                        }
                        if(cursor != null)
                            cursor.close();
                        if(intent != null){
                            intent.putExtra("title",products.get(position).getmTagName());
                            intent.putExtra("category",category);
                            intent.putExtra("moduleId", moduleId);
                            // For the product list, "category" is replaced by this screen's title,
                            // so the next screen shows the current level's title as its category.
                            if(isMultiple){
                                intent.putExtra("title",products.get(position).getmTagName());
                                intent.putExtra("category",title);
                            }
                            startActivity(intent);
                            ActivityUtils.startTransition(SalesAssistActivity.this);
                        }else{
                            ActivityUtils.showMessage(SalesAssistActivity.this,LanguagesKeySet.getInstance().getApp_product_portfolio_no_content_found("No content found!"));
                        }
                    }
                }catch(Exception e){
                    Logger.e(TAG,e);
                }
            }

            @Override
            public int getItemViewType(int position) {
                return getLayoutType(position);
            }

            public int getLayoutType(int position) {
                return viewType;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(inflater.inflate(R.layout.service_layout, parent, false));
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Only this adapter's holder type is bound; any other holder is left as it is.
                if (holder instanceof ViewHolder) {
                    bindItem(holder, position);
                }
            }

            /**
             * Sets the row's name and click handler, then loads its icon from the stored local
             * path when that file exists, or otherwise downloads it from the stored link with
             * Picasso. The click listener captures the bind-time position.
             */
            private void bindItem(final RecyclerView.ViewHolder holder, final int position) {
                try{
                    ((ViewHolder)holder).titleView.setText(products.get(position).getmTagName());
                    ((ViewHolder)holder).itemLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onItemClicked(position);
                        }
                    });
                    String mFile = products.get(position).getmFilePath();
                    Logger.d(TAG,"mFile Path : "+mFile);
                    // A missing local file means the icon has not been stored yet, so the remote
                    // link is used instead.
                    if(AppUtils.fileExists(mFile)){
                        ((ViewHolder)holder).thumbnailView.setImageURI(Uri.parse(mFile));
                    }else{
                        Logger.d(TAG,"mDownloading Link : "+products.get(position).getmFileLink());
                        // The Target swaps the loading wheel for the image when a load starts,
                        // succeeds or fails.
                        Target mTarget = new Target(){
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                                try{
                                    // The bitmap goes to AppUtils.saveBitmap together with the
                                    // row's stored file path and the thumbnail view, and then the
                                    // wheel is hidden and the thumbnail shown.
                                    AppUtils.saveBitmap(bitmap,products.get(position).getmFilePath(),((ViewHolder)holder).thumbnailView);
                                    ((ViewHolder)holder).progressView.setVisibility(View.GONE);
                                    ((ViewHolder)holder).thumbnailView.setVisibility(View.VISIBLE);
                                }catch(Exception e){
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                // On a failed download, the error drawable replaces the icon so
                                // the row does not keep spinning.
                                try{
                                    ((ViewHolder)holder).thumbnailView.setImageResource(R.drawable.error_transperient_bg);
                                    ((ViewHolder)holder).progressView.setVisibility(View.GONE);
                                    ((ViewHolder)holder).thumbnailView.setVisibility(View.VISIBLE);
                                }catch(Exception e1){
                                    e1.printStackTrace();
                                }
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                ((ViewHolder)holder).progressView.setVisibility(View.VISIBLE);
                                ((ViewHolder)holder).thumbnailView.setVisibility(View.GONE);
                            }
                        };
                        ((ViewHolder)holder).thumbnailView.setTag(mTarget);
                        // Picasso keeps only a weak reference to a Target, so storing it as the
                        // view's tag keeps it alive until the load finishes.
                        Picasso.get().load(products.get(position).getmFileLink()).into(mTarget);
                    }
                }catch (Exception e){
                    Logger.e(TAG,e);
                }
            }

            @Override
            public int getItemCount() {
                return products.size();
            }
        }
}
