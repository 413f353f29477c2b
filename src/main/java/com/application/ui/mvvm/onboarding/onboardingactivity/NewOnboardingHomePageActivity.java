/*
 * Shows the onboarding home page: a greeting, the journey completion percentage and progress bar,
 * an optional approve button and a certificate card. onCreate binds the views and wires the click
 * handlers. onResume either shows the offline view and stops, or fires independent requests for
 * the journey, the to-do approval info (only when the stored user details mark the user as a
 * manager) and the certificates. The journey callback fills the percent, titles and progress. The
 * approval callback toggles the approve button and stores moduleId for openTodoApprovals. The
 * certificate callback toggles the certificate card. The retry button repeats the same loads, and
 * every navigation handler checks the network first and shows a toast when offline.
 */
package com.application.ui.mvvm.onboarding.onboardingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.kotlin.activity.certificate.ui.dashboard.CertificateDashboardActivity;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.onboarding.onboardingmodule.OnboardingCertificateResponse;
import com.application.ui.mvvm.onboarding.onboardingmodule.OnboardingJourneyResponse;
import com.application.ui.mvvm.onboarding.onboardingmodule.TodoApproveResponse;
import com.application.ui.mvvm.todo.todoactivity.NewTodoApprovalListActivity;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;

public class NewOnboardingHomePageActivity extends BaseFontActivity {
    AppCompatTextView greetingText, percentText, journeySubtitle, journeyTitle, welcomeText;
    AppCompatTextView totalJourneyCount, totalJourneyLabel, offlineText;
    AppCompatTextView percentHint;
    AppCompatTextView journeyCompletionLabel;
    AppCompatTextView introductionTitle;

    ConstraintLayout rootLayout;
    AppCompatButton approveButton;
    AppCompatButton startButton;
    ProgressBar journeyProgress;
    private static final String TAG = NewOnboardingHomePageActivity.class.getSimpleName();
    /**
     * Sent to the onboarding list as "PackageCompletedCount". Nothing in this class changes it
     * from "0".
     */
    String packageCompletedCount = "0";
    ApiInterface apiService;
    /**
     * Set only by the approval callback when the user is an approver. It stays null until then,
     * and openTodoApprovals passes whatever it holds.
     */
    String moduleId;

    ConstraintLayout todoContainer, certificateContainer;
    View offlineView;
    NestedScrollView contentScroll;
    AppCompatButton retryButton;

    private void setupTextStyles() {
        AppUtils.setCustomTypeface(this, journeyCompletionLabel);
        AppUtils.setCustomTypeface(this, welcomeText);
        AppUtils.applyTertiaryTypeface(this, percentText);
        AppUtils.applySecondaryTypeface(this, journeySubtitle);
        AppUtils.applySecondaryTypeface(this, journeyTitle);
    }

