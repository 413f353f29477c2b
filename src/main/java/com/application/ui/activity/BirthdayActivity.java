/*
 * Shows birthdays and work anniversaries in a tabbed list that is cached through a content
 * provider. onCreate looks up the views and clears the cache when the network is up. It then
 * builds the tabs and fetches the list for the selected tab. parseCelebrations stores each server
 * row in the cache, and loadCelebrationsFromDb rebuilds celebrationList from it, marks the next
 * upcoming entry of each type and hands the list to showList, which builds a fresh adapter for the
 * selected tab. Offline, or on a response that fails the validity check, the cached rows are shown
 * instead. Wish and message actions update both the matching cache row and the in-memory item, and
 * the current user's own entry can open a greeting dialog with confetti once a year.
 */
package com.application.ui.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.CelebrationData;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.ui.materialdialog.MaterialDialog;
import com.application.ui.view.ObservableRecyclerView;
import com.application.utils.ApplicationLoader;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import nl.dionsegijn.konfetti.KonfettiView;

import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import com.squareup.picasso.Target;
import unnamed.BroadcastStatsReporter;
import unnamed.CelebrationAdapter2;
import unnamed.CelebrationContract;
import nl.dionsegijn.konfetti.models.Size;
import com.squareup.picasso.Picasso;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import nl.dionsegijn.konfetti.ParticleSystem;
import nl.dionsegijn.konfetti.models.Shape;
import unnamed.Logger;

/**
 * <h1> BirthdayActivity view</h1>
 * BirthdayActivity is the view to display birthdays.
 */
public class BirthdayActivity extends BaseFontActivity implements CelebrationAdapter2.CelebrationActionListener {

    /**
     * Used as the log tag, as the tag of each API request and as the key passed to
     * AppUtils.setIntentKey.
     */
    public static final String TAG=BirthdayActivity.class.getSimpleName();
    /**
     * Holds CelebrationData objects of both types. It is rebuilt from the cache by
     * loadCelebrationsFromDb and filtered per tab by showList.
     */
    public ArrayList celebrationList;
    public ObservableRecyclerView recyclerView;
    public CelebrationAdapter2 adapter;
    public ContentResolver contentResolver;
    public LoaderManager loaderManager;
    public FrameLayout emptyLayout;
    public Toolbar toolbar;
    public ImageView backButton;
    public AppCompatTextView toolbarTitle, titleText,messageText;
    public AppCompatButton refreshButton;
    /**
     * Stays "0" unless the launching intent carries a moduleId extra. It feeds the toolbar title,
     * the screen-visit event and the Birthday tab's tag.
     */
    public String moduleId = "0";
    public TabLayout tabLayout;
    public CardView tabContainer;
    public AppCompatImageView emptyImage;
    /**
     * This flag and the three below keep their false default until a response carrying
     * meta.Configuration is parsed. They are passed to each new adapter and to the details screen.
     */
    public boolean isWishEnabled;
    public boolean isMessageEnabled;
    public boolean isCallEnabled;
    public boolean isSmsEnabled;
    /**
     * Stays null until a response carries Configuration.Templates. showMessageDialog fills its
     * spinner from this array.
     */
    public String[] messageTemplates;

    /**
     * The list is created here so that loadCelebrationsFromDb can add to it before any server
     * response arrives.
     */
    public BirthdayActivity() {
        this.celebrationList = new ArrayList();
    }

