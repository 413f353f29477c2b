/*
 * Shows one event or conference broadcast and lets the user accept, decline, register or cancel,
 * keeping the stored broadcast row, the device calendar and the on-screen counts in step. Data
 * comes from the Universal in the intent (or, for notification launches, the matching stored row),
 * is copied into string fields by bindUniversal and rendered by updateUi; fetchEventDetails then
 * pulls fresh counts from the server into updateCounts. Accept and decline buttons update the
 * stored row and views directly and report through BroadcastStatsReporter, while conference
 * register and cancel go through showRegisterDialog, acceptEvent or declineEvent and the
 * AcceptRunnable and DeclineRunnable network calls, whose replies return through handleRsvpResult.
 * Most entry points catch and log exceptions, so a failure usually stops the current step without
 * closing the screen.
 */
package com.application.ui.activity.event_conference;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.SimpleItem;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.ImageFullScreenActivityTest;
import com.application.ui.activity.MotherActivity;
import com.application.ui.view.ObservableRecyclerView;
import com.application.utils.ApplicationLoader;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import androidx.activity.result.ActivityResultLauncher;
import unnamed.ActivityUtils;
import unnamed.ApiRequestTask;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import androidx.activity.OnBackPressedCallback;
import unnamed.BroadcastContract;
import unnamed.BroadcastStatsReporter;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeHelper;
import unnamed.FileDownloadTask;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.Logger;
import unnamed.PermissionDeniedAction;
import unnamed.PermissionManager;
import unnamed.ReasonAdapter;
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission;
import unnamed.ThemeHelper;
import unnamed.UploadDispatcher;

public class NewEventDetailActivity extends BaseFontActivity {
    public static final String TAG = NewEventConferenceActivity.class.getSimpleName();
    public Context context;
    public Intent intent;
    public ConstraintLayout cancelledLayout;
    public AppCompatButton acceptButton, declineButton, cancelButton, registerButton;
    public Toolbar toolbar;
    /**
     * Event data held as strings as Universal supplies them; counts such as totalInvited,
     * totalGoing and limitedSeats are parsed with Integer.parseInt where arithmetic is needed, so
     * a non-numeric value throws and is caught by the surrounding method. actionLink starts empty
     * and is filled by updateUi from actionUrl.
     */
    public String sentDate, sentTime, startDate, endDate, startTime, endTime, isGoing, totalInvited, totalGoing,
            actionLink = "",
            broadcastId,
            latLng, likeCount, limitedSeats, actionUrl, title, description, venue,
            category, moduleId, viewCount, by, calendarId, trainerName, conferenceFlag;
    public AppCompatTextView toolbarTitle, seatsCountText, seatsAvailableLabel, startLabel, endLabel, titleView, invitedCount,
            acceptedCount, venueView, descriptionView, startMonth, startDay, endMonth, endDay, startDateTime, endDateTime;
    /**
     * isConference is derived from conferenceFlag in bindUniversal and selects the register/cancel
     * layout instead of accept/decline. isFromNotification must be read before loadFromDatabase
     * runs, since that method queries the store only when it is true.
     */
    public boolean isFromNotification = false, isSharingEnabled = true, isLike = false, isConference = false, isRead, isCancelled,
            fromNotificationCenter = false;
    /**
     * Starts as an empty Universal and is replaced by the intent's parcelable and possibly by a
     * stored row; helper runnables read it through getUniversal to skip archived broadcasts.
     * getParcelableExtra can return null, which is why most checks test for null first.
     */
    public Universal universal = new Universal();
    public ImageView calendarButton, backButton, linkButton;
    /**
     * Attachments of the broadcast; only the first entry is used as the cover image, while the
     * whole list is passed to the full-screen viewer.
     */
    public ArrayList<FileInfo> fileInfoList = new ArrayList<>();
    public ConstraintLayout rootLayout, conferenceLayout, attendingLayout, seatsLayout, responseLayout;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Registered in onCreate with a PermissionResultHandler; requestCalendarPermission and
     * PermissionRationaleAction launch calendar permission requests through it.
     */
    public ActivityResultLauncher permissionLauncher;
    public ShapeableImageView coverImage;

    /**
     * Static accessors such as this one let the runnables and permission actions in this package
     * reach activity state.
     */
    public static ActivityResultLauncher getPermissionLauncher(NewEventDetailActivity activity) {
        return activity.permissionLauncher;
    }

    public static String getModuleId(NewEventDetailActivity activity) {
        return activity.moduleId;
    }

    public static Universal getUniversal(NewEventDetailActivity activity) {
        return activity.universal;
    }

    /**
     * Entry point used by AcceptResultRunnable and DeclineResultRunnable on the UI thread;
     * isAddSuccess picks the booking or release branch in showRsvpResponse.
     */
    public static void handleRsvpResult(NewEventDetailActivity activity, String response, boolean isAddSuccess) {
        activity.showRsvpResponse(response, isAddSuccess);
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Must run during onCreate, because registerForActivityResult has to be called before the
     * activity is started, and requestCalendarPermission right after relies on the launcher
     * already existing.
     */
    private void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(new RequestPermission(), new PermissionResultHandler(this)
        );
    }

