/*
 * Builds a screen for creating a to-do task from a category spinner, an optional free-text
 * subject, a description, a set of assigned users picked on another screen, and a deadline chosen
 * with a date picker followed by a time picker. On create, the views are bound and the module id
 * and an initial tag list are read from the intent. A tag-list listener is registered under that
 * module id, and the reportee list is fetched. Submission checks the subject and the assigned
 * users, builds a JSON body by hand from the form and the deadline string, posts it, and clears
 * the form on success. DeadlinePickerListener writes the deadline back through the static
 * accessors.
 */
package com.application.ui.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.ResponseListener;
import com.application.beans.SelectedUserList;
import com.application.utils.ApplicationLoader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.BroadcastRepository;
import unnamed.AppUtils;
import unnamed.DialogConstants;
import unnamed.EventBus;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.AdManager;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import unnamed.Logger;

public class CustomTodoActivity extends BaseFontActivity {

    public static final String TAG = CustomTodoActivity.class.getSimpleName();
    public FrameLayout rootLayout;
    /**
     * Raw list whose entries are cast back to SelectedUserList on every read. It is cleared by
     * each reportee response and replaced wholesale when the user picker returns.
     */
    public ArrayList selectedUsers = new ArrayList();
    public Intent intent;
    public String moduleId;
    public Toolbar toolbar;
    public AppCompatTextView toolbarTitle;
    public ImageView backButton;
    public AppCompatButton createButton;
    public LinearLayout userSelectLayout;
    public LinearLayout deadlineLayout;
    public LinearLayout categoryLayout;
    public AppCompatSpinner categorySpinner;
    public AppCompatEditText subjectEditText;
    public AppCompatTextView selectedUsersText;
    public AppCompatTextView deadlineText;
    public AppCompatTextView subjectLabel;
    public AppCompatTextView descriptionLabel;
    public AppCompatTextView selectUserLabel;
    public AppCompatTextView deadlineLabel;
    public AppCompatTextView characterCountText;
    public AppCompatEditText descriptionEditText;
    /**
     * Index 0 holds the placeholder and later indexes hold TagName values, so a spinner position
     * maps straight to an index here.
     */
    public final ArrayList categoryTags = new ArrayList();
    /**
     * Starts as an empty JSON array, so loadCategories yields only the placeholder unless the
     * intent or a tag update supplies tags.
     */
    public String tagListJson = "[]";
    /**
     * Shown as a toast when the user selector is tapped with no reportees loaded. A failed
     * reportee fetch replaces it with the server's message.
     */
    public String noUserMessage = "No user mapped";
    /**
     * Empty until a date is picked. The date picker sets it to year-month-day, and the time picker
     * then appends " HH:mm:00". It is sent unchanged as the Deadline field.
     */
    public String deadline = "";

    /**
     * These static accessors let DeadlinePickerListener read and write the deadline and its
     * display.
     */
    public static AppCompatTextView getDeadlineText(CustomTodoActivity activity) {
        return activity.deadlineText;
    }

    public static String getDeadline(CustomTodoActivity activity) {
        return activity.deadline;
    }

    public static void setDeadline(CustomTodoActivity activity, String deadline) {
        activity.deadline = deadline;
    }

    /**
     * @Desc OnCreate Called when the activity is created
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_custom_todo);

        // The order matters. initViews must come before getIntentData because loadCategories uses
        // the spinner and subject field. getIntentData must come before initToolbar because the
        // title needs moduleId. The ad step receives the toolbar and create button, so it runs
        // after both. An exception skips all remaining steps and is only logged.
        try {
            setSecurity();
            initViews();
            getIntentData();
            initToolbar();
            fetchReportees();
            setupNavigationBar();
            AppUtils.scheduleOfflineSync(CustomTodoActivity.this, 126);
            AppUtils.applyEdgeToEdge(findViewById(R.id.root_layout), getWindow(), CustomTodoActivity.this);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    /**
     * @Desc OnOptionsItemSelected Closes the screen when the toolbar home button is pressed
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        if (id == android.R.id.home) {
            finish();
            ActivityUtils.applyExitTransition(this);
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * @Desc OnRestoreInstanceState Called to restore activity state
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * @Desc OnResume Called when activity becomes active
     */
    @Override
    public void onResume() {
        super.onResume();
        // Text and click listeners are attached here rather than in onCreate, after the views were
        // bound.
        setupListeners();
    }

