package com.application.ui.fragment.noification;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.CompletionListener;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.beans.notification.NewNotificationData;
import com.application.beans.notification.NewNotificationModule;
import com.application.beans.notification.NewNotificationType;
import com.application.ui.activity.MotherActivity;
import com.application.ui.fragment.BaseFragment;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import unnamed.ActivityUtils;
import unnamed.HostListener;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import unnamed.BroadcastRepository;
import unnamed.NotificationAdapter;
import unnamed.NotificationIntentBuilder;
import unnamed.BroadcastStatsReporter;
import unnamed.AppUtils;
import unnamed.GroupTitleListener;
import androidx.core.content.ContextCompat;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.AdManager;
import unnamed.ApiRequestTask;
import unnamed.BroadcastContract;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import unnamed.Logger;

/**
 * Online notification centre that pages notifications from the API, filters them by module chips,
 * de-duplicates them by BroadcastID, and falls back to the last cached response when offline.
 */
public class NewNotificationCenterFragmentOnline extends BaseFragment implements GroupTitleListener
{
    private WrapLinearLayoutManager layoutManager;
    private ObservableRecyclerView recyclerView;
    private RelativeLayout emptyView;
    private AppCompatTextView errorTitleView;
    private AppCompatTextView emptyMessageView;
    private AppCompatButton refreshButton;
    private ProgressWheel progressView;
    private NotificationAdapter adapter;
    private int page = 1;
    private boolean endReached = false;
    private boolean loadingMore = false;
    private SwipeRefreshLayout swipeRefresh;
    private HostListener hostListener;
    private static final String logTag = "NewNotificationCenterFragmentOnline";
    private boolean filterChanged = false;
    private String filterQuery = "";

    private Context hostContext;
    private LinkedHashMap<String, String> moduleNames;
    private ArrayList<String> filterList;
    private boolean lastFetchFailed = false;
    /**
     * Tap timestamps used to ignore repeated taps on an item.
     */
    private long lastTapTime, prevTapTime;

    private ArrayList<NewNotificationData> notifications = new ArrayList<>();
    /**
     * BroadcastIDs already in the list, used to skip duplicates across pages.
     */
    private ArrayList<Integer> seenBroadcastIds = new ArrayList<>();
    private TextView filterLabel;

    // --- Toolbar views ---
    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private boolean refreshing = false;
    private int totalCount;


    // Callback to the host activity for updating the unread notification badge.
    public interface BadgeCountListener
    {
        void onUnreadCountChanged(String count);
    }

    private BadgeCountListener badgeListener;

