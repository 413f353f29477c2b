package com.application.ui.activity;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.CompletionListener;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.ResponseListener;
import com.application.beans.Tag;
import com.application.beans.TagReporting;
import com.application.beans.Universal;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import unnamed.BroadcastContract;
import unnamed.ContentDbManager;
import unnamed.Logger;
import unnamed.ProductLibraryTagAdapter;
import unnamed.AdManager;

public class ProductLibraryActivity extends BaseFontActivity {

//****************************************************
    //*********** 1. VIEWS (UI Components) ******************
    //****************************************************

    /** Toolbar with module title and back navigation. */
    public Toolbar              toolBar;

    /**
     * RecyclerView rendering the list of tags.
     * {@link #emptyView} is shown when the dataset is empty.
     */
    public RecyclerView   recyclerView;

    /** Zero-state layout shown when the dataset is empty. Contains a welcome heading,
     *  a description line, and a call-to-action (CTA) button. */
    public LinearLayout  emptyView;

    /** Welcome heading inside {@link #emptyView}, followed by the module name. */
    public AppCompatTextView      welcomeTitle;

    /** Short description text inside {@link #emptyView} that guides the user. */
    public AppCompatTextView      welcomeDesc;

    /** Call-to-action button inside {@link #emptyView} that triggers the fetch flow. */
    public AppCompatButton refreshButton;

    /** Back-navigation icon (ImageView) shown in the toolbar. */
    public ImageView       backNavigation;

    //****************************************************
    //*********** 2. ADAPTER & DATA ******************
    //****************************************************

    /**
     * RecyclerView adapter backing {@link #recyclerView}. Created in
     * {@link #initialiseData()}.
     *
     * @see #initialiseData()
     */
    public ProductLibraryTagAdapter recyclerViewAdapter;

    //****************************************************
    //*********** 3. NAVIGATION & STATE ******************
    //****************************************************

    /**
     * Serialized JSON string of the tag list to display when
     * {@link #isFromRoot} is {@code false}. Set from {@link #getIntentData()}
     * via the "TagList" intent extra; {@code null} means no data was provided.
     *
     * @see #getIntentData()
     */
    public String          tagsList            = null;

    /**
     * Title string passed via the "title" intent extra.
     * Used as the toolbar header text. Falls back to
     * {@link unnamed.AppUtils#getModuleKey(String)} when empty.
     *
     * @see #getIntentData()
     */
    public String          headerTitle         = "";

    /**
     * Module ID passed via the "moduleId" intent extra.
     * Defaults to {@code "0"} when not provided.
     */
    public String          mModuleId           = "0";

    /**
     * When {@code true} this activity is the root of the product library hierarchy;
     * data is fetched fresh from {@link unnamed.BroadcastRepository}.
     * When {@code false} the activity is a sub-level screen and displays
     * the supplied {@link #tagsList} directly.
     *
     * @see #getIntentData()
     */
    public boolean         isFromRoot          = true;

    /** Standard log tag. */
    public static final String TAG = "ProductLibraryActivity";

    //****************************************************
    //*********** 4. LIFECYCLE METHODS ******************
    //****************************************************

