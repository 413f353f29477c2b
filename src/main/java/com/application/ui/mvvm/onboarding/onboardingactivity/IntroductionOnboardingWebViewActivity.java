/*
 * Shows an onboarding introduction screen, with a description text and HTML content in a WebView.
 * onCreate binds the views, styles the title, fills the error texts and then requests the
 * introduction data once through Retrofit, only when the network is up. The response callback
 * switches between the content card and the loading/error layout: the description goes into a text
 * view and the HTML into the WebView. The pending request is kept in a field so onDestroy can
 * cancel it before it destroys the WebView, and the failure callback returns early for a cancelled
 * call.
 */
package com.application.ui.mvvm.onboarding.onboardingactivity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.ui.activity.BaseActivity;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.onboarding.onboardingmodule.IntroductionResponse;
import com.application.utils.ApplicationLoader;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.AppUtils;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;

/**
 * IntroductionOnboardingWebViewActivity
 *
 * Activity to display onboarding introduction content using WebView.
 */
public class IntroductionOnboardingWebViewActivity extends BaseActivity {

    private WebView introWebView;
    private FrameLayout loadingLayout;
    private CardView contentLayout;
    private AppCompatButton introductionHelp;
    private AppCompatTextView introductionTitle;
    private static final String TAG = IntroductionOnboardingWebViewActivity.class.getSimpleName();
    AppCompatTextView introductionText;
    ApiInterface apiService;
    AppCompatTextView message;
    AppCompatTextView errorTitle;

    ConstraintLayout rootLayout;
    AppCompatButton trySearchingAgainBtn;
    /**
     * Null until loadIntroduction runs with the network available; it lets onDestroy cancel the
     * request while it is still in flight.
     */
    private Call<IntroductionResponse> introductionCall;


    /** Initialize UI components. */
    private void initViews() {
        rootLayout=findViewById(R.id.rootLayout);
        introductionTitle = findViewById(R.id.introductionTitle);
        // The localized title is looked up from the language set, with the bundled resource string
        // passed as the argument.
        introductionTitle.setText(LanguagesKeySet.getInstance().getApp_introduction(ApplicationLoader.getInstance().getResources().getString(R.string.app_introduction)));
        AppUtils.boldAppCompatTextView(introductionTitle);
        introductionText = findViewById(R.id.introductionText);
        AppUtils.setCustomTypeface(this, introductionText);
        introWebView = findViewById(R.id.introWebView);
        loadingLayout = findViewById(R.id.loadingLayout);
        contentLayout = findViewById(R.id.introContentLayout);
        trySearchingAgainBtn = findViewById(R.id.tryAgainBtn);
        errorTitle = findViewById(R.id.errorTitle);
        message = findViewById(R.id.message);
        // Hidden here and never made visible by this class, so every error state on this screen
        // shows text only.
        trySearchingAgainBtn.setVisibility(View.GONE);
    }

    private void populateTexts() {
         // These are the default texts of the loading/error layout. The offline and non-200
         // branches of loadIntroduction overwrite them.
         errorTitle.setText(LanguagesKeySet.getInstance().getApp_whoops(ApplicationLoader.appContext.getResources().getString(R.string.app_whom)));
         message.setText(LanguagesKeySet.getInstance().getApp_we_are_unable_to_find_the_data_you_are_looking_for(ApplicationLoader.appContext.getResources().getString(R.string.app_we_are_unable_to_find_the_data_you_are_looking_for)));

        }

    public void OnBackClick(View v) {
        finish();
    }

    /** Bold the introduction title. */
    public final void applyIntroductionStyle() {
        try {
            AppUtils.boldAppCompatTextView(introductionTitle);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /** Load introduction content from API and display in WebView. */
    public final void loadIntroduction() {
        // A new ApiInterface is created from the Retrofit client on every call.
        apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
        try {
            if (AppUtils.isNetworkConnected()) {
                Call<IntroductionResponse> call = apiService.getOnboardingIntroduction();
                // Stored before enqueue so that cancellation in onDestroy can reach the call
                // whatever state it is in.
                introductionCall = call;
                call.enqueue(new Callback<IntroductionResponse>() {
                    @Override
                    public void onFailure(Call<IntroductionResponse> call, Throwable throwable) {
                        // A call cancelled from onDestroy ends here, without logging and without
                        // setting the app-wide API error flag, because the activity is being torn
                        // down.
                        if (call.isCanceled()) {
                            return;
                        }
                        Logger.logException(TAG, throwable);
                        // A real failure is logged and flagged. No view visibility is changed
                        // here.
                        ApplicationLoader.getInstance().getAppComponent().setApiError(true);
                    }

                    @Override
                    public void onResponse(Call<IntroductionResponse> call, Response<IntroductionResponse> response) {
                        // The content card is shown first; the empty-HTML and non-200 branches
                        // below switch back to the loading/error layout.
                        loadingLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        // Success needs both a non-null body and a status code of 200 inside that
                        // body. Retrofit gives a null body for non-2xx HTTP responses, so those
                        // land in the else branch.
                        if (response.body() != null && response.body().getStatusCode() == 200) {
                            String backendText = response.body().getIntroductionData().getDescription();
                                // TextUtils.isEmpty treats null and "" alike, so a missing
                                // description hides the text view instead of showing a blank one.
                                if (!TextUtils.isEmpty(backendText)) {
                                    introductionText.setText(backendText);
                                    introductionText.setVisibility(View.VISIBLE); // Ensure it's visible
                                } else {
                                    introductionText.setVisibility(View.GONE); // Hide the view if data is empty
                                }

                                // With no HTML, the card is hidden again and the loading/error
                                // layout is shown with the texts set by populateTexts.
                                if (TextUtils.isEmpty(response.body().getIntroductionData().getHtmlContent())) {
                                    loadingLayout.setVisibility(View.VISIBLE);
                                    contentLayout.setVisibility(View.GONE);
                                } else {
                                    // The HTML string is loaded with a null base URL and a null
                                    // history URL, so it renders as text/html in UTF-8 with no
                                    // base for relative links.
                                    introWebView.loadDataWithBaseURL(null, response.body().getIntroductionData().getHtmlContent(), "text/html", "UTF-8", null);
                                }
                        } else {
                            // For a null body or a status code other than 200, the error layout is
                            // shown with a fixed title and the message hidden.
                            ApplicationLoader.getInstance().getAppComponent().setApiError(true);
                            loadingLayout.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                            errorTitle.setText("Server issue");
                            message.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // When offline, no request is made and introductionCall stays null. The error
                // layout shows the network-unavailable message instead.
                loadingLayout.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                errorTitle.setText(R.string.app_whom);
                message.setText(R.string.the_network_is_unavailable);
                message.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Exceptions thrown while building the client or enqueuing the call are only logged.
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before the other steps, because they and the async callbacks
        // dereference the view fields it binds.
        setContentView(R.layout.activity_introduction_python);
        initViews();
        applyIntroductionStyle();
        populateTexts();
        loadIntroduction();
        // rootLayout must already be bound by initViews for both edge-to-edge calls.
        AppUtils.applyEdgeToEdge(rootLayout,getWindow(),this);
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(),rootLayout);
    }

    @Override
    public void onDestroy() {
        try {
            if (introductionCall != null) {
                // A cancelled Retrofit call reports through onFailure, where the isCanceled check
                // returns early.
                introductionCall.cancel();
            }
            if (introWebView != null) {
                // The WebView is destroyed and the field nulled before super.onDestroy. The null
                // check keeps a second pass from touching a destroyed view.
                introWebView.destroy();
                introWebView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