    /**
     * Adds one tab for every module whose ModuleName matches moduleName, ignoring case, so
     * duplicate entries give duplicate tabs. An empty or missing modules JSON adds none. A
     * JSONException stops the scan and keeps the tabs added so far. A non-numeric ModuleID throws
     * NumberFormatException, which is not caught here.
     */
    public final void addAnniversaryTab(final String moduleName, final TabLayout tabLayout) {
        // The cached modules response is read on each call, so tabs follow whatever module list
        // was stored last.
        final String modulesJson = ApplicationLoader.getInstance().getPreferences()
                .getModulesResponse();
        try {
            if (!TextUtils.isEmpty(modulesJson)) {
                // getJsonArray("data") throws JSONException when the key is absent, which lands in
                // the catch and adds no tab.
                final JsonArrayWrapper modules = new JsonObject2(modulesJson).getJsonArray("data");
                int index = 0;
                while (true) {
                    if (index >= modules.length()) {
                        return;
                    }
                    final JsonObject2 module = modules.getJsonObject(index);
                    // String.valueOf turns a null moduleName into the text "null", so a null
                    // argument only matches a module literally named that.
                    if (String.valueOf(moduleName).equalsIgnoreCase(module.getString("ModuleName"))) {
                        final TabLayout.Tab anniversaryTab = tabLayout.newTab();
                        anniversaryTab.setText("Work Anniversary");
                        // The tag holds the module's numeric ID as an Integer. The Birthday tab is
                        // tagged with the moduleId String instead.
                        anniversaryTab.setTag(Integer.parseInt(module.getString("ModuleID")));
                        tabLayout.addTab(anniversaryTab);
                    }
                    ++index;
                }
            }
        }
        catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Handles the wish and message buttons of a list row. The row's celebration_type is first
     * mapped to a label, which is used for reporting and for picking the event name. Clicks on
     * other views do nothing.
     */
    @Override
    public void onItemAction(final View view, final CelebrationData celebrationData, final int position) {
        final String employeeID = celebrationData.getEmployeeID();
        String anniversary = "";
        // Integer.parseInt throws NumberFormatException on a null or non-numeric type, and nothing
        // here catches it. Types other than 1 and 2 keep the empty label, so no named event is
        // sent for them.
        switch (Integer.parseInt(celebrationData.getCelebration_type())) {
            case 1:
                anniversary = "Birthday";
                break;
            case 2:
                anniversary = "Anniversary";
                break;
        }
        switch (view.getId()) {
            default:
                return;
            case R.id.tv_wish:
                // The report carries the string "true" as its value. For a message, the chosen
                // template text goes in that position instead.
                BroadcastStatsReporter.updateUserReportFour(employeeID, anniversary, Actions.getInstance().getWish(), "true");
                final ContentValues contentValues = new ContentValues();
                contentValues.put("is_wished", "1");
                // Only this celebration's row for the employee is marked wished.
                this.contentResolver.update(CelebrationContract.CONTENT_URI, contentValues, "broadcast_id = ? AND celebration_type = ?", new String[]{employeeID, celebrationData.getCelebration_type()});
                ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_birthdays_your_wishes_have_been_sent("Your wishes have been sent"));
                // The in-memory item is marked only when an adapter exists. The database row above
                // is updated in either case.
                if (this.adapter != null) {
                    celebrationData.setIsWished("1");
                    this.adapter.notifyDataSetChanged();
                }
                // Each branch returns after sending its event. The break below is reached only
                // when no MixPanel instance exists.
                if (MixPanel.getInstance() != null) {
                    if (anniversary.equals("Anniversary")) {
                        MixPanel.getInstance().actionPerformed("Wished On Work Anniversary", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                        return;
                    }
                    if (anniversary.equals("Birthday")) {
                        MixPanel.getInstance().actionPerformed("Wished On Birthday", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                        return;
                    }
                    return;
                }
                break;
            case R.id.tv_message:
                // The dialog handles its own database update and report. The event here fires when
                // the dialog opens, whether or not a message is later sent.
                this.showMessageDialog(employeeID, anniversary, celebrationData);
                if (MixPanel.getInstance() != null) {
                    if (anniversary.equals("Anniversary")) {
                        MixPanel.getInstance().actionPerformed("Messaged On Work Anniversary", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                        return;
                    }
                    if (anniversary.equals("Birthday")) {
                        MixPanel.getInstance().actionPerformed("Messaged On Birthday", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                        return;
                    }
                    return;
                }
                break;
        }
    }

    /**
     * Sets up the screen and starts the first load. Any exception in the setup is logged and the
     * rest of the setup is skipped, which can leave views unbound.
     */
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // setSecurity runs before setContentView, so it applies before any content is shown.
        this.setSecurity();
        this.setContentView(R.layout.activity_birthday);
        try {
            final Intent intent = this.getIntent();
            if (intent != null) {
                // The moduleId extra is optional. Without it, the title and tab tag use the
                // default "0".
                AppUtils.setIntentKey(BirthdayActivity.TAG, intent);
                if (intent.hasExtra("moduleId")) {
                    this.moduleId = intent.getStringExtra("moduleId");
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().screenVisited(AppUtils.getModuleKey(this.moduleId), null, null, null);
                    }
                }
            }
            this.tabLayout = this.findViewById(R.id.tabLayout);
            this.tabContainer = this.findViewById(R.id.tab_layout_container);
            this.recyclerView = this.findViewById(R.id.celebration_list);
            this.titleText = this.findViewById(R.id.txt_birthday_empty_title);
            this.emptyImage = this.findViewById(R.id.img_birthday_items);
            this.messageText = this.findViewById(R.id.txt_birthday_empty_message);
            this.refreshButton = this.findViewById(R.id.btn_birthday_refresh);
            ((AppCompatButton)this.findViewById(R.id.btn_birthday_refresh)).setText(LanguagesKeySet.getInstance().getApp_refresh_button(this.getResources().getString(R.string.app_refresh_button)));
            this.emptyLayout = this.findViewById(R.id.celebration_empty_frame);
            this.toolbar = this.findViewById(R.id.module_toolbar);
            (this.toolbarTitle = this.findViewById(R.id.module_header_txt)).setText(AppUtils.getModuleKey(this.moduleId + ""));
            this.backButton = this.findViewById(R.id.button_left);
            this.contentResolver = this.getContentResolver();
            this.loaderManager = this.getSupportLoaderManager();
            // The cache is cleared only when online, so the fetch below refills it from the
            // server. Offline, the old rows stay for loadCelebrationsFromDb to show.
            if (AppUtils.isNetworkConnected()) {
                this.contentResolver.delete(CelebrationContract.CONTENT_URI, null, null);
            }
            // setupViews must run before fetchCelebrations. Adding the first tab to an empty
            // TabLayout selects it, so the fetch reads position 0 instead of -1.
            this.setupViews();
            this.setBackClickListener();
            this.fetchCelebrations(true);
            AppUtils.scheduleOfflineSync(this, 117);
        } catch (Exception ex) {
            Logger.logException(BirthdayActivity.TAG, ex);
        }
    }

    /**
     * Loads the list for the selected tab. Online, it requests the birthday or anniversary
     * endpoint. Offline, it shows a retry message and falls back to the cache. showProgress
     * controls both the progress indicator and whether a server error message is shown.
     */
    public final void fetchCelebrations(boolean showProgress) {
        if (AppUtils.isNetworkConnected()) {
            // Position 0 selects the birthdays endpoint. Any other position, including -1 when no
            // tab is selected, selects the anniversaries endpoint. Both endpoints end with the
            // stored user ID.
            String url = this.tabLayout.getSelectedTabPosition() == 0 ? "https://portal.example/api/celebrations/birthdays/" + ApplicationLoader.getInstance().getPreferences()
                    .getUserId() : "https://portal.example/api/celebrations/anniversaries/" + ApplicationLoader.getInstance().getPreferences()
                    .getUserId();
            // The tab is captured at request time so that the listener can ignore a response that
            // arrives after the user has switched tabs.
            final int requestedTab = this.tabLayout.getSelectedTabPosition();
            ApiRequestTask request = new ApiRequestTask(this, showProgress, this.getResources().getString(R.string.app_please_wait), null, url, 0, TAG);
            request.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            request.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(String response) {
                    // If the user switched tabs in the meantime, the response is dropped. The
                    // newer tab's own fetch supplies the list.
                    if (BirthdayActivity.this.tabLayout.getSelectedTabPosition() != requestedTab) {
                        return;
                    }
                    // A response passing isModuleValidSafely is parsed and cached. Any other
                    // response shows the cached rows, and the server's message is shown only for
                    // calls made with a progress indicator.
                    if (AppUtils.isModuleValidSafely(response)) {
                        BirthdayActivity.this.parseCelebrations(response);
                        return;
                    }
                    BirthdayActivity.this.loadCelebrationsFromDb();
                    if (showProgress) {
                        ActivityUtils.showMessage(BirthdayActivity.this, AppUtils.extractMessageSafe(response));
                    }
                }
            });
            return;
        }
        ActivityUtils.showMessage(this, LanguagesKeySet.getInstance().getApp_please_try_again_in_few_minutes(ApplicationLoader.getAppContext().getResources().getString(R.string.app_please_try_again_in_few_minutes)));
        this.loadCelebrationsFromDb();
    }

