/*
 * Shows the user's notification list from a local content provider, refreshes it from the server,
 * and opens the content each notification points to. On create, the views are set up and cached
 * rows are shown. On every resume, the cache is reloaded and then a server fetch runs. A valid
 * response wipes and refills the provider table through storeNotifications, after which
 * loadFromDatabase rebuilds the shared notifications list via populateFromCursor and showList
 * pushes it to the adapter. A tap passes a 600 ms debounce, marks the row read, and then hands off
 * to openNotificationContent. That method checks the locally cached broadcast and either opens it,
 * syncs it first, or refuses with an alert.
 */
package com.application.ui.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.CompletionListener;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.NotificationCenter;
import com.application.beans.Universal;
import com.application.ui.activity.GifDetailActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.WrapLinearLayoutManager;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import unnamed.BroadcastRepository;
import unnamed.ApiRequestTask;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.DialogUtils;
import unnamed.FragmentCommunicator;
import unnamed.JsonArrayWrapper;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.NotificationCallbacks;
import unnamed.NotificationContract;
import unnamed.NotificationListAdapter;
import unnamed.AppUtils;

/**
 * Registers itself with the hosting MotherActivity as both its fragment communicator and its
 * notification communicator, so the activity can call back into passDataToFragment.
 */
public class NotificationCenterFragment extends BaseFragment implements FragmentCommunicator, MotherActivity.NotificationCommunicator {
    /**
     * Used as the tag for every log line here and also handed to ApiRequestTask.
     */
    public final static String logTag = NotificationCenterFragment.class
            .getSimpleName();
    public Context context;
    public Toolbar toolbar;
    public AppCompatTextView titleView;
    public ImageView iconView;
    public FrameLayout containerView;
    public SwipeRefreshLayout swipeRefresh;
    public ObservableRecyclerView recyclerView;
    public LinearLayout emptyView;
    public ProgressWheel progressWheel;
    /**
     * Created on the first populateFromCursor call and afterwards cleared and refilled in place.
     * The same list object is given to the adapter and to updateList.
     */
    public ArrayList<NotificationCenter> notifications;
    public NotificationListAdapter adapter;
    public NotificationCallbacks callbacks;
    public WrapLinearLayoutManager layoutManager;
    /**
     * Time of the latest tap, compared with previousClickTime in the item listener to drop taps
     * that come too close together.
     */
    public long lastClickTime;
    /**
     * Time of the last tap that was accepted. It changes only when a tap gets through the
     * debounce.
     */
    public long previousClickTime;
    public int selectedPosition = -1;


    /**
     * The host activity must implement NotificationCallbacks and be a MotherActivity. Otherwise
     * the casts below throw ClassCastException while attaching.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The context is captured here and set again in initViews from the same activity.
        context = getActivity();
        callbacks = ((NotificationCallbacks) getActivity());
        ((MotherActivity) getActivity()).fragmentCommunicator = this;
        ((MotherActivity) getActivity()).notificationCommunicator = this;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification_center, container, false);

        // initViews must run before loadFromDatabase, because showList and showEmptyState touch
        // the recycler, progress wheel and empty view found there. Any failure is logged and the
        // inflated view is still returned.
        try {

            initViews(view);
            initToolbar(view);
            setupListeners();


            // Shows whatever is already cached straight away. The network refresh is left to
            // onResume.
            loadFromDatabase();


        } catch (Exception e) {
            Logger.error(logTag, e);
        }
        return view;
    }

    /**
     * All arguments are ignored. The call only resets the toolbar title to the localized
     * notifications label, falling back to "Notifications".
     */
    @Override
    public void passDataToFragment(int position, String id, String type, boolean normalList) {
        titleView.setText(LanguagesKeySet.getInstance().getApp_notifications("Notifications"));
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloading first lets refreshData see whether cached rows exist, which decides between a
        // silent fetch and one that shows the spinner.
        loadFromDatabase();

        // Fetch latest from server
        refreshData();

    }

