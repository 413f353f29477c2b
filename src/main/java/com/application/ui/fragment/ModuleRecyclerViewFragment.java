/*
 * Shows the home screen's grid of modules and a rotating banner strip, and fills both from a local
 * content provider first and then from network responses. onCreateView binds the views, replays
 * the cached modules response, loads the stored banners, starts the fetches and schedules the
 * banner auto-scroll. parseModulesResponse writes the settings from the response's meta block and
 * rebuilds the module table; when the data changed, it also rebuilds moduleList and hands it to
 * the adapter through updateModuleList. saveBanners replaces the banner table and reloads the
 * pager once its last upsert completes. moduleList, bannerList, adapter and the view fields are
 * state shared by all these paths, and the views must be bound before any path runs.
 */
package com.application.ui.fragment;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.application.R;
import com.application.beans.Banner;
import com.application.beans.CompletionListener;
import com.application.beans.LanguagesKeySet;
import com.application.beans.ModuleConfig;
import com.application.ui.activity.MotherActivity;
import com.application.ui.pagerui.MobcastViewPager;
import com.application.ui.view.CirclePageIndicator;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jetradarmobile.snowfall.SnowfallView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.ApModuleListener;
import unnamed.ApiRequestFactory;
import unnamed.ApiRequestTask;
import unnamed.AppUtils;
import unnamed.BannerContract;
import unnamed.BannerPagerAdapter;
import unnamed.BroadcastContract;
import unnamed.BroadcastSyncHelper;
import unnamed.CommentsContract;
import unnamed.ContentDbManager;
import unnamed.GroupTitleListener;
import unnamed.JsonArrayWrapper;
import unnamed.JsonCacheContract;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.ModuleContract;
import unnamed.ModuleGridAdapter;
import unnamed.ModuleSyncState;
import unnamed.SharedPreferenceHelper;

/**
 * The host MotherActivity registers this fragment in onAttach as both its module and its home
 * communicator, so the host can call back into it. Nearly every method catches and logs its own
 * exceptions through Logger, so a failure leaves the screen in whatever state it had reached.
 */
public class ModuleRecyclerViewFragment extends BaseFragment implements GroupTitleListener, MotherActivity.HomeCommunicator {
    public static final String LOG_TAG = "ModuleRecyclerViewFragment";
    public  AppCompatButton refreshButton;
    /**
     * Holds the top-level grid entries as ModuleConfig objects, in display order. This is the list
     * passed to ModuleGridAdapter, and onModuleClicked indexes it by adapter position. It is null
     * until a load assigns it.
     */
    public ArrayList moduleList;
    public Context context;
    public Activity activity;
    public ApModuleListener listener;

    /**
     * Runs autoScrollRunnable. It is created with the looper of the thread that constructs the
     * fragment.
     */
    public Handler handler = new Handler();
    public MobcastViewPager bannerPager;
    public BannerPagerAdapter bannerPagerAdapter;
    public CirclePageIndicator pageIndicator;
    /**
     * Holds the banners shown by the pager. It starts empty, and loadBanners replaces it only when
     * the banner table has rows, so an empty table keeps the previous list.
     */
    public ArrayList bannerList = new ArrayList();
    public GridLayoutManager gridLayoutManager;
    /**
     * Milliseconds between automatic banner advances; 10000 ms is ten seconds.
     */
    public int autoScrollDelay = 10000;
    /**
     * Number of grid columns given to the GridLayoutManager in onCreateView.
     */
    public int spanCount = 3;

    public ObservableRecyclerView recyclerView;
    public ModuleGridAdapter adapter;
    public AppCompatTextView welcomeTextView;
    public String animationFileUrl;
    public String isAnimationEnabled;
    public AppCompatTextView titleTextView;
    public AppCompatTextView emptyMessageTextView;
    public ImageView scrollToggleButton;
    public NestedScrollView scrollView;
    public ProgressWheel progressWheel;
    public FrameLayout emptyStateFrame;
    public View  loadingView;
    public RelativeLayout topLayout;
    public LottieAnimationView firstAnimationView;
    public LottieAnimationView secondAnimationView;
    public LottieAnimationView thirdAnimationView;
    public RelativeLayout dataLayout;
    public LottieAnimationView fourthAnimationView;
    public AppCompatImageView arrowImageView;
    public LottieAnimationView eighthAnimationView;
    public LottieAnimationView ninthAnimationView;
    public RelativeLayout overlayLayout;
    public SnowfallView snowfallView;
    public AppCompatImageView iconImageView;
    public FrameLayout contentFrame;
    public FrameLayout indicatorContainer;
    public FrameLayout bannerContainer;
    public int savedIndex =0;