    /**
     * Rebuilds celebrationList from every cached row, then refreshes the list view, checks for the
     * greeting dialog and attaches the row-click handler. Any exception, including one from these
     * later steps, is caught and logged here.
     */
    public final void loadCelebrationsFromDb() {
        try {
            final Cursor query = this.getContentResolver().query(CelebrationContract.CONTENT_URI, null, null, null, null);
            // With a null or empty cursor the list is not cleared, so entries from a previous load
            // stay in celebrationList.
            if (query != null && query.getCount() > 0) {
                if (this.celebrationList != null && this.celebrationList.size() > 0) {
                    this.celebrationList.clear();
                }
                query.moveToFirst();
                do {
                    final CelebrationData celebrationData = new CelebrationData();
                    celebrationData.setEmployeeID(query.getString(query.getColumnIndex("broadcast_id")));
                    celebrationData.setDate(query.getString(query.getColumnIndex("employee_celebration_date")));
                    celebrationData.setSubtitle(query.getString(query.getColumnIndex("celebration_subtitle")));
                    celebrationData.setEmployeeProfilePictureURL(query.getString(query.getColumnIndex("profile_picture_url")));
                    celebrationData.setEmployeeName(query.getString(query.getColumnIndex("employee_name")));
                    celebrationData.setIsMessaged(query.getString(query.getColumnIndex("is_messaged")));
                    celebrationData.setIsWished(query.getString(query.getColumnIndex("is_wished")));
                    celebrationData.setCelebration_type(query.getString(query.getColumnIndex("celebration_type")));
                    celebrationData.setEmployee_channel(query.getString(query.getColumnIndex("employee_channel")));
                    celebrationData.setEmployee_location(query.getString(query.getColumnIndex("employee_location")));
                    this.celebrationList.add(celebrationData);
                } while (query.moveToNext());
                // Each type is marked on its own filtered list, so birthdays and anniversaries
                // each get their own next entry. The filtered lists hold the same CelebrationData
                // objects, so the flags show up in celebrationList too.
                this.markTomorrowDates(this.filterBirthdays(this.celebrationList), true);
                this.markTomorrowDates(this.filterAnniversaries(this.celebrationList), true);
            }
            if (query != null && !query.isClosed()) {
                query.close();
            }
            // showList filters by the selected tab and replaces the adapter. showBirthdayBanner
            // scans the whole list, whichever tab is selected.
            this.showList(this.celebrationList);
            this.showBirthdayBanner(this.celebrationList);
            // The click listener goes on the adapter just built by showList. When the selected
            // tab's filtered list is empty, showList builds no new adapter, and a call on a null
            // adapter ends in the outer catch.
            if (this.celebrationList != null && this.celebrationList.size() > 0) {
                this.adapter.setItemClickListener(new CelebrationAdapter2.ItemClickListener() {
                    @Override
                    public void onItemClick(final CelebrationData celebrationData, final int position) {
                        try {
                            // Only the current user's own entry opens the details screen. Clicks
                            // on other rows do nothing. The extras carry the server flags and
                            // templates as they stand at the moment of the click.
                            if (celebrationData.getEmployeeID().equals(ApplicationLoader.getInstance().getPreferences().getUserId())) {
                                final Intent intent = new Intent(BirthdayActivity.this, BirthdayDetailsActivity.class);
                                intent.putExtra("broadcast_id", celebrationData.getEmployeeID());
                                intent.putExtra("is_wish_enabled", BirthdayActivity.this.isWishEnabled);
                                intent.putExtra("is_message_enabled", BirthdayActivity.this.isMessageEnabled);
                                intent.putExtra("is_call_enabled", BirthdayActivity.this.isCallEnabled);
                                intent.putExtra("is_sms_enabled", BirthdayActivity.this.isSmsEnabled);
                                intent.putExtra("message_templates", BirthdayActivity.this.messageTemplates);
                                intent.putExtra("category", "BirthdayNotification");
                                intent.putExtra("id", celebrationData.getEmployeeID());
                                intent.putExtra("title", celebrationData.getEmployeeName());
                                intent.putExtra("channel", celebrationData.getEmployee_channel());
                                intent.putExtra("location", celebrationData.getEmployee_location());
                                intent.putExtra("type", celebrationData.getCelebration_type());
                                BirthdayActivity.this.startActivity(intent);
                                ActivityUtils.animateEnter(BirthdayActivity.this);
                            }
                        }
                        catch (Exception ex) {
                            Logger.logException(BirthdayActivity.TAG, ex);
                        }
                    }
                });
            }
        }
        catch (Exception ex) {
            Logger.logException(BirthdayActivity.TAG , ex);
        }
    }