    private void initViews() {
        // Texts
        greetingText = findViewById(R.id.greetingText);
        // A comma is appended to the localized greeting, and welcomeText below supplies the name.
        greetingText.setText(LanguagesKeySet.getInstance().getApp_hello(ApplicationLoader.getInstance().getResources().getString(R.string.app_hello)) + ",");
        contentScroll = findViewById(R.id.nestedScrollViewScrollView);
        offlineView = findViewById(R.id.offlineStateLayouts);
        offlineText = findViewById(R.id.message);
        // Looked up inside offlineView, so the id resolves to the offline layout's button rather
        // than any other view sharing that id.
        retryButton = offlineView.findViewById(R.id.tryAgainBtn);
        rootLayout = findViewById(R.id.rootLayout);
        journeyCompletionLabel = findViewById(R.id.journeyCompletionLabel);
        journeyCompletionLabel.setText(LanguagesKeySet.getInstance().getApp_journey_completion(ApplicationLoader.getInstance().getResources().getString(R.string.app_journey_completion)));
        journeyProgress = findViewById(R.id.journeyProgress);
        // Dynamic fields
        percentText = findViewById(R.id.percentText);
        journeySubtitle = findViewById(R.id.journeySubtitle);
        journeyTitle = findViewById(R.id.journeyTitle);
        approveButton = findViewById(R.id.approveButton);
        approveButton.setText(LanguagesKeySet.getInstance().getApp_todo_approval_approve(ApplicationLoader.getInstance().getResources().getString(R.string.app_todo_approval_approve)));
        startButton = findViewById(R.id.startButton);
        startButton.setText(LanguagesKeySet.getInstance().getApp_get_started(ApplicationLoader.getInstance().getResources().getString(R.string.app_get_started)));

        todoContainer = findViewById(R.id.todoContainer);

        welcomeText = findViewById(R.id.welcomeText);
        percentHint = findViewById(R.id.percentHint);

        certificateContainer = findViewById(R.id.certificateContainer);

        totalJourneyLabel = findViewById(R.id.completedSublabel);
        totalJourneyLabel.setText(LanguagesKeySet.getInstance().getApp_total_journey(getResources().getString(R.string.app_total_journey)));
        totalJourneyCount = findViewById(R.id.completedCount);
        totalJourneyCount.setText(LanguagesKeySet.getInstance().getApp_total_journey(getResources().getString(R.string.app_total_journey_under_60)));

        introductionTitle = findViewById(R.id.introductionHeader);
        introductionTitle.setText(LanguagesKeySet.getInstance().getApp_introduction(ApplicationLoader.getInstance().getResources().getString(R.string.app_introduction)));
        ApplicationLoader.getInstance().getAppComponent().getUserName();
        // The user name from the app component is followed by "!".
        welcomeText.setText(ApplicationLoader.getInstance().getAppComponent().getUserName() + "!");
    }

