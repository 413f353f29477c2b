/*
 * Shows a list of images full screen in a swipeable pager. In the training flow it marks the
 * opened course item as read and offers a next button that hands the following item to
 * QuizLauncher. onCreate binds the views, attaches the listeners and reads the intent extras. It
 * then restyles the title and finally applies edge-to-edge insets to the root layout, which
 * initPagerViews must already have bound. The pager is built on the first onResume from
 * fileInfoList and position, and an is_from_onboarding extra replaces the title with a fixed text.
 */
package com.application.ui.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.application.R;
import com.application.beans.Actions;
import com.application.beans.Course;
import com.application.beans.FileInfo;
import com.application.beans.LanguagesKeySet;
import com.application.beans.MixPanel;
import com.application.beans.Universal;
import com.application.ui.view.CirclePageIndicator;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.BroadcastStatsReporter;
import unnamed.ContentDbManager;
import unnamed.EdgeToEdgeHelper;
import unnamed.ImagePagerAdapter;
import unnamed.Logger;
import unnamed.FileContract;
import unnamed.QuizLauncher;

/**
 * Every field is public and carries intent data or views shared by the lifecycle methods and
 * listeners.
 */
@SuppressWarnings("ALL")
public class ImageFullScreenActivityTest extends BaseFontActivity {
    /**
     * The tag is this class's simple name; ImageFullScreenActivity uses the same expression, so
     * both log under one tag.
     */
    public static final String TAG = ImageFullScreenActivityTest.class.getSimpleName();
    public Intent intent;
    public int position;
    public ArrayList fileInfoList;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public AppCompatTextView titleView;
    public CirclePageIndicator pageIndicator;
    public String moduleId;
    public String title = "";
    public AppCompatTextView nextButton;
    public ImageView closeButton;
    public String category;
    public ArrayList courseList;
    /**
     * -1 marks a missing course position and stops every training branch before it indexes
     * courseList.
     */
    public int coursePosition = -1;
    // start of training
    public Universal universal = new Universal();
    //end


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen_test);
        setSecurity();
        // Views are bound first because getIntentData writes the title and may show nextButton.
        initTitleViews();
        initPagerViews();
        setupViews();
        getIntentData();
        // Restyles the title once getIntentData has set its text.
        prepareTitle();
        // Uses rootLayout from initPagerViews; if that lookup threw inside its try, null is passed
        // here.
        EdgeToEdgeHelper.INSTANCE.applyInsets(getWindow(), rootLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The adapter is built once, so later resumes keep the page last swiped to.
            if (pagerAdapter == null) showPager();
            AnalyticsTracker.trackScreen("Image FullScreen", this);
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    private void initTitleViews() {
        titleView = findViewById(R.id.title);
        // Styling goes through AppUtils rather than setting a fixed text color.
        AppUtils.styleTitleView(titleView);
        closeButton = findViewById(R.id.close_btn);
    }

    public ConstraintLayout rootLayout;
    private void initPagerViews() {
        try {
            // This root layout receives the window insets at the end of onCreate.
            rootLayout = (findViewById(R.id.root_layout));
            subtitleView = findViewById(R.id.subtitle_view);
            viewPager = findViewById(R.id.pager_img_full_screen);
            pageIndicator = findViewById(R.id.pager_indicator);
            nextButton = findViewById(R.id.next_btn);
            nextButton.setText(LanguagesKeySet.getInstance().getApp_next(getResources().getString(R.string.app_next)));
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    private void setupViews() {
        emptyInit();
        setClickListeners();
        setToolBarOption();
    }

    private void emptyInit() {
    }

    /***
     * is used to set click listeners
     */
    private void setClickListeners() {

        try {
            // The listener acts only in the training category, with a known coursePosition and a
            // non-empty courseList. Unlike ImageFullScreenActivity it makes no file-type check, so
            // any following item goes to QuizLauncher. A null category throws, and the catch only
            // logs it.
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (category.equalsIgnoreCase("training")) {
                            if (coursePosition != -1) {
                                if (courseList != null && courseList.size() > 0) {
                                    // For example, with 4 courses at coursePosition 3, 4 > 4 fails
                                    // and the activity closes.
                                    if (courseList.size() > coursePosition + 1) {
                                        QuizLauncher.create(ImageFullScreenActivityTest.this, universal, courseList, coursePosition + 1, moduleId).launch();
                                    } else {
                                        ImageFullScreenActivityTest.this.finish();
                                        ActivityUtils.applyExitAnimation(ImageFullScreenActivityTest.this);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger.logException(TAG, e);
                    }
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageFullScreenActivityTest.this.finish();
                    ActivityUtils.applyExitAnimation(ImageFullScreenActivityTest.this);

                }
            });
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        } else if (id == android.R.id.home) {
            ImageFullScreenActivityTest.this.finish();
            ActivityUtils.applyExitAnimation(this);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    public AppCompatTextView subtitleView;
    /**
     * Set from is_from_onboarding. When true, getIntentData shows a fixed title instead of the
     * title extra or the module key.
     */
    public boolean isFromOnboarding;
    private void getIntentData() {
        try {
            intent = getIntent();
            // This index is also the pager's start page in showPager.
            position = intent.getIntExtra("position", 0);
            fileInfoList = intent
                    .getParcelableArrayListExtra("object");
            if (intent.hasExtra("is_from_onboarding")) {
                isFromOnboarding = intent.getBooleanExtra("is_from_onboarding", false);
            }

            // A universal_object extra replaces the default Universal and supplies the image list
            // when no "object" extra was given.
            if (intent.hasExtra("universal_object")) {
                universal = intent.getParcelableExtra("universal_object");
                if (fileInfoList == null) fileInfoList = universal.getmArrayListFileInfo();
            }

            try {
                moduleId = intent.getStringExtra("moduleId");
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }
            try {
                if (intent.hasExtra("title")) {
                    title = intent.getStringExtra("title");
                }
            } catch (Exception e) {
                Logger.logException(TAG, e);
            }

            category = intent.getStringExtra("category");
            if (!TextUtils.isEmpty(category)) {
                if (category.equalsIgnoreCase("training")) {
                    courseList = intent.getParcelableArrayListExtra("course");
                    // Same key as position, but with -1 as the default, so a missing extra skips
                    // markCourseAsRead and keeps the next button hidden.
                    coursePosition = intent.getIntExtra("position", -1);
                    if (courseList != null && courseList.size() > 0 && coursePosition != -1) {
                        markCourseAsRead();
                        // Shown only when another item follows; for example, 5 courses at
                        // coursePosition 4 leave it untouched.
                        if (courseList.size() > coursePosition + 1) {
                            nextButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // The onboarding flag takes priority over both the title extra and the module key.
            if (isFromOnboarding) {
                titleView.setText("Onboarding Announcement");
            } else {
                if (TextUtils.isEmpty(title)) {
                    // A null moduleId is concatenated into the string "null" before the lookup.
                    titleView.setText(AppUtils.getModuleKey("" + moduleId));
                } else {
                    titleView.setText(title);
                }
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Stores the current course item as read. Unless the Universal is archived, it reports a view
     * statistic and a MixPanel "File Opened" event, then flags the in-memory Course and FileInfo
     * as read.
     */
    private void markCourseAsRead() {
        try {

            if (category.equalsIgnoreCase("training")) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_fileid", ((Course) courseList.get(coursePosition)).getmFileID());
                contentValues.put("_isread", String.valueOf(true));
                // Upserts a row keyed by _fileid with _isread set to the string "true".
                ContentDbManager.getInstance().upsertValues(ImageFullScreenActivityTest.this, getContentResolver(), FileContract.CONTENT_URI, contentValues, false, "", null);
                if (universal != null && !universal.getIsArchived()) {
                    // This check runs before setRead(true) below, so validViewCall gets the read
                    // state from before this opening.
                    if (validViewCall(((Course) courseList.get(position)).isRead())) {
                        BroadcastStatsReporter.updateFileStatistics(((Course) courseList.get(position)).getmFileID(), Actions.getInstance().getView(), "1");
                    }
                    if (MixPanel.getInstance() != null) {
                        MixPanel.getInstance().actionPerformed(((Course) courseList.get(position)).getmFileID() + " File Opened", null, null, null, ((Course) courseList.get(position)).getmName(), ((Course) courseList.get(position)).getmFileID(), ((Course) courseList.get(position)).getmFileType(), null, null, null, null, null, universal.getTitle(), AppUtils.getModuleKey(moduleId), null);
                    }
                }

                ((Course) courseList.get(coursePosition)).setRead(true);
                ((FileInfo) fileInfoList.get(coursePosition)).setIsRead("true");
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Leaves pagerAdapter null when no image list exists, so the next onResume tries again.
     */
    private void showPager() {
        try {
            if (fileInfoList != null) {
                pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(),
                        fileInfoList, position);
                viewPager.setAdapter(pagerAdapter);
                pageIndicator.setViewPager(viewPager);
                // Jumps to the start index; position 1 opens on the second image.
                viewPager.setCurrentItem(position);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    /**
     * Repeats the styleTitleView call from initTitleViews, this time after the title text has been
     * set.
     */
    public final void prepareTitle() {
        AppUtils.styleTitleView(titleView);
    }

}