    private void bindToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbarTitleText);
        // Placeholder module label; updateUi later replaces it with the label for moduleId.
        toolbarTitle.setText(AppUtils.getModuleKey("Event"));
        AppUtils.boldAppCompatTextView(toolbarTitle);
        backButton = findViewById(R.id.backBtn);
        linkButton = findViewById(R.id.evnet_share_icon_button);
        calendarButton = findViewById(R.id.calendar_note);
        setSupportActionBar(toolbar);
    }

    /**
     * All lookups share one try block, so if one step throws (for instance setText on a view
     * missing from the layout), the remaining fields stay null and later uses of them throw inside
     * their own catch blocks.
     */
    private void bindViews() {
        try {
            rootLayout = findViewById(R.id.linear);
            refreshLayout = findViewById(R.id.refresh);
            attendingLayout = findViewById(R.id.attendees_layout);
            seatsLayout = findViewById(R.id.left_seat_layout);
            seatsCountText = findViewById(R.id.left_seat_text);
            seatsAvailableLabel = findViewById(R.id.seat_available);
            seatsAvailableLabel.setText(LanguagesKeySet.getInstance().getApp_seats_available(ApplicationLoader.getInstance().getResources().getString(R.string._seats_available)));
            startLabel = findViewById(R.id.event_start_label);
            startLabel.setText(LanguagesKeySet.getInstance().getApp_event_start(ApplicationLoader.getInstance().getResources().getString(R.string._start)));
            endLabel = findViewById(R.id.event_end_label);
            endLabel.setText(LanguagesKeySet.getInstance().getApp_event_end(ApplicationLoader.getInstance().getResources().getString(R.string._end)));
            titleView = findViewById(R.id.event_show_details_title);
            responseLayout = findViewById(R.id.response_layout);
            conferenceLayout = findViewById(R.id.conference_layout);
            acceptButton = findViewById(R.id.event_decision_accept);
            acceptButton.setText(LanguagesKeySet.getInstance().getApp_event_accept(ApplicationLoader.getInstance().getResources().getString(R.string._accept)));
            declineButton = findViewById(R.id.event_decision_decline);
            declineButton.setText(LanguagesKeySet.getInstance().getApp_event_decline(ApplicationLoader.getInstance().getResources().getString(R.string._decline)));
            registerButton = findViewById(R.id.btn_register);
            registerButton.setText(LanguagesKeySet.getInstance().getApp_register_your_interest(ApplicationLoader.getInstance().getResources().getString(R.string._register_your_interest)));
            cancelButton = findViewById(R.id.btn_cancel);
            cancelButton.setText(LanguagesKeySet.getInstance().getApp_cancel(ApplicationLoader.getInstance().getResources().getString(R.string._cancel)));
            coverImage = findViewById(R.id.event_detail_imageview);
            startMonth = findViewById(R.id.txt_start_month);
            startDay = findViewById(R.id.txt_start_day);
            startDateTime = findViewById(R.id.event_start_date);
            endDateTime = findViewById(R.id.event_end_date);
            endMonth = findViewById(R.id.txt_end_month);
            endDay = findViewById(R.id.txt_end_day);
            invitedCount = findViewById(R.id.event_shwo_details_invitedcount);
            acceptedCount = findViewById(R.id.event_shwo_details_acceptedcount);
            venueView = findViewById(R.id.event_show_label);
            descriptionView = findViewById(R.id.event_description);
            cancelledLayout = findViewById(R.id.in_cancelled_layout);
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }

    }

    /**
     * Opens the event action link and reports the button click.
     */
    private void onShareClick(View view) {
        // The click statistic below is reported whether or not the device is online; only opening
        // the link depends on connectivity.
        if (!AppUtils.isNetworkConnected()) {
            ActivityUtils.showMessage(this, getString(R.string._you_are_offline_please_check_your_connectivity));
        } else {
            openActionUrl();
        }
        BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category,
                Actions.getInstance().getActionButtonClicked(), "");
    }

    private void onBackClick(View view) {
        getOnBackPressedDispatcher().onBackPressed();
    }

    private void onImageClick(View view) {
        Intent intent = new Intent(this, ImageFullScreenActivityTest.class);
        intent.putExtra("object", fileInfoList);
        // The viewer opens at the first attachment; afterwards every attachment is marked read in
        // memory only, without writing to the content provider.
        int position = 0;
        intent.putExtra("position", position);
        intent.putExtra("moduleId", moduleId);
        intent.putExtra("category", "event");
        startActivity(intent);
        ActivityUtils.applyEnterTransition(this);
        for (int i = 0; i < fileInfoList.size(); i++) {
            fileInfoList.get(i).setIsRead("true");
        }
    }

    /**
     * Opens the calendar edit screen for the event.
     */
    private void onCalendarClick(View view) {
        // Archived broadcasts and a null universal don't open the calendar editor; expiry is
        // checked inside openCalendarEdit.
        if (universal != null && !universal.getIsArchived()) {
            openCalendarEdit();
        }
    }

    /**
     * Accepts this event unless it is already current response or archived.
     */
    private void onAcceptClick(View view) {
        try {
            // Offline clicks show a toast and change nothing; archived broadcasts are ignored
            // silently.
            if (!AppUtils.isNetworkConnected()) {
                Toast.makeText(this, getResources().getString(R.string._you_are_offline_please_check_your_connectivity), Toast.LENGTH_SHORT).show();
                return;
            }
            if (universal != null && universal.getIsArchived()) {
                return;
            }
            // Any saved calendar entry is deleted before the expiry and state checks, so it is
            // removed even when the event has expired or is already accepted; the accept branch
            // adds a fresh one through addToCalendar.
            removeFromCalendar();
            if (isEventExpired()) {
                ActivityUtils.showMessage(this, "Event expired!");
            } else if (!isGoing.equalsIgnoreCase("1")) {
                BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getDecline(), "");
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category,
                        Actions.getInstance().getAccept(), "");
                ContentValues values = new ContentValues();
                isGoing = "1";
                values.put("_isgoing", "1");
                // The stored going count is raised from the field, e.g. totalGoing "4" writes "5";
                // the totalGoing field itself is not changed here, and the on-screen count is
                // moved separately by updateAcceptedCount.
                values.put("_totalgoing", String.valueOf(Integer.parseInt(totalGoing) + 1));
                getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});
                acceptButton.setBackgroundResource(R.drawable.orange_button_rounded_corner);
                acceptButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                declineButton.setBackgroundResource(R.drawable.orange_empty_button_rounded_corner);
                declineButton.setTextColor(ContextCompat.getColor(this, R.color.orange));
                declineButton.setEnabled(true);
                // addToCalendar removes any existing entry again and inserts a new one, then
                // reloadData fetches fresh counts from the server when online.
                addToCalendar();
                reloadData();
                AnalyticsTracker.trackEvent("Accepted", "Accept");
                acceptButton.setEnabled(false);
                UploadDispatcher.showMessage(this, "You have accepted this event", false);
                // Adds one to the number shown in the accepted label rather than recomputing it
                // from totalGoing.
                updateAcceptedCount(true);
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Declines this event unless it is already current response or expired/archived.
     */
    private void onDeclineClick(View v) {
        try {
            if (!AppUtils.isNetworkConnected()) {
                Toast.makeText(this, getResources().getString(R.string._you_are_offline_please_check_your_connectivity), Toast.LENGTH_SHORT).show();
                return;
            }
            if (universal != null && universal.getIsArchived()) {
                return;
            }

            if (isEventExpired()) {
                removeFromCalendar();
                ActivityUtils.showMessage(this, "Event expired!");
                return;
            }

            // When the decline button shows the localized undo text, the click acts as an undo: it
            // re-enables accept, disables decline and removes the calendar entry without changing
            // the stored state.
            if (declineButton.getText().toString().equalsIgnoreCase(getResources().getString(R.string._undo))) {
                declineButton.setEnabled(false);
                acceptButton.setEnabled(true);
                removeFromCalendar();
                return;
            }

            // Already declined ("0") does nothing; any other state opens the confirmation dialog,
            // which leads to showDeclineReasonDialog and then onReasonSelected.
            if (!isGoing.equalsIgnoreCase("0")) {
                showEventDeclineConfirmDialog();
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Opens registration dialog when network is available.
     */
    private void onRegisterClick(View view) {
        if (AppUtils.isNetworkConnected()) {
            showRegisterDialog(true);
        } else {
            Toast.makeText(this, R.string._you_are_offline_please_check_your_connectivity, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens cancel-registration dialog when network is available.
     */
    private void onCancelClick(View view) {
        if (AppUtils.isNetworkConnected()) {
            showRegisterDialog(false);
        } else {
            Toast.makeText(this, R.string._you_are_offline_please_check_your_connectivity, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the event action URL in an external browser/app.
     */
    private void openActionUrl() {
        try {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(actionLink));
            startActivity(myIntent);
            ActivityUtils.applyEnterTransition(this);
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Shows swipe-refresh loader and refreshes event details when network is available.
     */
    private void refreshData() {
        if (AppUtils.isNetworkConnected()) {
            // Offline, nothing is fetched and the spinner is left as it is; the spinner is stopped
            // only by the response listener in fetchEventDetails.
            if (!refreshLayout.isRefreshing()) refreshLayout.setRefreshing(true);
            fetchEventDetails();
        }
    }

    /**
     * Fetches event details from the remote API and refreshes UI counters/configuration.
     */
    private void fetchEventDetails() {
        try {
            // The path is built from moduleId, broadcastId and the user id from the app component;
            // a null id appears as the text "null" in the path because of string concatenation.
            String url = "https://app.example/api/broadcast/" + moduleId + "/" +
                    broadcastId + "/" + ApplicationLoader.getInstance().getAppComponent().getUserId();
            ApiRequestTask request = new ApiRequestTask(this, true, getString(R.string.please_wait), null, url, 0, TAG);
            request.setResponseListener(new ApiRequestTask.ApiResponseListener() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Only a response that passes AppUtils.isModuleValidSafely is parsed.
                        refreshLayout.setRefreshing(false);
                        if (AppUtils.isModuleValidSafely(response)) {
                            try {
                                JsonObject2 responseObject = new JsonObject2(response);
                                JsonArrayWrapper dataArray = responseObject.getArray("data");
                                // Only the first element of the data array is read.
                                JsonObject2 dataObject = dataArray.getObject(0);
                                String viewCount = dataObject.getString("ViewCount");
                                String totalInvited = dataObject.getString("TotalInvited");
                                String likeCount = dataObject.getString("LikeCount");
                                String totalGoing = dataObject.getString("TotalGoing");
                                // Counts are packed as comma-separated pairs for updateCounts,
                                // e.g. ViewCount 12 and TotalInvited 30 give "12,30"; updateCounts
                                // splits them back at index 0 and 1.
                                String viewAndInvited = viewCount + "," + totalInvited;
                                String likeAndGoing = likeCount + "," + totalGoing;
                                // Only the first AdvancedConfigurations entry is used; with none,
                                // captured stays null and is passed that way to updateCounts for
                                // the seats text.
                                JsonArrayWrapper advancedConfigurations = dataObject.getArray("AdvancedConfigurations");
                                String captured = null;
                                int size = advancedConfigurations.size();
                                if (size > 0) {
                                    captured = advancedConfigurations.getObject(0).getString("ConfigurationValue");
                                    Logger.info("ConfigValue", captured + "---" + dataObject.getString("TotalGoing"));
                                }
                                updateCounts(captured, viewAndInvited, likeAndGoing);

                            } catch (JSONException ex) {
                                Logger.error(getTag(), ex);
                            } catch (Exception ex) {
                                Logger.error(getTag(), ex);
                            }
                        }
                    } catch (Exception exception) {
                        Logger.error(getTag(), exception);
                    }
                }
            });
            request.execute();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Refreshes event details when a refresh action is triggered.
     */
    private void setRefreshListener() {
        // Swipe-to-refresh goes through reloadData, which fetches only when online.
        refreshLayout.setOnRefreshListener(() -> reloadData());
    }

    private void updateUi() {
        try {
            if ((!TextUtils.isEmpty(actionUrl))) {
                // Everything from the first "@@" on is dropped, e.g. "page@@tag" gives the link
                // "page"; the share icon is shown only when actionUrl is non-empty.
                if (actionUrl.contains("@@")) {
                    actionLink = actionUrl.split("@@")[0];
                } else {
                    actionLink = actionUrl;
                }
                linkButton.setVisibility(View.VISIBLE);
            } else {
                linkButton.setVisibility(View.GONE);
            }
            titleView.setText(title);
            descriptionView.setText(description);
            if (!TextUtils.isEmpty(venue)) {
                // The literal string "null" is treated like a missing venue and hides the view.
                if (venue.equalsIgnoreCase("null")) {
                    venueView.setVisibility(View.GONE);
                } else {
                    venueView.setText(venue);
                }
            } else {
                venueView.setVisibility(View.GONE);
            }
            // Plain events pad counts from 1 to 8 with a leading zero, e.g. "5" becomes "05";
            // conferences keep the raw text. Both values must be numeric here or parseInt throws
            // and the rest of updateUi is skipped by the catch.
            if (!isConference) {
                if (Integer.parseInt(totalInvited) < 9 && Integer.parseInt(totalInvited) > 0) {
                    totalInvited = "0" + totalInvited;
                }
                if (Integer.parseInt(totalGoing) < 9 && Integer.parseInt(totalGoing) > 0) {
                    totalGoing = "0" + totalGoing;
                }
            }
            invitedCount.setText(totalInvited + " Invited");
            acceptedCount.setText(totalGoing + " Accepted");
            // Date labels are filled only on API 26 and above, where java.time exists; older
            // devices keep the layout's own text. Dates must be ISO yyyy-MM-dd and times ISO HH:mm
            // or HH:mm:ss, or parsing throws and the remaining steps of updateUi are skipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DateTimeFormatter monthFormatter = DateTimeFormatter.ofPattern("MMM");
                DateTimeFormatter dayOfWeekFormatter = DateTimeFormatter.ofPattern("EEEE");
                DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("hh:mm a");
                DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("dd");

                LocalDate parsedStartDate = LocalDate.parse(startDate);
                LocalDate parsedEndDate = LocalDate.parse(endDate);
                LocalTime parsedStartTime = LocalTime.parse(startTime);
                LocalTime parsedEndTime = LocalTime.parse(endTime);
                startMonth.setText(parsedStartDate.format(monthFormatter));
                startDay.setText(parsedStartDate.format(dateFormatter));
                endMonth.setText(parsedEndDate.format(monthFormatter));
                endDay.setText(parsedEndDate.format(dateFormatter));
                startDateTime.setText(parsedStartDate.format(dayOfWeekFormatter) + ", " + parsedStartTime.format(dateTimeFormatter));
                endDateTime.setText(parsedEndDate.format(dayOfWeekFormatter) + ", " + parsedEndTime.format(dateTimeFormatter));
            }
            // The layout is hidden when isCancelled is true and also once the end time has passed,
            // checked with the same yyyy-MM-dd HH:mm:ss pattern that isEventExpired uses.
            cancelledLayout.setVisibility(isCancelled ? View.GONE : View.VISIBLE);
            String endDateTimeValue = endDate + " " + endTime;
            if (AppUtils.isExpired("yyyy-MM-dd HH:mm:ss", endDateTimeValue)) {
                cancelledLayout.setVisibility(View.GONE);
            }
            // Viewing the screen marks the stored row read for event categories; the read
            // statistic below is sent only for non-archived broadcasts that pass validReadCall.
            markAsRead();
            supportInvalidateOptionsMenu();
            if (universal != null && !universal.getIsArchived() && validReadCall(isRead))
                BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category,
                        Actions.getInstance().getRead(), "");
            if (!fileInfoList.isEmpty()) {
                if (!TextUtils.isEmpty(fileInfoList.get(0).getRemoteURLPath())) {
                    // A cover file already present at the local path is shown directly; otherwise
                    // loadCoverImage downloads it first.
                    if (checkIfFileExists(fileInfoList.get(0).getRemoteURLPath()))
                        coverImage.setImageURI(Uri.parse(fileInfoList.get(0).getRemoteURLPath()));
                    else {
                        loadCoverImage();
                    }
                } else {
                    coverImage.setVisibility(View.GONE);
                }
            } else {
                coverImage.setVisibility(View.GONE);
            }
            toolbarTitle.setText(AppUtils.getModuleKey(moduleId));
            // Conferences swap the accept/decline area for the register/cancel area and show
            // remaining seats computed by AppUtils.parseTimeDifference from limitedSeats and
            // totalGoing.
            if (isConference) {
                attendingLayout.setVisibility(View.GONE);
                responseLayout.setVisibility(View.GONE);
                conferenceLayout.setVisibility(View.VISIBLE);
                seatsCountText.setText("" + AppUtils.parseTimeDifference(limitedSeats, totalGoing));
                // These parses throw for non-numeric values or a null universal, which skips the
                // seat layout, setGoingState and the button styling that follow.
                int leftSeatInt = Integer.parseInt(limitedSeats);
                int totalGoingInt = Integer.parseInt(universal.getTotalGoing());
                seatsLayout.setVisibility(View.VISIBLE);
                setGoingState(isGoing);
            } else {
                seatsLayout.setVisibility(View.GONE);
                attendingLayout.setVisibility(View.VISIBLE);
                responseLayout.setVisibility(View.VISIBLE);
                conferenceLayout.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
            }
            // Both "1"/"true" and "0"/"false" are recognised; any other value leaves both buttons
            // as the layout defines them. The filled button marks the current answer and is
            // disabled so the same answer can't be sent twice.
            if (isGoing.equalsIgnoreCase("1")
                    || isGoing.equalsIgnoreCase("true")) {
                acceptButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                acceptButton.setBackgroundResource(R.drawable.orange_button_rounded_corner);
                acceptButton.setEnabled(false);
                declineButton.setEnabled(true);
            } else if (isGoing.equalsIgnoreCase("0")
                    || isGoing.equalsIgnoreCase("false")) {
                declineButton.setTextColor(ContextCompat.getColor(this, R.color.white));
                declineButton.setBackgroundResource(R.drawable.orange_filled_button_rounded_corner);
                declineButton.setEnabled(false);
                acceptButton.setEnabled(true);

            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void setClickListeners() {
        linkButton.setOnClickListener(this::onShareClick);
        backButton.setOnClickListener(this::onBackClick);
        coverImage.setOnClickListener(this::onImageClick);
        calendarButton.setOnClickListener(this::onCalendarClick);
        acceptButton.setOnClickListener(this::onAcceptClick);
        declineButton.setOnClickListener(this::onDeclineClick);
        registerButton.setOnClickListener(this::onRegisterClick);
        cancelButton.setOnClickListener(this::onCancelClick);
    }

    private void setRefreshColors() {
        refreshLayout.setColorSchemeColors(
                Color.parseColor("#FD3F1F"),
                Color.parseColor("#FFCD00"),
                Color.parseColor("#8F46AD"),
                Color.parseColor("#02B86B"),
                Color.parseColor("#008CED")
        );
    }

    private void setupListeners() {
        setClickListeners();
        setRefreshListener();
    }

    /**
     * Wraps refreshData so callers after a state change or a swipe don't have to handle its
     * exceptions.
     */
    private void reloadData() {
        try {
            refreshData();
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                if (intent.hasExtra("id"))
                    broadcastId = intent.getStringExtra("id");
                if (intent.hasExtra("category"))
                    category = intent.getStringExtra("category");
                // isFromNotification is read before the universal object, because
                // loadFromDatabase, called next, depends on it.
                isFromNotification = intent.getBooleanExtra("isFromNotification", false);
                fromNotificationCenter = intent.getBooleanExtra("from_notification_center", false);
                if (intent.hasExtra("moduleId"))
                    moduleId = intent.getStringExtra("moduleId");
                // Without a universal_object extra the activity finishes; onCreate still runs its
                // remaining steps afterwards, which then work on the default empty Universal.
                if (intent.hasExtra("universal_object")) {
                    universal = intent.getParcelableExtra("universal_object");
                    // loadFromDatabase may swap the parcelable for the stored row, so
                    // bindUniversal is given the field, not the extra.
                    loadFromDatabase();
                    bindUniversal(universal);
                } else {
                    finish();
                    ActivityUtils.applyExitTransition(this);
                    return;
                }
                if (intent.hasExtra("comingfrom")) {
                    int comingFrom = intent.getIntExtra("comingfrom", 0);
                    if (MixPanel.getInstance() != null)
                        MixPanel.getInstance().screenVisitedDetails(moduleId, universal, comingFrom);
                }
            } catch (Exception exception) {
                Logger.error(TAG, exception);
            }
        }
    }

    /**
     * Marks the broadcast as read in the local store for event categories.
     */
    private void markAsRead() {
        ContentValues values = new ContentValues();
        // Only the "event" and "event_conference" categories are marked read; a null category
        // throws here, which updateUi catches.
        if (!category.equalsIgnoreCase("event") && !category.equalsIgnoreCase("event_conference")) {
            return;
        }
        values.put("_isread", "true");
        getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});
    }

    /**
     * Downloads the cover image and shows it once the file is available.
     */
    private void loadCoverImage() {
        try {
            // Nothing is downloaded when the list is empty or the first entry has no remote URL;
            // the size string must parse as a long or the catch below logs and skips the download.
            if (fileInfoList.size() > 0 && !TextUtils.isEmpty(fileInfoList.get(0).getRemoteURL())) {
                FileDownloadTask downloadTask = new FileDownloadTask(this, false, false, fileInfoList.get(0).getRemoteURL(),
                        fileInfoList.get(0).getRemoteURLPath(), 0, Long.parseLong(fileInfoList.get(0).getSize()), TAG);
                downloadTask.execute(new String[0]);
                // On success the image is set only if the file exists at the first entry's local
                // path; a failed download leaves the cover as it was.
                downloadTask.setOnDownloadListener(new FileDownloadTask.OnDownloadListener() {
                    @Override
                    public void onDownloadComplete(boolean isSuccess, String path) {
                        if (isSuccess) {
                            if (checkIfFileExists(fileInfoList.get(0).getRemoteURLPath())) {
                                coverImage.setImageURI(Uri.parse(fileInfoList.get(0).getRemoteURLPath()));
                            }
                        }
                    }
                });
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    public final void openCalendarEdit() {
        try {
            // Expired events don't reach the calendar editor.
            if (isEventExpired()) {
                ActivityUtils.showMessage(this, "Event expired!");
                return;
            }
            Intent calIntent = new Intent(Intent.ACTION_EDIT);
            calIntent.setType("vnd.android.cursor.item/event");
            try {
                // Start and end are parsed in the device's default time zone; if either fails, the
                // intent still opens without begin and end times.
                Date sdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate + " " + startTime);
                Date fdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate + " " + endTime);
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, sdate.getTime());
                calIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, fdate.getTime());
            } catch (ParseException pe) {
                pe.printStackTrace();
            }
            calIntent.putExtra(CalendarContract.Events.TITLE, title);
            calIntent.putExtra(CalendarContract.Events.DESCRIPTION, description);
            calIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, venue);
            calIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
            calIntent.putExtra(CalendarContract.Events.STATUS, 1);
            calIntent.putExtra("visible", 0);
            calIntent.putExtra(CalendarContract.Events.HAS_ALARM, 1);
            startActivity(calIntent);
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Returns true when the end date and time, read as yyyy-MM-dd HH:mm:ss in the default time
     * zone, are at or before now. If they can't be parsed (for example a missing end time) it logs
     * and returns true, so every caller treats the event as expired.
     */
    public final boolean isEventExpired() {
        try {
            String s = endDate + " " + endTime;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = dateFormat.parse(s);
            long endTimestamp = date.getTime();
            return endTimestamp <= System.currentTimeMillis();
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
        return true;
    }

    /**
     * Handles confirmation in the register/cancel-registration dialog.
     */
    public final void onDeclineConfirmed(AlertDialog dialog, boolean toAccept, View v) {
        // The register path (toAccept true) ends in acceptEvent and the cancel path in
        // declineEvent; connectivity is checked again because it may have changed while the dialog
        // was open.
        dialog.dismiss();
        if (AppUtils.isNetworkConnected()) {
            if (toAccept)
                acceptEvent();
            else declineEvent();
        } else {
            Toast.makeText(this, getString(R.string._you_are_offline_please_check_your_connectivity), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles selected decline reason and updates decline state/calendar entry.
     */
    public final void onReasonSelected(ArrayList<SimpleItem> arrayList, AlertDialog dialog, View view) {
        String selectedReason = "";
        // If several items were selected the last one wins; an "Other"/"Others" choice is replaced
        // by its typed remark, e.g. selecting Other with remark "travel" yields "travel".
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelected()) {
                selectedReason = arrayList.get(i).getmString();
                if (selectedReason.equalsIgnoreCase("Other")
                        || selectedReason.equalsIgnoreCase("Others")) {
                    selectedReason = arrayList.get(i).getmRemark();
                }
            }
        }
        // An empty result (nothing selected, or Other with an empty remark) shows "Please select
        // reason!"; a remark that is itself "Other" is rejected with a request to enter a reason.
        if (!TextUtils.isEmpty(selectedReason)) {
            if (selectedReason.equalsIgnoreCase("Other") || selectedReason.equalsIgnoreCase("Others")) {
                Toast.makeText(this, "Please enter reason!", Toast.LENGTH_SHORT).show();
                return;
            }
            dialog.dismiss();
            removeFromCalendar();
            // reportForBroadcast is called with the accept action, and the decline is reported
            // together with the chosen reason text.
            BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getAccept(), "");
            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category,
                    Actions.getInstance().getDecline(),
                    selectedReason);
            ContentValues values = new ContentValues();
            values.put("_isgoing", "0");
            isGoing = "0";
            // The stored going count is lowered by one but not below zero, e.g. "3" writes 2 and
            // "0" writes 0; the totalGoing field keeps its old value.
            values.put("_totalgoing", String.valueOf(!totalGoing.equalsIgnoreCase("0") ? (Integer.parseInt(totalGoing) - 1) : 0));
            getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});
            declineButton.setBackgroundResource(R.drawable.orange_filled_button_rounded_corner);
            declineButton.setTextColor(getResources().getColor(R.color.white));
            declineButton.setEnabled(false);
            acceptButton.setBackgroundResource(R.drawable.manual_button_rounded_border);
            acceptButton.setTextColor(getResources().getColor(R.color.orange));
            acceptButton.setEnabled(true);
            // The label count is adjusted locally through updateAcceptedCount, apart from the
            // server refresh started by reloadData.
            reloadData();
            UploadDispatcher.showMessage(this, "You have declined this event", false);
            AnalyticsTracker.trackEvent("Declined", "Decline");
            updateAcceptedCount(false);
        } else {
            Toast.makeText(this, "Please select reason!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens decline reason dialog when decline confirmation is accepted.
     */
    public final void onDeclineDialogConfirm(AlertDialog dialog, View view) {
        // The confirmation closes first so only the reason dialog is on screen.
        dialog.dismiss();
        showDeclineReasonDialog();
    }

    /**
     * Posts the register/cancel update through runOnUiThread so it can be called from any thread;
     * on the UI thread it runs immediately.
     */
    public final void setGoingState(String rsvpValue) {
        try {
            runOnUiThread(() -> updateRegisterButton(rsvpValue));
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Reads the number back out of the label text, so it works with both the plain "Accepted" and
     * the localized suffix. Text with no digits makes parseInt fail, leaving the count at 0.
     */
    public final void updateAcceptedCount(boolean increase) {
        String acceptedText = acceptedCount.getText().toString();
        if (acceptedText.equals("") || acceptedText.equals("null")) {
            acceptedText = "0";
        }
        int currentCount = 0;
        try {
            String digitsOnly = acceptedText.replaceAll("[^0-9]", "");
            currentCount = Integer.parseInt(digitsOnly);
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }

        // Adding pads 1 to 9 with a zero, e.g. "07 Accepted" becomes "08 Accepted" and 8 becomes
        // "09"; removing stops at 0 and pads only 1 to 8, e.g. 10 becomes "9".
        if (increase) {
            currentCount++;
            acceptedCount.setText((currentCount > 9 ? currentCount : "0" + currentCount) + " Accepted");
        } else {
            currentCount--;
            int newCount = currentCount >= 0 ? currentCount : 0;
            acceptedCount.setText((newCount < 9 && newCount > 0 ? "0" + newCount : newCount) + " Accepted");
        }
    }

    /**
     * For conference registration the calendar entry is removed first; showRsvpResponse adds it
     * back only when the server confirms the booking.
     */
    public final void acceptEvent() {
        try {
            removeFromCalendar();
            if (isEventExpired()) {
                ActivityUtils.showMessage(this, "Event expired!");
            } else {
                // A null universal still lets the request go out; only an archived one stops it.
                if (universal != null && universal.getIsArchived()) return;
                // Passes isGoing true and isRefresh true, so the reply is shown and handled as a
                // booking.
                submitAccept(broadcastId, moduleId, category, Actions.getInstance().getAccept(), "", true, true);
                reloadData();
                AnalyticsTracker.trackEvent("Accepted", "Accept");
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    public final void declineEvent() {
        try {
            if (isEventExpired()) {
                removeFromCalendar();
                ActivityUtils.showMessage(this, "Event expired!");
            } else {
                removeFromCalendar();
                // Unlike acceptEvent, the request is sent only when universal is non-null and not
                // archived, but the refresh and analytics run in either case.
                if (universal != null && !universal.getIsArchived()) {
                    // The last two arguments give isGoing false and isRefresh true, so the reply
                    // goes to the release branch of showRsvpResponse.
                    submitDecline(broadcastId, moduleId, Actions.getInstance().getAccept(), "", false, true);
                }
                reloadData();
                AnalyticsTracker.trackEvent("Declined", "Decline");
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error(TAG, exception);
        }
    }

    /**
     * shouldRegister picks the message and is passed on as toAccept to onDeclineConfirmed. The
     * close icon appears only for cancellation; the register dialog can still be dismissed by back
     * or an outside tap because it is cancelable.
     */
    public final void showRegisterDialog(boolean shouldRegister) {
        try {
            String message;
            if (shouldRegister)
                message = LanguagesKeySet.getInstance().getApp_do_you_want_to_register_your_interest_for("Do you wish to register your interest for") + "  \"" + title + "\" ?";
            else
                message = LanguagesKeySet.getInstance().getApp_the_cancellation_policy_may_apply_do_you_still_wish_to_proceed("The cancellation policy may apply. Do you still wish to proceed?");


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.reason_dialog, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            dialog.setCancelable(true);
            TextView msg = dialogView.findViewById(R.id.reason_dialog_text);
            AppCompatButton yesButton = dialogView.findViewById(R.id.reason_dialog_ok);
            AppCompatImageView cancel = dialogView.findViewById(R.id.crossCustal);
            if (!shouldRegister) {
                cancel.setVisibility(View.VISIBLE);
            } else {
                cancel.setVisibility(View.GONE);
            }
            msg.setText(message);
            yesButton.setOnClickListener(v -> onDeclineConfirmed(dialog, shouldRegister, v));

            cancel.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    public final void showDeclineReasonDialog() {
        ArrayList<SimpleItem> arrayList = new ArrayList<>();
        try {
            // Reasons come from one comma-separated setting, e.g. "Busy,Travel,Other" gives three
            // unselected items; an empty or missing setting skips the dialog and declines at once
            // in the else branch below.
            if (!TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getDeclineReasons())) {
                String[] souc = ApplicationLoader.getInstance().getAppComponent().getDeclineReasons().split(",");
                if (souc.length > 0) {
                    for (int i = 0; i < souc.length; i++) {
                        SimpleItem item = new SimpleItem(souc[i], false);
                        arrayList.add(item);
                    }
                }
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
        if (!arrayList.isEmpty()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so it closes only through OK with a valid reason or the two cancel
            // controls.
            builder.setCancelable(false);
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View dialogView = layoutInflater.inflate(R.layout.radio_dialog, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            AppCompatImageView cancel = dialogView.findViewById(R.id.crossCustal);
            ObservableRecyclerView observableRecyclerView = dialogView.findViewById(R.id.leader_rv);
            AppCompatButton ok = dialogView.findViewById(R.id.radio_btn_ok);
            AppCompatButton cancelBtn = dialogView.findViewById(R.id.radio_btn_cancel);
            AppCompatTextView customReasons = dialogView.findViewById(R.id.other_reason_dialog_text);
            AppUtils.boldAppCompatTextView(customReasons);
            observableRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            try {
                if (!arrayList.isEmpty()) {
                    ReasonAdapter adapter = new ReasonAdapter(this, arrayList);
                    observableRecyclerView.setAdapter(adapter);
                    // Acts as single choice: every item is cleared, then the tapped one is
                    // selected and flagged for a remark when its text is "other" or "others".
                    adapter.setOnItemClickListener((view, position) -> {
                        try {
                            for (int i = 0; i < arrayList.size(); i++) {
                                arrayList.get(i).setSelected(false);
                                arrayList.get(i).setReason(false);
                            }
                            arrayList.get(position).setSelected(true);
                            String data = arrayList.get(position).getmString();
                            arrayList.get(position).setReason(data.equalsIgnoreCase("others") || data.equalsIgnoreCase("other"));
                            // The redraw of all rows is posted to the main looper so it runs after
                            // this click callback returns.
                            new Handler().post(() -> {
                                try {
                                    observableRecyclerView.getAdapter().notifyItemRangeChanged(0, adapter.getItemCount());
                                } catch (Exception exception) {
                                    Logger.error(TAG, exception);
                                }
                            });
                        } catch (Exception exception) {
                            Logger.error(TAG, exception);
                        }
                    });
                    ok.setOnClickListener(view -> onReasonSelected(arrayList, dialog, view));

                    cancel.setOnClickListener(view -> dialog.dismiss());

                    cancelBtn.setOnClickListener(view -> dialog.dismiss());

                    dialog.show();
                    // Cleared after show so the dialog window can take focus and bring up the soft
                    // keyboard for a typed remark.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                }
            } catch (Exception e) {
                Logger.error(TAG, e);
            }
        } else {
            // With no reasons configured the decline is applied straight away with an empty
            // reason. Unlike onReasonSelected, _totalgoing is not written to the store here.
            removeFromCalendar();
            BroadcastStatsReporter.reportForBroadcast(broadcastId, moduleId, category, Actions.getInstance().getAccept(), "");
            BroadcastStatsReporter.reportBroadcastStatByLookup(broadcastId, moduleId, category,
                    Actions.getInstance().getDecline(),
                    "");
            ContentValues values = new ContentValues();
            values.put("_isgoing", "0");
            isGoing = "0";
            getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});
            declineButton.setBackgroundResource(R.drawable.orange_filled_button_rounded_corner);
            declineButton.setTextColor(getResources().getColor(R.color.white));
            declineButton.setEnabled(false);
            acceptButton.setBackgroundResource(R.drawable.manual_button_rounded_border);
            acceptButton.setTextColor(getResources().getColor(R.color.orange));
            acceptButton.setEnabled(true);
            reloadData();
            UploadDispatcher.showNotice(this, "You have declined this event");
            updateAcceptedCount(false);
        }
    }

    /**
     * Any value except "1"/"true" shows the register label and enables it; "1"/"true" disables
     * register and shows cancel. A null value throws and is logged.
     */
    public final void updateRegisterButton(String rsvpValue) {
        try {
            if (rsvpValue.equalsIgnoreCase("0") || rsvpValue.equalsIgnoreCase("false")) {
                cancelButton.setVisibility(View.GONE);
                registerButton.setText(LanguagesKeySet.getInstance().getApp_register_your_interest(ApplicationLoader.getInstance().getResources().getString(R.string._register_your_interest)));
                registerButton.setEnabled(true);
            } else if (rsvpValue.equalsIgnoreCase("1") || rsvpValue.equalsIgnoreCase("true")) {
                cancelButton.setVisibility(View.VISIBLE);
                registerButton.setEnabled(false);
            } else {
                cancelButton.setVisibility(View.GONE);
                registerButton.setText(LanguagesKeySet.getInstance().getApp_register_your_interest(ApplicationLoader.getInstance().getResources().getString(R.string._register_your_interest)));
                registerButton.setEnabled(true);
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    public final void showEventDeclineConfirmDialog() {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Closes only through its cross or the yes button, which hands off to
            // onDeclineDialogConfirm.
            builder.setCancelable(false);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.alert_decline, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            AppCompatImageView cancel = dialogView.findViewById(R.id.crossCustal);
            AppCompatButton ok = dialogView.findViewById(R.id.event_yes_btn);

            cancel.setOnClickListener(v -> dialog.dismiss());

            ok.setOnClickListener(v -> onDeclineDialogConfirm(dialog, v));

            dialog.show();
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Interprets the reply from the RSVP runnables, updates local state on success and then shows
     * a one-button dialog with the resulting message.
     */
    public final void showRsvpResponse(String response, boolean isAddSuccess) {
        try {
            String message = isAddSuccess ? "Your seat has been booked for this conference" : "Your response is duly noted.\nThank you.";
            JsonObject json = new JsonObject();
            try {
                // Invalid JSON leaves the empty object, so the default message is shown; valid
                // JSON that isn't an object throws from getAsJsonObject and the outer catch skips
                // the dialog.
                json = JsonParser.parseString(response).getAsJsonObject();
            } catch (JsonSyntaxException exception) {
                exception.printStackTrace();
            }
            // Only status_code 200 or 201 updates local state; other codes just show the server's
            // message, and a missing code keeps the default text. The code may be a JSON number or
            // string, since getAsString handles both.
            if (json.has("status_code") && !json.get("status_code").isJsonNull()) {
                String status = json.get("status_code").getAsString();
                if (status.equalsIgnoreCase("200") || status.equalsIgnoreCase("201")) {
                    if (json.has("message") && !json.get("message").isJsonNull()) {
                        message = json.get("message").getAsString();
                    }
                    ContentValues values = new ContentValues();
                    // Booking writes _isgoing 1, switches to the cancel button and adds a calendar
                    // entry; release writes 0, also sets the isGoing field, and removes the entry.
                    if (isAddSuccess) {
                        values.put("_isgoing", "1");
                        getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});
                        setGoingState("1");
                        addToCalendar();
                    } else {
                        values.put("_isgoing", "0");
                        isGoing = "0";
                        getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});
                        setGoingState("0");
                        removeFromCalendar();
                    }
                    // Then the stored and shown going counts move by one in the same direction.
                    updateGoingCount(isAddSuccess);
                } else {
                    if (json.has("message") && !json.get("message").isJsonNull()) {
                        message = json.get("message").getAsString();
                    }
                }
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.reason_dialog, null);
            builder.setView(dialogView);
            AlertDialog dialog = builder.create();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // Taps outside don't close it; the back key still can, since the dialog stays
            // cancelable.
            dialog.setCanceledOnTouchOutside(false);
            TextView msg = dialogView.findViewById(R.id.reason_dialog_text);
            AppCompatButton yesButton = dialogView.findViewById(R.id.reason_dialog_ok);
            yesButton.setText(LanguagesKeySet.getInstance().getApp_yes(ApplicationLoader.getInstance().getResources().getString(R.string._yes)));
            AppCompatImageView cancel = dialogView.findViewById(R.id.crossCustal);
            msg.setText(message);

            yesButton.setOnClickListener(v -> dialog.dismiss());

            cancel.setOnClickListener(v -> dialog.dismiss());

            dialog.show();
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    public void submitAccept(String broadcastId, String moduleId, String category, String rsvp,
                             String data, boolean isGoing, boolean isRefresh) {
        // Arguments are reordered for AcceptRunnable, whose constructor takes category before
        // broadcastId and isRefresh before isGoing.
        AppUtils.cachedPreferences.execute(new AcceptRunnable(this, category, broadcastId, rsvp, moduleId, data, isRefresh, isGoing));
    }

    /**
     * Moves totalGoing by one, e.g. "4" becomes 5 on booking and 3 on release, and stores it with
     * the matching _isgoing flag. After booking the seats area is hidden, after release it is
     * shown again. A non-numeric totalGoing throws before anything is written.
     */
    public final void updateGoingCount(boolean isAddSuccess) {
        try {
            ContentValues values = new ContentValues();
            String isUpdate;
            int newCount;
            if (isAddSuccess) {
                isUpdate = "1";
                newCount = Integer.parseInt(totalGoing) + 1;
            } else {
                isUpdate = "0";
                newCount = Integer.parseInt(totalGoing) - 1;
            }
            values.put("_isgoing", isUpdate);
            values.put("_totalgoing", String.valueOf(newCount));
            totalGoing = String.valueOf(newCount);
            getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});
            seatsCountText.setText("" + AppUtils.parseTimeDifference(limitedSeats, totalGoing));
            if (!isAddSuccess) {
                seatsLayout.setVisibility(View.VISIBLE);
            } else {
                seatsLayout.setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }

    }

    public void submitDecline(String broadcastId, String moduleId, String rsvp, String data,
                              boolean isGoing, boolean isRefresh) {
        // DeclineRunnable takes moduleId before broadcastId and isRefresh before isGoing, so the
        // last two arguments swap places here.
        AppUtils.cachedPreferences.execute(new DeclineRunnable(this, moduleId, broadcastId, rsvp, data, isRefresh, isGoing));
    }

    /**
     * Applies the server counts from fetchEventDetails: each pair is split on the comma, every
     * value is written in its own provider update, and the labels are reset with localized
     * suffixes.
     */
    public final void updateCounts(String captured, String viewAndInvited, String likeAndGoing) {
        try {
            String viewCount = null;
            // This local totalGoing shadows the field, so the field keeps its earlier value; with
            // likeAndGoing null it stays empty for the seats calculation.
            String totalGoing = "";
            if (viewAndInvited != null) {
                String[] viewSplit = viewAndInvited.split(",");
                viewCount = viewSplit[0];
                String totalInvited = viewSplit[1];
                ContentValues viewValues = new ContentValues();
                viewValues.put("_viewcount", viewCount);
                getContentResolver().update(BroadcastContract.CONTENT_URI, viewValues, "_broadcastid=?", new String[]{broadcastId});
                viewValues = new ContentValues();
                viewValues.put("_totalinvited", totalInvited);
                getContentResolver().update(BroadcastContract.CONTENT_URI, viewValues, "_broadcastid=?", new String[]{broadcastId});
                invitedCount.setText(totalInvited + " " + LanguagesKeySet.getInstance().getApp_event_invited(ApplicationLoader.getInstance().getResources().getString(R.string._invited)));
            }
            if (likeAndGoing != null) {
                String[] goingSplit = likeAndGoing.split(",");
                String likeCount = goingSplit[0];
                totalGoing = goingSplit[1];
                ContentValues goingvalues = new ContentValues();
                goingvalues.put("_likecount", likeCount);
                getContentResolver().update(BroadcastContract.CONTENT_URI, goingvalues, "_broadcastid=?", new String[]{broadcastId});
                goingvalues = new ContentValues();
                goingvalues.put("_totalgoing", totalGoing);
                getContentResolver().update(BroadcastContract.CONTENT_URI, goingvalues, "_broadcastid=?", new String[]{broadcastId});
                // Same padding as updateUi, only 1 to 8 get a leading zero; the padded string is
                // also what parseTimeDifference receives below.
                if (Integer.parseInt(totalGoing) < 9 && Integer.parseInt(totalGoing) > 0) {
                    totalGoing = "0" + totalGoing;

                }
                acceptedCount.setText(totalGoing + " " + LanguagesKeySet.getInstance().getApp_accepted(ApplicationLoader.getInstance().getResources().getString(R.string._accepted)));
            }
            // captured is the first configuration value from the server, or null when there is
            // none.
            seatsCountText.setText("" + AppUtils.parseTimeDifference(captured, totalGoing));
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Any existing entry is removed first so accepting twice leaves one calendar event; the insert
     * still runs with title and description if the dates fail to parse.
     */
    public final void addToCalendar() {
        try {
            if (isEventExpired()) {
                ActivityUtils.showMessage(this, "Event expired!");
            } else {
                removeFromCalendar();
                ContentValues event = new ContentValues();
                try {
                    Date sdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(startDate + " " + startTime);
                    Date fdate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(endDate + " " + endTime);
                    event.put(CalendarContract.Events.DTSTART, sdate.getTime());
                    event.put(CalendarContract.Events.DTEND, fdate.getTime());
                    event.put(CalendarContract.Events.EVENT_LOCATION, venue);
                    event.put(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
                    event.put(CalendarContract.Events.STATUS, 1);
                } catch (Exception ignored) {
                    ignored.printStackTrace();

                }
                event.put(CalendarContract.Events.TITLE, title);
                event.put(CalendarContract.Events.DESCRIPTION, description);
                event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                event.put(CalendarContract.Events.CALENDAR_ID, 1);
                event.put(CalendarContract.Events.HAS_ALARM, 1);
                Uri uri = getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
                // When AppUtils.isNumericUri accepts the returned URI, the id parsed from its last
                // segment is saved so removeFromCalendar can delete this entry later.
                if (AppUtils.isNumericUri(TAG, uri)) {
                    ActivityUtils.showMessage(this, getResources().getString(R.string._event_has_been_successfully_added_to_your_calendar));
                    saveCalendarId(String.valueOf(ContentUris.parseId(uri)));
                } else ActivityUtils.showMessage(this, getResources().getString(R.string.event_not_added));
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public final void saveCalendarId(String calendarId) {
        try {
            ContentValues values = new ContentValues();
            // Only event categories persist the id; for others neither the field nor the store
            // changes.
            if (category.equalsIgnoreCase("event") || category.equalsIgnoreCase("event_conference")) {
                values.put("_calendarid", calendarId);
                this.calendarId = calendarId;
                getContentResolver().update(BroadcastContract.CONTENT_URI, values, "_broadcastid=?", new String[]{broadcastId});
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * Used only for notification launches, where the stored row replaces the intent's Universal.
     * Null ids are sent as the text "null" because of the + "" concatenation, and the cursor is
     * closed whether or not a row was found.
     */
    public final void loadFromDatabase() {
        if (isFromNotification) {
            ContentResolver contentResolver = getContentResolver();
            Logger.info(TAG, "Opening Content : " + moduleId + "::" + broadcastId);
            Cursor cursor = contentResolver.query(BroadcastContract.CONTENT_URI, null, "_moduleid=? AND _broadcastid=?", new String[]{moduleId + "", broadcastId + ""}, null);
            if (cursor != null && cursor.getCount() > 0) {
                // Only the first matching row is used.
                universal = (Universal) Universal.retrieveFromDatabase(cursor).get(0);
            }
            if (cursor != null) cursor.close();
        }
    }

    /**
     * Copies every field updateUi needs and then renders; a null Universal leaves fields and views
     * unchanged. latLng is always set to "0.0,0.0".
     */
    public final void bindUniversal(Universal universal) {
        if (universal != null) {
            title = universal.getTitle();
            description = universal.getDescription();
            isLike = universal.getIsLike();
            isSharingEnabled = universal.getIsSharingEnabled();
            isGoing = universal.getIsGoing();
            likeCount = universal.getLikeCount();
            viewCount = universal.getViewCount();
            by = universal.getBy();
            calendarId = universal.getCalendarID();
            sentDate = universal.getSentDate();
            sentTime = universal.getSentTime();
            startDate = universal.getStartDate();
            startTime = universal.getStartTime();
            endDate = universal.getEndDate();
            endTime = universal.getEndTime();
            venue = universal.getVenue();
            totalInvited = universal.getTotalInvited();
            totalGoing = universal.getTotalGoing();
            latLng = "0.0,0.0";
            isRead = universal.getIsRead();
            isCancelled = universal.getIsCancelled();
            actionUrl = universal.getActionURL();
            limitedSeats = universal.getLimitedSeats();
            conferenceFlag = universal.getIsConference();
            // Only "true" or "1", ignoring case, mark a conference; a null flag throws out of this
            // method before updateUi runs.
            isConference = conferenceFlag.equalsIgnoreCase("true") || conferenceFlag.equalsIgnoreCase("1");
            try {
                fileInfoList = universal.getmArrayListFileInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            trainerName = universal.getTrainerName();
            updateUi();
        }
    }

    public final void updateUiTextStyles() {
        try {
            AppUtils.boldAppCompatTextView(titleView);
            AppUtils.boldAppCompatTextView(seatsCountText);
            AppUtils.boldAppCompatTextView(seatsAvailableLabel);
            AppUtils.boldAppCompatTextView(startLabel);
            AppUtils.boldAppCompatTextView(endLabel);
            AppUtils.boldAppCompatTextView(startDay);
            AppUtils.boldAppCompatTextView(endDay);
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    /**
     * Requests calendar write permission when it is not already granted.
     */
    public final void requestCalendarPermission() {
        // Only a denied permission triggers the explanation dialog; its confirm launches the
        // request through the launcher from registerPermissionLauncher, and cancel does nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_DENIED) {
            AppUtils.showPermissionDialog(this, false, new String[]{Manifest.permission.WRITE_CALENDAR}, new PermissionDeniedAction() {
                @Override
                public void onConfirm() {
                    PermissionManager.getInstance().requestPermission(NewEventDetailActivity.this, Manifest.permission.WRITE_CALENDAR, getPermissionLauncher(NewEventDetailActivity.this));
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    public final void removeFromCalendar() {
        try {
            // For the "event" category without WRITE_CALENDAR granted, nothing is deleted and the
            // method returns early; with permission it deletes by _ID selection and then also runs
            // the URI delete below. Other categories skip the permission check, and a non-numeric
            // calendarId throws at parseLong and is logged.
            if (category.equalsIgnoreCase("event") && !TextUtils.isEmpty(calendarId)) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    getContentResolver().delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events._ID + " = ?", new String[]{calendarId});
                } else {
                    return;
                }
            }

            if (!TextUtils.isEmpty(calendarId)) {
                Uri deleteUri;
                deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(calendarId));
                getContentResolver().delete(deleteUri, null, null);
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place when the layout is
        // inflated.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_new);
        setSecurity();
        try {
            // Order matters: views must be bound before getIntentData, whose bindUniversal renders
            // into them, and the launcher must exist before requestCalendarPermission.
            bindToolbar();
            bindViews();
            registerPermissionLauncher();
            requestCalendarPermission();
            getIntentData();
            setupListeners();
            getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    try {
                        // Notification launches open MotherActivity before finishing; the catch
                        // still finishes the screen if that fails.
                        if (isFromNotification) {
                            Intent intent = new Intent(NewEventDetailActivity.this, MotherActivity.class);
                            startActivity(intent);
                        }
                        finish();
                        ActivityUtils.applyExitTransition(NewEventDetailActivity.this);
                    } catch (Exception exception) {
                        Logger.error(getTag(), exception);
                        if (!isFinishing()) finish();
                    }
                }
            });
            updateUiTextStyles();
            setRefreshColors();
            // Runs after getIntentData so moduleId and broadcastId are set for the request URL.
            fetchEventDetails();
            // Reads universal directly, so a null universal throws here and the catch skips the
            // edge-to-edge setup below.
            if (MixPanel.getInstance() != null) {
                if (isFromNotification) {
                    MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - FCM Clicked", AppUtils.getModuleKey(universal.getModuleID()), null);
                }
                MixPanel.getInstance().actionPerformed(universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", null, null, null, "", null, null, null, null, null, null, null, universal.getBroadcastID() + " - " + universal.getTitle() + " - Open", AppUtils.getModuleKey(universal.getModuleID()), null);
            }
            EdgeToEdgeHelper.INSTANCE.applyEdgeToEdge(getWindow(), rootLayout);
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The screen view is reported on every resume, not only on first creation.
            AnalyticsTracker.trackScreen("Event Detail", this);
        } catch (Exception exception) {
            Logger.error(TAG, exception);
        }
    }
}