    /**
     * Parses the stored user details as JSON. A null or empty string becomes "{}", and a
     * non-object value returns false.
     */
    private boolean isManager() {
        String userDetails = ApplicationLoader.getInstance().getAppComponent().getUserDetails();
        if (TextUtils.isEmpty(userDetails)) userDetails = "{}";
        JsonElement jsonElement = JsonParser.parseString(userDetails);
        if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // A missing or JSON-null IsManager yields false. For example, {"IsManager":true} gives
            // true and {"IsManager":null} gives false.
            return jsonObject.has("IsManager") && !jsonObject.get("IsManager").isJsonNull()
                    ? jsonObject.get("IsManager").getAsBoolean()
                    : false;
        }
        return false;
    }

    // --- Interaction helpers ---
    private void openOnboardingList(View view) {
        // The list screen receives packageCompletedCount. When offline, only a toast is shown and
        // no screen opens.
        if (AppUtils.isNetworkConnected()) {
            Intent intent = new Intent(this, NewOnboardingListViewActivity.class);
            intent.putExtra("PackageCompletedCount", packageCompletedCount);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } else {
            Toast.makeText(this, R.string.the_network_is_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used by the retry button. It repeats onResume's online branch, first hiding the offline view
     * and then reloading the journey, the approvals (managers only) and the certificates.
     */
    private void showJourneyContent(View view) {
        if (AppUtils.isNetworkConnected()) {
            offlineView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
            loadJourney();
            if (isManager()) {
                loadTodoApprovalInfo();
            }
            loadCertificates();
        } else {
            Toast.makeText(this, getString(R.string.the_network_is_unavailable), Toast.LENGTH_SHORT).show();
        }
    }

    private void openCertificates(View view) {
        if (AppUtils.isNetworkConnected()) {
            Intent intent = new Intent(this, CertificateDashboardActivity.class);
            // Tells the certificate dashboard it was opened from onboarding, with the extra
            // "comingfrom" set to 1.
            intent.putExtra("is_from_onboarding", true);
            intent.putExtra("comingfrom", 1);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } else {
            Toast.makeText(this, R.string.the_network_is_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    public void OnBackClick(View v) {
        finish();
    }
    public void clickOnIntroduction(View v) {
        if (AppUtils.isNetworkConnected()) {
            Intent intent = new Intent(this, IntroductionOnboardingWebViewActivity.class);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } else {
            Toast.makeText(this, R.string.the_network_is_unavailable, Toast.LENGTH_SHORT).show();
        }
    }
    public void loadCertificates() {
        apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        try {
            if (AppUtils.isNetworkConnected()) {
                // Requested per user with the id from the app component. The call is not kept, so
                // nothing cancels it when the activity ends.
                Call<OnboardingCertificateResponse> call = apiService.getOnboardingCertificate(ApplicationLoader.getInstance().getAppComponent().getUserId());
                call.enqueue(new Callback<OnboardingCertificateResponse>() {
                    @Override
                    public void onFailure(Call<OnboardingCertificateResponse> call, Throwable throwable) {
                        // Failures are only logged, so the certificate card keeps its current
                        // visibility.
                        Logger.logMessage(TAG, throwable.getMessage());
                    }

                    @Override
                    public void onResponse(Call<OnboardingCertificateResponse> call, Response<OnboardingCertificateResponse> response) {
                        try {
                            if (response.body() != null && response.body().getStatusCode() == 200) {
                                ArrayList<?> responseModel = response.body().getData();
                                Logger.logMessage(TAG, "Line 135 -> Data:" + responseModel.size());
                                // The card is shown only for a non-empty data list. A non-200
                                // response leaves its visibility unchanged, and a null list throws
                                // into the catch below.
                                if (!responseModel.isEmpty()) {
                                    certificateContainer.setVisibility(View.VISIBLE);
                                } else {
                                    certificateContainer.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            Logger.logException(TAG, e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    public final void loadJourney() {
        apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        try {
            if (AppUtils.isNetworkConnected()) {
                // The loader is dismissed in both callbacks. If parsing fails in onResponse,
                // the catch dismisses it.
                AppUtils.showLoader(this, "Loading...");
                Call<OnboardingJourneyResponse> call = apiService.getOnboardingJourney();
                call.enqueue(new Callback<OnboardingJourneyResponse>() {
                    @Override
                    public void onFailure(Call<OnboardingJourneyResponse> call, Throwable throwable) {
                        AppUtils.dismissDialog();
                        Logger.logMessage(TAG, throwable.getMessage());
                        ApplicationLoader.getInstance().getAppComponent().setApiError(true);
                    }

                    @Override
                    public void onResponse(Call<OnboardingJourneyResponse> call, Response<OnboardingJourneyResponse> response) {
                        try {
                            if (response.body() != null && response.body().getStatusCode() == 200) {
                                // The completion percentage arrives as a string, is parsed as a
                                // float and truncated toward zero by the int cast. For example,
                                // "42.7" becomes 42. A non-numeric value throws
                                // NumberFormatException, which the catch handles while also
                                // dismissing the loader.
                                int percent = (int) Float.parseFloat(response.body().getData().getCompletionPercentage());
                                percentText.setText(percent + "%");
                                journeyTitle.setText(response.body().getData().getTitle());
                                journeySubtitle.setText(response.body().getData().getSubtitle());
                                // The same truncated integer drives both the progress bar and the
                                // percent label.
                                journeyProgress.setProgress(percent);

                                percentText.setText(percent + "%");

                                // The hint is shown only when the truncated percent is above zero.
                                // For example, "0.5" truncates to 0, so the hint is hidden.
                                if (percent > 0) {
                                    percentHint.setVisibility(View.VISIBLE);
                                } else {
                                    percentHint.setVisibility(View.GONE);
                                }

                                percentHint.setText("Congrats! You have reached " + percent + "% of your onboarding journey.");

                                // This test uses the untruncated float. With "0.5" the percent is
                                // 0 and the hint is hidden, yet the button still switches to the
                                // Resume label.
                                if (Float.parseFloat(response.body().getData().getCompletionPercentage()) > 0.0f) {
                                    // The literal "Resume" is passed as the argument to the
                                    // language lookup.
                                    startButton.setText(LanguagesKeySet.getInstance().getApp_resume("Resume"));
                                }
                            } else {
                                ApplicationLoader.getInstance().getAppComponent().setApiError(true);
                            }
                            // The loader is dismissed after both the success and non-200 branches.
                            AppUtils.dismissDialog();
                        } catch (Exception e) {
                            AppUtils.dismissDialog();
                            Logger.logException(TAG, e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.dismissDialog();
            Logger.logMessage(TAG, "Line 140 -> Error: " + e);
        }
    }

    public final void loadTodoApprovalInfo() {
        apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        try {
            if (AppUtils.isNetworkConnected()) {
                // A loader is shown for this request too, and both of its callbacks call
                // dismissDialog.
                AppUtils.showLoader(this, "Loading...");
                Call<TodoApproveResponse> call = apiService.getOnboardingTodoApprovalInfo();
                call.enqueue(new Callback<TodoApproveResponse>() {
                    @Override
                    public void onFailure(Call<TodoApproveResponse> call, Throwable throwable) {
                        AppUtils.dismissDialog();
                        throwable.toString();
                    }

                    @Override
                    public void onResponse(Call<TodoApproveResponse> call, Response<TodoApproveResponse> response) {
                        // The loader is dismissed before anything else on every response.
                        AppUtils.dismissDialog();
                        if (response.body() != null && response.body().getStatusCode() == 200) {
                            // isApprover is a string compared case-insensitively. "true" or "TRUE"
                            // shows the button, and any other value hides it.
                            if (response.body().getTodoApproveData().getIsApprover().equalsIgnoreCase("true")) {
                                approveButton.setVisibility(View.VISIBLE);
                                // moduleId is updated only for approvers. A later non-approver
                                // response keeps the earlier value but hides the button.
                                moduleId = response.body().getTodoApproveData().getModuleID();
                            } else {
                                approveButton.setVisibility(View.GONE);
                            }
                        } else {
                            AppUtils.dismissDialog();
                            ApplicationLoader.getInstance().getAppComponent().setApiError(true);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppUtils.dismissDialog();
            Logger.logMessage(TAG, "" + e.getMessage());
        }
    }

    public final void openTodoApprovals(View view) {
        if (AppUtils.isNetworkConnected()) {
            Intent intent = new Intent(this, NewTodoApprovalListActivity.class);
            // Passes the moduleId from the last approver response, or null if none has arrived
            // yet.
            intent.putExtra("moduleID", moduleId);
            startActivity(intent);
            ActivityUtils.applyOpenTransition(this);
        } else {
            Toast.makeText(this, R.string.the_network_is_unavailable, Toast.LENGTH_SHORT).show();
        }
    }

    public void setClickListeners() {
        try {
            // Retry reruns the loads through showJourneyContent, and tapping the certificate card
            // opens the dashboard.
            retryButton.setOnClickListener(this::showJourneyContent);
            certificateContainer.setOnClickListener(this::openCertificates);
        } catch (Exception e) {
            Logger.logException(NewOnboardingHomePageActivity.class.getSimpleName(), e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_onboarding_home_page);

        // initViews must run first, since the styling, the listeners and the insets all use the
        // fields it binds.
        initViews();
        setupTextStyles();
        setClickListeners();

        // Listener for the Start button
        startButton.setOnClickListener(this::openOnboardingList);

        // The approve button is only made visible by the approval callback, which also sets the
        // moduleId this handler sends.
        approveButton.setOnClickListener(this::openTodoApprovals);

        // Apply EDGE-TO-EDGE support
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);

    }

    @Override
    public void onResume() {
        super.onResume();

        // Data is loaded on every resume, not in onCreate, so coming back from the list,
        // certificate or approval screens refreshes it. When offline, the offline view replaces
        // the content and no requests are made.
        if (!AppUtils.isNetworkConnected()) {
            offlineView.setVisibility(View.VISIBLE);
            offlineText.setText(getResources().getString(R.string.the_network_is_unavailable));
            contentScroll.setVisibility(View.GONE);
            return;
        } else {
            offlineView.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
        }
        loadJourney();
        // The approval request is made only for managers. For other users the approve button keeps
        // its visibility from the layout.
        if (isManager()) {
            loadTodoApprovalInfo();
        }
        loadCertificates();
    }
}
