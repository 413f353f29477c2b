/*
 * Lets the user pick discussion-forum tags for one module and saves the choice locally and through
 * a request. onCreate reads the intent extras, binds views, wires click handlers and registers
 * tagListener on EventBus under moduleId. When that callback fires, it refreshes tagList from the
 * response and calls loadSelectedTags, which restores the saved tag IDs from preferences and
 * renders one chip per tag. The list selectedTagIds is shared state: chip clicks add and remove
 * IDs, reset clears it, and save joins it into a comma-separated string. After a successful save
 * the screen either returns RESULT_OK to its caller or opens DiscussionForumActivityTest, then
 * finishes.
 */
package com.application.ui.activity.discussionforum;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.ResponseListener;
import com.application.beans.Tag;
import com.application.ui.activity.BaseFontActivity;
import com.application.utils.ApplicationLoader;
import com.bumptech.glide.Glide;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import unnamed.BroadcastRepository;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import unnamed.EdgeToEdgeHelper;
import unnamed.EventBus;
import unnamed.JsonArrayWrapper;
import org.json.JSONException;
import unnamed.JsonObject2;
import unnamed.ApiRequestFactory;
import unnamed.Logger;

public class DiscussionForumTagActivityTest extends BaseFontActivity {

    /**
     * Used as the log tag for every Logger call in this class.
     */
    private static final String TAG = DiscussionForumTagActivityTest.class.getSimpleName();
    private RelativeLayout rootLayout;
    private ImageView backButton, bannerImage;
    private AppCompatTextView topicsLabelView, resetView, saveView;
    private ChipGroup tagGroup;
    private ConstraintLayout emptyLayout;
    private AppCompatButton saveButton;
    private LinearLayout tagsLayout;
    /**
     * comingFrom defaults to "0", so a successful save opens the forum screen unless the caller
     * passed "1". tagList stays null until an intent extra or an EventBus response fills it, and
     * nothing is rendered while it is null.
     */
    private String title, moduleId, comingFrom = "0", tagList = null;
    /**
     * Keeps insertion order, which is the order of the joined string on save, e.g. ["3","7"]
     * becomes "3,7".
     */
    private ArrayList<String> selectedTagIds = new ArrayList<>();
    /**
     * Filled by loadLabels with English fallbacks passed to each LanguagesKeySet getter.
     */
    private String latestLabel, trendingLabel, askQuestionLabel, attachmentLabel, attachmentHint, selectTagsLabel, noResultLabel, enterTextHint,
            searchHint, postLabel, searchLabel, selectTopicsLabel, resetLabel, saveLabel;
    /**
     * Held as a field so the same instance can be registered with EventBus under moduleId.
     */
    private AppUtils.ResultCallback tagListener;