    /**
     * Flags the first entry whose date is not today as the next upcoming celebration.
     */
    public final void markTomorrowDates(final ArrayList list, boolean markFirst) {
        final String todayDate = this.getTodayDate();
        // For example, entries dated today, today, the next day and a later day, with markFirst
        // true, get "0", "0", "1", "0". With markFirst false, every entry gets "0". The dates are
        // compared as the text from formatMonthDay against getTodayDate, so both must use the same
        // pattern.
        for (int i = 0; list.size() > i; ++i) {
            if (AppUtils.formatMonthDay(((CelebrationData)list.get(i)).getDate()).equals(todayDate) || !markFirst) {
                ((CelebrationData)list.get(i)).setIsTomDate("0");
            }
            else {
                markFirst = false;
                ((CelebrationData)list.get(i)).setIsTomDate("1");
            }
        }
    }

    /**
     * Stores the server rows in the cache, one per employee and type, and reads the feature flags
     * and templates from meta. It then reloads the list from the cache. A JSONException stops the
     * method, and only its message is logged.
     */
    private void parseCelebrations(String data) {
        try {
            final JsonObject2 jsonObjectWrapper = new JsonObject2(data);
            final JsonArrayWrapper celebrationsArray = jsonObjectWrapper.getJsonArray("data");
            // A non-empty array hides the empty view up front. An empty one shows it together with
            // the server's Message text.
            if (celebrationsArray.length() > 0) {
                this.setEmptyVisibility(false);
                for (int i = 0; i < celebrationsArray.length(); ++i) {
                    final JsonObject2 celebrationObject = celebrationsArray.getJsonObject(i);
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put("profile_picture_url", celebrationObject.optString("EmployeeProfilePictureURL", ""));
                    contentValues.put("broadcast_id", celebrationObject.optString("EmployeeID", ""));
                    contentValues.put("employee_name", celebrationObject.optString("EmployeeName", ""));
                    contentValues.put("employee_channel", celebrationObject.optString("EmployeeChanel", ""));
                    contentValues.put("employee_location", celebrationObject.optString("EmployeeLocation", ""));
                    contentValues.put("employee_celebration_date", celebrationObject.optString("Date", ""));
                    contentValues.put("celebration_subtitle", celebrationObject.optString("Subtitle", ""));
                    // When the tab strip is hidden, every row is stored as type 1. When it is
                    // visible, tab 0 gives 1 and any other position gives 2.
                    if (this.tabLayout.getVisibility() == View.VISIBLE) {
                        if (this.tabLayout.getSelectedTabPosition() == 0) {
                            contentValues.put("celebration_type", 1);
                        }
                        else {
                            contentValues.put("celebration_type", 2);
                        }
                    }
                    else {
                        contentValues.put("celebration_type", 1);
                    }
                    // getBoolean throws JSONException when the key is missing. That ends the whole
                    // parse, keeps rows already inserted and skips the reload.
                    contentValues.put("is_wished", celebrationObject.getBoolean("IsWished") ? 1 : 0);
                    contentValues.put("is_messaged", celebrationObject.getBoolean("IsMessaged") ? 1 : 0);
                    // The lookup type is 2 only when tab 1 is selected, and 1 otherwise. This
                    // matches the stored type for tab positions 0 and 1.
                    String[] selectionArgs = {celebrationObject.optString("EmployeeID", ""), String.valueOf(1)};
                    if (this.tabLayout.getSelectedTabPosition() == 1) {
                        selectionArgs = new String[]{celebrationObject.optString("EmployeeID", ""), String.valueOf(2)};
                    }
                    // A row already cached for the same employee and type is left unchanged, so
                    // newer IsWished or IsMessaged values from the server are not written over it.
                    // A null cursor skips the insert.
                    final Cursor query = this.contentResolver.query(CelebrationContract.CONTENT_URI, null, "broadcast_id=? AND celebration_type = ?", selectionArgs, null);
                    if (query != null && query.getCount() == 0) {
                        query.close();
                        this.contentResolver.insert(CelebrationContract.CONTENT_URI, contentValues);
                    } else if (query != null) {
                        query.close();
                    }
                }
            }
            else {
                this.setEmptyVisibility(true);
                ActivityUtils.showMessage(this, jsonObjectWrapper.getString("Message"));
            }
            // meta is optional. Inside it, getJsonObject("Configuration") throws when the key is
            // missing, which skips the reload below.
            final JsonObject2 meta = jsonObjectWrapper.optJsonObject("meta");
            if (meta != null) {
                final JsonObject2 configuration = meta.getJsonObject("Configuration");
                if (configuration != null) {
                    this.isWishEnabled = configuration.optBoolean("IsWishEnabled", false);
                    this.isMessageEnabled = configuration.optBoolean("IsMessageEnabled", false);
                    this.isCallEnabled = configuration.optBoolean("IsCallEnabled", false);
                    this.isSmsEnabled = configuration.optBoolean("IsSMSEnabled", false);
                    // Templates replace messageTemplates only when the array is present. Otherwise
                    // the previous templates stay.
                    final JsonArrayWrapper templates = configuration.optJsonArray("Templates");
                    if (templates != null) {
                        this.messageTemplates = new String[templates.length()];
                        for (int j = 0; j < templates.length(); ++j) {
                            this.messageTemplates[j] = templates.getString(j);
                        }
                    }
                }
            }
            // The flags are read before this reload, so the adapter that showList builds gets the
            // new wish and message settings.
            this.loadCelebrationsFromDb();
            this.updateEmptyMessages();
        }
        catch (JSONException ex) {
            Logger.log(BirthdayActivity.TAG, ex.getMessage());
        }
    }

