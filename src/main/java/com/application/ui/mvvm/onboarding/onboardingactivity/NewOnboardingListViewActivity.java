package com.application.ui.mvvm.onboarding.onboardingactivity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.Announcement;
import com.application.beans.ApiResponse;
import com.application.beans.BaseBroadcast;
import com.application.beans.Course;
import com.application.beans.LanguagesKeySet;
import com.application.beans.QuizList;
import com.application.beans.QuizQuestion;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.activity.MotherActivity;
import com.application.ui.kotlin.activity.custom_course.data.model.Answer;
import com.application.ui.kotlin.activity.custom_course.data.model.Question;
import com.application.ui.kotlin.retrofit.ApiInterface;
import com.application.ui.kotlin.retrofit.RetrofitAPIClient;
import com.application.ui.mvvm.assessment.NewOnboardingQuizActivity;
import com.application.ui.mvvm.onboarding.NewYouTubeLiveStreamActivity;
import com.application.ui.mvvm.onboarding.coursev2.activities.OnboardingCourseDetailsActivity;
import com.application.ui.mvvm.onboarding.feedback.NewOnboardingFeedbackActivity;
import com.application.ui.mvvm.onboarding.onboardingmodule.LockReason;
import com.application.ui.mvvm.onboarding.onboardingmodule.ModuleContent;
import com.application.ui.mvvm.onboarding.onboardingmodule.OnboardingPackageListResponse;
import com.application.ui.mvvm.onboarding.onboardingmodule.PackageListData;
import com.application.ui.mvvm.todo.todoactivity.NewTodoActivity;
import com.application.ui.newuiannouncement.AudioDetailActivityTest;
import com.application.ui.newuiannouncement.DocDetailActivityTest;
import com.application.ui.newuiannouncement.ImageDetailActivityTest;
import com.application.ui.newuiannouncement.PdfDetailActivityTest;
import com.application.ui.newuiannouncement.PptDetailActivityTest;
import com.application.ui.newuiannouncement.TextDetailActivityTest;
import com.application.ui.newuiannouncement.VideoDetailActivityTest;
import com.application.ui.newuiannouncement.XlsDetailActivityTest;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.ContentSyncHelper;
import unnamed.EdgeToEdgeHelper;
import unnamed.Logger;
import unnamed.ModuleClickListener;
import unnamed.PackageAdapter;
import unnamed.PackageSelectListener;

/**
 * Holds the state shared between the load callback, the package and module listeners and the
 * network callbacks, all of which run on the main thread.
 */
public class NewOnboardingListViewActivity extends BaseFontActivity {

    /**
     * Log tag passed to Logger in every catch block and debug message.
     */
    public static final String TAG = "NewOnboardingListViewActivity";
    public AppCompatTextView messageText,toolbarTitle,subtitleText;
    public RecyclerView packageRecycler,moduleRecycler;
    public ConstraintLayout rootLayout,contentLayout;
    public FrameLayout loadingLayout;
    public AppCompatButton retryButton;
    public ApiInterface apiService;
    /**
     * Raw list of ModuleContent for the package whose modules are current; findModuleContent and
     * showLockedContentDialog search only this list, so a lock key that points into another
     * package is not found.
     */
    public List moduleContents;
    /**
     * category holds the module name of the last tapped module and picks the quiz or feedback
     * screen later; packageCompletedCount is replaced in initViews by the "PackageCompletedCount"
     * extra.
     */
    public String category,packageCompletedCount = "0";
    /**
     * When true, leaving the screen starts MotherActivity before finishing.
     */
    public boolean isDeepLink = false;
    /**
     * Index in moduleContents of the module whose locked dialog was last shown; when several
     * modules match, the last match wins.
     */
    public int selectedModulePosition = -1;
    public Universal pendingUniversal = new Universal();

    // Adapters
    public PackageAdapter packageAdapter;
    public ModuleAdapter moduleAdapter;
    /**
     * Last response whose body reported status 200; the package listener and applyPackageSelection
     * index into its data list by position.
     */
    public OnboardingPackageListResponse packageListResponse;
    /**
     * False when the current package's status equals "inactive" in any letter case; passed to each
     * new ModuleAdapter together with the package's status message.
     */
    public boolean isPackageActive = true;

    // Listeners
    public PackageSelectListener packageSelectListener;
    public ModuleClickListener moduleClickListener;
    /**
     * Taken from the "PackageID" extra; when set, each successful load ends by selecting that
     * package.
     */
    public String packageId = null;