    /**
     * @Desc OnSaveInstanceState Called to save activity state
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * @Desc OnPause Called when activity is paused
     */
    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void attachBaseContext(Context context) {
        try {
            // The ViewPump wrapper is applied only when ActivityUtils allows it; otherwise the
            // plain context is attached.
            if (ActivityUtils.shouldWrapLocale()) {
                super.attachBaseContext(ViewPumpContextWrapper.wrap(context));
            } else {
                super.attachBaseContext(context);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

    }

    public final void fetchReportees() {
        String url = "https://app.example/api/reportees/" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId();
        // Posts an empty JSON body under request id 0, with a please-wait loader. On success, each
        // element of the "data" array becomes a SelectedUserList. A missing or null "data" leaves
        // the list empty, so the user selector later shows noUserMessage.
        BroadcastRepository.getInstance().fetchResponse(CustomTodoActivity.this, 0, url, new JsonObject2().toString(), true, LanguagesKeySet.getInstance().getApp_loader_please_wait("Please Wait..."), new ResponseListener() {
            @Override
            public void onSuccessResponse(String result) {
                AppUtils.dismissDialog();
                selectedUsers.clear();
                JsonObject dataObject = JsonParser.parseString(result).getAsJsonObject();
                if (dataObject.has("data") && !dataObject.get("data").isJsonNull()) {
                    JsonArray jsonArray = dataObject.get("data").getAsJsonArray();
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JsonObject dataModel = jsonArray.get(i).getAsJsonObject();
                        SelectedUserList user = new SelectedUserList();
                        user.dataSetter(dataModel);
                        selectedUsers.add(user);
                    }
                }
            }

            @Override
            public void onFailureResponse(String result) {
                AppUtils.dismissDialog();
                selectedUsers.clear();
                // The failure text is kept so that later taps on the user selector toast the same
                // message.
                noUserMessage = AppUtils.extractMessageSafe(result);
                ActivityUtils.showMessage(CustomTodoActivity.this, noUserMessage);
            }
        });
    }

    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            try {
                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                }

                // The subscription is keyed by moduleId and is registered even when the extra is
                // absent, in which case moduleId is null. onTagListResponse moves the work onto
                // the UI thread before any view is touched.
                EventBus.subscribe(moduleId, response -> {
                    onTagListResponse(response);  // this is background thread
                });

                if (intent.hasExtra("TagList")) {
                    tagListJson = intent.getStringExtra("TagList");
                    // Categories load here only when the intent carries TagList; otherwise they
                    // load when an update arrives through the subscription.
                    loadCategories(moduleId);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        }
    }