    /**
     * The exit animation is started right after finish so that it plays as the activity closes.
     */
    private void setBackClickListener() {
        this.backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                BirthdayActivity.this.finish();
                ActivityUtils.animateExit(BirthdayActivity.this);
            }
        });
    }

    /**
     * Refreshes the empty-state texts and then toggles between the list and the empty frame. Every
     * path with showEmpty true hides the list and shows the empty frame, whatever the adapter's
     * counts are. False shows the list.
     */
    public final void setEmptyVisibility(final boolean showEmpty) {
        this.updateEmptyMessages();
        if (showEmpty) {
            if (this.adapter != null) {
                if (this.tabLayout.getSelectedTabPosition() == 0 && this.adapter.getBirthdayCount() == 0) {
                    this.recyclerView.setVisibility(View.GONE);
                    this.emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                if (this.tabLayout.getSelectedTabPosition() == 1 && this.adapter.getAnniversaryCount() == 0) {
                    this.recyclerView.setVisibility(View.GONE);
                    this.emptyLayout.setVisibility(View.VISIBLE);
                    return;
                }
                this.recyclerView.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            else {
                this.recyclerView.setVisibility(View.GONE);
                this.emptyLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
        else {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the empty-state texts and the refresh label, then builds the tabs and attaches the tab
     * listener. A failure while setting the texts is logged and the rest of the method still runs.
     */
    public final void setupViews() {
        try {
            // A localized text is used when it is non-empty. Otherwise the string resource is
            // used. updateEmptyMessages at the end replaces both texts for tabs 0 and 1.
            final String defaultTitle = this.getString(R.string.app_birthday_list_empty_title);
            final String customTitle = LanguagesKeySet.getInstance().getApp_birthday_empty_title();
            String title;
            if (!TextUtils.isEmpty(customTitle)) {
                title = customTitle;
            }
            else {
                title = defaultTitle;
            }
            this.titleText.setText(title);
            final String defaultMessage = this.getString(R.string.app_birthday_list_empty_message);
            final String customMessage = LanguagesKeySet.getInstance().getApp_birthday_empty_message();
            String message;
            if (!TextUtils.isEmpty(customMessage)) {
                message = customMessage;
            }
            else {
                message = defaultMessage;
            }
            this.messageText.setText(message);
            final String refreshLabel = LanguagesKeySet.getInstance().getApp_refresh_button();
            if (!TextUtils.isEmpty(refreshLabel)) {
                this.refreshButton.setText(refreshLabel);
            }
        }
        catch (Exception ex) {
            Logger.logException(BirthdayActivity.TAG, ex);
        }
        // The refresh button always fetches with a progress indicator and shows the server's
        // message when the response fails the validity check.
        this.refreshButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                BirthdayActivity.this.fetchCelebrations(true);
            }
        });
        // This tab, the first added, becomes selected automatically, so position 0 is always
        // Birthday. Anniversary tabs follow at positions 1 and up.
        final TabLayout.Tab birthdayTab = this.tabLayout.newTab();
        birthdayTab.setText("Birthday");
        birthdayTab.setTag(this.moduleId);
        this.tabLayout.addTab(birthdayTab);
        this.addAnniversaryTab("Anniversary", this.tabLayout);
        // The tab strip and its card are shown only when at least one anniversary tab was added,
        // which makes the count greater than one.
        if (this.tabLayout.getTabCount() > 1) {
            this.tabLayout.setVisibility(View.VISIBLE);
            this.tabContainer.setVisibility(View.VISIBLE);
        } else {
            this.tabLayout.setVisibility(View.GONE);
            this.tabContainer.setVisibility(View.GONE);
        }
        // The listener is attached after the tabs are added, so building them does not start a
        // second fetch. Reselecting the current tab does nothing.
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }

            // Switching tabs refreshes the empty texts and refetches. Offline, the fetch falls
            // back to the cache for the new tab.
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                BirthdayActivity.this.updateEmptyMessages();
                BirthdayActivity.this.fetchCelebrations(true);
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }
        });
        this.updateEmptyMessages();
    }

    /**
     * Builds a dialog with no cancel option that shows a greeting, the profile picture when one
     * exists, and two confetti bursts. It closes through its button or by itself after 3000 ms.
     */
    public final void showBirthdayDialog(final String title, final String message, final int imageRes) {
        // The display width sets how far right the confetti spreads.
        final Display defaultDisplay = this.getWindowManager().getDefaultDisplay();
        final Point point = new Point();
        defaultDisplay.getSize(point);
        final int displayWidth = point.x;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = this.getLayoutInflater().inflate(R.layout.dialog_birthday_view, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final Button closeButton = dialogView.findViewById(R.id.btn_close_dialog);
        final ImageView imageView = dialogView.findViewById(R.id.img_celebration);
        final ImageView logoView = dialogView.findViewById(R.id.img_celebration_logo);
        final TextView titleView = dialogView.findViewById(R.id.txt_message1);
        final TextView messageView = dialogView.findViewById(R.id.txt_message2);
        // imageRes is a placeholder. It is replaced below when a profile image URL is stored.
        imageView.setImageDrawable(this.getResources().getDrawable(imageRes));
        logoView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_app_icon));
        titleView.setText(title);
        messageView.setText(message);
        // The local path is built from the last segment of the profile image URL. It is stored as
        // the profile picture path before the file check.
        final String profileImagePath = AppUtils.buildDownloadPath(12, false, AppUtils.getLastPathSegment(ApplicationLoader.getInstance().getPreferences()
                .getProfileImageUrl()));
        if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getPreferences()
                .getProfileImageUrl())) {
            ApplicationLoader.getInstance().getPreferences()
                    .setProfilePicturePath(profileImagePath);
            // A cached file is loaded straight from disk. Otherwise the image is downloaded, saved
            // to that path and shown by saveBitmap.
            if (AppUtils.fileExists(profileImagePath)) {
                this.loadImage(profileImagePath, imageView);
            }
            else {
                // On success the bitmap is saved and the view is shown. On failure a small profile
                // placeholder is shown instead.
                final Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(final Bitmap bitmap, final Picasso.LoadedFrom imageLoadResult) {
                        try {
                            AppUtils.saveBitmap(bitmap, profileImagePath, imageView);
                            imageView.setVisibility(View.VISIBLE);
                        }
                        catch (Exception ex) {
                            Logger.logException(TAG, ex);
                        }
                    }

                    @Override
                    public void onBitmapFailed(final Exception ex, final Drawable drawable) {
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setImageResource(R.drawable.ic_profile_small_placeholder);
                    }

                    @Override
                    public void onPrepareLoad(final Drawable drawable) {
                    }
                };
                Picasso.get().load(ApplicationLoader.getInstance().getPreferences().getProfileImageUrl()).into(target);
                // Picasso keeps only a weak reference to a Target, so storing it as the view's tag
                // keeps it alive until the download ends.
                imageView.setTag(target);
                // This checks for the saved file right away. It only loads something if the file
                // is already on disk when called.
                this.loadProfileImage(imageView);
            }
        }
        final KonfettiView konfettiView = dialogView.findViewById(R.id.konfettiView);
        // Both bursts are built on the same KonfettiView. They differ only in particle size, 12
        // here and 10 below.
        final ParticleSystem firstBurst = ((KonfettiView)dialogView.findViewById(R.id.konfettiView)).build().addColors(Color.RED, Color.BLUE).setDirection(0.0, 359.0).setSpeed(5.0f, 10.0f).setFadeOutEnabled(true).setDelay(3000L);
        final Shape.Square primaryShape = Shape.Square.INSTANCE;
        final Shape.Circle secondaryShape = Shape.Circle.INSTANCE;
        final Size confettiShape = new Size(12, 5.0f);
        final ParticleSystem withSizes = firstBurst.addShapes(primaryShape, secondaryShape).addSizes(confettiShape);
        // For example, a display width of 1080 pixels gives 1130.
        final float endX = displayWidth + 50.0f;
        // The emitter spans x from -50 to width + 50 at y = -50, a line just above the top edge
        // and a little wider than the screen.
        withSizes.setPosition(-50.0f, endX, -50.0f, -50.0f).streamFor(100, 1000L);
        final KonfettiView secondBurstView = dialogView.findViewById(R.id.konfettiView);
        final ParticleSystem secondBurst = secondBurstView.build().addColors(Color.RED, Color.BLUE).setDirection(0.0, 359.0).setSpeed(5.0f, 10.0f).setFadeOutEnabled(true).setDelay(3000L).addShapes(primaryShape, secondaryShape).addSizes(new Size(10, 5.0f));
        secondBurst.setPosition(-50.0f, endX, -50.0f, -50.0f).streamFor(100, 1000L);
        konfettiView.setVisibility(View.VISIBLE);
        secondBurstView.setVisibility(View.VISIBLE);
        final AlertDialog dialog = builder.create();
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                konfettiView.reset();
                secondBurstView.reset();
                dialog.dismiss();
            }
        });
        // The scale animation comes from a style resource and is set on the window before show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.LoginDialogScaleAnim;
        // The window background is transparent, so only the inflated layout is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // This runnable is not removed when the close button is pressed, so after 3000 ms the year
        // is recorded, even if the dialog was already closed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Date.getYear counts years since 1900, so adding 1900 gives the full year.
                // Storing it with the updated flag makes showBirthdayBanner skip the dialog for
                // the rest of that year.
                ApplicationLoader.getInstance().getPreferences()
                        .setBirthdayYear("" + (new Date().getYear() + 1900));
                ApplicationLoader.getInstance().getPreferences()
                        .setBirthdayYearGotUpdated(true);
                konfettiView.reset();
                secondBurstView.reset();
                dialog.dismiss();
            }
        }, 3000L);
    }

    /**
     * Loads a local file into the view, resized to 140 dp on each side. The path is prefixed with
     * the file scheme so that Picasso reads it from disk. Errors are logged.
     */
    public final void loadImage(String fileUrl, ImageView imageView) {
        try {
            Picasso.get().load("file://" + fileUrl).resize(AppUtils.dpToPxContext(this, 140.0f), AppUtils.dpToPxContext(this, 140.0f)).into(imageView);
        } catch (Exception ex) {
            Logger.logException(BirthdayActivity.TAG , ex);
        }
    }

    /**
     * Recomputes the cached profile image path and stores it. The image is loaded only when a URL
     * is stored and the file already exists.
     */
    public final void loadProfileImage(ImageView imageView) {
        try {
            String filePath = AppUtils.buildDownloadPath(12, false, AppUtils.getLastPathSegment(ApplicationLoader.getInstance().getPreferences().getProfileImageUrl()));
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getPreferences().getProfileImageUrl())) {
                ApplicationLoader.getInstance().getPreferences().setProfilePicturePath(filePath);
                if (AppUtils.fileExists(filePath)) {
                    loadImage(filePath, imageView);
                }
            }
        } catch (Exception ex) {
            Logger.logException(BirthdayActivity.TAG , ex);
        }
    }

    /**
     * Returns a new list holding the entries whose celebration_type is the text "2". The entries
     * are the same objects as in the input, so changes to them show in both lists. A null type
     * throws NullPointerException.
     */
    public final ArrayList filterAnniversaries(ArrayList arrayList) {
        ArrayList outList = new ArrayList();
        for (int i = 0; arrayList.size() > i; i++) {
            if (((CelebrationData) arrayList.get(i)).getCelebration_type().equals("2")) {
                outList.add(arrayList.get(i));
            }
        }
        return outList;
    }

    /**
     * Same as filterAnniversaries, but keeps entries whose type is "1".
     */
    public final ArrayList filterBirthdays(ArrayList arrayList) {
        ArrayList outList = new ArrayList();
        for (int i = 0; arrayList.size() > i; i++) {
            if (((CelebrationData) arrayList.get(i)).getCelebration_type().equals("1")) {
                outList.add(arrayList.get(i));
            }
        }
        return outList;
    }

    /**
     * Shows the entries of the selected tab in a newly built adapter, or the empty frame when
     * there are none. An empty result leaves the previous adapter in place.
     */
    public final void showList(ArrayList arrayList) {
        // Tab 0 shows birthdays. Any other position, including -1, shows anniversaries.
        final ArrayList shownList = arrayList == null ? null : (this.tabLayout.getSelectedTabPosition() == 0 ? filterBirthdays(arrayList) : filterAnniversaries(arrayList));
        if (shownList == null || shownList.size() <= 0) {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.recyclerView.setVisibility(View.VISIBLE);
        this.emptyLayout.setVisibility(View.GONE);
        // A new layout manager and adapter are created on each call, so wish and message flags
        // read since the last call are applied.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The last argument tells the adapter the celebration type: 1 for the Birthday tab and 2
        // otherwise.
        if (this.tabLayout.getSelectedTabPosition() == 0) {
            this.adapter = new CelebrationAdapter2(this, shownList, this.isWishEnabled, this.isMessageEnabled, 1);
        } else {
            this.adapter = new CelebrationAdapter2(this, shownList, this.isWishEnabled, this.isMessageEnabled, 2);
        }
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setActionListener(this);
    }

    /**
     * Formats today in the default locale and time zone as the full month name followed by a
     * two-digit day. This text is compared with formatMonthDay output.
     */
    public final String getTodayDate() {
        String dateString = new SimpleDateFormat("MMMM dd").format(Calendar.getInstance().getTime());
        return dateString;
    }

    /**
     * Shows the birthday greeting dialog when today is the current user's birthday
     * and it has not been shown this year.
     */
    public final void showBirthdayBanner(ArrayList celebrationList) {
        // Only the month and day of the stored birth date are compared, so the year of birth does
        // not matter.
        String todayDate = getTodayDate();
        String birthDate = AppUtils.formatMonthDay(ApplicationLoader.getInstance().getPreferences()
                .getUserDOB());
        if (celebrationList != null && celebrationList.size() > 0) {
            // Only the first entry whose ID matches the current user is considered, because every
            // path inside the match returns.
            for (int i = 0; celebrationList.size() > i; i++) {
                if (((CelebrationData) celebrationList.get(i)).getEmployeeID().equals(ApplicationLoader.getInstance().getPreferences()
                        .getUserId())) {
                    // If the stored year equals the current year, the dialog has already been
                    // recorded for this year. A stored year that is not a number makes
                    // Integer.parseInt throw below.
                    if (("" + ApplicationLoader.getInstance().getPreferences()
                            .getBirthdayYear()).equalsIgnoreCase("" + (new Date().getYear() + 1900))) {
                        return;
                    } else if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getPreferences()
                            .getBirthdayYear()) && Integer.parseInt(ApplicationLoader.getInstance().getPreferences()
                            .getBirthdayYear()) < new Date().getYear() + 1900) {
                        // A stored year earlier than the current one clears the flag. For example,
                        // a stored year one less than the current year allows the dialog again
                        // when today matches the birth date.
                        ApplicationLoader.getInstance().getPreferences()
                                .setBirthdayYearGotUpdated(false);
                    }
                    // The dialog opens only when the flag is clear, the birth date is non-empty
                    // and its month and day equal today's.
                    if (ApplicationLoader.getInstance().getPreferences()
                            .hasBirthdayYearGotUpdated() || TextUtils.isEmpty(birthDate) || !birthDate.equals(todayDate)) {
                        return;
                    }
                    showBirthdayDialog(LanguagesKeySet.getInstance().getApp_birthdays_happy_birthday("Happy Birthday") + "\n" + ApplicationLoader.getInstance().getPreferences()
                            .getUserName(), LanguagesKeySet.getInstance().getApp_birthdays_god_bless_you("God bless you"), R.drawable.ic_celebration);
                    return;
                }
            }
        }
    }

    /**
     * Opens a dialog whose spinner lists messageTemplates. On send, it reports the chosen template
     * and marks this celebration's row and item as messaged. Cancel only closes the dialog.
     */
    public final void showMessageDialog(final String employeeId, final String celebrationType, final CelebrationData celebrationData) {
        MaterialDialog.MaterialDialogBuilder builder = new MaterialDialog.Builder(this).title(LanguagesKeySet.getInstance().getApp_birthdays_send_your_message("Send your message")).titleColor(AppUtils.getPrimaryColor()).customView(R.layout.layout_holi_message, true).cancelable(true);
        // The dialog is shown first, so its custom view exists before its buttons and spinner are
        // looked up.
        final MaterialDialog dialog = builder.show();
        View view = dialog.getCustomView();
        final Spinner spinner = view.findViewById(R.id.et_token);
        final AppCompatButton sendButton = view.findViewById(R.id.btn_positive);
        AppCompatButton cancelButton = view.findViewById(R.id.btn_negative);
        sendButton.setText(LanguagesKeySet.getInstance().getApp_birthdays_send(getResources().getString(R.string.app_birthdays_send)));
        cancelButton.setText(LanguagesKeySet.getInstance().getApp_cancel(getResources().getString(R.string.app_cancel)));
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected spinner item is cast to String and reported as the message value.
                String selectedItem = (String) spinner.getSelectedItem();
                BroadcastStatsReporter.updateUserReportFour(employeeId, celebrationType, Actions.getInstance().getMessage(), selectedItem);
                ContentValues values = new ContentValues();
                values.put("is_messaged", "1");
                // Only this celebration's row for the employee is marked messaged.
                BirthdayActivity.this.contentResolver.update(CelebrationContract.CONTENT_URI, values, "broadcast_id = ? AND celebration_type = ?", new String[]{employeeId, celebrationData.getCelebration_type()});
                ActivityUtils.showMessage(BirthdayActivity.this, LanguagesKeySet.getInstance().getApp_birthdays_your_message_have_been_sent("Your message has been sent"));
                if (BirthdayActivity.this.adapter != null) {
                    celebrationData.setIsMessaged("1");
                    BirthdayActivity.this.adapter.notifyDataSetChanged();
                }
                dialog.dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // The spinner is filled after the buttons are wired, from the templates current at the
        // moment the dialog opens.
        spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, messageTemplates));
    }

    /**
     * Sets fixed English empty-state texts and the cake image for tab 0 or 1. Any other position,
     * such as -1 or a third tab, leaves the previous texts and image unchanged.
     */
    public final void updateEmptyMessages() {
        int selectedTabPosition = this.tabLayout.getSelectedTabPosition();
        if (selectedTabPosition == 0) {
            this.titleText.setText("Welcome to Birthdays");
            this.messageText.setText("Looks like no one their birthday today!!");
            Glide.with(this).load(R.drawable.ic_cake).into(this.emptyImage);
        } else if (selectedTabPosition == 1) {
            this.titleText.setText("Welcome to Work Anniversaries");
            this.messageText.setText("Looks like no one has their work anniversary today!!");
            Glide.with(this).load(R.drawable.ic_cake).into(this.emptyImage);
        }
    }
}