    /**
     * The list is not loaded here but in onResume, which runs after onCreate, so packageId and the
     * listeners are already set when the first request returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_onboarding_list_view);

        // Initialize views
        initViews();
        initToolbar();
        initListeners();
        // The callback is created enabled, so both the system back action and the toolbar back
        // image end in exitActivity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true)
        {
            @Override
            public void handleOnBackPressed() {
                exitActivity();
            }
        });
        EdgeToEdgeHelper.INSTANCE.apply(getWindow(), rootLayout);
        // An absent or empty extra leaves packageId null, which skips the auto-selection after
        // loading.
        String packageIdData = getIntent().getStringExtra("PackageID");
        if (packageIdData != null && !packageIdData.isEmpty()){
            packageId = packageIdData;
        }
    }

    /**
     * Reloading on every resume rebuilds both adapters, so status changes made in a screen opened
     * from here show once the user returns.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        loadOnboardingPackages();
    }

    private void initViews()
    {
        rootLayout = findViewById(R.id.root);
        contentLayout = findViewById(R.id.contentLayout);
        toolbarTitle = findViewById(R.id.txt_title);
        messageText = findViewById(R.id.messageText);
        subtitleText = findViewById(R.id.subtitleText);
        // These extras feed the load: the count is parsed as the index of the package shown first,
        // and the deep-link flag decides how the screen exits.
        packageCompletedCount = getIntent().getStringExtra("PackageCompletedCount");
        isDeepLink = getIntent().getBooleanExtra("IsDeepLink",false);

        packageRecycler = findViewById(R.id.packageRecycler);
        moduleRecycler = findViewById(R.id.moduleRecycler);
        loadingLayout = findViewById(R.id.loadingLayout);
        retryButton = findViewById(R.id.retryButton);

        // Each list gets its own vertical LinearLayoutManager; a RecyclerView cannot share one
        // manager with another.
        LinearLayoutManager packageLayoutManager = new LinearLayoutManager(this);
        packageRecycler.setLayoutManager(packageLayoutManager);
        packageRecycler.setHasFixedSize(true);

        LinearLayoutManager moduleLayoutManager = new LinearLayoutManager(this);
        moduleRecycler.setLayoutManager(moduleLayoutManager);
        moduleRecycler.setHasFixedSize(true);

        // Retry repeats the full request, including the network check and loader.
        retryButton.setOnClickListener(v -> loadOnboardingPackages());

        // Routes the back image through the dispatcher so it takes the same path as the system
        // back action.
        findViewById(R.id.backImg).setOnClickListener(this::onBackClicked);
    }

    private void initToolbar() {
        AppUtils.boldAppCompatTextView(toolbarTitle);
    }

    /**
     * When no network is reported nothing happens: no loader, no request, and the layouts keep
     * their current visibility.
     */
    public final void loadOnboardingPackages(){
        apiService = RetrofitAPIClient.getRetrofitClient(NewOnboardingListViewActivity.this)
                .create(ApiInterface.class);

        try {
            if(AppUtils.isNetworkConnected()){
                AppUtils.showLoader(this,"Loading...");
                apiService.getOnboardingPackageList()
                                    .enqueue(new Callback<OnboardingPackageListResponse>() {
                                        @Override
                                        public void onResponse(Call<OnboardingPackageListResponse> call, Response<OnboardingPackageListResponse> response) {

                                            // Any response first hides the loading layout and
                                            // shows the content; the empty-data and error branches
                                            // below switch them back.
                                            AppUtils.dismissDialog();
                                            loadingLayout.setVisibility(View.GONE);
                                            contentLayout.setVisibility(View.VISIBLE);
                                            // Success is judged by the status code inside the
                                            // body, not by the HTTP code; a null body falls into
                                            // the error branch.
                                            if (response.body() != null && response.body().getStatusCode() == 200) {

                                                packageListResponse = response.body();

                                                if(packageListResponse.getData() !=null && !packageListResponse.getData().isEmpty()) {
                                                    // The adapter receives packageSelectListener, which
                                                    // is null unless initListeners ran before this
                                                    // response arrived.
                                                    packageAdapter = new PackageAdapter(packageListResponse.getData()
                                                            , packageSelectListener, NewOnboardingListViewActivity.this);

                                                    packageRecycler.setAdapter(packageAdapter);

                                                    // The count must parse as an integer and be a valid
                                                    // index into the package list for the lines that
                                                    // follow.
                                                    int shownIndex = Integer.parseInt(packageCompletedCount);
                                                    isPackageActive = !packageListResponse.getData().get(shownIndex).getPackageStatus().equalsIgnoreCase("inactive");
                                                    String packageStatusMessage = packageListResponse.getData().get(shownIndex).getStatusMessage();
                                                    // The modules first shown come from the package at
                                                    // index PackageCompletedCount, parsed as an int
                                                    // (e.g. "2" shows the third package's modules). The
                                                    // active flag and status message passed with them
                                                    // are read from that same package.
                                                    moduleContents = packageListResponse.getData().get(shownIndex).getModuleContents();
                                                    moduleAdapter = new ModuleAdapter(moduleContents
                                                            , moduleClickListener,NewOnboardingListViewActivity.this,isPackageActive,packageStatusMessage);
                                                    moduleRecycler.setAdapter(moduleAdapter);
                                                    // The adapter set just above can be replaced twice:
                                                    // first by the first unfinished in-progress package,
                                                    // then by the package from the "PackageID" extra.
                                                    // For example, with a count of "0" and the second
                                                    // package in progress, the list first shows the
                                                    // first package's modules and then the second's.
                                                    selectFirstInProgressPackage();
                                                    if(packageId != null &&!packageId.isEmpty()){
                                                        applyPackageSelection(packageId);
                                                    }
                                                    // Returning here keeps the content layout visible;
                                                    // only an empty or null package list reaches the
                                                    // lines below.
                                                    return;
                                                }

                                                // With no packages the loading layout is shown
                                                // again, with whatever text messageText already
                                                // holds.
                                                loadingLayout.setVisibility(View.VISIBLE);
                                                contentLayout.setVisibility(View.GONE);




                                            }
                                            else{
                                                // Flags the failure on the app component and shows
                                                // the loading layout with a "server issue" message
                                                // and no subtitle.
                                                ApplicationLoader.getInstance().getAppComponent().setApiError(true);
                                                messageText.setText("server issue");
                                                subtitleText.setVisibility(View.GONE);
                                                loadingLayout.setVisibility(View.VISIBLE);
                                                contentLayout.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onFailure(Call<OnboardingPackageListResponse> call, Throwable t) {
                                            // A transport failure only dismisses the loader and
                                            // shows the error text; the layouts keep their
                                            // visibility.
                                            AppUtils.dismissDialog();
                                            t.toString();
                                            Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                                        }
                                    });

            }
        }
        catch (Exception ex){
            // Catches only exceptions raised while building or sending the request; the callbacks
            // run later, outside this block.
            AppUtils.dismissDialog();
            Logger.debug(TAG, "" + ex.getMessage());
        }
    }

    public final void initListeners() {
        // position indexes packageListResponse's data. moduleContents and isPackageActive are
        // updated before the status check, but for an inactive package only a dialog with its
        // status message is shown and the module list keeps its current adapter.
        packageSelectListener = (position, packageName) -> {
            moduleContents = new ArrayList<>();
            moduleContents = packageListResponse.getData().get(position).getModuleContents();
            isPackageActive = !packageListResponse.getData().get(position).getPackageStatus().equalsIgnoreCase("inactive");
            if(packageListResponse.getData().get(position).getPackageStatus().equalsIgnoreCase("inactive")){
                showMessageDialog(packageListResponse.getData().get(position).getPackageName(),
                        packageListResponse.getData().get(position).getStatusMessage());
                return;
            }
            String packageStatusMessage = packageListResponse.getData().get(position).getStatusMessage();
             // Only active packages reach this point, so isPackageActive is true here.
             moduleAdapter = new ModuleAdapter(moduleContents
                    , moduleClickListener, this,isPackageActive,packageStatusMessage);

            moduleRecycler.setAdapter(moduleAdapter);

        };

        // category must be set before openModuleContent, because the Course branch and the later
        // detail and quiz openers read it.
        moduleClickListener = (position, moduleContent) -> {
            category = moduleContent.getModuleName();
            openModuleContent(moduleContent);


        };


    }

    /**
     * Checks run in this order: a lock with a positive days override blocks with its message; a
     * lock with a dependency blocks while that dependency is incomplete; then the module name,
     * compared ignoring case, picks the target screen, and any other name only shows a toast with
     * the name.
     */
    public final void openModuleContent(ModuleContent moduleContent){

        // Stays null unless the lock names a dependency and findModuleContent finds it in the
        // current module list.
        ModuleContent unlockContent = null;
        LockReason unlockContentReason = moduleContent.getLockReason();
        if(unlockContentReason != null){
            if(unlockContentReason.getDaysOverride() > 0){
                showMessageDialog("",unlockContentReason.getMessage());
                return;
            }
            if (unlockContentReason.getDependentOn() != null) {
                // The dependency is looked up by the lock ID, a "moduleID-broadcastID" key, not by
                // the dependentOn value.
                unlockContent = findModuleContent(moduleContent.getLockReason().getLockId());
            }
        }
        // When the dependency is found and not completed, the method returns here. Otherwise the
        // tapped module opens further down.
        if(unlockContent != null){

            // Only the text "false", in any case, counts as incomplete; any other value lets the
            // tapped module open.
            if(unlockContent.getIsContentCompleted().equalsIgnoreCase("false")){
                showLockedContentDialog(moduleContent.getModuleID(),
                        moduleContent.getBroadcastID(),
                        moduleContent.getLockReason().getTitle(),
                        moduleContent.getLockReason().getLockId());
                return;
            }
        }

        if (moduleContent.getModuleName().equalsIgnoreCase("Announcement")) {
            // Announcements open later, from the save callback of a separate request, so nothing
            // opens when offline or when the response does not parse.
            fetchAnnouncementInfo(moduleContent.getModuleID(),moduleContent.getBroadcastID());
            return;
        }

        if (moduleContent.getModuleName().equalsIgnoreCase("Todo")) {

            Intent todoIntent = new Intent(this, NewTodoActivity.class);
            todoIntent.putExtra("moduleID", moduleContent.getModuleID());
            todoIntent.putExtra("broadcastID", moduleContent.getBroadcastID());
            startActivity(todoIntent);
            ActivityUtils.applyEnterTransition(this);
            return;
        }

        if (moduleContent.getModuleName().equalsIgnoreCase("Course")) {
            Intent intent;
            intent = new Intent(this, OnboardingCourseDetailsActivity.class);
            intent.putExtra("moduleId", moduleContent.getModuleID());
            intent.putExtra("id", moduleContent.getBroadcastID());
            // category still holds the tapped module's name here, mapped through
            // AppUtils.getCategoryFromModule.
            intent.putExtra("category", AppUtils.getCategoryFromModule(category));
            intent.putExtra("is_from_onboarding", true);
            startActivity(intent);
            ActivityUtils.applyEnterTransition(this);
            return;
        }

        if(moduleContent.getModuleName().equalsIgnoreCase("survey") || moduleContent.getModuleName().equalsIgnoreCase("QuestionBank")){
            // Survey and QuestionBank share one fetch; openQuizActivity later tells them apart by
            // category.
            fetchAssessmentInfo(moduleContent.getModuleID(), moduleContent.getBroadcastID());
            return;
        }
        Toast.makeText(getApplicationContext(),moduleContent.getModuleName(),Toast.LENGTH_SHORT).show();
    }

    // Fetches announcement content by module and broadcast ID
    public final void fetchAnnouncementInfo(String moduleId, String broadCastId) {

        // Builds a new client on each call; when offline the call is skipped without any message.
        apiService = RetrofitAPIClient.getRetrofitClient(this)
                .create(ApiInterface.class);
        if (AppUtils.isNetworkConnected()) {

            apiService.getAnnouncementInfoTesting(moduleId, broadCastId, ApplicationLoader.getInstance().getAppComponent().getUserId())
                    .enqueue(new Callback<String>() {

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {

                            if (response.body() != null) {

                                try {
                                    Logger.debug(TAG + "-TimeStamp", "onPostExecute at :" + System.currentTimeMillis());

                                    // The body is parsed once to check that it is an object and
                                    // parsed again to fill the ApiResponse.
                                    JsonElement jsonElement = JsonParser.parseString(response.body());
                                    if (jsonElement.isJsonObject()) {
                                        ApiResponse apiResponse = new ApiResponse();
                                        apiResponse.dataSetter(JsonParser.parseString(response.body()).getAsJsonObject());

                                        Logger.debug(TAG, "parseResponseData " + apiResponse.getData());
                                        // An empty "[]" data array is only logged; parsing still
                                        // runs and finds no items, so nothing opens.
                                        if (apiResponse.getData().equalsIgnoreCase("[]")) {
                                            Logger.debug(TAG, "Null completionListener listener detected");
                                        }

                                        // moduleId is passed as the second argument, which
                                        // parseAnnouncementResponse names timeStamp and passes on
                                        // to saveResponseSettings.
                                        if (AppUtils.isModuleValidSafely(response.body()))
                                            parseAnnouncementResponse(response.body(), moduleId);

                                    } else {
                                        // The result is not a valid JsonObject
                                        Logger.debug(TAG, "Null completionListener listener detected");
                                    }
                                } catch (Exception e) {
                                    // Parse errors are only logged; the user sees no message.
                                    Logger.error(TAG, e);

                                }


                                Logger.debug("response data", response.body());
                                Logger.debug("response message", response.message());

                            } else {
                                // Retrofit gives a null body for non-2xx responses, so those also
                                // show "server issue".
                                Toast.makeText(getApplicationContext(), "server issue", Toast.LENGTH_SHORT).show();
                            }


                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            Logger.debug("response failed", t.toString());
                            Toast.makeText(getApplicationContext(), t.toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
        }

    }

    /**
     * Follows the same path as fetchAnnouncementInfo, but a null body, a non-object body and a
     * transport failure are only logged, with no toast.
     */
    public final void fetchAssessmentInfo(String moduleId, String broadcastId) {


        try {
            apiService = RetrofitAPIClient.getRetrofitClient(this).create(ApiInterface.class);
            if (AppUtils.isNetworkConnected()) {

                apiService.getAssessmentInfo(moduleId,
                                broadcastId, ApplicationLoader.getInstance().getAppComponent().getUserId())
                        .enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {

                                if (response.body() != null) {


                                    try {
                                        JsonElement jsonElement = JsonParser.parseString(response.body());
                                        if (jsonElement.isJsonObject()) {
                                            ApiResponse apiResponse = new ApiResponse();
                                            apiResponse.dataSetter(JsonParser.parseString(response.body()).getAsJsonObject());

                                            if (apiResponse.getData().equalsIgnoreCase("[]")) {
                                                Logger.debug(TAG, "Null completionListener listener detected");
                                            }


                                            if (AppUtils.isModuleValidSafely(response.body()))
                                                parseQuizResponse(response.body(), moduleId);

                                        }
                                    } catch (Exception e) {
                                        Logger.error(TAG, e);
                                    }

                                }

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Logger.debug(TAG, t.toString());

                            }
                        });
            }
        } catch (Exception ex) {
            Logger.error(TAG, ex);
        }
    }

    public final void parseQuizResponse(String result, String moduleId) {
        try {
            // The data field of the response is itself a JSON string holding an array; each
            // element with a non-empty "Type" is mapped to a content type ID.
            if (AppUtils.isModuleValidSafely(result)) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.dataSetter(JsonParser.parseString(result).getAsJsonObject());
                try {
                    // An exception on any element ends the loop, so the elements after it are not
                    // saved.
                    JsonArray remaining_array = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();
                    ContentResolver contentResolver = ApplicationLoader.getAppContext().getContentResolver();



                    for (int i = 0; i < remaining_array.size(); i++) {
                        JsonObject jsonObject = remaining_array.get(i).getAsJsonObject();

                        String type = "";
                        // A missing or JSON-null "Type" leaves the empty string, and the element
                        // is skipped.
                        if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                            type = jsonObject.get("Type").getAsString();
                        }

                        if (!TextUtils.isEmpty(type)) {
                            int typeID = AppUtils.getContentTypeId(type);

                            // Quiz-like content types
                            switch (typeID) {
                                case 10:
                                case 32:
                                case 33: {
                                    // Each element with content type ID 10, 32 or 33 starts its
                                    // own save, and each callback that delivers a QuizList opens a
                                    // quiz screen.
                                    ContentSyncHelper.saveQuizFromCourses(jsonObject,contentResolver ,data ->
                                            handleQuizItem(remaining_array,data));
                                    break;
                                }
                            }
                        }
                    }
                }
                catch (Exception ex){
                    Logger.error(TAG, ex);
                }
            }
            }
        catch (Exception ex){
            Logger.error(TAG, ex);
        }
    }

    /**
     * Data of any type other than QuizList is ignored.
     */
    public final void handleQuizItem(JsonArray remaining_array, Object data) {
        if (data instanceof QuizList)
            handleQuizBroadcast((QuizList) data, remaining_array.size());
    }

    /**
     * Saves each announcement item whose type ID has a screen in createDetailIntent, then saves
     * the response's meta settings under the given key.
     */
    public final void parseAnnouncementResponse(String result, String timeStamp) {
        try {
            if (AppUtils.isModuleValidSafely(result)) {
                ApiResponse apiResponse = new ApiResponse();
                apiResponse.dataSetter(JsonParser.parseString(result).getAsJsonObject());
                try {
                    JsonArray remaining_array = JsonParser.parseString(apiResponse.getData()).getAsJsonArray();

                    ContentResolver contentResolver = ApplicationLoader.getAppContext().getContentResolver();

                    for (int i = 0; i < remaining_array.size(); i++) {
                        JsonObject jsonObject = remaining_array.get(i).getAsJsonObject();

                        String type = "";
                        if (jsonObject.has("Type") && !jsonObject.get("Type").isJsonNull()) {
                            type = jsonObject.get("Type").getAsString();
                        }

                        if (!TextUtils.isEmpty(type)) {
                            int typeID = AppUtils.getContentTypeId(type);

                            // Announcement content types (text, media, documents, live stream)
                            switch (typeID) {
                                // This set of IDs, 0 to 6, 8 and 9, is the same set
                                // createDetailIntent maps to screens.
                                case 8:
                                case 0:
                                case 1:
                                case 2:
                                case 4:
                                case 3:
                                case 5:
                                case 6:
                                case 9: {
                                    ContentSyncHelper.saveAnnouncement(jsonObject, contentResolver,
                                            data -> handleAnnouncementItem(jsonObject, remaining_array, data));
                                    break;
                                }


                            }
                        }
                    }

                    // Runs after the loop; an exception in the loop skips it, since both share
                    // this try block.
                    ContentSyncHelper.saveResponseSettings(JsonParser.parseString(apiResponse.getMeta()).getAsJsonObject(),timeStamp);

                }
                catch (Exception ex){
                    Logger.error(TAG, ex);
                }
            }

        }
        catch (Exception ex){
            Logger.error(TAG, ex);
        }

    }

    /**
     * When "FileInfo" is a non-empty array, the first entry's "ThumbnailURL" becomes the
     * announcement's thumbnail link before the detail screen opens.
     */
    public final void handleAnnouncementItem(JsonObject jsonObject, JsonArray remaining_array, Object data) {
        if (data instanceof Announcement) {
            JsonArray jsonarrayfileinfo = null;

            if (!jsonObject.get("FileInfo").isJsonNull() && !jsonObject.get("FileInfo").getAsJsonArray().isEmpty()) {
                jsonarrayfileinfo = jsonObject.getAsJsonArray("FileInfo");
            }

            if (jsonarrayfileinfo != null) {
                JsonObject jsonobjectfilesinfo = jsonarrayfileinfo.get(0).getAsJsonObject();
                ((Announcement) data).setThumbLink(jsonobjectfilesinfo.get("ThumbnailURL").getAsString());
            }

            openAnnouncementDetail((Announcement) data, remaining_array.size());
        }
    }

    /**
     * Maps a content type ID to its detail screen. An unmapped ID returns null, and
     * openDetailActivity then throws on its first putExtra, which its catch logs, so nothing
     * opens.
     */
    public final Intent createDetailIntent(int contentType) {
        switch (contentType)  {
            case 0: {
                return new Intent(this, ImageDetailActivityTest.class);
            }

            case 1: {
                return new Intent(this, VideoDetailActivityTest.class);
            }

            case 2: {
                return new Intent(this, AudioDetailActivityTest.class);
            }

            case 4: {
                return new Intent(this, PdfDetailActivityTest.class);
            }

            case 3: {
                return new Intent(this, DocDetailActivityTest.class);
            }

            case 6: {
                return new Intent(this, XlsDetailActivityTest.class);
            }

            case 5: {
                return new Intent(this, PptDetailActivityTest.class);
            }

            case 8: {
                return new Intent(this, TextDetailActivityTest.class);
            }

            case 9: {
                return new Intent(this, NewYouTubeLiveStreamActivity.class);
            }

            default:
                return null;
        }
    }
    /**
     * Finds the ModuleContent matching a "moduleID-broadcastID" key
     */
    public final ModuleContent findModuleContent(String dependentUpon) {
        // Expects a key with at least one hyphen: "12-345" gives the module ID "12" and the
        // broadcast ID "345", both compared ignoring case. Returns the first match in the current
        // module list, or null.
        String[] keys =  dependentUpon.split("-");
        if (moduleContents != null && !moduleContents.isEmpty()) {
            // The cast is needed because moduleContents is declared as a raw List.
            for (ModuleContent module : (List<ModuleContent>) moduleContents) {
                if (module.getModuleID().equalsIgnoreCase(keys[0]) && module.getBroadcastID().equalsIgnoreCase(keys[1])) {
                    return module;
                }
            }
        }
        return null;
    }
    public final void handleQuizBroadcast(BaseBroadcast broadcastList, int index) {
        Universal universalObj = new Universal();
        QuizList quizList = (QuizList) broadcastList;
        Logger.debug(TAG, "Line 625 -> QuestionCount: " + broadcastList.toString());
        // Copies the quiz's shared broadcast fields into a new Universal, which openQuizActivity
        // reads for questions, attempts, limits and IDs.
        universalObj.setCommonProperties(quizList);

        openQuizActivity(0, universalObj);

    }
    /**
     * Copies the comment fields and the thumbnail link set in handleAnnouncementItem onto the
     * Universal that the detail screen receives.
     */
    private void openAnnouncementDetail(BaseBroadcast baseBroadcast, int index) {
        Universal universalObj = new Universal();
        Announcement announcement = (Announcement) baseBroadcast;
        universalObj.setCommonProperties(announcement);
        universalObj.setBroadcastComments(announcement.getBroadcastComments().toString());
        universalObj.setTotalBroadcastComments(announcement.getTotalBroadcastComments());
        universalObj.setRecentComment(announcement.getRecentComment());
        universalObj.setThumbLink(announcement.getThumbLink());
        openDetailActivity(0, universalObj);

    }
    public void openDetailActivity(int position, Universal universalObj) {
        try {
            // The screen is chosen from the Universal's own type, not from the module that was
            // tapped.
            Intent intent = createDetailIntent(AppUtils.getContentTypeId(universalObj.getType()));

            intent.putExtra("category", category);
            intent.putExtra("universal_object", universalObj);

            intent.putExtra("moduleId", universalObj.getModuleID());
            intent.putExtra("id", universalObj.getBroadcastID());

            // The flag is 0 when the item has no questions and -1 otherwise, the reverse of
            // openQuizActivity's rule.
            intent.putExtra("position", universalObj.getmArrayListQuestions().isEmpty() ? 0 : -1);
            intent.putExtra("is_from_onboarding", true);
            intent.putExtra("comingfrom", 1);
            startActivity(intent);
            ActivityUtils.applyEnterTransition(this);
            // Recorded only after the screen starts; the caller here always passes 0.
            ApplicationLoader.getInstance().getAppComponent().setSelectedPosition(position);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
    /**
     * Turns each QuizQuestion into a Question by parsing its ID, broadcast ID, module ID, type ID
     * and points as integers; one value that does not parse sends control to the catch, and no
     * screen opens.
     */
    public void openQuizActivity(int position, Universal universalObj) {
        try {
            ArrayList<QuizQuestion> quizQuestions = universalObj.getmArrayListQuestions();
            ArrayList<Question> questions = new ArrayList<>();
            for (int i1 = 0; i1 < quizQuestions.size(); i1++) {
                List<Answer> answersData = parseAnswers((quizQuestions.get(i1)).getAnswers());
                questions.add(new Question(
                        Integer.parseInt((quizQuestions.get(i1)).getQuestionID()),
                        Integer.parseInt((quizQuestions.get(i1)).getBroadcastID()),
                        Integer.parseInt((quizQuestions.get(i1)).getModuleID()),
                        (quizQuestions.get(i1)).getTitle(),
                        Integer.parseInt((quizQuestions.get(i1)).getTypeId()),
                        (quizQuestions.get(i1)).getQuestionType(),
                        Integer.parseInt((quizQuestions.get(i1)).getPoints()),
                        (quizQuestions.get(i1)).getOrder(),
                        null,
                        null,
                        null,
                        null,
                        answersData,
                        quizQuestions.get(i1).getIsOptional(),
                        quizQuestions.get(i1).getUserAnswerId(),
                        quizQuestions.get(i1).getUserAnswerValue(),
                        quizQuestions.get(i1).getAttemptCount(),
                        quizQuestions.get(i1).getAttemptLimit(),
                        0,0,null, ""));
            }

            ArrayList<Course> coursesArray = universalObj.getmArrayListCourses();
            // Attempt history comes from the first course only; with no courses an empty list is
            // sent.
            ArrayList allAttemptData = (coursesArray != null && !coursesArray.isEmpty())
                    ? coursesArray.get(0).getmArrayListAllAttemptData()
                    : new ArrayList<>();



            Intent intent = null;
            // QuestionBank always opens the quiz screen; survey opens feedback only while attempts
            // remain, and any other category chooses no screen.
            if (category.equalsIgnoreCase("QuestionBank")) {

                intent = new Intent(this, NewOnboardingQuizActivity.class);

            } else if (category.equalsIgnoreCase("survey")) {
                int noOfAttemptsLeft = Integer.parseInt(universalObj.getAttemptLimit());
                // A limit of 0 means no limit. For example, limit 3 and count 1 opens the feedback
                // screen, limit 3 and count 3 shows the limit dialog, and limit 0 always opens it.
                if ((noOfAttemptsLeft > Integer.parseInt(universalObj.getAttemptCount())) || noOfAttemptsLeft == 0) {
                    intent = new Intent(this, NewOnboardingFeedbackActivity.class);
                } else {
                    showMessageDialog("", "You have reached the maximum attempt limit for this feedback.");
                }

            }

            // Extras are added only when a screen was chosen.
            if(intent != null){

                intent.putExtra("category", category);
                intent.putExtra("universal_object", universalObj);
                // The same question list goes out under both "QuestionList" and "Question".
                intent.putExtra("QuestionList", questions);
                intent.putExtra("Question", questions);
                intent.putExtra("AllAttemptData", allAttemptData);
                intent.putExtra("moduleId", universalObj.getModuleID());
                intent.putExtra("id", universalObj.getBroadcastID());
                // Passing points and time limit must be integer strings, or the catch below ends
                // the method before any screen starts.
                intent.putExtra("PassingPoints", Integer.parseInt(universalObj.getPassingPoints()));
                intent.putExtra("TimeLimit", Integer.parseInt(universalObj.getTimeLimit()));
                // Here the flag is -1 when there are no questions and 0 otherwise.
                intent.putExtra("position", universalObj.getmArrayListQuestions().isEmpty() ? -1 : 0);
                intent.putExtra("is_from_onboarding", true);
                intent.putExtra("comingfrom", 1);

            }

            // Closes any loader still showing before the next screen starts.
            AppUtils.dismissDialog();
            startActivity(intent);
            ActivityUtils.applyEnterTransition(this);
            ApplicationLoader.getInstance().getAppComponent().setSelectedPosition(position);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }
    /**
     * Expects a JSON array of objects that each have "AnswerID", "Title" and a boolean
     * "IsCorrect", which is stored as 1 or 0. For example,
     * {"AnswerID":5,"Title":"Yes","IsCorrect":true} becomes Answer(5, 0, 0, "Yes", 1).
     */
    public static List<Answer> parseAnswers(String jsonString) {
        List<Answer> answersList = new ArrayList<>();

        // Create a JsonParser
        JsonParser parser = new JsonParser();

        // Parse the JSON array
        JsonElement jsonElement = parser.parse(jsonString);

        JsonArray jsonArray = jsonElement.getAsJsonArray();

        // Iterate over each object and create an Answer instance
        for (JsonElement element : jsonArray) {
            JsonObject jsonObject = element.getAsJsonObject();

            // Extract data and create an Answer instance
            int answerID = jsonObject.get("AnswerID").getAsInt();
            String title = jsonObject.get("Title").getAsString();
            int isCorrect = jsonObject.get("IsCorrect").getAsBoolean() ? 1 : 0;

            // Handle the optional keys (broadcastID, moduleID)
            int broadcastID = jsonObject.has("broadcastID") ? jsonObject.get("broadcastID").getAsInt() : 0;
            // Key lookup is case-sensitive, so only the lowercase "broadcastID" and "moduleID" are
            // read; the "moduleID" value goes into the Answer's third argument.
            int Order = jsonObject.has("moduleID") ? jsonObject.get("moduleID").getAsInt() : 0;

            Answer answer = new Answer(answerID, broadcastID, Order, title, isCorrect);
            answersList.add(answer);
        }

        return answersList;
    }
    /**
     * Sends the tap through the dispatcher, so it runs the same callback as the system back
     * action.
     */
    public final void onBackClicked(View view){
        getOnBackPressedDispatcher().onBackPressed();
    }

    public final void exitActivity() {
        try {
            // A failure to start MotherActivity is logged, and the screen still finishes.
            if (isDeepLink) {
                startActivity(new Intent(this, MotherActivity.class));
            }
        }
        catch (Exception ex){
            Logger.error(TAG, ex);
        }
        finish();
        ActivityUtils.applyExitTransition(this);
    }


    /**
     * Records the position of the module whose locked dialog is shown, then builds the dialog. An
     * empty title shows a generic message; otherwise the message asks the user to complete content
     * and adds the title after a blank line.
     */
    public void showLockedContentDialog(String moduleId,String broadCastId,String title,String lockId) {
        if(moduleContents != null && !moduleContents.isEmpty()){
            for (int i =0;i<moduleContents.size();i++ ){
                 ModuleContent moduleContent = (ModuleContent) moduleContents.get(i);
                 if(moduleContent.getModuleID().equalsIgnoreCase(moduleId) && moduleContent.getBroadcastID().equalsIgnoreCase(broadCastId)){
                     selectedModulePosition = i;
                 }

            }
        }
        try {
            // Create the AlertDialog
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Inflate the custom layout
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.join_notice_dialog, null);
            builder.setView(dialogView);

            // Create and show the dialog
            AlertDialog alertDialog = builder.create();
            // A fully transparent window background, so only the inflated layout's own shape is
            // drawn.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // Transparent background
            // Taps outside do not close the dialog; only its buttons or the back action do.
            alertDialog.setCanceledOnTouchOutside(false);

            // Initialize views
            AppCompatTextView  dialogMessage = dialogView.findViewById(R.id.descriptionTxt);
            AppCompatTextView  dialogTittleTxt = dialogView.findViewById(R.id.titleTxt);

            Button cancelBtn = dialogView.findViewById(R.id.cancelBtn);
            Button joinBtn = dialogView.findViewById(R.id.btnJoin);

            // Each label is read from LanguagesKeySet, which is given the bundled resource string.
            joinBtn.setText(LanguagesKeySet.getInstance().getApp_ok(ApplicationLoader.getInstance().getResources().getString(R.string.App_OK)));
            cancelBtn.setText(LanguagesKeySet.getInstance().getApp_cancel(ApplicationLoader.getInstance().getResources().getString(R.string.App_Cancel)));

            dialogTittleTxt.setText(LanguagesKeySet.getInstance().getApp_this_content_is_locked(ApplicationLoader.getInstance().getResources().getString(R.string.App_this_content_is_locked)));

            dialogMessage.setText(TextUtils.isEmpty(title)? LanguagesKeySet.getInstance().getApp_to_gain_access_for_this_content_seek_the_dependent_content(ApplicationLoader.getInstance().getResources().getString(R.string.App_to_gain_access_for_this_content_seek_the_dependent_content)) : LanguagesKeySet.getInstance().getApp_to_gain_access_for_this_content_you_will_need_to_complete_the_content(ApplicationLoader.getInstance().getResources().getString(R.string.App_to_gain_access_for_this_content_you_will_need_to_complete_the_content))+"\n\n"+title);
            joinBtn.setOnClickListener(v -> {
                alertDialog.dismiss();
                try {
                    // With a title, OK follows the lock to its dependency: an incomplete
                    // dependency opens through openModuleContent, which may show a locked dialog
                    // of its own, and a completed one shows a locked dialog for the dependency's
                    // own lock reason.
                    if(!TextUtils.isEmpty(title)){
                        ModuleContent contentStatus = findModuleContent(lockId);
                        if(contentStatus != null){

                            if(contentStatus.getIsContentCompleted().equalsIgnoreCase("false")){
                                openModuleContent(contentStatus);

                            }
                            else{
                                showLockedContentDialog(contentStatus.getModuleID(),
                                        contentStatus.getBroadcastID(),
                                        contentStatus.getLockReason().getTitle(),
                                        contentStatus.getLockReason().getLockId());
                            }
                        }
                    }
                }
                catch (Exception ex){
                    Logger.error(TAG, ex);
                }

            });

            cancelBtn.setOnClickListener(v -> {
                alertDialog.dismiss();// Close the dialog
            });
            alertDialog.show();
        }
        catch (Exception ex){
            Logger.error(TAG, ex);
        }
    }
    /**
     * Shows only the message with one dismiss button; the title argument is not shown.
     */
    public void showMessageDialog(String title,String  message) {
        // Create the AlertDialog
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // Inflate the custom layout
            LayoutInflater inflater = LayoutInflater.from(this);
            View dialogView = inflater.inflate(R.layout.single_option_dialog, null);
            builder.setView(dialogView);

            // Create and show the dialog
            AlertDialog alertDialog = builder.create();
            // Same transparent background and outside-tap rule as the locked content dialog.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0)); // Transparent background
            alertDialog.setCanceledOnTouchOutside(false);

            // Initialize views
            AppCompatTextView dialogMessage = dialogView.findViewById(R.id.descriptionTxt);


            AppCompatButton joinBtn = dialogView.findViewById(R.id.joinBtn);

            dialogMessage.setText(message);

            joinBtn.setOnClickListener(v -> alertDialog.dismiss());

            alertDialog.show();
        }
        catch (Exception ex){
            Logger.error(TAG, ex);
        }
    }
    /**
     * Walks the packages in list order and shows the modules of the first one that is not
     * completed and whose status equals "inprogress" in any case. Boolean.parseBoolean treats
     * anything but "true" as false, so a null completion flag counts as not completed; with no
     * match the current module list stays.
     */
    public final void selectFirstInProgressPackage() {
        for (PackageListData packageItem : packageListResponse.getData()) {
            isPackageActive = !packageItem.getPackageStatus().equalsIgnoreCase("inactive");
            String packageStatusMessage = packageItem.getStatusMessage();
            if (!Boolean.parseBoolean(packageItem.getIsPackageCompleted()) &&
                    packageItem.getPackageStatus().equalsIgnoreCase("inprogress")) {
                moduleContents = packageItem.getModuleContents();

                 moduleAdapter = new ModuleAdapter(moduleContents
                        , moduleClickListener, this,isPackageActive,packageStatusMessage);
                moduleRecycler.setAdapter(moduleAdapter);
                break;
            }
        }
    }

    /**
     * Helper method to apply package selection
     */
    public final void applyPackageSelection(String packageId) {
        // Does nothing until a load has stored a non-empty package list.
        if (packageListResponse == null || packageListResponse.getData() == null ||
                packageListResponse.getData().isEmpty()) {
            return;
        }

        List<PackageListData> packages = packageListResponse.getData();
        int packageIndex = -1;

        // Find package by ID
        for (int i = 0; i < packages.size(); i++) {
            // Package IDs are compared exactly, with case, unlike the module lookups.
            if (packages.get(i).getPackageID().equals(packageId)) {
                packageIndex = i;
                break;
            }
        }

        if (packageIndex != -1) {
            // Call adapter's selectPackage method
            packageAdapter.selectPackage(packageId);

            // Scroll to the selected package
            packageRecycler.scrollToPosition(packageIndex);

            // Auto-load modules if packageSelectListener is set
            if (packageSelectListener != null) {
                // The name is built as "Package 0" plus the ID, so the ID "3" gives "Package 03".
                String packageName = "Package 0" + packages.get(packageIndex).getPackageID();
                packageSelectListener.onSelect(packageIndex, packageName);
            }
        }
    }


}