    private void initToolbar() {
        try {
            toolbar = findViewById(R.id.toolbar_chat);
            toolbarTitle = findViewById(R.id.toolbar_title);
            // The title depends on moduleId, which getIntentData must already have set.
            toolbarTitle.setText(AppUtils.getModuleTitle("Post", moduleId));
            backButton = findViewById(R.id.back_button);
            setSupportActionBar(toolbar);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void initViews() {
        try {
            rootLayout = findViewById(R.id.layout);
            subjectLabel = findViewById(R.id.subject_label);

            // Set localized label
            String subjectLabelText = LanguagesKeySet.getInstance().getApp_custom_todo_subject("SUBJECT");
            subjectLabel.setText(subjectLabelText);

            // Set localized descriptionLabel
            descriptionLabel = findViewById(R.id.description_label);
            String descLabelText = LanguagesKeySet.getInstance().getApp_custom_todo_description("DESCRIPTION");
            descriptionLabel.setText(descLabelText);

            selectUserLabel = findViewById(R.id.select_user_label);
            deadlineLabel = findViewById(R.id.deadline_label);
            userSelectLayout = findViewById(R.id.select_user_layout);
            deadlineLayout = findViewById(R.id.deadline_layout);
            categoryLayout = findViewById(R.id.category_layout);
            categorySpinner = findViewById(R.id.category_spinner);
            subjectEditText = findViewById(R.id.subject_edittext);
            selectedUsersText = findViewById(R.id.selected_user);
            deadlineText = findViewById(R.id.deadline_text);
            characterCountText = findViewById(R.id.character_count);
            descriptionEditText = findViewById(R.id.description_edittext);
            createButton = findViewById(R.id.create_button);

            // When non-empty, the category label replaces the SUBJECT text set above. An empty key
            // leaves the earlier text in place; the description, placeholder, user, deadline and
            // button texts below follow the same rule.
            String categoryLabel = LanguagesKeySet.getInstance().getApp_task_manager_category_label();
            if (!TextUtils.isEmpty(categoryLabel)) {
                subjectLabel.setText(categoryLabel);
            }

            String descriptionLabelText = LanguagesKeySet.getInstance().getApp_task_manager_description_label();
            if (!TextUtils.isEmpty(descriptionLabelText)) {
                descriptionLabel.setText(descriptionLabelText);
            }

            String descriptionPlaceholder = LanguagesKeySet.getInstance().getApp_task_manager_description_placeholder();
            if (!TextUtils.isEmpty(descriptionPlaceholder)) {
                descriptionEditText.setHint(descriptionPlaceholder);
            }

            String selectUser = LanguagesKeySet.getInstance().getApp_task_manager_select_user();
            if (!TextUtils.isEmpty(selectUser)) {
                selectUserLabel.setText(selectUser);
            }

            String deadline = LanguagesKeySet.getInstance().getApp_task_manager_deadline();
            if (!TextUtils.isEmpty(deadline)) {
                deadlineLabel.setText(deadline);
            }


            String createTaskText = LanguagesKeySet.getInstance().getApp_create_task();

            if (!TextUtils.isEmpty(createTaskText)) {
                createButton.setText(createTaskText);
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void addTextWatcher() {
        descriptionEditText.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The colour is based on length: 1500 characters shows the primary colour and 1501
                // turns it red. The text itself is not truncated here.
                if (s.length() > 1500) {
                    characterCountText.setTextColor(Color.RED);
                } else {
                    characterCountText.setTextColor(AppUtils.getPrimaryColor());
                }
                characterCountText.setText(s.length() + "/1500");
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void setupNavigationBar() {
        try {
            AdManager manager = AdManager.forActivity(CustomTodoActivity.this);
            manager.showAd(CustomTodoActivity.this, CustomTodoActivity.this, toolbar, createButton);
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void setupListeners() {
        addTextWatcher();
        bindClickListeners();
    }

    private void bindClickListeners() {
        // Each click is routed to a method reference, so the handlers can be read and changed on
        // their own.
        createButton.setOnClickListener(this::onSubmitClick);
        backButton.setOnClickListener(this::onBackClick);
        userSelectLayout.setOnClickListener(this::onSelectUsersClick);
        deadlineLayout.setOnClickListener(this::onDeadlineClick);
    }

    private void onSubmitClick(View view) {
        submitTodo();
    }

    private void onBackClick(View view) {
        finish();
        ActivityUtils.applyExitTransition(this);
    }

    // Escapes a value so it can be placed inside a JSON string literal
    private static String escapeJson(String value) {
        // Gson's JsonPrimitive renders a quoted JSON literal with escapes, and the substring drops
        // the surrounding quotes. For example, a"b becomes "a\"b", and the result is a\"b.
        String quoted = new JsonPrimitive(value).toString();
        return quoted.substring(1, quoted.length() - 1);
    }

    private void submitTodo() {
        try {
            // With no network, an error bottom sheet is shown and nothing is sent.
            if (!AppUtils.isNetworkConnected()) {
                String noInternetMessage = LanguagesKeySet.getInstance().getApp_check_your_internet_connection(getString(R.string.app_check_your_internet_connection));
                AppUtils.showBottomSheet(this, rootLayout, noInternetMessage, DialogConstants.ERROR);
            } else {
                String subject = subjectEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(subject)) {
                    // A subject equal to the placeholder, compared case-insensitively, means the
                    // spinner is still at index 0, because onItemSelected copies the selected tag
                    // into the subject.
                    if (subject.equalsIgnoreCase(LanguagesKeySet.getInstance().getApp_task_manager_category_dropdown_placeholder("Select Category"))) {
                        String catmsg = LanguagesKeySet.getInstance().getApp_custom_todo_please_select_category("Please select category!");
                        AppUtils.showBottomSheet(this, rootLayout, catmsg, DialogConstants.ERROR);
                    } else {
                        // Collect assigned users
                        List<String> assignedList = new ArrayList<>();
                        // Only users whose selection flag is set are sent, by employee ID.
                        for (int i = 0; i < selectedUsers.size(); i++) {
                            if (((SelectedUserList) selectedUsers.get(i)).getmIsSelected()) {
                                assignedList.add(String.valueOf(((SelectedUserList) selectedUsers.get(i)).getmEmployeeID()));
                            }
                        }

                        if (assignedList.size() != 0) {
                            String taskJson = "{\"EmployeeID\":\"" + ApplicationLoader.getInstance().getAppComponent().getEmployeeId() + "\"," + "\"ModuleID\":\"" +
                                    moduleId + "\"," + "\"TagName\":\"" + escapeJson(categorySpinner.getSelectedItem() == null ? "" : categorySpinner.getSelectedItem().toString()) + "\"," + "\"Description\":\"" +
                                    escapeJson(descriptionEditText.getText().toString()) + "\"," + "\"TodoDescription\":\"" + escapeJson(descriptionEditText.getText().toString()) + "\"," +
                                    "\"Title\":\"" + escapeJson(subjectEditText.getText().toString()) + "\"," + "\"TodoTitle\":\"" + escapeJson(subjectEditText.getText().toString()) + "\"," +
                                    "\"Deadline\":\"" + deadline + "\"," + "\"Employees\":[" + StringUtils.join(assignedList, ",") + "]}";

                            // Now submit to API
                            BroadcastRepository.getInstance().fetchResponse(this, 1, "https://app.example/api/customtodo/create", new JsonObject2(taskJson).toString(), true, LanguagesKeySet.getInstance().getApp_loader_please_wait("Please Wait..."), new ResponseListener() {
                                @Override
                                public void onSuccessResponse(String result) {
                                    // The response text goes to the reset step, which clears the
                                    // form only when that text is non-empty.
                                    resetFormWithMessage(result);
                                }

                                @Override
                                public void onFailureResponse(String result) {
                                    // The server message is pulled from the failure text; the form
                                    // keeps its contents so the user can retry.
                                    String error = AppUtils.extractMessageSafe(result);
                                    AppUtils.showBottomSheet(CustomTodoActivity.this, CustomTodoActivity.this.rootLayout, error, DialogConstants.ERROR);
                                }
                            });
                        } else {
                            String selectUsersMessage = LanguagesKeySet.getInstance().getApp_task_manager_select_user("Please select users!");
                            AppUtils.showBottomSheet(this, rootLayout, selectUsersMessage, DialogConstants.ERROR);
                        }
                    }
                } else if (TextUtils.isEmpty(subject)) {
                    String msg = LanguagesKeySet.getInstance().getApp_please_add_subject("Please add subject!");
                    AppUtils.showBottomSheet(this, rootLayout, msg, DialogConstants.ERROR);
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void resetFormWithMessage(String result) {
        try {
            // An empty result leaves the form untouched. Otherwise the deadline string and its
            // display, the subject, description and user summary are cleared, and the spinner goes
            // back to the placeholder.
            if (!TextUtils.isEmpty(result)) {
                deadline = "";
                categorySpinner.setSelection(0);
                subjectEditText.setText("");
                descriptionEditText.setText("");
                selectedUsersText.setText("");
                deadlineText.setText("");
                String successMessage = AppUtils.extractSuccessMessage(result);
                ActivityUtils.showMessage(CustomTodoActivity.this, successMessage);
                // Selection flags are reset to "0" while the reportees stay in the list, so the
                // next pick starts with nobody selected.
                for (int i = 0; i < selectedUsers.size(); i++) {
                    ((SelectedUserList) selectedUsers.get(i)).setmIsSelected("0");
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    private void loadCategories(String modId) {
        try {
            // The list is rebuilt from scratch so that the intent load and later tag updates don't
            // duplicate entries. Tags without TagName are skipped. On a parse error, whatever was
            // added before the error is kept and still shown.
            categoryTags.clear();
            String strName = LanguagesKeySet.getInstance().getApp_task_manager_category_dropdown_placeholder("Select Category");
            categoryTags.add(strName);

            JsonArray tagArray = JsonParser.parseString(tagListJson).getAsJsonArray();

            for (int i = 0; i < tagArray.size(); i++) {
                JsonObject tagObject = tagArray.get(i).getAsJsonObject();
                if (tagObject.has("TagName")) {
                    String tagName = tagObject.get("TagName").getAsString();
                    categoryTags.add(tagName);
                }
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }

        // The spinner is shown only when at least one tag follows the placeholder. With "[]" the
        // size is 1, so the spinner is hidden and the subject is typed freely.
        if (categoryTags.size() > 1) {
            categorySpinner.setVisibility(View.VISIBLE);

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, categoryTags);
            categorySpinner.setAdapter(adapter);

            categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    String selectedTag = (String) categoryTags.get(position);

                    // "Other" or "Others", in any case, shows an empty subject box for free
                    // typing. Any other tag hides the box and copies the tag in as the subject.
                    // The placeholder at index 0 takes the else branch, and submitTodo rejects it.
                    if (selectedTag.equalsIgnoreCase("Others") || selectedTag.equalsIgnoreCase("Other")) {
                        subjectEditText.setVisibility(View.VISIBLE);
                        subjectEditText.setText("");
                    } else {
                        subjectEditText.setVisibility(View.GONE);
                        subjectEditText.setText(selectedTag);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        } else {
            categorySpinner.setVisibility(View.GONE);
            subjectEditText.setVisibility(View.VISIBLE);
            subjectEditText.setText("");
        }
    }

    public final void onTagListResponse(JsonObject2 response) {
        Logger.logInfo(TAG, "update tag list ui answered");
        // The update touches views, so it is posted to the UI thread.
        runOnUiThread(() -> {
            updateTagList(response);
        });
    }

    public final void updateTagList(JsonObject2 response) {
        try {
            // Expects a "data" object holding this module's tag array under the moduleId key. A
            // missing object or key throws JSONException, which is logged, and the spinner is left
            // as it was.
            tagListJson = response.getJSONObject("data").get(moduleId).toString();
            loadCategories(moduleId);
        } catch (JSONException e) {
            Logger.logError(TAG, e);
        }
    }

    public final void onSelectUsersClick(View view) {
        try {
            // The picker opens only after reportees have loaded. The whole list is passed under
            // "TagID", and the result comes back under "TagList".
            if (selectedUsers.size() > 0) {
                Intent intent = new Intent(this, SelectUserListActivity.class);
                intent.putExtra("TagID", selectedUsers);
                // 10223 is the request code that onActivityResult checks before reading the
                // picker's result.
                startActivityForResult(intent, 10223);
                ActivityUtils.applyEnterTransition(this);
            } else {
                Toast.makeText(this, noUserMessage, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Logger.logError(TAG, e);
        }
    }

    public final void onDeadlineClick(View view) {
        final Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMin = calendar.get(Calendar.MINUTE);
        // The current hour and minute become the time picker's defaults, used after a date is set.
        DatePickerDialog dialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme, new DeadlinePickerListener(this, currentHour, currentMin), year, month, day);
        // One second is subtracted so that today stays selectable while earlier days are blocked.
        dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10223 && resultCode == RESULT_OK) {

            try {
                if (data == null) return;

                Bundle bundle = data.getExtras();

                if (bundle == null || !bundle.containsKey("TagList")) return;

                // The returned list replaces selectedUsers, so its selection flags are what
                // submitTodo reads.
                selectedUsers = bundle.getParcelableArrayList("TagList");
                List<String> selected = new ArrayList<>();

                for (int i = 0; i < selectedUsers.size(); i++) {
                    if (((SelectedUserList) selectedUsers.get(i)).getmIsSelected()) {
                        selected.add(String.valueOf(((SelectedUserList) selectedUsers.get(i)).getmEmployeeName()));
                    }
                }

                // The summary shows a fallback text for none, the single name for one, and for
                // three names A, B, C it reads "A + 2 Users Selected".
                if (selected.size() == 0) {
                    String noUser = LanguagesKeySet.getInstance().getApp_custom_todo_no_users_selected("No User Selected");
                    selectedUsersText.setText(noUser);
                } else if (selected.size() == 1) {
                    selectedUsersText.setText(selected.get(0));
                } else {
                    String usersSelected = LanguagesKeySet.getInstance().getApp_custom_todo_users_selected("Users Selected");
                    String formatted = selected.get(0) + " + " + (selected.size() - 1) + " " + usersSelected;
                    selectedUsersText.setText(formatted);
                }
            } catch (Exception e) {
                Logger.logError(TAG, e);
            }
        }
    }

}