    /**
     * The page that showNextBanner last asked the pager to show, or -1 before the first advance.
     * loadBanners restores it after rebuilding the adapter, so a reload keeps the auto-scroll
     * position.
     */
    public int pendingIndex =-1;
    public AutoScrollRunnable autoScrollRunnable = new AutoScrollRunnable();
    /**
     * updateScrollToggleVisibility sets this once the content is taller than the scroll view. The
     * toggle button ignores taps while it is false.
     */
    public boolean isScrollable =false;
    // 0 while at the top, 1 once scrolled to the bottom
    public int scrollEdge = 0;
    /**
     * Time of the last accepted grid tap. Together with lastClickTime it drops taps that come less
     * than 600 ms apart.
     */
    public long previousClickTime;
    public long lastClickTime;
    public boolean isLoaded = false;
    /**
     * Advances the banner pager one page per run and reposts itself every autoScrollDelay ms. When
     * showNextBanner wraps to page 0 it removes pending posts, but run then reposts because the
     * current item is not 7. The cycle therefore continues after a wrap, and only landing on item
     * 7 stops it until scheduleAutoScroll is called again.
     */
    public class AutoScrollRunnable implements Runnable {
        @Override
        public void run() {
            try {
                showNextBanner();

                int currentIndex = bannerPager.getCurrentItem();

                if (currentIndex != 7) {
                    handler.postDelayed(autoScrollRunnable, autoScrollDelay);
                } else {

                    handler.removeCallbacks(autoScrollRunnable);
                }
            } catch (Exception ex) {
                Logger.logError(LOG_TAG, ex);
            }
        }
    }
    /**
     * Attaches the grid tap handler, and does nothing while adapter is still null. For that reason
     * updateModuleList calls setupListeners again right after bindModuleAdapter creates the
     * adapter.
     */
    private void setupItemClickListener() {
        try {
            if (adapter != null) {
                adapter.setOnItemClickListener(new ModuleGridAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        try {
                            // A tap closer than 600 ms to the last accepted one is dropped, and a
                            // dropped tap does not move previousClickTime. Example: after a tap
                            // accepted at 1000 ms, a tap at 1400 (400 apart) is ignored and a tap
                            // at 1700 (700 apart) is accepted.
                            lastClickTime = System.currentTimeMillis();
                            long MIN_CLICK_INTERVAL = 600;
                            if ((lastClickTime - previousClickTime) < MIN_CLICK_INTERVAL)
                                return;
                            else
                                previousClickTime = lastClickTime;

                            } catch (Exception ex){Logger.logError(LOG_TAG,ex);}
                        // Only taps on the item's select layout open a module; taps on other views
                        // inside the item do nothing.
                        if (view.getId()==R.id.module_select_btn_relative_layout){
                            onModuleClicked(position);
                        }


                    }
                });
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Keeps scrollEdge and the toggle icon in step with the scroll position: a down arrow at the
     * top and an up arrow at the bottom. Positions in between change neither, so the icon reflects
     * whichever edge was reached last. The listener is registered only once an adapter exists.
     */
    private void setupScrollListener() {
        try {
            if (adapter != null) {
                scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        try {
                            if (scrollY == 0) {
                                scrollEdge = 0;
                                scrollToggleButton.setImageDrawable(ModuleRecyclerViewFragment.this.getResources()
                                        .getDrawable(R.drawable.home_scroll_down));
                            }
                            // The bottom is reached when scrollY equals the content height minus
                            // the viewport height. Example: content 2400 px tall in a 1600 px view
                            // ends at scrollY 800.
                            if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
                                scrollEdge = 1;
                                scrollToggleButton.setImageDrawable(ModuleRecyclerViewFragment.this.getResources()
                                        .getDrawable(R.drawable.arrow_up));
                            }
                        } catch (Exception ex) {
                            Logger.logError(LOG_TAG, ex);
                        }
                    }
                });
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Called from onResume and again after the adapter is first created. The view click and scroll
     * setters keep one listener each, so each call replaces what the previous call set.
     */
    private void setupListeners() {
        try {
            setupItemClickListener();

            setupButtonListeners();

            setupScrollListener();

        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Starts the first network fetches after the caches have been read. With no modules in memory
     * the fetch is a full load that shows the wheel and hides the grid. With cached modules it is
     * a refresh that leaves the cached grid visible. Banners follow the same rule: stored banners
     * keep their containers shown, while an empty list hides them until a response arrives.
     */
    private void updateContentVisibility() {
        try {
            // Fetch modules; a full load shows the progress wheel
            if (moduleList == null || moduleList.size() <= 0) {
                fetchModules(false);
            } else {
                fetchModules(true);
            }
            // Fetch banners; a full load hides the banner views first
            if (bannerList != null && bannerList.size() > 0) {
                fetchBanners(true);
            } else {
                fetchBanners(false);
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Posts the adapter notification to a new Handler, so it runs after the current message on
     * this thread's looper. The (position, isNewItem) pair picks the call: (n, true) changes item
     * n and (-1, true) changes every item. (n, false) removes item n when n is above 0, and (-1,
     * false) changes every item when there are any. updateModuleList uses (-1, true) after handing
     * over a new list.
     */
    private void notifyAdapterChanged(int position, boolean isNewItem) {
        try {
            Handler handler = new Handler();
            handler.post(new Runnable() {
                public void run() {
                    try {
                        if (position != -1 && isNewItem) {
                            if (recyclerView.getAdapter().getItemCount() >= position) {
                                recyclerView.getAdapter().notifyItemChanged(position);
                            }
                        } else if (position == -1 && isNewItem) {
                            recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        } else if (position != -1 && !isNewItem) {
                            if (recyclerView.getAdapter().getItemCount() >= position && position > 0)
                                recyclerView.getAdapter().notifyItemRemoved(position);
                        } else {
                            if (adapter.getItemCount() > 0)
                                recyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Upserts one module or group row keyed by _module_id; a query for that id decides between
     * update and insert. _module_is_group and _module_is_hidden are written as "1" or "0", and
     * loadModules accepts "1" or "true" when reading the group flag back.
     */
    private void saveModuleToDatabase(ModuleConfig module) {
        try {
            ContentValues content = new ContentValues();
            content.put("_module_id", module.getmModuleID());
            content.put("_module_name", module.getmName());
            content.put("_module_client_name", module.getmClientName());
            content.put("_module_identifier_name", module.getmModuleIdentifierName());
            content.put("_module_icon_color", module.getmIconURL());
            content.put("_module_icon_path", module.getmIconPath());
            content.put("_module_icon_url", module.getmIconURL());
            content.put("_module_priority", module.getmPriority());
            content.put("_module_group_id", module.getmGroupId());
            content.put("_module_group_type", module.getmGroupType());
            content.put("_module_color", module.getmColor());
            content.put("_module_icon_name", module.getmIconName());
            content.put("_module_is_group", module.isGroup() ? "1" : "0");
            content.put("_module_unread", module.getmUnread());
            content.put("_module_tag_template_type", module.getTagTemplateType());
            content.put("_module_is_tag_list_enabled", module.getIsTagListEnabled());
            content.put("_module_is_filter_enabled", module.getIsFilterEnabled());
            content.put("_module_is_hidden", module.getIsHidden() ? "1" : "0");
            content.put("_module_broadcast_tags", module.getBroadcastTags());

            // Only the id column is requested, because any matching row means the row already
            // exists.
            Cursor cursor = getActivity().getContentResolver()
                    .query(ModuleContract.CONTENT_URI,
                            new String[]{"_module_id"},
                            "_module_id=?",
                            new String[]{module.getmModuleID()},
                            null);

            if (cursor != null && cursor.getCount() > 0) {
                getActivity().getContentResolver().update(ModuleContract.CONTENT_URI, content, "_module_id=?",
                        new String[]{module.getmModuleID()});
            } else {
                getActivity().getContentResolver().insert(ModuleContract.CONTENT_URI, content);
            }
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Rebuilds this.moduleList. A non-empty argument is sorted and becomes the field itself. An
     * empty argument makes the method read top-level rows (_module_group_id "0") from the module
     * table instead, skipping hidden ones. The field is cleared first, so if a later step throws,
     * the exception is logged and the list keeps only what was added before it.
     */
    private void loadModules(ArrayList moduleList) {
        try {
            if (this.moduleList == null) {
                this.moduleList = new ArrayList();
            }

            if (this.moduleList.size() > 0)
                this.moduleList.clear();

            if (moduleList.size() > 0) {
                // Sort by Module ID
                Collections.sort(moduleList, new Comparator<ModuleConfig>() {
                    @Override
                    public int compare(ModuleConfig item1, ModuleConfig item2) {
                        String s1val = item1.getmModuleID();
                        if (TextUtils.isEmpty(s1val)) {
                            s1val = "0";
                        }
                        String s2val = item2.getmModuleID();
                        if (TextUtils.isEmpty(s2val)) {
                            s2val = "0";
                        }
                        int p1 = Integer.parseInt(s1val.replaceAll("G-", ""));
                        int p2 = Integer.parseInt(s2val.replaceAll("G-", ""));
                        return p1 - p2;
                    }
                });

                // Sort by Priority
                Collections.sort(moduleList, new Comparator<ModuleConfig>() {
                    @Override
                    public int compare(ModuleConfig item1, ModuleConfig item2) {
                        String s1val = item1.getmPriority();
                        if (TextUtils.isEmpty(s1val)) {
                            s1val = "0";
                        }
                        String s2val = item2.getmPriority();
                        if (TextUtils.isEmpty(s2val)) {
                            s2val = "0";
                        }
                        int p1 = Integer.parseInt(s1val);
                        int p2 = Integer.parseInt(s2val);
                        return p1 - p2;
                    }
                });

                // The field now refers to the argument list, which parseModulesResponse builds
                // fresh as groupList.
                this.moduleList = moduleList;
            } else {
                // This is the fallback when no entries were passed. Rows come ordered by priority
                // and then id, using the database's own ordering of those columns.
                Cursor cursor = getActivity().getContentResolver()
                        .query(ModuleContract.CONTENT_URI,
                                null,
                                "_module_group_id=?",
                                new String[]{"0"},
                                "_module_priority ASC, _module_id ASC");

                if (cursor != null && cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    do {
                        ModuleConfig config = new ModuleConfig();
                        config.setmModuleID(cursor.getString(cursor.getColumnIndex("_module_id")));
                        config.setmIconURL(cursor.getString(cursor.getColumnIndex("_module_icon_url")));
                        config.setmIconPath(cursor.getString(cursor.getColumnIndex("_module_icon_path")));
                        config.setmColor(cursor.getString(cursor.getColumnIndex("_module_color")));
                        config.setmClientName(cursor.getString(cursor.getColumnIndex("_module_client_name")));
                        config.setmModuleIdentifierName(cursor.getString(cursor.getColumnIndex("_module_identifier_name")));
                        config.setmName(cursor.getString(cursor.getColumnIndex("_module_name")));
                        config.setIsTagListEnabled(cursor.getString(cursor.getColumnIndex("_module_is_tag_list_enabled")));
                        config.setIsFilterEnabled(cursor.getString(cursor.getColumnIndex("_module_is_filter_enabled")));
                        config.setIsHidden(cursor.getString(cursor.getColumnIndex("_module_is_hidden")));
                        config.setTagTemplateType(cursor.getString(cursor.getColumnIndex("_module_tag_template_type")));
                        config.setBroadcastTags(cursor.getString(cursor.getColumnIndex("_module_broadcast_tags")));
                        config.setmPriority(cursor.getString(cursor.getColumnIndex("_module_priority")));
                        config.setmGroupId(cursor.getString(cursor.getColumnIndex("_module_group_id")));
                        config.setmGroupType(cursor.getString(cursor.getColumnIndex("_module_group_type")));
                        // _module_is_group may hold "1", as saveModuleToDatabase writes it, or
                        // "true"; both count as a group.
                        config.setGroup(cursor.getString(cursor.getColumnIndex("_module_is_group")).equalsIgnoreCase("true") || cursor.getString(cursor.getColumnIndex("_module_is_group")).equalsIgnoreCase("1"));
                        // A missing or non-numeric unread value makes parseInt throw, which ends
                        // the read at this row; rows already added stay in the list.
                        config.setmUnread(Integer.parseInt(cursor.getString(cursor.getColumnIndex("_module_unread"))));
                        config.setmUiType("GRID");

                        if (!config.getIsHidden()) {
                            this.moduleList.add(config);
                        }
                    } while (cursor.moveToNext());
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Drops group entries that have no child rows in the module table. A group id such as "G-5" is
     * looked up as _module_group_id "5", so a group survives only if some saved module carries
     * that GroupID. The method reads the database, so parseModulesResponse calls it only after
     * every row of the response is saved.
     */
    private void removeEmptyGroups() {
        try {
            if (this.moduleList != null && this.moduleList.size() > 0) {
                for (int i = 0; i < this.moduleList.size(); i++) {
                    try {
                        if (((ModuleConfig) this.moduleList.get(i)).isGroup()) {
                            Cursor cursor = getActivity().getContentResolver()
                                    .query(ModuleContract.CONTENT_URI,
                                            null,
                                            "_module_group_id=?",
                                            new String[]{((ModuleConfig) this.moduleList.get(i)).getmModuleID().replace("G-", "")},
                                            null);

                            if (cursor == null || cursor.getCount() <= 0) {
                                // Removing an entry shifts the next one into index i; stepping i
                                // back makes the loop check that entry instead of skipping it.
                                this.moduleList.remove(i);
                                i--;
                            }
                            if (cursor != null && !cursor.isClosed()) {
                                cursor.close();
                            }
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                }
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * Compares the new module-to-group mapping with the one stored under "ModuleMapping". For each
     * module id present in both whose "groupId##groupType" value changed, it upserts _moduleid,
     * _groupid and _grouptype into the broadcast table. Example: "12" going from "0##0" to "5##2"
     * writes group 5, type 2. Ids missing from the old mapping are not written. The new mapping is
     * always stored, so the first run only saves it.
     */
    private void saveModuleMapping(Context context, JsonObject module) {
        String previousModuleJSON = SharedPreferenceHelper.getString(context, "ModuleMapping");

        if (!TextUtils.isEmpty(previousModuleJSON) && !module.toString().equalsIgnoreCase(previousModuleJSON)) {
            JsonObject previousModuleObject = JsonParser.parseString(previousModuleJSON).getAsJsonObject();
            for (Object key : module.keySet()) {
                String val = module.get("" + key).getAsString();
                if (previousModuleObject.has("" + key)) {
                    String previousVal = previousModuleObject.get("" + key).getAsString();
                    if (!previousVal.equalsIgnoreCase(val)) {
                        // valArr[0] is the group id and valArr[1] the group type, in the order
                        // parseModulesResponse joins them with "##".
                        String[] valArr = val.split("##");
                        ContentValues cv = new ContentValues();
                        cv.put("_moduleid", "" + key);
                        cv.put("_groupid", "" + valArr[0]);
                        cv.put("_grouptype", "" + valArr[1]);
                        if (!val.equalsIgnoreCase(previousVal)) {
                            ContentDbManager.getInstance().upsertValues(context,
                                    context.getContentResolver(),
                                    BroadcastContract.CONTENT_URI,
                                    cv,
                                    false, "", null);
                        }
                    }
                }
            }
        }
        SharedPreferenceHelper.putString(context, "ModuleMapping", module.toString());
    }
    /**
     * Sets every per-module unread counter on the app component to -1. The work runs on
     * AppUtils.backgroundQueue rather than the calling thread, each time the module table is
     * rebuilt.
     */
    private  void resetUnreadCounts() {
        try {
            AppUtils.backgroundQueue.post(new Runnable() {
                public void run() {
                    try {
                        ApplicationLoader.getInstance().getAppComponent().setBroadcastUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setEventUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setAwardUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setFeedbackUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setChatUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setDocumentUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCampaignUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setGalleryUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setQuizUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setNewsUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setLearningUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setCalendarUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setSurveyUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setTaskUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setPollUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setNoticeUnreadCount(-1);
                        ApplicationLoader.getInstance().getAppComponent().setAnnouncementUnreadCount(-1);
                    } catch (Exception ex) { Logger.logError(LOG_TAG, ex);}
                }
            });
        } catch (Exception ex) { Logger.logError(LOG_TAG, ex);}
    }
    /**
     * Requests the language strings. On a valid response that carries a success message, it stores
     * the raw response, loads it into LanguagesKeySet and records the current time as the language
     * update date, which fetchModules checks against its three-hour window. An invalid response
     * only shows its message, if any, as a toast.
     */
    private void fetchLanguageStrings() {
        try {
            JsonObject2 jsonObj = ApiRequestFactory.buildLanguageRequest(ApplicationLoader.getInstance().getAppComponent().getLanguageRequestData());
            ApiRequestTask task = new ApiRequestTask(getActivity(), false, LanguagesKeySet.getInstance().getApp_loader_submitting(ApplicationLoader.getAppContext().getResources().getString(R.string.app_loader_submitting)), jsonObj, "https://portal.example/api/get-language-strings", 1, LOG_TAG);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
            task.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(final String response) {
                    try {
                        if (AppUtils.isModuleValidSafely(response)) {
                            String message = AppUtils.extractSuccessMessage(response);
                            if (!TextUtils.isEmpty(message)) {
                                ApplicationLoader.getInstance().getAppComponent().setLanguageStrings(response);
                                JsonObject jsonObject = JsonParser.parseString(response).getAsJsonObject();
                                LanguagesKeySet.getInstance().dataSetter(jsonObject);
                                LanguagesKeySet.getInstance().setSet(false);
                                ApplicationLoader.getInstance().getAppComponent().setLanguageUpdateDate(System.currentTimeMillis());
                            }
                        } else {
                            String message = AppUtils.extractMessageSafe(response);
                            if (!TextUtils.isEmpty(message)) {
                                ActivityUtils.showToast(getActivity(), message);
                            }
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Opens the module at the tapped grid position. The position comes from the adapter, which was
     * built from moduleList, so both must hold the same entries in the same order. The module
     * unread counter is set to -1 before the module opens.
     */
    private void onModuleClicked(int position) {
        try {
            if (moduleList != null && moduleList.size() > 0) {
                ApplicationLoader.getInstance().getAppComponent().setModuleUnreadCount(-1);
                ModuleConfig module = (ModuleConfig) moduleList.get(position);
                Logger.log(LOG_TAG + "sam", module.toString());
                AppUtils.openModule(getActivity(), module);
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * The refresh button, shown inside the empty state, runs a full module fetch and hides the
     * empty state while it loads.
     */
    private void setupButtonListeners() {
        try {
            refreshButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fetchModules(false);
                    emptyStateFrame.setVisibility(View.GONE);
                }
            });

            scrollToggleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The toggle acts only after updateScrollToggleVisibility has found
                        // overflowing content. From the bottom (scrollEdge 1) it jumps to the top.
                        // From anywhere else it scrolls to the content height, which
                        // NestedScrollView limits to its bottom-most position.
                        if (isScrollable) {
                            if (scrollEdge == 1) {
                                scrollView.scrollTo(0, 0);
                            } else {
                                scrollView.scrollTo(0, scrollView.getChildAt(0).getHeight());
                            }
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * Swaps the grid for the empty-state panel and fills its texts from LanguagesKeySet, passing
     * the resource strings as fallback arguments. It reads the activity field, so it works only
     * after onCreateView has set it. The panel is stretched to the parent's full height.
     */
    private void renderEmptyState() {
        try {
            recyclerView.setVisibility(View.GONE);
            emptyStateFrame.setVisibility(View.VISIBLE);

            welcomeTextView.setText(
                    LanguagesKeySet.getInstance().getApp_welcome_to(
                            activity.getResources().getString(R.string.app_welcome_to))
                            + " "
                            + this.getString(R.string.app_first_user)
                            + "!"
            );

            emptyMessageTextView.setText(
                    LanguagesKeySet.getInstance().getApp_home_page_empty_msg(
                            activity.getResources().getString(R.string.app_this_is_empty))
            );

            refreshButton.setText(
                    LanguagesKeySet.getInstance().getApp_refresh_button("REFRESH")
            );

            FrameLayout.LayoutParams params =
                    (FrameLayout.LayoutParams) emptyStateFrame.getLayoutParams();
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            emptyStateFrame.setLayoutParams(params);

        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * Applies the ripple effect to the refresh button; a failure is logged and leaves the button
     * unstyled.
     */
    private void applyRefreshButtonStyle() {
        try {
         applyRippleEffect(refreshButton);
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * Creates the grid adapter over moduleList and shows the grid, and does nothing when the list
     * is null or empty. Nested scrolling is turned off so the outer NestedScrollView does all the
     * scrolling, which the scroll toggle and the edge tracking depend on.
     */
    private void bindModuleAdapter() {
        try {
            if (this.moduleList != null && this.moduleList.size() > 0) {

                this.adapter = new ModuleGridAdapter(this.getActivity(), this.moduleList);

                this.recyclerView.setVisibility(View.VISIBLE);
                this.recyclerView.setItemAnimator(new DefaultItemAnimator());
                this.recyclerView.setHasFixedSize(false);
                this.recyclerView.setNestedScrollingEnabled(false);
                this.recyclerView.setAdapter(this.adapter);

                // The toggle check waits one second so the grid is laid out and the heights that
                // isContentOverflowing compares are final.
                ActivityUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateScrollToggleVisibility();
                    }
                }, 1000L);

                this.recyclerView.setVisibility(View.VISIBLE);
                this.emptyStateFrame.setVisibility(View.GONE);

            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }


    /**
     * Host callback that ignores all its arguments and only starts a background refresh. That
     * refresh runs only when modules are already shown and the network is up.
     */
    @Override
    public void refresh(int resultCode, String message, String extra, boolean isRefresh) {
        refreshInBackground();

    }
    /**
     * Returns true when the scroll view's child plus the vertical padding is taller than the
     * scroll view. Example: content 1800 px with padding 16 + 16 in a 1700 px view gives 1700 <
     * 1832, so true. A missing child or an exception gives false.
     */
    public final boolean isContentOverflowing(NestedScrollView scrollView) {
        try {
            View content = scrollView.getChildAt(0);
            if (content != null) {
                int contentHeight = content.getHeight();
                int scrollViewHeight = scrollView.getHeight();
                int paddingTop = scrollView.getPaddingTop();
                int paddingBottom = scrollView.getPaddingBottom();

                return scrollViewHeight < (contentHeight + paddingTop + paddingBottom);
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
        return false;
    }
    /**
     * Moves one page forward; after the last banner it wraps to page 0 and clears pending
     * auto-scroll posts. Example: with 3 banners, from page 2 the next index 3 is not below 3, so
     * the pager goes to 0. pendingIndex still records 3 in that case, and loadBanners ignores it
     * as out of range.
     */
    public final void showNextBanner() {
        try {
            int nextItemIndex = bannerPager.getCurrentItem() + 1;
            pendingIndex = nextItemIndex;

            if (nextItemIndex < bannerList.size()) {
                bannerPager.setCurrentItem(nextItemIndex, true);
            } else {
                bannerPager.setCurrentItem(0, true);
                handler.removeCallbacks(autoScrollRunnable);
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * When content overflows, this shows the toggle with the down arrow, resets scrollEdge to 0
     * and sets isScrollable. Otherwise it hides the toggle and leaves isScrollable as it was.
     */
    public final void updateScrollToggleVisibility() {
        try {
            if (isContentOverflowing(scrollView)) {
                isScrollable = true;
                scrollToggleButton.setVisibility(View.VISIBLE);
                scrollEdge = 0;
                scrollToggleButton.setImageDrawable(getResources().getDrawable(R.drawable.home_scroll_down));
            } else {
                scrollToggleButton.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * Requests banners when the network is up; offline it does nothing and the stored banners
     * stay. A full load (isRefresh false) hides the banner and indicator containers, and
     * loadBanners shows the banner container again after saveBanners stores the response. The
     * progress wheel is hidden after any response.
     */
    public final void fetchBanners(final boolean isRefresh) {
        if(AppUtils.isNetworkConnected()) {
            String url = "https://portal.example/api/banners";
            JsonObject2 params = new JsonObject2();
            if(!isRefresh) {
                bannerContainer.setVisibility(View.GONE);
                indicatorContainer.setVisibility(View.GONE);
            }

            ApiRequestTask task = new ApiRequestTask(
                    getActivity(),
                    false,
                    LanguagesKeySet.getInstance()
                            .getApp_loader_requesting(
                                    ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)),
                    params,
                    url,
                    0,
                    LOG_TAG);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
            task.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(final String response) {
                    try {

                            if (AppUtils.isModuleValidSafely(response)) {
                                saveBanners(response, isRefresh);
                            }
                            if(progressWheel!=null)
                                progressWheel.setVisibility(View.GONE);

                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                }

            });
        }

    }
    /**
     * Requests the user's module list. A full load (isRefresh false) shows the progress wheel and
     * hides both the grid and the empty state, while a refresh leaves the screen as it is. A valid
     * response goes to parseModulesResponse and then decides whether to refresh the language
     * strings.
     */
    public final void fetchModules(final boolean isRefresh) {

        if (AppUtils.isNetworkConnected()) {

            String url = "https://portal.example/api/v2/modules/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
            JsonObject2 params = new JsonObject2();
                if(!isRefresh) {
                    progressWheel.setVisibility(View.VISIBLE);
                    emptyStateFrame.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                }

                ApiRequestTask task = new ApiRequestTask(getActivity(), false,
                        LanguagesKeySet.getInstance().getApp_loader_requesting(
                                ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)),
                        params, url, 0, LOG_TAG);
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
                task.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                    @Override
                    public void onResponse(final String response) {
                        try {
                            if (AppUtils.isModuleValidSafely(response)) {
                                parseModulesResponse(response, isRefresh);
                                long lastUpdatedDate = ApplicationLoader.getInstance().getAppComponent().getLanguageUpdateDate();
                                long curentTimemillis = System.currentTimeMillis();
                                long timediff = curentTimemillis - lastUpdatedDate;
                                String languageUpdatedDate = ApplicationLoader.getInstance().getAppComponent().getLanguageStrings();
                                // The language strings are skipped only when all of these hold:
                                // the stored update time is non-zero, the stored strings are
                                // non-empty, and either the strings are at most two characters
                                // long or at most 3 * 60 * 60 * 1000 = 10,800,000 ms (three hours)
                                // have passed. Example: long strings stored 2 hours ago skip the
                                // fetch, and strings stored 4 hours ago are fetched again.
                                if(lastUpdatedDate != 0 && !TextUtils.isEmpty(languageUpdatedDate) && (TextUtils.isEmpty(languageUpdatedDate) || languageUpdatedDate.length() <= 2 || timediff <= (3 * 60 * 60 * 1000))) {
                                    Logger.log(LOG_TAG," languageUpdatedDate: else already updated for today called");
                                    LanguagesKeySet.getInstance().setSet(false);
                                } else {
                                    if(AppUtils.isNetworkConnected()) {
                                        Logger.log(LOG_TAG," languageUpdatedDate: called");
                                        fetchLanguageStrings();
                                    }
                                }
                            } else {

                                // Errors are shown only on a full load. The empty state is drawn
                                // only if the module list is missing or empty.
                                if (!isRefresh) {

                                    if (moduleList == null || moduleList.size() <= 0) {
                                        renderEmptyState();
                                    }

                                    ActivityUtils.showToast(getActivity(), AppUtils.extractMessageSafe(response));
                                }
                            }


                            // The wheel is hidden after every response, valid or not, including
                            // refreshes that never showed it.
                            if(progressWheel!=null)
                                progressWheel.setVisibility(View.GONE);

                        } catch (Exception ex) {
                            Logger.logError(LOG_TAG, ex);
                        }
                    }
                });
        }
    }
    /**
     * Follows the same flow as fetchModules and is used by refreshInBackground. The differences
     * are that the task gets true as its second argument, and a failed full load draws the empty
     * state only when moduleList is null, not when it is merely empty.
     */
    public final void fetchModulesInBackground(final boolean isRefresh) {
        if (AppUtils.isNetworkConnected()) {
            String url = "https://portal.example/api/v2/modules/"
                    + ApplicationLoader.getInstance().getAppComponent().getUserId();
            JsonObject2 params = new JsonObject2();

            if(!isRefresh) {
                progressWheel.setVisibility(View.VISIBLE);
                emptyStateFrame.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
            }

            ApiRequestTask task = new ApiRequestTask(getActivity(), true,
                    LanguagesKeySet.getInstance().getApp_loader_requesting(
                            ApplicationLoader.getInstance().getResources().getString(R.string.app_loader_requesting)),
                    params, url, 0, LOG_TAG);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
            task.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(final String response) {
                    try {

                        if (AppUtils.isModuleValidSafely(response)) {
                            parseModulesResponse(response, isRefresh);
                            long lastUpdatedDate = ApplicationLoader.getInstance().getAppComponent().getLanguageUpdateDate();
                            long curentTimemillis = System.currentTimeMillis();
                            long timediff = curentTimemillis - lastUpdatedDate;
                            String languageUpdatedDate = ApplicationLoader.getInstance().getAppComponent().getLanguageStrings();
                            if(lastUpdatedDate != 0 && !TextUtils.isEmpty(languageUpdatedDate) && (TextUtils.isEmpty(languageUpdatedDate) || languageUpdatedDate.length() <= 2 || timediff <= (3 * 60 * 60 * 1000))) {
                                Logger.log(LOG_TAG," languageUpdatedDate: else already updated for today called");
                                LanguagesKeySet.getInstance().setSet(false);
                            } else {
                                if(AppUtils.isNetworkConnected()) {
                                    Logger.log(LOG_TAG," languageUpdatedDate: called");
                                    fetchLanguageStrings();
                                }

                            }
                        } else {

                            if (!isRefresh) {

                                if (moduleList == null) {
                                    renderEmptyState();
                                }

                                ActivityUtils.showToast(getActivity(), AppUtils.extractMessageSafe(response));
                            }
                        }


                        if(progressWheel!=null)
                            progressWheel.setVisibility(View.GONE);

                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                }
            });
        }
    }

    /**
     * Queues the first banner advance autoScrollDelay ms from now; AutoScrollRunnable reposts
     * itself after that. Calling this again adds a second chain alongside any chain already
     * running.
     */
    public final void scheduleAutoScroll() {
        handler.postDelayed(autoScrollRunnable, autoScrollDelay);
    }
    /**
     * Reads the banner table ordered by priority and then entry id, and rebuilds the pager adapter
     * and page indicator from bannerList. When the table is empty, bannerList keeps its earlier
     * contents and the pager is still rebuilt from them if there are any. Called from
     * onCreateView, from onResume and after saveBanners' last upsert completes.
     */
    public final void loadBanners() {
        try {
            Cursor c = getActivity().getContentResolver().query(BannerContract.CONTENT_URI, null, null, null, "_priority ASC, _entryid ASC");
            if(c!=null && c.getCount()>0) {
                Logger.log(LOG_TAG, "Banner Count In Database " + c.getCount());
                bannerList = new Banner().retrieveFromDatabase(c);
            }
            if(bannerList!=null && bannerList.size()>0) {
                Logger.log(LOG_TAG, "Banner Count In ArrayList " + bannerList.size());
                bannerPagerAdapter = null;
                // A fresh adapter is created on every call, and pendingIndex is then applied so
                // the pager shows the page the auto-scroll last chose.
                bannerPagerAdapter = new BannerPagerAdapter(getChildFragmentManager(), bannerList, true, null);
                bannerPager.setAdapter(bannerPagerAdapter);
                pageIndicator.setViewPager(bannerPager);

                try {
                    if(pendingIndex != -1 && pendingIndex < bannerList.size())
                        bannerPager.setCurrentItem(pendingIndex);
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }

                // The indicator container stays hidden; only the pager container is made visible.
                indicatorContainer.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.VISIBLE);
            }
            if (c != null && !c.isClosed()) {
                c.close();
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * Requires the host activity to be a MotherActivity that implements ApModuleListener; any
     * other host fails the casts with a ClassCastException. It registers this fragment with the
     * host so the host's calls reach refresh and the other callbacks.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
          context = getActivity();
        listener = (ApModuleListener) context;
        ((MotherActivity) context).moduleCommunicator = this;
        ((MotherActivity) context).homeCommunicator = this;
    }

    /**
     * Binds the views, then fills the screen in a fixed order: cached modules, stored banners,
     * button styling, network fetches and banner auto-scroll. The grid, empty-state, banner and
     * scroll-toggle views must be bound before loadCachedModules and loadBanners, because those
     * paths may draw the empty state or the pager right away. An exception part-way is logged, and
     * the layout is still returned with the later fields left null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.list_with_inner_text, container, false);
        try {
            this.activity = getActivity();

            recyclerView = layout.findViewById(R.id.recyclerview2);
            loadingView = LayoutInflater.from(activity).inflate(R.layout.footer_loadmore, null);

            emptyStateFrame = layout.findViewById(R.id.home_page_empty_state_container);
            progressWheel = layout.findViewById(R.id.progressBar);

            titleTextView = layout.findViewById(R.id.tv_empty_state_title);
            welcomeTextView = layout.findViewById(R.id.tv_welcome);
            emptyMessageTextView = layout.findViewById(R.id.tv_this_is_empty);
            refreshButton =  layout.findViewById(R.id.btn_empty_refresh);
            bannerPager = layout.findViewById(R.id.viewpager);
            pageIndicator = layout.findViewById(R.id.indicator);
            bannerContainer = layout.findViewById(R.id.bannerContainer);
            indicatorContainer = layout.findViewById(R.id.indicatorContainer);

            scrollView = layout.findViewById(R.id.scrollView);
            // The grid uses spanCount columns, which is 3.
            gridLayoutManager = new GridLayoutManager(activity, spanCount);
            recyclerView.setLayoutManager(gridLayoutManager);
            scrollToggleButton = layout.findViewById(R.id.scrollToggleButton);
            savedIndex = ApplicationLoader.getInstance().getAppComponent().getSavedIndex();
            loadCachedModules();
            loadBanners();
            applyRefreshButtonStyle();
            updateContentVisibility();
            // Handle auto-scroll
            scheduleAutoScroll();

            // Switches the empty-state title to bold while keeping its current font family.
            Typeface currentTypeface = titleTextView.getTypeface();
            titleTextView.setTypeface(currentTypeface, Typeface.BOLD);

            topLayout = layout.findViewById( R.id.top_layout);
            firstAnimationView = layout.findViewById( R.id.first_animationView );
            secondAnimationView = layout.findViewById( R.id.second_animationView );
            thirdAnimationView = layout.findViewById( R.id.third_animationView );
            dataLayout = layout.findViewById( R.id.data_layout );
            fourthAnimationView = layout.findViewById( R.id.fourth_animationView );
            arrowImageView = layout.findViewById(R.id.arrowImageView);
            overlayLayout = layout.findViewById( R.id.overlay_layout );

            snowfallView = layout.findViewById(R.id.snowfall);
            iconImageView = layout.findViewById(R.id.backgroundImageView);
            eighthAnimationView = layout.findViewById(R.id.eighth_animationView);

            ninthAnimationView = layout.findViewById(R.id.ninth_animationView);
            contentFrame = layout.findViewById( R.id.content_frame );
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
        return layout;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 12:
            case 13:
            case 14:
            case 15:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
            default:
                break;
        }
    }

    /**
     * Re-registers the listeners and reloads the pager from the banner table each time the
     * fragment resumes, so the pager reflects the stored banners on every return to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {

            setupListeners();
            loadBanners();
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * Cancels pending auto-scroll posts before the views go away; otherwise AutoScrollRunnable
     * would keep touching bannerPager after its view is destroyed.
     */
    @Override
    public void onDestroyView() {
        handler.removeCallbacks(autoScrollRunnable);
        super.onDestroyView();
    }

    /**
     * Stores a banner response. It makes sure a JSON cache row tagged "banner" exists, clears the
     * banner table, upserts one row per item and reloads the pager when the callback for the last
     * item fires. It then writes the response and the current time into the cache row, and stores
     * AnimationFileUrl on the app component, or an empty string when that field is absent.
     */
    public  void saveBanners(final String response, final boolean isRefresh) {
        try {
            if (AppUtils.isModuleValidSafely(response)) {
                JsonObject2 responseObj = new JsonObject2(response);
                final JsonArrayWrapper bannerArr = responseObj.getJsonArray("data");
                String lastStoredJson = null;
                // A missing cache row is inserted here with this response; the update further down
                // then overwrites it with the same response and a new timestamp.
                Cursor c = ApplicationLoader.getAppContext().getContentResolver().query(JsonCacheContract.CONTENT_URI, null, "_tag=?", new String[]{"banner"}, null);
                if (c != null && c.getCount() > 0) {
                    c.moveToFirst();
                    lastStoredJson = c.getString(c.getColumnIndex("_json"));
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put("_json", response);
                    cv.put("_tag", "banner");
                    cv.put("_timeStamp", System.currentTimeMillis());
                    ApplicationLoader.getAppContext().getContentResolver().insert(JsonCacheContract.CONTENT_URI, cv);
                }
                if (c != null && !c.isClosed()) {
                    c.close();
                }
                if ((TextUtils.isEmpty(lastStoredJson) || !(response.equalsIgnoreCase(lastStoredJson))) && !TextUtils.isEmpty(lastStoredJson)) {
                    response.equalsIgnoreCase(lastStoredJson);
                }

                ContentResolver resolver = getActivity().getContentResolver();
                // The table is emptied before the inserts. With an empty data array nothing
                // triggers loadBanners, so the pager keeps showing the list already in memory.
                resolver.delete(BannerContract.CONTENT_URI, null, null);
                for (int i = 0; i < bannerArr.length(); i++) {
                    JsonObject2 bannerObject = bannerArr.getJsonObject(i);
                    Banner banner = new Banner();
                    banner.dataSetter(bannerObject);
                    ContentValues values = banner.insertIntoDatabase();
                    final int position = i;
                    ContentDbManager.getInstance().upsertValues(getActivity(), resolver, BannerContract.CONTENT_URI, values, false, "", new CompletionListener() {
                        @Override
                        public void onCompleteAction(ArrayList banners, int resCode, int bannerCount, boolean isRefresh) {
                            // Only the callback for the last index reloads the pager. Example:
                            // with 4 banners, the callback for position 3 (3 + 1 == 4) calls
                            // loadBanners.
                            if (position + 1 == bannerArr.length()) {
                                loadBanners();
                            }
                        }
                    });
                }

                ContentValues cv = new ContentValues();
                cv.put("_json", response);
                cv.put("_tag", "banner");
                cv.put("_timeStamp", System.currentTimeMillis());
                getActivity().getContentResolver().update(JsonCacheContract.CONTENT_URI, cv, "_tag=?", new String[]{"banner"});
                // IsAnimationEnable is kept only in the isAnimationEnabled field; only the URL
                // goes to the app component.
                animationFileUrl = responseObj.getString("AnimationFileUrl");
                isAnimationEnabled = responseObj.getString("IsAnimationEnable");
                if (animationFileUrl != null && !animationFileUrl.isEmpty()) {
                    ApplicationLoader.getInstance().getAppComponent().setAnimationFileUrl(animationFileUrl);
                } else {
                    ApplicationLoader.getInstance().getAppComponent().setAnimationFileUrl("");
                }

            }

        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

    /**
     * Applies a modules response. Settings from its meta block go to the app component or the
     * database, and the module table is rebuilt from Groupings and data. The in-memory grid list
     * is rebuilt only on a full load or when the response differs from the cached one. Each meta
     * field is read in its own try block, so one malformed field does not stop the rest. Called
     * with network responses and, from loadCachedModules, with the cached one.
     */
    public  void parseModulesResponse(final String response, final boolean isRefresh) {
        try {
            if (AppUtils.isModuleValidSafely(response)) {

                JsonObject2 jsonObject = new JsonObject2(response);
                JsonArrayWrapper data = jsonObject.getJsonArray("data");

                try {
                    // A JSON null turned into text reads "null", so that string marks a field that
                    // is present but empty; the same test recurs for the other meta fields.
                    if(jsonObject.getJsonObject("meta").has("StatisticsActions") && !((jsonObject.getJsonObject("meta").get("StatisticsActions")) + "")
                            .equals("null")){
                        JsonObject2 jobj = jsonObject.getJsonObject("meta").getJsonObject("StatisticsActions");
                        ApplicationLoader.getInstance().getAppComponent().setStatisticsActions(jobj.toString());
                    }
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }

                try {
                    // IsMultipleReadAllowed and IsUserActiveStatsReportAllowed are stored as the
                    // printed text of their JSON values.
                    if(jsonObject.getJsonObject("meta").has("IsMultipleReadAllowed")) {
                        String isMultipleReadAllowed = (jsonObject.getJsonObject("meta").get("IsMultipleReadAllowed"))+"";
                        if(!isMultipleReadAllowed.equals("null")){
                            ApplicationLoader.getInstance().getAppComponent().setMultipleReadAllowed(isMultipleReadAllowed);
                        }
                    }
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }
                try {
                    if(jsonObject.getJsonObject("meta").has("IsUserActiveStatsReportAllowed")) {
                        String isUserActiveStatsReportAllowed = (jsonObject.getJsonObject("meta").get("IsUserActiveStatsReportAllowed"))+"";
                        if(!isUserActiveStatsReportAllowed.equals("null")){
                            ApplicationLoader.getInstance().getAppComponent().setUserActiveStatsReportAllowed(isUserActiveStatsReportAllowed);
                        }
                    }
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }
                try {
                    if(jsonObject.getJsonObject("meta").has("ManagerDashboard") && !((jsonObject.getJsonObject("meta").get("ManagerDashboard")) + "")
                            .equals("null")){
                        JsonObject2 jobj = jsonObject.getJsonObject("meta").getJsonObject("ManagerDashboard");
                        ApplicationLoader.getInstance().getAppComponent().setManagerDashboard(jobj.toString());
                    }
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }

                try {
                    if (jsonObject.getJsonObject("meta").has("DeletedBroadcasts") && !((jsonObject.getJsonObject("meta").get("DeletedBroadcasts")) + "")
                            .equals("null")) {
                        // The array is converted from the wrapper into a Gson JsonArray before it
                        // is handed to BroadcastSyncHelper; CancelledEvents below is converted the
                        // same way.
                        JsonArray deletedBroadcastArr = JsonParser.parseString(jsonObject.getJsonObject("meta").getJsonArray("DeletedBroadcasts").toString()).getAsJsonArray();
                        BroadcastSyncHelper.deleteBroadcasts(getActivity(), deletedBroadcastArr);
                    }
                } catch (Exception ex) { Logger.logError(LOG_TAG, ex); }

                try {
                    if (jsonObject.getJsonObject("meta").has("CancelledEvents") && !((jsonObject.getJsonObject("meta").get("CancelledEvents")) + "").equals("null")) {
                        JsonArray deletedBroadcastArr = JsonParser.parseString(jsonObject.getJsonObject("meta").getJsonArray("CancelledEvents").toString()).getAsJsonArray();
                        BroadcastSyncHelper.markEventsCancelled(getActivity(), deletedBroadcastArr);
                    }
                } catch (Exception ex) { Logger.logError(LOG_TAG, ex); }

                try {
                    if (jsonObject.getJsonObject("meta").has("DeletedCommentEntryIDs")) {
                        String deletedCommentEntryIDs = (jsonObject.getJsonObject("meta").get("DeletedCommentEntryIDs")) + "";
                        if(!deletedCommentEntryIDs.equals("null")) {
                            ArrayList<String> categories = (new Gson()).fromJson(deletedCommentEntryIDs, new TypeToken<ArrayList<String>>() {
                            }.getType());
                            if (categories != null) {
                                // Bind the ids as arguments instead of writing them into the SQL
                                String placeholders = TextUtils.join(",", Collections.nCopies(categories.size(), "?"));
                                // Example: ids ["41","42","43"] give "entryid IN (?,?,?)" with the
                                // three strings as its arguments, one placeholder per id.
                                getActivity().getContentResolver().delete(CommentsContract.CONTENT_URI,
                                        "entryid IN (" + placeholders + ")",
                                        categories.toArray(new String[0]));
                            }
                        }
                    }
                } catch (Exception ex) { Logger.logError(LOG_TAG, ex); }

                try {
                    // A missing or null Post setting is stored as "{}", so later readers always
                    // get a JSON object string.
                    if(jsonObject.getJsonObject("meta").has("Post")) {
                        String post = (jsonObject.getJsonObject("meta").get("Post"))+"";
                        if(!post.equals("null")){
                            ApplicationLoader.getInstance().getAppComponent().setPostSettings(post);
                        } else {
                            ApplicationLoader.getInstance().getAppComponent().setPostSettings("{}");
                        }
                    } else {
                        ApplicationLoader.getInstance().getAppComponent().setPostSettings("{}");
                    }
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }

                try {
                    if (jsonObject.getJsonObject("meta").has("SelectedTags")) {
                        String selectedTags = (jsonObject.getJsonObject("meta").get("SelectedTags")) + "";
                        if (!selectedTags.equals("null")) {
                            JsonObject selectedTagsJson = JsonParser.parseString(selectedTags).getAsJsonObject();
                            // Each key is a module id and each value a JSON array of tags, stored
                            // comma-joined per module. Example: "7": ["a","b"] stores "a,b" for
                            // module 7. A bad entry is logged and the remaining entries are still
                            // processed.
                            for (Map.Entry<String, JsonElement> key : selectedTagsJson.entrySet()) {
                                try {
                                    String moduleid = key.getKey();
                                    String mids = "" + key.getValue();
                                    ArrayList<String> list = (new Gson()).fromJson(mids, new TypeToken<ArrayList<String>>() {
                                    }.getType());
                                    String convertedTags = StringUtils.join(list, ",");
                                    ApplicationLoader.getInstance().getAppComponent().setSelectedTags(moduleid, convertedTags);
                                } catch (Exception ex) {
                                    Logger.logError(LOG_TAG, ex);
                                }
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }

                try {
                    if(jsonObject.getJsonObject("meta").has("SelectedLanguageID")) {
                        String selectedLanguage = (jsonObject.getJsonObject("meta").get("SelectedLanguageID"))+"";
                        if(!selectedLanguage.equals("null")){
                            selectedLanguage = jsonObject.getJsonObject("meta").getString("SelectedLanguageID");
                            ApplicationLoader.getInstance().getAppComponent().setSelectedLanguageId(selectedLanguage);
                        }
                    }
                } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                }

                try {
                    if(jsonObject.getJsonObject("meta").has("TabTitles")) {
                        String tabTitles = (jsonObject.getJsonObject("meta").get("TabTitles"))+"";
                        if(!tabTitles.equals("null")){
                            JsonArrayWrapper jArr = jsonObject.getJsonObject("meta").getJsonArray("TabTitles");
                            ApplicationLoader.getInstance().getAppComponent().setTabTitles(jArr.toString());
                            // Tab titles are stored and, when the host is a MotherActivity, parsed
                            // by it right away.
                            if (getActivity() instanceof MotherActivity)
                                ((MotherActivity)getActivity()).parseTabTitles(jArr.toString());
                        }
                    }
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }

                // Decides whether the grid list is rebuilt. A refresh with a list in memory starts
                // as unchanged. A cached response equal to this one (ignoring case) keeps it
                // unchanged, while a different cached response clears the list and marks it
                // changed. A full load is always marked changed, which is how loadCachedModules
                // still fills the grid when it passes in the cached response itself.
                boolean isModuleChanged = true;
                if (isRefresh) {
                    if (moduleList == null) {
                        moduleList = new ArrayList();
                        isModuleChanged = true;
                    } else {
                        isModuleChanged = false;
                    }
                } else {
                    moduleList = new ArrayList();
                    isModuleChanged = true;
                }

                if(!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()) && (response.equalsIgnoreCase(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()))) {
                    isModuleChanged = false;
                } else if(!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()) && !(response.equalsIgnoreCase(ApplicationLoader.getInstance().getAppComponent().getModulesResponse()))) {
                    if(moduleList != null && moduleList.size() > 0)
                        moduleList.clear();

                    isModuleChanged = true;
                }

                if (!isRefresh)
                    isModuleChanged = true;

                // empty module table and save current data inside it
                getActivity().getContentResolver().delete(ModuleContract.CONTENT_URI, null, null);
                // Unread counters are reset together with the table rebuild; the rows saved below
                // carry the new TotalUnread values.
                resetUnreadCounts();


                // Collects the visible top-level entries, both groups and ungrouped modules, which
                // loadModules will sort into moduleList.
                ArrayList groupList = new ArrayList();

                //Parsing Groups
                try {
                    if (jsonObject.getJsonObject("meta").has("Groupings")) {
                        String groupings = (jsonObject.getJsonObject("meta").get("Groupings")) + "";
                        if (!groupings.equalsIgnoreCase("") && !groupings.equalsIgnoreCase("null")) {

                            JsonArrayWrapper groupingArr = jsonObject.getJsonObject("meta").getJsonArray("Groupings");
                            for (int i =0;i < groupingArr.length();i++){
                                JsonObject2 groupObj = groupingArr.getJsonObject(i);
                                ModuleConfig group = new ModuleConfig();
                                // Group rows carry a "G-" prefix on their id, so GroupID 5 becomes
                                // "G-5". removeEmptyGroups and the ID sort in loadModules strip
                                // the prefix again.
                                group.setmModuleID("G-"+ groupObj.getString("GroupID"));
                                group.setmName(groupObj.getString("GroupName"));
                                group.setmGroupType(groupObj.getString("GroupType"));
                                group.setmClientName(AppUtils.getGroupName(groupObj));
                                group.setmPriority(groupObj.getString("Priority"));
                                if (groupObj.has("IconID") && !groupObj.isNull("IconID")) {
                                    group.setmIconURL(groupObj.getJsonObject("IconID").getString("IconRemoteURL"));
                                    group.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getLastPathSegment(group.getmIconURL())));
                                    group.setmIconName(groupObj.getJsonObject("IconID").getString("IconName"));
                                }
                                // Groups are top-level themselves, under group id "0".
                                group.setmGroupId("0");
                                group.setGroup(true);
                                try {
                                    if (groupObj.has("IsHidden")) {
                                        group.setIsHidden(groupObj.get("IsHidden") + "");
                                    } else {
                                        group.setIsHidden("0");
                                    }
                                    if (groupObj.has("TagTemplateType")) {
                                        group.setTagTemplateType(groupObj.get("TagTemplateType") + "");
                                    } else {
                                        group.setTagTemplateType("");
                                    }
                                    if (groupObj.has("IsTagListEnabled")) {
                                        group.setIsTagListEnabled(groupObj.get("IsTagListEnabled") + "");
                                    } else {
                                        group.setIsTagListEnabled("false");
                                    }
                                    if (groupObj.has("IsFilterEnabled")) {
                                        group.setIsFilterEnabled(groupObj.get("IsFilterEnabled") + "");
                                    } else {
                                        group.setIsFilterEnabled("false");
                                    }
                                    if ((groupObj).has("BroadcastTags")) {
                                        String broadcastTags = groupObj.get("BroadcastTags") + "";
                                        if (broadcastTags.equalsIgnoreCase("null") || broadcastTags.equalsIgnoreCase("")) {
                                            broadcastTags = "[]";
                                        }
                                        group.setBroadcastTags(broadcastTags);
                                    } else {
                                        group.setBroadcastTags("[]");
                                    }
                                } catch (Exception ex) {
                                    Logger.logError(LOG_TAG, ex);
                                }

                                // Hidden groups are left out of the grid but are still saved to
                                // the table below.
                                if(!group.getIsHidden()) {
                                    group.setmUiType("GRID");
                                    groupList.add(group);
                                }

                                saveModuleToDatabase(group);
                            }
                        }
                    }
                } catch (Exception ex) {
                    Logger.logError(LOG_TAG, ex);
                }

                JsonObject moduleMappingJSON = new JsonObject();
                //Parsing Modules
                JsonObject2 dataObj;

                for (int i = 0; i < data.length(); i++) {
                    dataObj = data.getJsonObject(i);
                    ModuleConfig module = new ModuleConfig();
                    module.setmModuleID(dataObj.getString("ModuleID"));
                    module.setmName(dataObj.getString("ModuleName"));
                    module.setmClientName(dataObj.getString("ModuleClientName"));
                    module.setmModuleIdentifierName(dataObj.getString("ModuleIdentifierName"));
                    module.setmColor(dataObj.getString("ModuleColor"));
                    module.setmPriority(dataObj.getString("ModulePriority"));
                    // An Event or EventConference module turns on the event flag; this method
                    // never turns it off.
                    if (module.getmName().equalsIgnoreCase("Event") || module.getmName().equalsIgnoreCase("EventConference"))
                        ApplicationLoader.getInstance().getAppComponent().setEventModuleEnabled(true);

                    // A module without an IconID object throws here and gets no icon, but the rest
                    // of the module is still parsed.
                    try {
                        module.setmIconURL(dataObj.getJsonObject("IconID").getString("IconRemoteURL"));
                        module.setmIconPath(AppUtils.buildDownloadPath(0, true, AppUtils.getLastPathSegment(module.getmIconURL())));
                        module.setmIconName(dataObj.getJsonObject("IconID").getString("IconName"));
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                    try {
                        if (dataObj.has("TotalUnread")) {
                            // A non-numeric TotalUnread is logged, and no unread count is set
                            // here.
                            module.setmUnread(Integer.parseInt(dataObj.getString("TotalUnread")));
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                    //image
                    try {
                        // Upload limits are stored per module id, and only when present; this and
                        // the next three blocks log a non-numeric limit and skip it.
                        if(dataObj.has("ImageUploadLimit")) {
                            ApplicationLoader.getInstance().getAppComponent().setImageUploadLimit(module.getmModuleID(), Integer.parseInt(dataObj.getString("ImageUploadLimit")));
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }

                    try {
                        if(dataObj.has("VideoUploadLimit")) {
                            ApplicationLoader.getInstance().getAppComponent().setVideoUploadLimit(module.getmModuleID(), Integer.parseInt(dataObj.getString("VideoUploadLimit")));
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }

                    try {
                        if(dataObj.has("DocumentUploadLimit")) {
                            ApplicationLoader.getInstance().getAppComponent().setDocumentUploadLimit(module.getmModuleID(), Integer.parseInt(dataObj.getString("DocumentUploadLimit")));
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }

                    try {
                        if(dataObj.has("AudioUploadLimit")) {
                            ApplicationLoader.getInstance().getAppComponent().setAudioUploadLimit(module.getmModuleID(), Integer.parseInt(dataObj.getString("AudioUploadLimit")));
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                    try {
                        // Missing fields get defaults: IsHidden "0", TagTemplateType empty, the
                        // two enabled flags "false", and BroadcastTags and Languages "[]".
                        // BroadcastTags and Languages also get "[]" when their value is null or
                        // empty.
                        if (dataObj.has("IsHidden")) {
                            module.setIsHidden(dataObj.get("IsHidden") + "");
                        } else {
                            module.setIsHidden("0");
                        }
                        if (dataObj.has("TagTemplateType")) {
                            module.setTagTemplateType(dataObj.get("TagTemplateType") + "");
                        } else {
                            module.setTagTemplateType("");
                        }
                        if (dataObj.has("IsTagListEnabled")) {
                            module.setIsTagListEnabled(dataObj.get("IsTagListEnabled") + "");
                        } else {
                            module.setIsTagListEnabled("false");
                        }
                        if (dataObj.has("IsFilterEnabled")) {
                            module.setIsFilterEnabled(dataObj.get("IsFilterEnabled") + "");
                        } else {
                            module.setIsFilterEnabled("false");
                        }
                        if ((dataObj).has("BroadcastTags")) {
                            String broadcastTags = dataObj.get("BroadcastTags") + "";
                            if (broadcastTags.equalsIgnoreCase("null") || broadcastTags.equalsIgnoreCase("")) {
                                broadcastTags = "[]";
                            }
                            module.setBroadcastTags(broadcastTags);
                        } else {
                            module.setBroadcastTags("[]");
                        }
                        if ((dataObj).has("Languages")) {
                            String languages = dataObj.get("Languages") + "";
                            if (languages.equalsIgnoreCase("null") || languages.equalsIgnoreCase("")) {
                                languages = "[]";
                            }
                            module.setLanguages(languages, module.getmClientName());
                        } else {
                            module.setLanguages("[]" , module.getmClientName());
                        }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                    module.setGroup(false);
                    try {
                    if (dataObj.has("GroupID")) {
                        // A missing, empty or null GroupID makes the module top-level with group
                        // id "0"; GroupType below falls back to "0" the same way.
                        if (TextUtils.isEmpty(dataObj.getString("GroupID")) || (dataObj.get("GroupID") + "").equalsIgnoreCase("null")) {
                            module.setmGroupId("0");
                        } else {
                            module.setmGroupId(dataObj.getString("GroupID"));
                        }
                    } else {
                        module.setmGroupId("0");
                    }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }
                    try {
                    if (dataObj.has("GroupType")) {
                        if (TextUtils.isEmpty(dataObj.getString("GroupType")) || (dataObj.get("GroupType") + "").equalsIgnoreCase("null")) {
                            module.setmGroupType("0");
                        } else {
                            module.setmGroupType(dataObj.getString("GroupType"));
                        }
                    } else {
                        module.setmGroupType("0");
                    }
                    } catch (Exception ex) {
                        Logger.logError(LOG_TAG, ex);
                    }

                    // Every module, hidden or not, goes into the mapping as "groupId##groupType",
                    // for example "5##2", which saveModuleMapping splits again.
                    moduleMappingJSON.addProperty(module.getmModuleID(), module.getmGroupId() + "##" + module.getmGroupType());

                    // Only visible modules outside any group join the grid directly. Grouped
                    // modules stay only in the table, where removeEmptyGroups finds them as
                    // children of their group.
                    if (module.getmGroupId().equalsIgnoreCase("0") && !module.getIsHidden()) {
                        module.setmUiType("GRID");
                        groupList.add(module);
                    }
                    module.printDetails("MODULES-LIST");
                    //save in database
                    saveModuleToDatabase(module);
                }
                // Marks the module sync as done and saves the mapping before the list is rebuilt.
                ModuleSyncState.setModulesSynced(true);
                saveModuleMapping(getActivity(), moduleMappingJSON);

                // These three calls must run in this order: sort the new entries into moduleList,
                // drop groups with no saved children, then hand the list to the adapter or to the
                // empty state.
                if (isModuleChanged) {
                    loadModules(groupList);
                    removeEmptyGroups();
                    updateModuleList(-786, null, null, false);
                }
                // The response is cached after processing. The next call compares against it to
                // decide isModuleChanged, and loadCachedModules replays it on the next view
                // creation.
                ApplicationLoader.getInstance().getAppComponent().setModulesResponse(response);
            }

        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Pushes moduleList to the screen. With entries, it posts to the UI thread with a 1 ms delay:
     * an existing adapter gets the new list and a full-range change notice, and otherwise an
     * adapter is created and the listeners are attached now that one exists. With no entries, the
     * empty state is drawn at once on the calling thread.
     */
    public void updateModuleList(int resultCode, String extraMessage, String extra, boolean isDataCreated) {
        try {

            if (this.moduleList != null && this.moduleList.size() > 0) {

                ActivityUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            progressWheel.setVisibility(View.GONE);

                            adapter.updateModules(moduleList);
                            notifyAdapterChanged(-1, true);
                            updateScrollToggleVisibility();
                        } else if (moduleList != null && moduleList.size() > 0) {
                            progressWheel.setVisibility(View.GONE);

                            bindModuleAdapter();
                            setupListeners();

                            if (recyclerView.getVisibility() == View.GONE) {
                                emptyStateFrame.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);

                            }
                        } else {
                            renderEmptyState();

                        }
                    }
                }, 1);


            } else {

                renderEmptyState();
            }


        } catch (Exception ex) {

            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Refreshes only when modules are already shown and the network is up. With an empty screen it
     * does nothing, and the refresh button is the way to load.
     */
    public final void refreshInBackground() {
        try {

            if (this.moduleList != null && this.moduleList.size() > 0) {
                if (AppUtils.isNetworkConnected()) {
                    fetchModulesInBackground(true);
                }

            }

        } catch (Exception ex) {

            Logger.logError(LOG_TAG, ex);
        }
    }
    /**
     * Replays the last stored modules response as a full load, so the grid, the meta settings and
     * the module table come from the cache before any network reply. With nothing stored it does
     * nothing, and the full fetch started by updateContentVisibility fills the screen.
     */
    public final void loadCachedModules() {
        try {
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getModulesResponse())) {
                parseModulesResponse(ApplicationLoader.getInstance().getAppComponent().getModulesResponse(), false);
            }
        } catch (Exception ex) {
            Logger.logError(LOG_TAG, ex);
        }
    }

}