    /**
     * Returns true only when rows were read and the list was shown. A null activity, an empty or
     * null cursor (which also shows the empty state), zero parsed items or an exception all return
     * false.
     */
    private boolean loadFromDatabase() {
        try {
            if (getActivity() == null) return false;

            // Sorting by the numeric millisecond column written in storeNotifications puts the
            // newest notification first.
            Cursor cursor = getActivity().getContentResolver().query(
                    NotificationContract.CONTENT_URI,
                    null,
                    null,
                    null,
                    "_notification_timestamp_ DESC"
            );
            if (cursor != null && cursor.getCount() > 0) {
                populateFromCursor(cursor);
                // When rows existed but none could be parsed, the cursor is closed and the current
                // visibility is left as it is.
                if (notifications.size() > 0) {
                    showList();
                    cursor.close();
                    return true;
                }
                cursor.close();
            } else {
                if (cursor != null) cursor.close();
                showEmptyState();
            }
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
        return false;
    }

    /**
     * Looks up a cached broadcast by module id and broadcast id through the application context,
     * so it works without an attached fragment. Returns the first Universal built from the cursor,
     * or null when nothing matches or the query fails.
     */
    public static Universal findUniversalByIds(String mModId, String mBroadId) {
        try {
            Context mContext = ApplicationLoader.getAppContext();
            Cursor cursor;
            String selection = "_moduleid=? AND _broadcastid=?";
            String[] selectionArgs = {mModId, mBroadId};
            cursor = mContext.getContentResolver().query(
                    BroadcastContract.CONTENT_URI, null, selection, selectionArgs, null);

            if (cursor != null && cursor.getCount() > 0) {
                // Positions the cursor on its first row before Universal.retrieveFromDatabase
                // reads from it.
                cursor.moveToFirst();
                ArrayList<Universal> list = Universal.retrieveFromDatabase(cursor);
                cursor.close();
                if (list.size() > 0) {
                    return list.get(0);

                }

            }
            // Closes the cursor on the paths that did not return. The isClosed check avoids a
            // second close after the close inside the branch above.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
        return null;
    }

    /**
     * Sets the linear layout manager, the localized empty-state message (falling back to the
     * string resource) and the pull-to-refresh colors.
     */
    private void initViews(View view) {
        try {
            containerView = view.findViewById(R.id.container);
            swipeRefresh = view.findViewById(R.id.swipe_refresh_layout);
            recyclerView = view.findViewById(R.id.rvList);
            emptyView = view.findViewById(R.id.empty_view);
            progressWheel = view.findViewById(R.id.pw_spinner);
            context = getActivity();
            layoutManager = new WrapLinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            TextView textview = view.findViewById(R.id.tvEmptyMessage);
            textview.setText(LanguagesKeySet.getInstance().getApp_notification_page_empty_msg(getResources().getString(R.string.empty_view_title)));
            setRefreshColors();
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * The content type picks the detail intent. When no intent exists for that type, nothing
     * happens. The cached broadcast then sets mType: 0 means no local copy, so sync first; 1 means
     * openable now; 2 means expired, so only an alert is shown. isOpen becomes false when attempts
     * are used up. Any parse failure falls into the outer catch and nothing opens.
     */
    public static void openNotificationContent(FragmentActivity activity, String moduleId, String broadcastId, int type, String title, String display_module_name, boolean isRead, int source) {
        try {
            Intent intent = AppUtils.intentForDetailType(activity, type);
            if (intent != null) {


                // moduleId must be a decimal integer string. A non-numeric id throws before any
                // extras are set.
                String categoryKey = AppUtils.getCategoryFromModule(AppUtils.getModuleName(Integer.parseInt(moduleId)));
                intent.putExtra("from_notification_center", true);
                intent.putExtra("category", categoryKey);
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("id", broadcastId);
                intent.putExtra("comingfrom", source);


                // The local row decides which branch runs below. A null result sends the flow to
                // the sync path.
                Universal currentUni = findUniversalByIds(moduleId, broadcastId);

                /*
                0 = contentWithNoSyncUp...open synced
                1 = contentWithExpiry ...open synced
                2 = contentWithExpired..dont open synced
                */
                int mType = 0;
                boolean isOpen = true;
                if (currentUni == null) {
                    mType = 0;
                    isOpen = true;
                } else if (!TextUtils.isEmpty(currentUni.getContentExpiry())) {
                    // Expiry is read as epoch milliseconds, and 0 means it never expires. For
                    // example, expiry "0" gives mType 1. An expiry earlier than the current time
                    // shows the expired alert and sets mType 2, so neither open branch runs.
                    if (Long.parseLong(currentUni.getContentExpiry()) == 0 || (Long.parseLong(currentUni.getContentExpiry()) > System.currentTimeMillis())) {
                        mType = 1;
                        isOpen = true;
                    } else {
                        String sBroadcastName = title;
                        String dialogMessage = LanguagesKeySet.getInstance().getApp_content_is_expired(sBroadcastName + " has content expired!");
                        DialogUtils.showAlert(activity, dialogMessage);
                        // Any progress dialog still showing is dismissed once the expired alert is
                        // up.
                        AppUtils.dismissDialog();
                        mType = 2;
                    }


                    Logger.debug(logTag, " mType:" + mType + " " + type);

                    //birthday
                    if (display_module_name.equalsIgnoreCase("Birthday")) {
                        intent = new Intent(activity, GifDetailActivity.class);
                        intent.putExtra("moduleId", moduleId);
                        intent.putExtra("id", broadcastId);
                        mType = 1;
                    }

                    //if pass not remaining then dont allow
                    if ((Integer.parseInt(currentUni.getAttemptCount()) > 0
                            && (Integer.parseInt(currentUni.getAttemptLimit()) != 0))
                            && (Integer.parseInt(currentUni.getAttemptCount()) >= Integer.parseInt(currentUni.getAttemptLimit()))) {

                        String dialogMessage = "You already attempted " + currentUni.getAttemptCount() + " from Attempt Limit " + currentUni.getAttemptLimit();
                        DialogUtils.showAlert(activity, dialogMessage);
                        // isOpen is checked only for types 10 and 33 below, where false returns
                        // before anything opens.
                        isOpen = false;
                    }

                } else {
                    // A cached broadcast with an empty expiry string is treated as openable.
                    mType = 1;
                    isOpen = true;
                }
                if (mType == 1) {
                    // Type 10 opens with the category extra changed to "feedback_module".
                    if (type == 10) {
                        if (isOpen)

                            intent.putExtra("category", "feedback_module");
                        else {
                            return;
                        }
                    }
                    // Type 33 also receives the broadcast's question list as "course", starting at
                    // position 0, together with its parent broadcast and module ids.
                    if (type == 33) {
                        if (isOpen) {
                            intent.putParcelableArrayListExtra("course", currentUni.getmArrayListQuestions());
                            intent.putExtra("position", 0);
                            intent.putExtra("parentBroadcastId", currentUni.getBroadcastID());
                            intent.putExtra("ModuleID", currentUni.getModuleID());
                        } else {
                            return;
                        }
                    }
                    // Read back from the intent so the query uses the ids of whichever intent is
                    // final. Both the original intent and the birthday intent put these two
                    // extras.
                    String stringMODULEID = intent.getStringExtra("moduleId");
                    String stringBROADCASTID = intent.getStringExtra("id");

                    Logger.debug(logTag, " stringMODULEID: " + stringMODULEID + " stringBROADCASTID: " + stringBROADCASTID);
                    // open complete flavour directly
                    final Intent finalIntent = intent;
                    // Loads the full item from the local store behind a progress message. The
                    // callback dismisses the dialog, shows a toast when nothing came back, and
                    // opens the item only when exactly one result exists. With two or more
                    // results, nothing opens.
                    ContentDbManager.getInstance().queryItemsAsync(activity, false, stringMODULEID, stringBROADCASTID, "", new String[]{""}, "", "", false, "Preparing content...", new CompletionListener() {
                        @Override
                        public void onCompleteAction(ArrayList nesList, int isCompleteflavour, int isCompleteflavourInt, boolean isAttempt) {
                            AppUtils.dismissDialog();

                            if (nesList.size() == 0)
                                Toast.makeText(activity, "No content found", Toast.LENGTH_SHORT).show();
                            else {
                                if (nesList.size() == 1) {
                                    AppUtils.openUniversal(activity, finalIntent, (Universal) nesList.get(0), isCompleteflavour);
                                }
                            }
                        }
                    });

                } else if (mType == 0) {
                    //now run sync and fetch the content
                    BroadcastRepository.getInstance().fetchListInternal(activity, String.valueOf(moduleId), broadcastId, "0", "", "", true, "", "", true, "Syncing requested content...", new CompletionListener() {
                                // Sync path for content with no local copy: fetches this module
                                // and broadcast from the server with a progress message, passing
                                // isRead through as the last argument.
                                @Override
                                public void onCompleteAction(ArrayList nesList, int isCompleteflavourInt, int displayType, boolean isAcion) {
                                    AppUtils.dismissDialog();

                                    if (nesList.size() == 0)
                                        Toast.makeText(activity, R.string.no_content_found, Toast.LENGTH_SHORT).show();
                                    else {
                                        if (nesList.size() == 1) {
                                            // Re-enters this method with the synced item's module
                                            // id, broadcast id, mapped type id, title and module
                                            // key, using source 3. The cache lookup therefore runs
                                            // again against the synced data. The display-name
                                            // argument here is the module key rather than a
                                            // display name.
                                            openNotificationContent(activity, ((Universal) nesList.get(0)).getModuleID(), ((Universal) nesList.get(0)).getBroadcastID(), AppUtils.getContentTypeId(((Universal) nesList.get(0)).getType()), ((Universal) nesList.get(0)).getTitle(), AppUtils.getModuleKey(((Universal) nesList.get(0)).getModuleID()), false, 3);
                                        }
                                    }
                                }
                            }, true,
                            isRead
                    );

                }

            }
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * The position must be a valid index into notifications. The source is always 3.
     */
    private void openNotification(int position) {


        openNotificationContent(getActivity(), notifications.get(position).getmModuleId(),
                notifications.get(position).getmBroadcastId(), notifications.get(position).getmType(),
                notifications.get(position).getmTitle(), notifications.get(position).getmModuleName(),
                notifications.get(position).isRead(), 3);
    }

    /**
     * Only swaps the list for the empty view. The progress wheel's visibility is left untouched.
     */
    private void showEmptyState() {
        try {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Runs from every showList call and sets a new click listener on the adapter each time. The
     * adapter must already exist, so this cannot be done in setupListeners.
     */
    private void setupItemListener() {
        try {
            if (adapter != null) {
                adapter.setOnItemClickListener(new NotificationListAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {

                            try {
                                // Taps within 600 ms of the last accepted tap are dropped. For
                                // example: accepted at 1000 ms, a tap at 1400 ms is ignored, and a
                                // tap at 1700 ms is accepted because 700 ms have passed since
                                // 1000.
                                lastClickTime = System.currentTimeMillis();
                                if (lastClickTime - previousClickTime < 600) {
                                    return;
                                }
                                previousClickTime = lastClickTime;
                            } catch (Exception e) {
                                Logger.error(logTag, e);
                            }

                            try {
                                // Only taps on the clMain view of a row act. Taps on other child
                                // views are ignored.
                                if (view.getId() == R.id.clMain) {
                                    BroadcastStatsReporter.enabled = false;
                                    // Marks the row read before opening it. A position of -1
                                    // redraws the whole adapter instead.
                                    if (position != -1) {
                                        onItemClicked(position, true);
                                        openNotification(position);

                                        return;

                                    } else {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }

                                    }
                                }

                            } catch (Exception e) {
                                Logger.error(logTag, e);
                            }


                        } catch (Exception e) {
                            Logger.error(logTag, e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Sets the five colors the pull-to-refresh spinner cycles through.
     */
    private void setRefreshColors() {
        try {
            swipeRefresh.setColorSchemeColors(Color.parseColor("#FD3F1F"),
                    Color.parseColor("#FFCD00"),
                    Color.parseColor("#8F46AD"),
                    Color.parseColor("#02B86B"),
                    Color.parseColor("#008CED"));
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * A pull gesture runs the same refreshData as onResume. With rows already listed, that fetch
     * is silent and only the swipe spinner shows.
     */
    private void setupRefreshListener() {
        try {
            swipeRefresh
                    .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

                        @Override
                        public void onRefresh() {
                            swipeRefresh.setRefreshing(true);
                            refreshData();
                        }
                    });
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Only the refresh listener is set up here. The item listener waits for showList, because the
     * adapter is created there.
     */
    private void setupListeners() {
        try {
            setupRefreshListener();


        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Non-empty list means a silent fetch that keeps the current rows visible. For example, after
     * a resume that loaded 5 cached rows, fetchFromServer(true) runs; on a first launch with an
     * empty cache, fetchFromServer(false) shows the progress wheel.
     */
    private void refreshData() {
        try {
            if (notifications != null && notifications.size() > 0) {
                fetchFromServer(true); // background refresh, list already visible
            } else {
                fetchFromServer(false); // initial load, show spinner
            }
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Posts the adapter notification to the current thread's message queue, so it runs after the
     * work in progress. It goes through recyclerView.getAdapter(), the animation wrapper set in
     * showList. The cases are: (position, true) changes one row; (-1, true) changes every row;
     * (position, false) removes a row only when position is above 0; (-1, false) changes every row
     * when any exist.
     */
    private void notifyAdapterChanged(final int position, final boolean isUpdate) {
        try {
            // A Handler created without a Looper binds to the calling thread's looper. The callers
            // here run on the main thread.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (position != -1 && isUpdate) {
                            if (recyclerView.getAdapter().getItemCount() >= position)
                                recyclerView.getAdapter().notifyItemChanged(position);
                        } else if (position == -1 && isUpdate) {
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        } else if (position != -1 && !isUpdate) {
                            if (recyclerView.getAdapter().getItemCount() >= position && position > 0)
                                recyclerView.getAdapter().notifyItemRemoved(position);
                        } else {
                            if (adapter.getItemCount() > 0)
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        }

                    } catch (Exception e) {
                        Logger.error(logTag, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Builds the notification list from a cursor that has at least one row, which the caller
     * checks. Column indexes are looked up once, then each row becomes a NotificationCenter. An
     * exception partway through is logged and leaves the rows read so far in the list.
     */
    public final void populateFromCursor(Cursor cursor) {
        try {
            int notificationId = cursor
                    .getColumnIndex("_notification_id");
            int moduleId = cursor
                    .getColumnIndex("_notification_module_id");
            int broadcastId = cursor
                    .getColumnIndex("_notification_broadcast_id");
            int colDisplayModuleName = cursor
                    .getColumnIndex("_notification_display_module_name");
            int colDisplayTagHierarchy = cursor
                    .getColumnIndex("_notification_display_tag_ierarchy");
            int typeId = cursor
                    .getColumnIndex("_notification_type");
            int timeStamp = cursor
                    .getColumnIndex("_notification_timestamp");
            int timeStamp_ = cursor
                    .getColumnIndex("_notification_timestamp_");

            int col_title = cursor
                    .getColumnIndex("_notification_title");
            int col_message = cursor
                    .getColumnIndex("_notification_message");
            int col_is_read = cursor
                    .getColumnIndex("_notification_is_read");
            int col_module_name = cursor
                    .getColumnIndex("_notification_module_name");
            int col_client_name = cursor
                    .getColumnIndex("_notification_module_clientname");


            // The existing list is cleared rather than replaced, so any holder of the same list
            // sees the new rows.
            if (notifications == null)
                notifications = new ArrayList<NotificationCenter>();
            else
                notifications.clear();
            cursor.moveToFirst();
            int i = 0;
            do {
                NotificationCenter item = new NotificationCenter();
                item.setmId(cursor.getString(notificationId));
                item.setmModuleId(cursor.getString(moduleId));
                item.setmBroadcastId(cursor.getString(broadcastId));
                item.setmDisplayModuleName(cursor.getString(colDisplayModuleName));
                item.setmTagHierarchy(cursor.getString(colDisplayTagHierarchy));
                item.setmType(AppUtils.getContentTypeId(cursor.getString(typeId)));
                // "_notification_timestamp_" holds milliseconds as text. It drives the time-of-day
                // text and the date headers below.
                item.setmTimeStamp(cursor.getString(timeStamp_));

                item.setmTime(AppUtils.formatTimeOfDay(Long.parseLong(cursor.getString(timeStamp_))));

                // The "" prefix turns a null column into the text "null", which has no space, so
                // the relative time is skipped. Otherwise the first two space-separated parts are
                // passed as date and time.
                String dateTime = "" + cursor.getString(timeStamp);
                if (!TextUtils.isEmpty(dateTime) && dateTime.contains(" ")) {
                    String[] dateTimeParts = dateTime.split(" ");
                    item.setmTimeNew(AppUtils.formatTimeAgo(dateTimeParts[0], dateTimeParts[1]));
                }
                item.setmTitle(cursor.getString(col_title));
                item.setmMessage(cursor.getString(col_message));
                item.setmModuleName(cursor.getString(col_module_name));
                item.setmModuleClientName(cursor.getString(col_client_name));

                // Read is true only for the stored text "true", in any letter case. Every other
                // value counts as unread.
                item.setRead(cursor.getString(col_is_read).equalsIgnoreCase("true") ? true : false);


                // A date header goes on the first row and on any row whose relative date label
                // differs from the previous row's. For example, rows labelled today, today,
                // yesterday get headers on the first and third rows only. A failure here drops
                // only the header.
                try {
                    if (i == 0) {
                        item.setmHeader(AppUtils.getRelativeDateLabel(Long.parseLong(item.getmTimeStamp())));
                    } else {
                        if (!AppUtils.getRelativeDateLabel(Long.parseLong(notifications.get(i - 1).getmTimeStamp())).equalsIgnoreCase(AppUtils.getRelativeDateLabel(Long.parseLong(item.getmTimeStamp())))) {
                            item.setmHeader(AppUtils.getRelativeDateLabel(Long.parseLong(item.getmTimeStamp())));
                        }
                    }
                } catch (Exception e) {
                    Logger.error(logTag, e);
                }


                notifications.add(item);
                i++;
            } while (cursor.moveToNext());
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * @param silent true = background refresh without the progress wheel, false = initial load showing it
     */
    public final void fetchFromServer(final boolean silent) {
        // When offline, the swipe spinner stops and nothing is requested. Otherwise a non-silent
        // call hides the list behind the progress wheel, and the request runs on the thread-pool
        // executor. Its listener stores a valid response and reloads from the database.
        try {
            if (AppUtils.isNetworkConnected()) {
                if (!silent) {
                    progressWheel.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            } else {
                swipeRefresh.setRefreshing(false);
                return;
            }

            // The endpoint path ends with the signed-in user's id from preferences.
            String baseUrl_ = "https://app.example/api/notifications/" + ApplicationLoader.getInstance().getPreferences().getUserId();


            ApiRequestTask mApiRequestTask = new ApiRequestTask(getActivity(), false, LanguagesKeySet.getInstance().getApp_loader_requesting(ApplicationLoader.getInstance().getResources().getString(R.string.please_wait_requesting)), null, baseUrl_, 0, logTag);
            mApiRequestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
            mApiRequestTask.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(String result) {
                    try {
                        // Only a response that passes the validity check is stored and reloaded. A
                        // server message, if present, is shown whether or not the response was
                        // valid.
                        if (AppUtils.isModuleValidSafely(result)) {
                            storeNotifications(result);

                            if (!silent) {
                                loadFromDatabase();
                                progressWheel.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else if (silent) {
                                loadFromDatabase();
                            }
                        }
                        if (!TextUtils.isEmpty(AppUtils.extractMessageSafe(result))) {
                            DialogUtils.showAlert(getActivity(), AppUtils.extractMessageSafe(result));
                        }
                        // After any response, the wheel is hidden, the list is shown and the swipe
                        // spinner stops, whichever branch ran above.
                        progressWheel.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        swipeRefresh.setRefreshing(false);
                    } catch (Exception e) {
                        Logger.error(logTag, e);
                    }
                }
            });
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Finds the toolbar views, sets the localized title and hides the download icon, which this
     * screen does not use.
     */
    public final void initToolbar(View view) {
        try {
            toolbar = view.findViewById(R.id.toolbar);
            titleView = view.findViewById(R.id.title);
            titleView.setText(LanguagesKeySet.getInstance().getApp_notifications("Notifications"));
            iconView = view.findViewById(R.id.downloadIcon);
            iconView.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Store notifications fetched from server into contentresolver
     *
     * @param jsonData json response
     */
    public void storeNotifications(String jsonData) {
        // The validity check is repeated because this method is public and can be called without
        // fetchFromServer.
        try {
            if (!AppUtils.isModuleValidSafely(jsonData)) {
                return;
            }
            JsonObject2 resourcesJsonObject = new JsonObject2(jsonData);
            try {
                JsonArrayWrapper mData = resourcesJsonObject
                        .getJsonArray("data");


                // The whole table is wiped before inserting, so a valid response fully replaces
                // the cache. A row that fails to parse or insert is logged and skipped, and the
                // remaining rows are still stored.
                getActivity().getContentResolver().delete(NotificationContract.CONTENT_URI, null, null);
                for (int i = 0; i < mData.length(); i++) {
                    try {
                    JsonObject2 dataObject = mData.getJsonObject(i);

                    ContentValues values = new ContentValues();
                    // Each server field maps to a provider column, with values kept as text except
                    // the millisecond timestamp below.
                    values.put("_notification_id",
                            dataObject.getString("EntryID"));
                    values.put("_notification_employee_id",
                            dataObject.getString("EmployeeID")
                    );

                    values.put("_notification_title",
                            dataObject.getString("Title")
                    );
                    values.put("_notification_message",
                            dataObject.getString("Message")
                    );
                    values.put("_notification_broadcast_id",
                            dataObject.getString("BroadcastID")
                    );
                    values.put("_notification_is_read",
                            dataObject.getString("IsRead")
                    );
                    values.put("_notification_timestamp",
                            dataObject.getString("CustomTimezoneTimestamp")
                    );


                    // The type name comes from the nested TypeID object. populateFromCursor later
                    // maps it to a numeric content type id.
                    values.put("_notification_type",
                            dataObject.getJsonObject("TypeID").getString("TypeName")
                    );

                    // The display timestamp text is converted to milliseconds so rows can be
                    // sorted and grouped by date.
                    values.put("_notification_timestamp_", Long.valueOf(AppUtils.parseDateTimeToMillis(dataObject.getString("CustomTimezoneTimestamp"))));

                    // Module fields sit in their own try, so a row whose ModuleID object is
                    // missing or incomplete is still inserted without them.
                    try {
                        values.put("_notification_module_id",
                                dataObject.getJsonObject("ModuleID").getString("ModuleID")
                        );
                        values.put("_notification_module_name",
                                dataObject.getJsonObject("ModuleID").getString("ModuleName")
                        );
                        values.put("_notification_module_clientname",
                                dataObject.getJsonObject("ModuleID")
                                        .getString("ModuleClientName")
                        );
                    } catch (Exception e) {
                        Logger.error(logTag, e);
                    }
                    try {
                        // Optional fields are written only when the server sends them, so their
                        // columns stay empty otherwise.
                        if (dataObject.has("DisplayModuleName")) {
                            values.put("_notification_display_module_name",
                                    dataObject.getString("DisplayModuleName"));
                        }
                    } catch (Exception e) {
                        Logger.error(logTag, e);
                    }
                    try {
                        if (dataObject.has("TagHierarchy")) {
                            values.put("_notification_display_tag_ierarchy",
                                    dataObject.getString("TagHierarchy"));
                        }
                    } catch (Exception e) {
                        Logger.error(logTag, e);
                    }


                    // One insert per row. A failure here is logged by the row's own catch, and the
                    // loop moves on to the next row.
                    getActivity().getContentResolver().insert(NotificationContract.CONTENT_URI, values);
                    } catch (Exception e) {
                        Logger.error(logTag, e);
                    }
                }
            } catch (Exception e) {
                Logger.error(logTag, e);
            }

            try {
                // update unread count
                int notificationCount = AppUtils.getUnreadNotificationCount(ApplicationLoader.getInstance());
                ApplicationLoader.getInstance().getPreferences().setNotificationUnreadCount(
                        notificationCount
                );
            } catch (Exception e) {
                Logger.error(logTag, e);
            }

        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }


    /**
     * The first call creates the adapter over the shared list and wraps it in alpha and then scale
     * entry animations. Later calls hand the list to updateList and post a full-range change. Both
     * paths show the list, hide the wheel and empty view, and re-attach the item listener.
     */
    public final void showList() {
        try {
            if (adapter == null) {
                adapter = new NotificationListAdapter(context, notifications);
                // 1. Apply animation to the list
                recyclerView.setItemAnimator(new DefaultItemAnimator());

                // 2. Setup the RecyclerView
                recyclerView.setHasFixedSize(false);

                // 3. Wrap the adapter
                AlphaInAnimationAdapter wrapperAdapter = new AlphaInAnimationAdapter(adapter);
                ScaleInAnimationAdapter adapterDecorator = new ScaleInAnimationAdapter(wrapperAdapter);

                // 4. Set the wrapped adapter to RecyclerView
                recyclerView.setAdapter(adapterDecorator);
            } else {
                adapter.updateList(notifications);

                notifyAdapterChanged(-1, true);
            }
            recyclerView.setVisibility(View.VISIBLE);
            progressWheel.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);

            setupItemListener();
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }

    /**
     * Unread rows are marked read in memory and in the provider by notification id, redrawn, and
     * reported through BroadcastStatsReporter. Rows already read skip all of that. The analytics
     * event fires on every tap while a MixPanel instance exists, labelled with broadcast id, title
     * and "Notification Center Clicked", plus the module key.
     */
    public final void onItemClicked(int position, boolean storeStats) {
        try {
            if (!notifications.get(position).isRead()) {
                notifications.get(position).setRead(true);
                ContentValues newValues = new ContentValues();
                newValues.put("_notification_is_read",
                        "true");
                // Updates only the row whose notification id matches, so an unread row found again
                // after a later refresh keeps its read state once the server also reports it read.
                getActivity().getContentResolver().update(NotificationContract.CONTENT_URI, newValues, "_notification_id=?",
                        new String[]{
                                notifications.get(position).getmId()
                        });


                // Refresh the row so it shows as read
                notifyAdapterChanged(position, true);

                BroadcastStatsReporter.markNotificationRead(notifications.get(position).getmId());

            }
            if (MixPanel.getInstance() != null)
                MixPanel.getInstance().actionPerformed(notifications.get(position).getmBroadcastId() + " - " + notifications.get(position).getmTitle() + " - " + "Notification Center Clicked", null, null, null, "", null, null, null, null, null, null, null, notifications.get(position).getmBroadcastId() + " - " + notifications.get(position).getmTitle() + " - " + "Notification Center Clicked", AppUtils.getModuleKey(notifications.get(position).getmModuleId()), null);
            return;
        } catch (Exception e) {
            Logger.error(logTag, e);
        }
    }


}