    // Builds the filter query from saved preferences and triggers fetch.
    private void reloadWithFilter() {
        try {
            Logger.info(logTag+"_Filter:--",ApplicationLoader.getInstance().getAppComponent().getNotificationFilter().toString());
            // The saved filters are joined with "%2B" the same way as in onFilterApplied, e.g.
            // {"A","B"} gives "A%2BB". The order follows the set's iteration order. With nothing
            // saved, the previous filterQuery is reused unchanged.
            if (!ApplicationLoader.getInstance().getAppComponent().getNotificationFilter().isEmpty())
            {
                ArrayList<String> savedFilters = new ArrayList<>(ApplicationLoader.getInstance().getAppComponent().getNotificationFilter());

                for (int i = 0; i < savedFilters.size(); i++)
                {

                    // Any "All" entry sends the list through buildFilterQuery, whose empty return
                    // value replaces filterQuery.
                    if(savedFilters.get(i).toString().equalsIgnoreCase("All"))
                    {
                        filterQuery=buildFilterQuery(savedFilters);
                    }
                    else if (i == 0)
                    {
                        filterQuery = savedFilters.get(i).toString();
                    }
                    else
                    {
                        filterQuery = filterQuery + "%2B" + savedFilters.get(i).toString();
                    }
                }
            }
            // Call API with or without filter query
            boolean isPaginationRequest = (notifications != null && notifications.size() > 0);
            fetchNotifications(isPaginationRequest, page, filterQuery);
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Marks a notification as read and logs the click to MixPanel.
     */
    private void onNotificationClicked(int position, boolean isRead)
    {
        try
        {
            if (notifications == null || position >= notifications.size()) {
                Logger.info(logTag, "Invalid position: " + position + " for array size: " + (notifications != null ? notifications.size() : 0));
                return;
            }

            notifications.get(position).getEntryID();

            BroadcastStatsReporter.markNotificationRead(String.valueOf(notifications.get(position).getEntryID()));

            if(MixPanel.getInstance()!=null)
                MixPanel.getInstance().actionPerformed(notifications.get(position).getBroadcastID()+" - "+notifications.get(position).getTitle()+" - Notification Center Clicked", null, null, null, "", null, null, null, null, null, null, null, notifications.get(position).getBroadcastID()+" - "+notifications.get(position).getTitle()+" - Notification Center Clicked",AppUtils.getModuleKey(String.valueOf(notifications.get(position).getModuleID().getModuleID())),null);
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }

    }

    /**
     * The sentinel -1 tells refreshItemAt to refresh every row rather than one position.
     */
    private final int noPosition=-1;
    /**
     * Safely refreshes a RecyclerView item by position.
     * Guards against invalid positions to avoid crashes.
     */
    private void refreshItemAt(int position, boolean isChanged)
    {
        try
        {
            // The notify call is posted to the current thread's looper instead of run in place.
            // RecyclerView rejects adapter change notifications made while it is scrolling or
            // computing a layout.
            new Handler().post(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        if(position!=noPosition && isChanged) {
                            if (recyclerView.getAdapter().getItemCount() >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        }
                        //Used for all items change
                        else if(position==noPosition && isChanged){
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                        //used for single item deletion
                        else if(position!=noPosition && !isChanged){
                            if(recyclerView.getAdapter().getItemCount()>=position && position>0)
                                recyclerView.getAdapter().notifyItemRemoved(position);
                        }
                        // Default refresh of all items
                        else{
                            if(adapter.getItemCount() > 0)
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                    }
                    catch (Exception e)
                    {
                        Logger.error(logTag, e);
                    }
                }
            });
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
    }


    /**
     * Always returns false. It shows the list when there are items and the empty view otherwise.
     */
    private boolean refreshListState()
    {
        try
        {
            if (notifications.size() > 0)
            {
                showNotificationList();
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            else
            {
                showEmptyState();
            }
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
        return false;
    }


    /**
     * Queries the local database for a specific notification by module and broadcast ID.
     *
     * @param moduleId    The module ID.
     * @param broadcastId The broadcast ID.
     * @return The matching {@link Universal} object, or null if not found.
     */
    private static Universal findStoredNotification(String moduleId, String broadcastId)
    {
        // Returns the first matching row only. A query error or no match gives null, which makes
        // openNotification sync from the API.
        Cursor cursor = null;
        try
        {
            cursor = ApplicationLoader.getAppContext().getContentResolver().query(
                    BroadcastContract.CONTENT_URI,
                    null,
                    "_moduleid=? AND _broadcastid=?",
                    new String[]{moduleId, broadcastId},
                    null
            );

            if (cursor != null && cursor.getCount() > 0)
            {
                cursor.moveToFirst();
                ArrayList<Universal> results = Universal.retrieveFromDatabase(cursor);
                if (results.size() > 0)
                {
                    return results.get(0);
                }
            }
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Binds the toolbar with a transparent background, title and filter label.
     */
    private void bindToolbar(View view) {
        try {
            toolbar = view.findViewById(R.id.toolbar_layout);
            toolbar.setBackgroundColor(Color.parseColor("#00FFFFFF"));

            titleView = view.findViewById(com.microsoft.identity.msal.R.id.txtTitle);
            filterLabel=view.findViewById(R.id.txt_filter_title);
            filterLabel.setText(LanguagesKeySet.getInstance().getApp_filter(ApplicationLoader.getInstance().getResources().getString(R.string.app_filter)));
            titleView.setText(LanguagesKeySet.getInstance().getApp_notifications(ApplicationLoader.getInstance().getResources().getString(R.string.app_notifications)));
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    private ConstraintLayout filterContainer, contentContainer;
    private int unreadCount = 0;

    /**
     * hostContext is taken from the activity here, so the layout manager and adapter use the
     * activity as their context.
     */
    private void bindViews(View view)
    {
        try
        {
            filterContainer   = view.findViewById(R.id.iv_filter);
            contentContainer  = view.findViewById(R.id.activity_sales_assist_layout);
            swipeRefresh      = view.findViewById(R.id.swipe_refresh_layout);
            recyclerView      = view.findViewById(R.id.feedback_radio_list);
            emptyView         = view.findViewById(R.id.rel_empty);
            progressView      = view.findViewById(R.id.activityRecyclerProgressWheel);
            refreshButton     = view.findViewById(R.id.error_retry_button);
            refreshButton.setText(LanguagesKeySet.getInstance().getApp_refresh_button(ApplicationLoader.getInstance().getString(R.string.app_refresh)));
            hostContext       = getActivity();

            errorTitleView    = view.findViewById(R.id.error_title);
            errorTitleView.setText(LanguagesKeySet.getInstance().getApp_whoops(ApplicationLoader.getInstance().getResources().getString(R.string.app_whoops)));
            emptyMessageView  = view.findViewById(R.id.error_description);

            layoutManager = new WrapLinearLayoutManager(this.hostContext);
            recyclerView.setLayoutManager(layoutManager);
            emptyView.setVisibility(View.GONE);
            setRefreshColors();
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /** Retry button — clears the saved filter and reloads the first page. */
    private void onRetryClicked(View v)
    {
        // Retry also wipes the saved filters, so the first page is reloaded with no filter.
        page = 1;
        filterQuery=""; // reset query on retry
        ArrayList<String> filterData=new ArrayList<>();
        ApplicationLoader.getInstance().getAppComponent().setNotificationFilter(filterData);
        reloadWithFilter();
    }

    /**
     * Opens a notification's content screen. An item already in the database is checked for expiry
     * and attempt limits first; otherwise it is synced from the API and opened from the sync
     * callback. A grievance or forum post opens as its push does, without a fetch.
     */
    public static void openNotification(final FragmentActivity activity, String moduleId, final String broadcastID, int type, String title, String moduleName, final boolean isRead, final int from, final boolean isRedirect) {
        try {
            if (NotificationIntentBuilder.openModulePost(activity, moduleId, broadcastID)) {
                return;
            }
            Intent intent = AppUtils.intentForPreviewType(activity, type);
            if (intent == null) {
                Logger.info(logTag, "Could not get a valid redirect intent for type: " + type);
                return;
            }

            // A non-numeric moduleId throws here and ends in the catch, which dismisses any
            // dialog.
            String newCategory = AppUtils.getCategoryFromModule(AppUtils.getModuleName(Integer.parseInt(moduleId)));
            intent.putExtra("from_notification_center", true)
                  .putExtra("category", newCategory)
                  .putExtra("moduleId", moduleId)
                  .putExtra("id", broadcastID)
                  .putExtra("comingfrom", from);

            if (isRedirect) {
                intent.putExtra("HomeScreen", isRedirect);
            }

            Universal notification = findStoredNotification(moduleId, broadcastID);
            if (notification == null) {
                Logger.info(logTag, "Item not in DB. Fetching from API for module: " + moduleName);
                // BirthdayNotification and Course items are not synced when missing from the
                // database. Their intent is started directly with isFromNotification set to false.
                if (!moduleName.equalsIgnoreCase("BirthdayNotification") && !moduleName.equalsIgnoreCase("Course")) {
                    final CompletionListener callback = new CompletionListener() {
                        @Override
                        public void onCompleteAction(ArrayList arrayList, int source, int requestCode, boolean newBroadcast) {
                            AppUtils.dismissDialog();
                            if (arrayList != null && arrayList.isEmpty() == false) {
                                Universal item = (Universal) arrayList.get(0);
                                // Re-enters openNotification with the synced item's identifiers,
                                // origin 3 and isRead false, so the database checks run on it.
                                openNotification(activity, item.getModuleID(), item.getBroadcastID(), AppUtils.getContentTypeId(item.getType()), item.getTitle(), AppUtils.getModuleKey(item.getModuleID()), false, 3, isRedirect);
                            } else {
                                Toast.makeText(activity, R.string.login_no_internet, Toast.LENGTH_SHORT).show();
                            }
                        }
                    };
                    BroadcastRepository.getInstance().fetchListInternal(activity, moduleId, broadcastID, "0", "", "", true, "", "", true, "Syncing requested content...", callback, true, isRead);
                } else {
                    intent.putExtra("isFromNotification", false);
                    activity.startActivity(intent);
                }
                return;
            }

            Logger.info(logTag, "Item found in DB. Performing checks before opening.");
            // The expiry is compared as epoch milliseconds, and 0 or empty means it never expires.
            // A non-numeric value throws into the catch below, which dismisses the dialog.
            if (!TextUtils.isEmpty(notification.getContentExpiry()) && Long.parseLong(notification.getContentExpiry()) != 0 && Long.parseLong(notification.getContentExpiry()) <= System.currentTimeMillis()) {
                ActivityUtils.showMessage(activity, title + " has expired!");
                AppUtils.dismissDialog();
                return;
            }

            // Types 10 (feedback) and 33 (course) are limited by attempt count
            if (type == 10 || type == 33) {
                int currentCount = Integer.parseInt(notification.getAttemptCount());
                int limit = Integer.parseInt(notification.getAttemptLimit());
                if (limit != 0 && currentCount >= limit) {
                    ActivityUtils.showMessage(activity, "You have already reached the attempt limit.");
                    AppUtils.dismissDialog();
                    return;
                }
            }

            if (type == 10) {
                intent.putExtra("category", "feedback_module");
            } else if (type == 33) {
                intent.putParcelableArrayListExtra("course", notification.getmArrayListQuestions());
                intent.putExtra("position", 0);
                intent.putExtra("parentBroadcastId", notification.getBroadcastID());
                intent.putExtra("ModuleID", notification.getModuleID());
            }

            AppUtils.dismissDialog();
            AppUtils.openUniversal(activity, intent, notification, from);
        } catch (Exception e) {
            AppUtils.dismissDialog();
            Logger.error(logTag, e);
        }
    }

    private void redirectToNextScreen(int itemPosition)
    {
        if (notifications == null || itemPosition >= notifications.size()) {
            Logger.info(logTag, "Invalid position for redirect: " + itemPosition + " for array size: " + (notifications != null ? notifications.size() : 0));
            return;
        }
        Logger.info("RedirectToNextSCreen1 ", notifications.get(itemPosition).getModuleID().getModuleID().toString()+ "--"+notifications.get(itemPosition).getBroadcastID().toString()+"--"+notifications.get(itemPosition).getTypeID().getTypeName()+"--"+AppUtils.getContentTypeId(notifications.get(itemPosition).getTypeID().getTypeName())+"--"+notifications.get(itemPosition).getTitle()+"--"+notifications.get(itemPosition).getModuleID().getModuleName()+"--"+notifications.get(itemPosition).getIsRead()+"--3");
        openNotification(getActivity(),notifications.get(itemPosition).getModuleID().getModuleID().toString(),notifications.get(itemPosition).getBroadcastID().toString(),AppUtils.getContentTypeId(notifications.get(itemPosition).getTypeID().getTypeName()),notifications.get(itemPosition).getTitle(),notifications.get(itemPosition).getModuleID().getModuleName(),notifications.get(itemPosition).getIsRead(), 3,true);
    }

    /**
     * The empty message differs by connectivity: one text when online, another when offline.
     */
    private void showEmptyState()
    {
        try
        {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if (AppUtils.isNetworkConnected())
            {
                emptyMessageView.setText(getResources().getString(R.string.app_no_notifications));
            }
            else
            {
                emptyMessageView.setText(getResources().getString(R.string.login_no_internet));

            }

        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
    }

    private void showNotificationList()
    {
        try
        {
            // A new adapter is built on the first load and after a filter change. Otherwise the
            // existing adapter gets the current list and all rows are re-notified.
            if (adapter == null || filterChanged)
            {
                adapter = new NotificationAdapter(hostContext, notifications);

                recyclerView.setItemAnimator(new DefaultItemAnimator());
                recyclerView.setHasFixedSize(false);

                AlphaInAnimationAdapter adapterAnimationWrapper = new AlphaInAnimationAdapter(adapter);

                RecyclerView.Adapter animatedAdapter = new ScaleInAnimationAdapter(adapterAnimationWrapper);
                recyclerView.setAdapter(animatedAdapter);
            }
            else
            {
                adapter.updateItems(notifications);
                refreshItemAt(noPosition, true);
            }

            recyclerView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            setItemClickListener();
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
    }

    private void setItemClickListener()
    {
        try
        {
            if(adapter != null)
            {
                adapter.setOnItemClickListener(new NotificationAdapter.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(final View view, final int position)
                    {
                        try{
                            lastTapTime=System.currentTimeMillis();
                            // Taps less than 600 ms after the last accepted tap are ignored, e.g.
                            // taps at 1000 and 1400 ms open only once. prevTapTime moves only when
                            // a tap is accepted.
                            if(lastTapTime-prevTapTime<600)
                                return;
                            else
                                prevTapTime=lastTapTime;
                        }catch (Exception e) {
                            Logger.error(logTag, e);
                        }
                        try
                        {
                            if(view.getId() == R.id.notification_row)
                            {
                                BroadcastStatsReporter.enabled = false;
                                if(position!=-1 && notifications!=null && position<notifications.size()){

                                    if(!notifications.get(position).getModuleID().getModuleName().equals("Course") && !notifications.get(position).getModuleID().getModuleName().equals("QuestionBank") && !notifications.get(position).getModuleID().getModuleName().equals("Survey") )
                                    {
                                        onNotificationClicked(position, true);
                                    }

                                    AdManager.loadImage(hostContext, ApplicationLoader.getInstance().getAppComponent().getUserId(), view.findViewById(R.id.notification_row),view.findViewById(R.id.notification_row_title),view.findViewById(R.id.notification_row_message),40,true);

                                    // The local unread count never goes below 0 and is pushed to
                                    // the badge after each opened unread notification.
                                    if(unreadCount>0 && !notifications.get(position).getIsRead())
                                    {
                                        unreadCount--;
                                        Logger.info(logTag,String.valueOf(unreadCount));
                                        notifyBadgeCount(String.valueOf(unreadCount));
                                    }

                                    //Redirect to the related notification screens
                                    redirectToNextScreen(position);
                                }else{
                                    if(adapter != null)
                                        adapter.notifyDataSetChanged();
                                    Toast.makeText(hostContext, "Notification data not available. " + "Please refresh.", Toast.LENGTH_SHORT).show();

                                }
                            }
                        }
                        catch (Exception ex)
                        {
                            Logger.error(logTag,ex);
                        }
                    }
                });
            }
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
    }

    private void setRefreshColors()
    {
        try
        {
            swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"), Color.parseColor("#FFCD00"), Color.parseColor("#8F46AD"), Color.parseColor("#02B86B"), Color.parseColor("#008CED"));
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
    }

    private void setupListeners() {
        try {
            filterContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showFilterDialog(moduleNames);
                }
            });
            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshing = true;
                    page = 1;
                    reloadWithFilter();
                    // The swipe spinner is stopped at once; the fetch shows its own loader.
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
    }

    private void setupClickListeners()
    {
        try
        {
            setupListeners();
            refreshButton.setOnClickListener(v -> onRetryClicked(v));
        }
        catch (Exception ex) {
            Logger.error(logTag, ex);
        }
    }

    private void highlightChip(ChipGroup chipGroup, Chip chip)
    {
        // Every child of the group is assumed to be a Chip. Only the given chip ends up checked
        // and highlighted.
        for(int i=0;i<chipGroup.getChildCount();i++)
        {
            Chip selectOnly=(Chip) chipGroup.getChildAt(i);
            if(selectOnly!=chip)
            {
                selectOnly.setChipBackgroundColor(ContextCompat.getColorStateList(getActivity(),R.color.login_white));
                selectOnly.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.notification_filter_chip_text));
                selectOnly.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
                selectOnly.setChecked(false);
            }
            else{
                selectOnly.setChipBackgroundColor(ContextCompat.getColorStateList(getActivity(),R.color.login_submit_enabled));
                selectOnly.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.login_white));
                selectOnly.setChipStrokeColor(ContextCompat.getColorStateList(getActivity(),R.color.login_submit_enabled));
                selectOnly.setChecked(true);
            }
        }
    }

    /**
     * Does nothing when no badge listener is attached.
     */
    private void notifyBadgeCount(String count) {
        if (badgeListener != null) {
            badgeListener.onUnreadCountChanged(count);
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostContext = getActivity();
        // The host must be a HostListener and a MotherActivity, or these casts throw. It must also
        // implement BadgeCountListener, or a RuntimeException is thrown.
        hostListener = (HostListener) hostContext;
        ((MotherActivity)hostContext).notificationCenterFragment=this;
        // Verify host activity implements BadgeCountListener
        if (hostContext instanceof BadgeCountListener) {
            badgeListener = (BadgeCountListener) hostContext;
        } else {
            throw new RuntimeException(hostContext.toString()
                    + " must implement BadgeUpdateListener");
        }

        Logger.info(logTag, "onAttach() called");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_notification_center_online, container, false);
        try
        {
            bindViews(rootView);
            bindToolbar(rootView);
            setupClickListeners();
            setScrollListener();
        }
        catch (Exception e)
        {
            Logger.error(logTag, e);
        }
        return rootView;
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Logger.info(logTag, "onResume() called");
        // Ensure clean state on every resume
        endReached = false;
        loadingMore = false;
        refreshing = true;
        page=1;
    }


    public void parseNotifications(String content)
    {
        String totalunreadBadgeCount = "";
        try
        {
            if(AppUtils.isValidResponse(content))
            {
                JsonObject2 jsonObject = new JsonObject2(content);
                try
                {
                    // A missing or non-numeric total_unread_count throws before any item is read.
                    // The inner catch then drops the whole page, although the badge update below
                    // still runs.
                    totalunreadBadgeCount=jsonObject.getString("total_unread_count");
                    JsonArrayWrapper array = jsonObject.getArray("data");
                    JsonArrayWrapper filterArray=jsonObject.getObject("filter").getArray("Modules");
                    filterList=new ArrayList<String>();
                    moduleNames=new LinkedHashMap<>();
                    totalCount=Integer.parseInt(totalunreadBadgeCount);
                    unreadCount = Integer.parseInt(totalunreadBadgeCount);
                    Logger.info("FilterListSize",String.valueOf(filterArray.length()));
                    // Parse the module filter list from the server response
                    for(int i=0;i<filterArray.length();i++){
                        if(i==0) {
                            moduleNames.put(filterArray.getObject(i).getString("ModuleIdentifierName"),filterArray.getObject(i).getString("ModuleClientName"));
                        }
                        else{
                            moduleNames.put(filterArray.getObject(i).getString("ModuleIdentifierName"),filterArray.getObject(i).getString("ModuleClientName"));
                        }
                    }
                    // "All" goes in last, so the filter dialog always shows it as the final chip.
                    // Re-putting a key that already exists keeps that key's earlier insertion
                    // position.
                    moduleNames.put("All","All");

                    // Iterate and parse each notification object from the response array
                    if (array.length() > 0)
                    {

                        for (int i = 0; i < array.length(); ++i)
                        {
                            ArrayList<String> notificationTags=new ArrayList<>();
                            JsonObject2 obj = array.getObject(i);
                            NewNotificationData notificationData = new NewNotificationData();
                            NewNotificationModule module=new NewNotificationModule();
                            NewNotificationType type=new NewNotificationType();
                            notificationData.setEntryID(obj.getInt("EntryID"));
                            notificationData.setBroadcastID(obj.getInt("BroadcastID"));
                            notificationData.setEmployeeID(obj.getInt("EmployeeID"));
                            notificationData.setTitle(obj.getString("Title"));
                            notificationData.setMessage(obj.getString("Message"));
                            notificationData.setIsRead(obj.getBoolean("IsRead"));
                            notificationData.setCustomTimezoneTimestamp(obj.getString("CustomTimezoneTimestamp"));
                            notificationData.setIsAccessible(obj.getBoolean("IsAccessible"));
                            notificationData.setDisplayModuleName(obj.getString("DisplayModuleName"));
                            notificationData.setTagHierarchy(obj.getString("TagHierarchy"));

                            module.setModuleID(obj.getObject("ModuleID").getInt("ModuleID"));
                            module.setModuleName(obj.getObject("ModuleID").getString("ModuleName"));
                            module.setModuleClientName(obj.getObject("ModuleID").getString("ModuleClientName"));
                            module.setModuleIdentifierName(obj.getObject("ModuleID").getString("ModuleIdentifierName"));
                            module.setIconName(obj.getObject("ModuleID").getString("IconName"));
                            module.setIconRemoteURL(obj.getObject("ModuleID").getString("IconRemoteURL"));
                            module.setModuleColor(obj.getObject("ModuleID").getString("ModuleColor"));
                            module.setModulePriority(obj.getObject("ModuleID").getInt("ModulePriority"));
                            module.setTagTemplateType(obj.getObject("ModuleID").getString("TagTemplateType"));
                            module.setIsTagListEnabled(obj.getObject("ModuleID").getInt("IsTagListEnabled"));
                            module.setIsFilterEnabled(obj.getObject("ModuleID").getInt("IsFilterEnabled"));

                            type.setTypeID(obj.getObject("TypeID").getInt("TypeID"));
                            type.setTypeName(obj.getObject("TypeID").getString("TypeName"));
                            type.setType(obj.getObject("TypeID").getString("Type"));

                            JsonArrayWrapper tagArray=obj.getArray("Tags");

                            for(int j=0;j<tagArray.length();j++){
                                Logger.info(logTag, tagArray.get(j).toString());
                                // Collect non-duplicate tags for the notification
                                if (!notificationTags.contains(tagArray.get(j).toString()))
                                {
                                    notificationTags.add(tagArray.get(j).toString());
                                }
                            }
                            notificationData.setModuleID(module);
                            notificationData.setTypeID(type);
                            notificationData.setTags(notificationTags);

                            // Notifications are de-duplicated by BroadcastID across pages.
                            // seenBroadcastIds is only reset together with the list, on refresh or
                            // filter change, so a later page never re-adds an item already shown.
                            if(!seenBroadcastIds.contains(obj.getInt("BroadcastID")))
                            {
                                seenBroadcastIds.add(obj.getInt("BroadcastID"));
                                notifications.add(notificationData);
                            }

                        }
                    }
                    else {
                        // An empty "data" array marks the end of paging, and the scroll listener
                        // stops requesting further pages.
                        endReached = true;
                    }
                }
                catch (Exception e)
                {
                    Logger.error(logTag, e);
                }
            }
            else {
                // An invalid response can still carry an unread count. If it has none, or the
                // value does not parse, the count becomes 0. A null content throws and is caught
                // by the outer catch.
                if (! content.isEmpty())
                {
                    JsonObject2 jsonObject = new JsonObject2(content);
                    try {
                        if (jsonObject.has("total_unread_count") && ! jsonObject.isNull("total_unread_count")) {
                            totalunreadBadgeCount=jsonObject.getString("total_unread_count");
                            unreadCount=Integer.parseInt(totalunreadBadgeCount);
                        }
                        else {
                            unreadCount = 0;
                        }

                    }
                    catch (JSONException | NumberFormatException e) {
                        Logger.error(logTag,e);
                        unreadCount = 0;
                    }

                }
            }
        }
        catch (Exception ignore)
        {
            Logger.error(logTag,ignore);
            // After a parse failure the method returns early, so neither the badge nor the list
            // state is refreshed.
            return;
        }

        // Store unread count and notify activity/badge
        try
        {
            // The stored count comes from AppUtils, while the badge listener gets the server's
            // string. That string stays "" when the response had no count.
            int mUnreadCount = AppUtils.getUnreadNotificationCount(ApplicationLoader.getInstance());
            ApplicationLoader.getInstance().getAppComponent().setUnreadNotificationCount(mUnreadCount);
            notifyBadgeCount(totalunreadBadgeCount);
            Logger.info(logTag, "mUnreadCount: " + mUnreadCount);
            refreshListState();
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);

        // Reloads the first page only when the fragment is resumed, so a visibility change before
        // resume does not fetch.
        if (isVisible && isResumed()) {
            // Ensure clean state when becoming visible again
            endReached = false;
            refreshing = true;
            page=1;
            reloadWithFilter();
            Logger.info(logTag, "setUserVisibleHint() called - isVisible: " + isVisible);
        }
    }

    private void setScrollListener()
    {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                if (! endReached && ! loadingMore)
                {
                    if (! recyclerView.canScrollVertically(1))
                    {
                        // The page is advanced before the fetch, once per page request; further
                        // bottom-reached events wait until that request has been answered.
                        loadingMore = true;
                        ++page;

                        // The loading-more footer is shown only when online. Offline, the cached
                        // response is re-parsed instead.
                        if (adapter != null && AppUtils.isNetworkConnected())
                        {
                            adapter.setLoadingMore(true);
                        }

                        // Clearing filterChanged makes the next response append to the list rather
                        // than replace it. It also makes showNotificationList update the existing
                        // adapter instead of building a new one.
                        filterChanged=false;

                        reloadWithFilter();
                    }
                }
            }
        });
    }
    /* dialog displayed for filter option in the fragment screen */
    public void showFilterDialog(HashMap moduleList)
    {
        try
        {
            // Build and show filter dialog with chips for each module
            ArrayList<String> selectedFilterList=new ArrayList<String>();
           // Opening the dialog resets the query and page before any choice is made.
           filterQuery="";
           page = 1;
            final AlertDialog.Builder alert = new AlertDialog.Builder(hostContext);
            LayoutInflater layoutInflater = LayoutInflater.from(hostContext);
            View myView = layoutInflater.inflate(R.layout.dialog_notification_filter, null);

            alert.setView(myView);
            alert.setCancelable(false);
            final AlertDialog alertDialog = alert.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));


            AppCompatButton appCompatButton = myView.findViewById(R.id.btn_notification_filter_apply);
            AppCompatTextView titleFilter = myView.findViewById(R.id.txt_notification_filter_title);
            ImageView imageViewCross = myView.findViewById(R.id.img_notification_filter_close);


            ChipGroup chipGroup=myView.findViewById(R.id.chip_group_notification_filter);
            StaggeredGridLayoutManager staggeredGridLayoutManager  = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

            String currentFilterString=LanguagesKeySet.getInstance().getApp_choose_the_module( "Choose the module");
            String applyFilterString=LanguagesKeySet.getInstance().getApp_apply_filter(getResources().getString(R.string.app_apply_filter));

            titleFilter.setText(currentFilterString);
            appCompatButton.setText(applyFilterString);
            AppUtils.boldAppCompatTextView(titleFilter);

            if(moduleList!=null && !moduleList.isEmpty()){
                Set<String> savedItems=ApplicationLoader.getInstance().getAppComponent().getNotificationFilter();

                // With nothing saved, "All" is treated as selected.
                if(savedItems.isEmpty()) {
                    selectedFilterList.clear();
                    selectedFilterList.add("All");
                    savedItems.add("All");
                }

                for(Object obj : moduleList.values())
                {
                    Chip chip = (Chip) getActivity().getLayoutInflater().inflate(R.layout.item_notification_filter_chip, null, false);
                    chip.setText(obj.toString());
                    chip.setCheckable(true);
                    chip.setClickable(true);
                    chip.setPadding(16,16,16,16);

                    if(!savedItems.isEmpty()){
                        // Saved filters hold module keys while chips show client names, so each
                        // chip's text is mapped back to a key. The first key with a matching name
                        // wins, and an unknown name gives null.
                        if(savedItems.contains(findModuleKeyByName(chip.getText().toString()))){
                            chip.setChecked(true);
                            chip.setChipBackgroundColor(ContextCompat.getColorStateList(getActivity(),R.color.login_submit_enabled));
                            chip.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.login_white));
                            chip.setChipStrokeColor(ContextCompat.getColorStateList(getActivity(),R.color.login_submit_enabled));
                            if(!selectedFilterList.contains(findModuleKeyByName(chip.getText().toString()))){
                                selectedFilterList.add(findModuleKeyByName(chip.getText().toString()));
                            }
                        }
                        else
                        {
                            chip.setChipBackgroundColor(ContextCompat.getColorStateList(getActivity(),R.color.login_white));
                            chip.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.notification_filter_chip_text));
                            chip.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
                            if(selectedFilterList.contains(findModuleKeyByName(chip.getText().toString())))
                            {
                                selectedFilterList.remove(findModuleKeyByName(chip.getText().toString()));
                            }
                        }
                    }

                    // Only the chip whose display name is "All" gets the exclusive behaviour
                    // below.
                    if (obj.equals("All"))
                    {
                        chip.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Checking "All" unchecks every other chip and reduces the
                                // selection to just "All". Unchecking it changes nothing in the
                                // selection.
                                if(chip.isChecked())
                                {
                                    highlightChip(chipGroup,chip);
                                    if (selectedFilterList != null)
                                    {
                                        selectedFilterList.clear();
                                        selectedFilterList.add("All");
                                    }
                                }
                            }
                        });
                    }
                    else {
                        chip.setOnClickListener(new View.OnClickListener()
                        {
                            @Override
                            public void onClick(View v)
                            {
                                // Picking any module chip drops "All" from both the selection and
                                // the chip group.
                                if(selectedFilterList.contains("All")){
                                    selectedFilterList.remove("All");
                                }
                                // The "All" chip is the last child because parseNotifications adds
                                // "All" to the LinkedHashMap after the server modules. If the
                                // server already sent an "All" key, re-putting it keeps its
                                // original position, and this index would then point at a
                                // different chip.
                                Chip unselectAll= (Chip) chipGroup.getChildAt(moduleList.size()-1);
                                if(unselectAll.isChecked()){
                                    unselectAll.setChipBackgroundColor(ContextCompat.getColorStateList(getActivity(),R.color.login_white));
                                    unselectAll.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.notification_filter_chip_text));
                                    unselectAll.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
                                    unselectAll.setChecked(false);
                                }

                                String chipName=((Chip)v).getText().toString();
                                if(chip.isChecked())
                                {
                                    chip.setChipBackgroundColor(ContextCompat.getColorStateList(getActivity(),R.color.login_submit_enabled));
                                    chip.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.login_white));
                                    chip.setChipStrokeColor(ContextCompat.getColorStateList(getActivity(),R.color.login_submit_enabled));

                                    if(selectedFilterList!=null)
                                    {
                                        if (!selectedFilterList.contains(findModuleKeyByName(chipName))) {
                                            selectedFilterList.add(findModuleKeyByName(chipName));
                                        }
                                    }


                                }
                                else {
                                    chip.setChipBackgroundColor(ContextCompat.getColorStateList(getActivity(),R.color.login_white));
                                    chip.setTextColor(ContextCompat.getColorStateList(getActivity(),R.color.notification_filter_chip_text));
                                    chip.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
                                    if(selectedFilterList!=null)
                                    {
                                        if (selectedFilterList.contains(findModuleKeyByName(chipName))) {
                                            selectedFilterList.remove(findModuleKeyByName(chipName));
                                        }
                                    }

                                }
                            }
                        });
                    }

                    chipGroup.addView(chip);

                }

                // The selection is saved only when Apply is pressed. Closing with the cross keeps
                // the saved filters, but filterQuery and page were already reset when the dialog
                // opened.
                appCompatButton.setOnClickListener(v -> onFilterApplied(selectedFilterList, alertDialog, v));

                imageViewCross.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        alertDialog.dismiss();
                    }
                });

                alertDialog.show();
            }
        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }
    }

    // Fetches notifications from API with pagination and filter support;
    // falls back to cached offline data when no network is available.
    private void fetchNotifications(boolean isPaginationRequest, int page, String filterQuery)
    {
        try
        {
            if(AppUtils.isNetworkConnected()) {
                // Show loader on fresh load, hide for pagination
                if(page == 1 || filterChanged){
                    progressView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
                else{
                    progressView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }



                // The page number and the already-encoded filter are appended as they are.
                String url = "https://api.example/api/v2/notifications?page="+page+"&filter="+filterQuery;
                Logger.info(logTag, url);

                ApiRequestTask apiNotificationRequestTask = new ApiRequestTask(getActivity(), false, getResources().getString(R.string.login_requesting), null, url, 0, logTag);
                apiNotificationRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});

                apiNotificationRequestTask.setResponseListener(new ApiRequestTask.ApiResponseListener()
                {
                    @Override
                    public void onResponse(String serverResponse)
                    {
                        loadingMore = false;
                        try
                        {
                            // Validate the response is a valid notification module response
                            if(AppUtils.isModuleTypeValidSafely(serverResponse))
                            {
                                // Clear existing notifications on refresh or filter change
                                if(filterChanged || refreshing)
                                {
                                    // New lists replace the old ones, so after a refresh or filter
                                    // change only this response's items remain. The BroadcastID
                                    // set is replaced together with the list, which keeps the
                                    // de-duplication in step with it.
                                    notifications=new ArrayList<>();
                                    seenBroadcastIds=new ArrayList<>();
                                }
                                endReached=false;
                                // Cache raw JSON for offline fallback
                                ApplicationLoader.getInstance().getAppComponent().setNotificationResponse(serverResponse);
                                parseNotifications(serverResponse);

                            }
                            else
                            {
                                // A response that fails the module check also stops paging. On
                                // page 1 it falls back to the empty or list state.
                                endReached = true;
                                if(page==1)
                                    refreshListState();
                                else if(adapter != null)
                                    adapter.notifyDataSetChanged();
                            }

                            TextUtils.isEmpty(AppUtils.extractMessageSafe(serverResponse));

                            progressView.setVisibility(View.GONE);
                            if(adapter != null)
                                adapter.setLoadingMore(false);

                            if(filterChanged && endReached && notifications.isEmpty())
                                recyclerView.setVisibility(View.GONE);
                            else
                                recyclerView.setVisibility(View.VISIBLE);

                            // The refreshing flag is cleared only after the response is handled,
                            // so a pending refresh still replaces the list when it arrives.
                            NewNotificationCenterFragmentOnline.this.refreshing = false;

                        }
                        catch (Exception ex)
                        {
                            Logger.error(logTag,ex);
                        }
                    }
                });
            }
            else
            {
                // Offline mode — load from stored response
                parseNotifications(ApplicationLoader.getInstance().getAppComponent().getNotificationResponse());
                loadingMore = false;

            }

        }
        catch (Exception ex)
        {
            Logger.error(logTag,ex);
        }

    }

    /**
     * Writes the joined list into the filterQuery field as it loops, then returns an empty string.
     * Callers assign the result back to filterQuery, so reaching an "All" entry resets the query
     * to "" at that point in their loop.
     */
    private String buildFilterQuery(ArrayList<String> filterList)
    {
        for(int i = 0; i < filterList.size(); i++)
        {
            if (i == 0)
            {
                filterQuery = filterList.get(i).toString();
            }
            else {
                filterQuery = filterQuery + "%2B" + filterList.get(i).toString();
            }
        }
        return "";
    }

    /**
     * A reverse lookup from client name to module key in insertion order; null when no module has
     * that name.
     */
    private String findModuleKeyByName(String name)
    {
        for(String key:moduleNames.keySet())
        {
            if(moduleNames.get(key).equals(name)){
                return key;
            }
        }
        return  null;
    }

    // Builds the filter query from the selected chips ("All" results in an empty filter),
    // fetches the first page and saves the selection.
    private void onFilterApplied(ArrayList<String> selectedFilterList, AlertDialog alertDialog, View v)
    {
        // Joins the selected module keys with "%2B", the URL-encoded "+", e.g. ["A","B"] gives
        // "A%2BB". An "All" entry goes through buildFilterQuery, which resets the query to "".
        for (int i = 0; i < selectedFilterList.size(); i++)
        {
            if (selectedFilterList.get(i).toString().equalsIgnoreCase("All"))
            {
                page = 1;
                filterQuery = buildFilterQuery(selectedFilterList);
            }
            else if (i == 0)
            {
                filterQuery = selectedFilterList.get(i).toString();
            }
            else {
                filterQuery = filterQuery + "%2B" + selectedFilterList.get(i).toString();
            }
        }

        endReached = false;
        filterChanged = true;

        boolean hasExistingData = (notifications != null && notifications.size() > 0);
        fetchNotifications(hasExistingData, page, filterQuery);

        // The selection is saved after the fetch has started. Later refreshes and scroll pages
        // rebuild the query from this saved list.
        ApplicationLoader.getInstance().getAppComponent().setNotificationFilter(selectedFilterList);
        alertDialog.dismiss();
    }

}