    /**
     * A non-empty intent title wins; otherwise the header shows the module key for moduleId. This
     * method also binds backButton, so it must run before setListeners or the back click
     * assignment would hit a null field.
     */
    private void bindTitleView() {
        try {
            AppCompatTextView titleView = findViewById(R.id.headerDetail);
            backButton = findViewById(R.id.backBtn);
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setText(AppUtils.getModuleKey(moduleId));
            }
            AppUtils.boldAppCompatTextView(titleView);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Must run after loadLabels, since it reads selectTopicsLabel; any exception is logged and the
     * fields not yet reached stay null.
     */
    private void bindViews() {
        try {

            rootLayout = findViewById(R.id.rootLayout);
            bannerImage = findViewById(R.id.bannerImage);
            emptyLayout = findViewById(R.id.emptyLayout);
            saveButton = findViewById(R.id.saveButton);
            tagsLayout = findViewById(R.id.tagsLayout);
            topicsLabelView = findViewById(R.id.topicsLabelView);
            topicsLabelView.setText(selectTopicsLabel);

            resetView = findViewById(R.id.resetView);
            // Reset and save captions come from their own LanguagesKeySet getters with
            // string-resource fallbacks, not from resetLabel and saveLabel.
            resetView.setText(LanguagesKeySet.getInstance().getApp_discussion_forum_reset_selection(ApplicationLoader.getInstance().getResources().getString(R.string.app_discussion_forum_reset_selection)));

            saveView = findViewById(R.id.saveView);
            saveView.setText(LanguagesKeySet.getInstance().getApp_save(ApplicationLoader.getInstance().getResources().getString(R.string.app_save)));

            // tagGroup is the container that addTagChips fills and that the reset handler walks
            // through.
            tagGroup = findViewById(R.id.tagGroup);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Each getter receives the English text to use as its fallback.
     */
    private void loadLabels() {
        latestLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_latest("Latest");
        trendingLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_trending("Trending");
        askQuestionLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_ask_question("Ask Question*");
        attachmentLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_attachment("Attachment");
        attachmentHint = LanguagesKeySet.getInstance().getApp_discussion_forum_max_1_attachment_either_image_or_video("(Max 1 attachment either Image or Video)");
        selectTagsLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_select_tags("Select Tag(s)");
        noResultLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_no_results_found("No result found");
        enterTextHint = LanguagesKeySet.getInstance().getApp_discussion_forum_placeholder_enter_text("Enter the Text");
        searchHint = LanguagesKeySet.getInstance().getApp_discussion_forum_placeholder_type_here_to_search("Type here to search");
        postLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_post("POST");
        searchLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_search("Search");
        selectTopicsLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_select_topics("Select Topics");
        resetLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_reset_selection("Reset Selection");
        saveLabel = LanguagesKeySet.getInstance().getApp_discussion_forum_save_and_proceed("Save & Proceed");
    }

    /**
     * Builds one Chip per Tag and stores its ID, name and a selection flag (Integer 1 or 0) as
     * view tags, so the click and reset handlers can read them back without another lookup. The
     * try sits inside the loop, so a failing tag skips only its own chip.
     */
    private void addTagChips(ArrayList<Tag> tagsList) {
        for (int i = 0; i < tagsList.size(); i++) {
            try {
                String tagName = tagsList.get(i).getmTagName();
                String tagId = tagsList.get(i).getmTagId();

                Chip chip = new Chip(this);
                float paddingHorizontalDp = 15;
                float paddingVerticalDp = 15;
                float paddingHorizontalPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingHorizontalDp, getResources().getDisplayMetrics());
                float paddingVerticalPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingVerticalDp, getResources().getDisplayMetrics());
                chip.setPadding(20, 20, 20, 20);
                chip.setText(tagName);
                chip.setTag(R.id.tagId, tagId);
                chip.setTag(R.id.tagName, tagName);
                chip.setChipCornerRadius(100);
                // Initial state mirrors selectedTagIds, so loadSelectedTags must fill that list
                // before this runs. Selected chips get the green background, others colorPrimary;
                // both use white text and a black stroke of width 2.
                if (selectedTagIds.contains(tagId)) {
                    chip.setTag(R.id.isSelected, 1);
                    chip.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
                    chip.setChipBackgroundColor(ContextCompat.getColorStateList(this, R.color.green_100_a900));
                    chip.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
                    chip.setChipStrokeWidth(2);
                } else {
                    chip.setTag(R.id.isSelected, 0);
                    chip.setTextColor(ContextCompat.getColorStateList(this, R.color.white));
                    chip.setChipBackgroundColor(ContextCompat.getColorStateList(this, R.color.colorPrimary));
                    chip.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
                    chip.setChipStrokeWidth(2);
                }


                // Toggles the chip's selection and keeps selectedTagIds in sync
                chip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The joined list is logged before and after the toggle to show its
                        // effect.
                        String before = StringUtils.join(selectedTagIds, ",");
                        Logger.log(TAG, "before : " + before);

                        // The flag is stored as an Integer, so it is compared through toString
                        // against "0". An unselected chip adds its ID if absent and turns green; a
                        // selected one removes its ID and returns to colorPrimary.
                        if (chip.getTag(R.id.isSelected).toString().equalsIgnoreCase("0")) {
                            if (!selectedTagIds.contains(chip.getTag(R.id.tagId).toString())) {
                                selectedTagIds.add(chip.getTag(R.id.tagId).toString());
                            }

                            chip.setTag(R.id.isSelected, 1);
                            chip.setTextColor(ContextCompat.getColorStateList(DiscussionForumTagActivityTest.this, R.color.white));
                            chip.setChipBackgroundColor(ContextCompat.getColorStateList(DiscussionForumTagActivityTest.this, R.color.green_100_a900));
                            chip.setChipStrokeWidth(2);

                        } else {
                            if (selectedTagIds.contains(chip.getTag(R.id.tagId).toString())) {
                                // With a String argument this resolves to remove(Object), which
                                // drops only the first matching entry.
                                selectedTagIds.remove(chip.getTag(R.id.tagId).toString());
                            }

                            chip.setTag(R.id.isSelected, 0);
                            chip.setTextColor(ContextCompat.getColorStateList(DiscussionForumTagActivityTest.this, R.color.white));
                            chip.setChipBackgroundColor(ContextCompat.getColorStateList(DiscussionForumTagActivityTest.this, R.color.colorPrimary));
                            chip.setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
                            chip.setChipStrokeWidth(2);
                        }
                        String after = StringUtils.join(selectedTagIds, ",");
                        Logger.log(TAG, "after : " + after);
                    }
                });
                // Chips are appended in the order of tagsList.
                tagGroup.addView(chip);
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
        }
    }

    /**
     * Expects a JSON array of objects; each element becomes a Tag through dataSetter. A non-array
     * string or a non-object element throws before any visibility change, so the screen stays as
     * it was and the error is logged.
     */
    private void renderTagsFromJson(String jsonTopicsStr) {
        try {
            JsonArray allTagsJsonArray = JsonParser.parseString(jsonTopicsStr).getAsJsonArray();

            ArrayList<Tag> tags = new ArrayList<>();
            for (int i = 0; i < allTagsJsonArray.size(); i++) {
                JsonObject tagObj = allTagsJsonArray.get(i).getAsJsonObject();
                Tag tag = new Tag();
                tag.dataSetter(tagObj);
                tags.add(tag);
            }

            // An empty array such as "[]" shows emptyLayout and hides tagsLayout.
            if (tags.size() > 0) {
                emptyLayout.setVisibility(View.GONE);
                tagsLayout.setVisibility(View.VISIBLE);

                // Clearing first keeps repeated callback deliveries from stacking duplicate chips.
                tagGroup.removeAllViews();
                addTagChips(tags);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                tagsLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Runs only from tagListener on the UI thread, so no chips appear until EventBus delivers for
     * this module.
     */
    private void loadSelectedTags() {
        AppUtils.boldAppCompatTextView(topicsLabelView);
        AppUtils.boldAppCompatTextView(resetView);
        AppUtils.boldAppCompatTextView(saveView);

        Glide.with(this)
                .asGif()
                .load(R.drawable.default_banner)
                .into(bannerImage);

        // Saved IDs are a comma-separated string per module, e.g. "4,9" becomes ["4","9"] and "4"
        // becomes ["4"].
        String mTagId = ApplicationLoader.getInstance().getPreferences().getTagIds(moduleId);
        Logger.log(TAG, "mTagId : " + mTagId);
        // Clearing means any unsaved clicks are replaced by the stored value each time this runs.
        selectedTagIds.clear();
        if (!TextUtils.isEmpty(mTagId)) {
            if (mTagId.contains(",")) {
                String[] tagIds = mTagId.split(",");
                selectedTagIds.addAll(Arrays.asList(tagIds));
            } else {
                selectedTagIds.add(mTagId);
            }
        }

        // With tagList still null, the tag area keeps its layout state and no chips are built.
        if (tagList != null) {
            renderTagsFromJson(tagList);
        }
    }

    /**
     * Needs backButton, resetView and saveView bound, so it follows bindViews and bindTitleView in
     * onCreate.
     */
    private void setListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going through the dispatcher runs the callback added in onCreate, so the back
                // button and the system back key both finish with the exit transition.
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        // Reset works only when the network is connected; offline it shows the no_conn toast and
        // changes nothing. It does not touch preferences, so the stored IDs remain until the next
        // save.
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected()) {
                    // The cast holds because addTagChips is the only code here that adds views to
                    // tagGroup.
                    int count = tagGroup.getChildCount();
                    for (int i = 0; i < count; i++) {
                        ((Chip) tagGroup.getChildAt(i)).setTextColor(ContextCompat.getColorStateList(DiscussionForumTagActivityTest.this, R.color.white));
                        ((Chip) tagGroup.getChildAt(i)).setChipBackgroundColor(ContextCompat.getColorStateList(DiscussionForumTagActivityTest.this, R.color.colorPrimary));
                        ((Chip) tagGroup.getChildAt(i)).setChipStrokeColor(ColorStateList.valueOf(Color.BLACK));
                        ((Chip) tagGroup.getChildAt(i)).setChipStrokeWidth(2);
                        ((Chip) tagGroup.getChildAt(i)).setTag(R.id.isSelected, 0);
                        ((Chip) tagGroup.getChildAt(i)).setCloseIconEnabled(false);
                    }

                    // The analytics event is sent only when the singleton exists.
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed("Discussion Forum tag select Reset click", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                    }

                    // Cleared after restyling so the list and every chip flag agree on "nothing
                    // selected".
                    selectedTagIds.clear();
                } else {
                    Toast.makeText(DiscussionForumTagActivityTest.this, R.string.no_conn, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Save needs a connection and at least one selected ID.
        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkConnected()) {
                    if (selectedTagIds.size() > 0) {
                        String tagsStr = StringUtils.join(selectedTagIds, ",");
                        // Preferences are written before the request, so the new selection is kept
                        // locally even if the request fails.
                        ApplicationLoader.getInstance().getPreferences().setTagIds(moduleId, tagsStr);

                        // The payload carries moduleId and the same comma-separated ID string
                        // stored above.
                        JsonObject2 jsonObject = ApiRequestFactory.buildTagsPayload(moduleId, StringUtils.join(selectedTagIds, ","));
                        BroadcastRepository.getInstance().fetchResponse(
                                DiscussionForumTagActivityTest.this,
                                1,
                                "https://portal.example/api/discussion-forum/tags/save",
                                jsonObject.toString(),
                                true,
                                "Saving...",
                                new ResponseListener() {
                                    @Override
                                    public void onFailureResponse(String message) {
                                        AppUtils.dismissDialog();
                                    }

                                    @Override
                                    public void onSuccessResponse(String message) {
                                        AppUtils.dismissDialog();

                                        // With comingFrom "1" the caller gets RESULT_OK with this
                                        // screen's own intent; otherwise the forum screen is
                                        // started with title, moduleId and tagList passed forward,
                                        // and an analytics event is logged.
                                        if (comingFrom.equalsIgnoreCase("1")) {
                                            Intent intent = getIntent();
                                            setResult(Activity.RESULT_OK, intent);
                                        } else {
                                            Intent intent = new Intent(DiscussionForumTagActivityTest.this, DiscussionForumActivityTest.class);
                                            intent.putExtra("title", title);
                                            intent.putExtra("moduleId", moduleId);
                                            intent.putExtra("TagList", tagList);
                                            startActivity(intent);

                                            if (MixPanel.getInstance() != null) {
                                                MixPanel.getInstance().actionPerformed("Discussion Forum Selected tag save", null, null, null, "", null, null, null, null, null, null, null, null, null, null);
                                            }
                                        }
                                        // Both branches end here, closing this screen with the
                                        // exit transition.
                                        finish();
                                        ActivityUtils.applyExitTransition(DiscussionForumTagActivityTest.this);
                                    }
                                }
                        );
                    } else {
                        // An empty selection stops the save and shows a localized prompt.
                        Toast.makeText(DiscussionForumTagActivityTest.this, LanguagesKeySet.getInstance().getApp_discussion_forum_please_select_atleast_one_tag("Select at least one tag"), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(DiscussionForumTagActivityTest.this, R.string.no_conn, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each of the four extras is optional; a missing key leaves the field at its default (null, or
     * "0" for comingFrom). The keys are case-sensitive, so callers must use "comingfrom" and
     * "TagList" exactly.
     */
    private void getIntentData() {
        try {
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title");
                    Logger.log(TAG, "mTitle : " + title);
                }
                if (intent.hasExtra("moduleId")) {
                    moduleId = intent.getStringExtra("moduleId");
                    Logger.log(TAG, "mModuleId : " + moduleId);
                }
                // Only "1" changes the save outcome; any other value takes the default branch.
                if (intent.hasExtra("comingfrom")) {
                    comingFrom = intent.getStringExtra("comingfrom");
                    Logger.log(TAG, "mComingFrom : " + comingFrom);
                }

                if (intent.hasExtra("TagList")) {
                    tagList = intent.getStringExtra("TagList");
                    Logger.log(TAG, "mTagList : " + tagList);
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * The call order matters: labels before views that show them, intent data before the title,
     * views before listeners, and moduleId set before the EventBus registration.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_forum_tag_selector);

        // Finishing here also covers the header back button, which forwards to this dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                ActivityUtils.applyExitTransition(DiscussionForumTagActivityTest.this);
            }
        });

        // Called before any view is bound, right after the layout is set.
        setSecurity();
        loadLabels();
        getIntentData();
        bindViews();
        bindTitleView();
        setListeners();
        // Rebuilds the tag list once the module's tags are delivered
        tagListener = new AppUtils.ResultCallback() {
            @Override
            public void onResult(JsonObject2 response) {
                Logger.log(TAG, "update tag list ui answered");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (AppUtils.isNetworkConnected()) {
                                JsonArrayWrapper allTagsJsonArray = response.getJsonObject("data").getJsonArray(moduleId);
                                tagList = allTagsJsonArray.toString();
                            }
                            loadSelectedTags();
                        } catch (Exception e) {
                            // A failure while reading the response is logged like the other
                            // failures in this class.
                            Logger.logException(TAG, e);
                        }
                    }
                });
            }
        };
        // Registered under moduleId, which getIntentData must already have set.
        EventBus.register(moduleId, tagListener);
        // Insets are applied to rootLayout, which bindViews bound earlier in this method.
        EdgeToEdgeHelper.INSTANCE.applyWindowInsets(getWindow(), rootLayout);
    }

    /**
     * These lifecycle overrides only call the superclass.
     */
    @Override
    public void onPause() {
        super.onPause();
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

}