    /**
     * Initialises the activity: inflates the layout, applies security and edge-to-edge,
     * reads intent extras, sets up views, toolbar, menu, button ripple, click listeners,
     * layout manager, and populates the initial data.
     *
     * @param savedInstanceState Previously saved state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_library);

        setSecurity();
        getIntentData();
        initializeComponent();
        initializeToolBar();
        setupMenu();
        setupButtonMaterialRipple();
        setupClickListeners();
        setupRecyclerViewLayoutManager();
        initialiseData();
        AppUtils.startPeriodicOfflineDataSync(this, 118);
        View rootLayout = findViewById(R.id.layoutProductLibrary);
        AppUtils.applyEdgeToEdge(rootLayout, getWindow(), ProductLibraryActivity.this);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Handles back-button press: calls {@code super.onBackPressed()}, finishes the activity,
     * and applies the closing transition via
     * {@link unnamed.ActivityUtils#applyCloseTransition}.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        ActivityUtils.applyCloseTransition(this);
    }

    //****************************************************
    //*********** 5. PUBLIC METHODS ******************
    //****************************************************

    /**
     * Shows a dialog displaying a long text description using an HTML {@link android.webkit.WebView}.
     * Long-click is suppressed inside the WebView to prevent text selection.
     *
     * @param description HTML-capable description text to render inside the dialog.
     */
    public void showDescriptionDialog(String description) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_description);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            WebView faqDescription = dialog.findViewById(R.id.faq_description);
            AppCompatButton edt_close = dialog.findViewById(R.id.edt_close);
            faqDescription.setBackgroundColor(0x00000000); //transparent;

            String htmlData = "<html><body style=\"text-align:justify\"><font size=\"3\"> %s </font></body></Html>";
            faqDescription.loadData(String.format(htmlData, description), "text/html", "utf-8");
            try {
                setMaterialRippleWithGrayOnView(edt_close);
                faqDescription.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                faqDescription.setLongClickable(false);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            edt_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }

    }

    /**
     * Displays a simple alert dialog informing the user that they do not have
     * permission to view this content.
     */
    public void onAccessDeniedDialog() {
        try {
            AppCompatActivity activity = this;
            String title = LanguagesKeySet.getInstance().getApp_Access_Denied("Access Denied");
            String msg = LanguagesKeySet.getInstance().getApp_click_on_unlock_button_to_send_access_request_to_admin("Click on unlock button to send access request to admin.");
            ActivityUtils.showAlertDialog(activity, title, msg);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    //****************************************************
    //*********** 6. PRIVATE / INTERNAL METHODS ******************
    //****************************************************

    /**
     * Populates the RecyclerView with the given tag list.
     * <ul>
     *   <li>Leaf-node tags (no children): marks {@link Tag#setLastElement(boolean)} and
     *       attempts to attach a matching {@link Universal} record from the database.</li>
     *   <li>Container tags (with children): marks as not last element.</li>
     * </ul>
     * Hands the list to the adapter and calls {@link #updateEmptyState(int)}.
     *
     * @param tags JSON array string of tag objects to populate the list from.
     */
    private void populateTagList(String tags) {
        try {
            JsonArray tagsArray             = JsonParser.parseString(tags).getAsJsonArray();
            ArrayList<Tag> arrayListTags    = new ArrayList<>();

            for (int i = 0; i < tagsArray.size(); i++) {
                Tag tag = new Tag();
                tag.dataSetter(tagsArray.get(i).getAsJsonObject());
                arrayListTags.add(tag);

                String tagChildren = tag.getmChildren();
                if (TextUtils.isEmpty(tagChildren)) {
                    tagChildren = "[]";
                }
                if (JsonParser.parseString(tagChildren).getAsJsonArray().size() <= 0) {
                    tag.setLastElement(true);

                    // leaf tag: attach its stored content, if any
                    Cursor mCursor = getContentResolver().query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _tagid=?", new String[]{mModuleId, tag.getmTagId()}, null);
                    if (mCursor != null) {
                        if (mCursor.getCount() > 0) {
                            ArrayList<Universal> arrayListContent = Universal.retrieveFromDatabase(mCursor);
                            if (arrayListContent.size() > 0) {
                                Universal tempUniversal = arrayListContent.get(0);
                                tag.setUniversal(tempUniversal);
                            }
                        }
                        mCursor.close();
                    }

                } else {
                    tag.setLastElement(false);
                }
            }
            recyclerViewAdapter.setTags(arrayListTags);
            updateEmptyState(arrayListTags.size());
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Entry point for initial data loading.
     * <ol>
     *   <li>Creates a new {@link ProductLibraryTagAdapter} and attaches it to {@link #recyclerView}.</li>
     *   <li>If {@link #isFromRoot} is {@code true}: fetches fresh data from the API when
     *       network is available; otherwise falls back to cached user data.</li>
     *   <li>If {@link #isFromRoot} is {@code false}: deserializes {@link #tagsList} and
     *       populates the list directly. Shows the empty-view if the string is {@code null}.</li>
     * </ol>
     */
    private void initialiseData() {
        recyclerViewAdapter = new ProductLibraryTagAdapter(ProductLibraryActivity.this);
        recyclerView.setAdapter(recyclerViewAdapter);
        recyclerViewAdapter.notifyDataSetChanged();

        if (isFromRoot) {
            if (AppUtils.isNetworkConnected()) {
                fetchNewData(true);
            } else {
                fetchDataFromUserDetails();
            }
        } else {
            if (tagsList == null) {
                updateEmptyState(0);
                return;
            }
            populateTagList(tagsList);
        }
    }

    /**
     * Requests fresh module data from the backend (showing "Refreshing..." while it runs)
     * and, if {@code isRoot} is {@code true}, reloads the tags via
     * {@link #fetchDataFromUserDetails()} once the request completes.
     *
     * @param isRoot When {@code true} the UI is updated after the fetch completes.
     */
    private void fetchNewData(boolean isRoot) {
        try {
            BroadcastRepository.getInstance().fetchList(ProductLibraryActivity.this, mModuleId, "", "0", "", "", true, "", "", true, "Refreshing...", new CompletionListener() {
                @Override
                public void onCompleteAction(ArrayList arrayList, int totalItems, int currentPage, boolean append) {
                    AppUtils.dismissDialog();
                    if (isRoot) {
                        fetchDataFromUserDetails();
                    }
                }
            }, true);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Attaches a vertical {@link LinearLayoutManager} to the RecyclerView.
     */
    private void setupRecyclerViewLayoutManager() {
        try {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ProductLibraryActivity.this);
            recyclerView.setLayoutManager(linearLayoutManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads tag data from the product library's meta that the last sync of its posts kept
     * (AppPreferences.getMetaProductLibrary).
     * Calls {@link #populateTagList(String)} with the "Tags" JSON array.
     */
    public final void fetchDataFromUserDetails() {
        try {
            JsonObject mRootObject = JsonParser.parseString(ApplicationLoader.getInstance().getAppComponent().getMetaProductLibrary()).getAsJsonObject();
            if (mRootObject.has("Tags") && (!mRootObject.get("Tags").isJsonNull())) {
                populateTagList(mRootObject.get("Tags").getAsJsonArray().toString());
                return;
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Sets up the toolbar with the module title (or module key if no title is provided)
     * and attaches it via {@link #setSupportActionBar(Toolbar)}.
     */
    private void initializeToolBar() {
        try {
            toolBar = findViewById(R.id.tool_bar_product_library);
            TextView title = findViewById(R.id.txt_product_library_title);
            backNavigation = findViewById(R.id.back_navigation_product_library);
            if (!TextUtils.isEmpty(headerTitle)) {
                title.setText(headerTitle);
            } else {
                title.setText(AppUtils.getModuleKey(mModuleId));
            }
            title.setTextColor(getResources().getColor(R.color.white));
            setSupportActionBar(toolBar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Configures the toolbar menu by delegating to
     * {@link unnamed.AdManager}. Exceptions are logged.
     */
    private void setupMenu() {
        try {
            AdManager.getInstance(ProductLibraryActivity.this).attachToolbarMenu(this, this, toolBar);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Applies Material Ripple effect to the "Refresh" CTA button in the
     * {@link #emptyView} zero-state layout.
     */
    private void setupButtonMaterialRipple() {
        try {
            setMaterialRippleOnView(refreshButton);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Wires up click listeners:
     * <ul>
     *   <li>{@link #refreshButton}: calls {@link #fetchNewData(boolean)} with {@code isRoot=true}.</li>
     *   <li>{@link #backNavigation}: triggers standard back-navigation via {@link #onBackPressed()}.</li>
     * </ul>
     */
    private void setupClickListeners() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchNewData(true);
            }
        });

        backNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Initialises all view references and configures display strings for the empty-state
     * layout. The refresh button label is set from {@link com.application.beans.LanguagesKeySet}
     * "app_refresh_button" key, falling back to the string resource {@code R.string.refresh_button}.
     */
    private void initializeComponent() {
        try {
            recyclerView = findViewById(R.id.recycler_view_product_library);
            emptyView = findViewById(R.id.layout_empty_view);
            welcomeTitle = findViewById(R.id.txt_empty_view_header);
            welcomeDesc = findViewById(R.id.txt_empty_view_desc);
            refreshButton = findViewById(R.id.btn_empty_view);
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(getResources().getString(R.string.refresh_button)));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Retrieves all intent extras and fires a MixPanel screen-visited analytics event.
     * <p><b>Extras read:</b></p>
     * <ul>
     *   <li>{@code "isFromRoot"} (boolean): root level flag</li>
     *   <li>{@code "moduleId"} (String): module identifier</li>
     *   <li>{@code "title"} (String): toolbar header title</li>
     *   <li>{@code "TagList"} (String): serialised tag JSON for sub-level screens</li>
     * </ul>
     */
    private void getIntentData() {
        try {
            isFromRoot = getIntent().getBooleanExtra("isFromRoot", true);

            if (getIntent().hasExtra("moduleId")) {
                mModuleId = getIntent().getStringExtra("moduleId");
            }

            if (getIntent().hasExtra("title")) {
                headerTitle = getIntent().getStringExtra("title");
            }

            if (getIntent().hasExtra("TagList")) {
                tagsList = getIntent().getStringExtra("TagList");
            }

            //send mixpanel event ----
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().screenVisited("Product Library", null, null, null);
            }
            //send mixpanel event ends----

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Toggles visibility of the empty-state layout.
     * <ul>
     *   <li>{@code count <= 0}: sets {@link #welcomeTitle} and {@link #welcomeDesc} text
     *       and shows {@link #emptyView}.</li>
     *   <li>{@code count > 0}: hides {@link #emptyView}.</li>
     * </ul>
     *
     * @param count Number of items currently in the adapter.
     */
    private void updateEmptyState(int count) {
        if (count > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            welcomeTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(getResources().getString(R.string.welcome)) + " " + AppUtils.getModuleKey(mModuleId));
            welcomeDesc.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(getResources().getString(R.string.welcome_desc)));
            emptyView.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Triggers unlock-content API for a product library document.
     * Sends a POST to {@code https://content.example/api/product-library/unlock-content}
     * via {@link unnamed.BroadcastRepository}.
     *
     * <p><b>API Request Body:</b></p>
     * <pre>
     * {
     *   "EmployeeID": id of the logged-in user,
     *   "ContentID": universal.getBroadcastID(),
     *   "ModuleID": universal.getModuleID()
     * }
     * </pre>
     *
     * <p>On success and on failure the universal's current approval status is written
     * to the database via {@link unnamed.ContentDbManager}; on failure a retry toast is shown.</p>
     *
     * <p>Shows a toast instead when there is no network or {@code universal} is {@code null}.</p>
     *
     * @param universal Universal object containing broadcastId, moduleId, and current approval status.
     */
    public void unlockUniversal(Universal universal) {
        try {
            if (AppUtils.isNetworkConnected()) {
                if (universal != null) {

                    JsonObject body = new JsonObject();
                    body.addProperty("EmployeeID",ApplicationLoader.getInstance().getAppComponent().getUserId());
                    body.addProperty("ContentID", universal.getBroadcastID());
                    body.addProperty("ModuleID", universal.getModuleID());

                    BroadcastRepository.getInstance().fetchResponse(ProductLibraryActivity.this, 1, "https://content.example/api/product-library/unlock-content", body.toString(), true, "Requesting...", new ResponseListener() {


                        @Override
                        public void onFailureResponse(String response) {
                            Toast.makeText(ProductLibraryActivity.this, "Please try again.", Toast.LENGTH_SHORT).show();
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_moduleid", universal.getModuleID());
                            contentValues.put("_broadcastid", universal.getBroadcastID());
                            contentValues.put("_isapproved", universal.getIsApproved());
                            ContentDbManager.getInstance().upsertValues(ProductLibraryActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);
                        }

                        @Override
                        public void onSuccessResponse(String response) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("_moduleid", universal.getModuleID());
                            contentValues.put("_broadcastid", universal.getBroadcastID());
                            contentValues.put("_isapproved", universal.getIsApproved());
                            ContentDbManager.getInstance().upsertValues(ProductLibraryActivity.this, getContentResolver(), BroadcastContract.CONTENT_URI, contentValues, false, "", null);
                        }
                    });
                } else {
                    Toast.makeText(this, "Please re-visit section in sometime.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.no_internet)), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Navigates in response to a tag click based on the tag's position in the hierarchy:
     * <ul>
     *   <li><b>Container tag (has children):</b> opens a new
     *       {@link ProductLibraryActivity} instance filtered to that node's children
     *       with {@code isFromRoot=false}.</li>
     *   <li><b>Leaf tag (no children):</b> opens
     *       {@link ProductLibraryDocumentsActivity} to display the attached
     *       {@link Universal} document. Always opens regardless of
     *       {@link Universal#getIsApproved()} status.</li>
     * </ul>
     *
     * @param tag The {@link Tag} item the user clicked.
     */
    public void openTags(Tag tag) {
        String tagChildren = tag.getmChildren();

        if (TextUtils.isEmpty(tagChildren)) {
            tagChildren = "[]";
        }
        JsonArray tagsArray = JsonParser.parseString(tagChildren).getAsJsonArray();

        if (tagsArray.size() > 0) {
            Intent intent = new Intent(this, ProductLibraryActivity.class);
            intent.putExtra("title", headerTitle);
            intent.putExtra("moduleId", mModuleId);
            intent.putExtra("isFromRoot", false);
            intent.putExtra("TagList", tagsArray.toString());
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } else {
            Universal universal = tag.getUniversal();
            if (universal != null) {
                if (universal.getmArrayListFileInfo().size() > 0) {
                    Intent intent = new Intent(this, ProductLibraryDocumentsActivity.class);
                    intent.putExtra("universal_object", universal);
                    startActivity(intent);
                    ActivityUtils.applyOpenTransition(this);
                } else {
                    Toast.makeText(this, "File/s not found.", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "Content not found.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Records a tag-selection event both in the internal tag-reporter and in MixPanel analytics.
     *
     * <p><b>Operations:</b></p>
     * <ol>
     *   <li>Calls {@link com.application.beans.TagReporting#saveDataForReporting(String, String)} with module and tag IDs.</li>
     *   <li>Sends MixPanel event "Tag Selected" with tag name and module key via
     *       {@code MixPanel#actionPerformed}
     *       and {@link com.application.beans.MixPanel#tagSelectEvent(String, String)}.</li>
     * </ol>
     *
     * @param tagId   ID of the selected tag.
     * @param tagName User-facing name of the selected tag.
     */
    public void tagSelected(String tagId, String tagName) {
        try {
            TagReporting.getInstance().saveDataForReporting(mModuleId, tagId);
            //send mixpanel event ----
            if (MixPanel.getInstance() != null) {
                MixPanel.getInstance().actionPerformed("Tag Selected", null, null, tagName, null, null, null, null, null, null, null, null, null, AppUtils.getModuleKey(mModuleId), null);
                MixPanel.getInstance().tagSelectEvent(AppUtils.getModuleKey(mModuleId), tagName);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

}
