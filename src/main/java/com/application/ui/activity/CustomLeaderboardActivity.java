/*
 * Shows a leaderboard built entirely from a Universal object passed in the launching intent, with
 * no network request of its own. onCreate reads the intent, binds the toolbar and views, and
 * attaches an empty LeaderboardAdapter. It then parses the Universal's data list, a JSON array of
 * rows, into CustomLeaders, and fills the pinned self panel from the first row, if any, of its
 * self data array. Header titles also come from the Universal, and the second column header is
 * hidden when its title is empty. Leaving by the custom back image or the home item finishes the
 * activity with the shared exit transition.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.CustomLeaderboardData;
import com.application.beans.CustomLeaders;
import com.application.beans.Universal;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.Picasso;
import unnamed.LeaderboardAdapter;
import unnamed.Logger;

public class CustomLeaderboardActivity extends BaseFontActivity {

    public static final String TAG = CustomLeaderboardActivity.class.getSimpleName();

    public Intent intent;
    public Toolbar toolbar;
    public ImageView backButton;
    public AppCompatTextView titleText;
    public FrameLayout contentFrame;
    public RecyclerView leadersList;
    public LinearLayout selfContainer;
    public AppCompatTextView selfName;
    public AppCompatTextView subtitleText;
    public AppCompatTextView infoText;
    public AppCompatTextView headerTitle1;
    public AppCompatTextView headerTitle2;
    public AppCompatTextView headerTitle3;
    public AppCompatImageView campaignImage;
    public AppCompatImageView shareButton;
    public LeaderboardAdapter leadersAdapter;

    /**
     * Defaults kept when the intent lacks the matching extra; without "universal_object" the empty
     * Universal here supplies the title, header titles and both JSON strings.
     */
    public String category = "";
    public String moduleId = "-1";
    public Universal universalData = new Universal();
    /**
     * Raw ArrayList of CustomLeaders, cleared and refilled on each bindLeaders call and then
     * handed to the adapter.
     */
    public ArrayList leaders = new ArrayList();
    /**
     * Read by bindLeaders for the campaign image URL; bindSelfData's parameter of the same name
     * shadows this field, so parsing self rows does not change it.
     */
    public CustomLeaderboardData selfData = new CustomLeaderboardData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_leaderboard);
        setSecurity();
        // Order matters: initToolbar reads universalData for the title, and bindLeaders needs the
        // header views and leadersAdapter, so intent, views and list must be set up before
        // binding.
        getIntentData();
        initToolbar();
        initViews();
        setupRecyclerView();
        setupListeners();

        bindLeaders(universalData.getDataList());
        bindSelfData(universalData.getSelfData());
        setupPlaceholder();
    }

    private void setupPlaceholder() {

    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        titleText = findViewById(R.id.custom_leaderboard_title);
        titleText.setText(universalData.getTitle());
        backButton = findViewById(R.id.custom_leaderboard_back);
        setSupportActionBar(toolbar);
    }

    private void initViews() {
        contentFrame = findViewById(R.id.container);
        leadersList = findViewById(R.id.list);
        subtitleText = findViewById(R.id.txt_subtitle);
        selfContainer = findViewById(R.id.container_self);
        selfName = findViewById(R.id.txt_name_self);
        infoText = findViewById(R.id.txt_info);
        headerTitle1 = findViewById(R.id.txt_header_title_1);
        headerTitle2 = findViewById(R.id.txt_header_title_2);
        headerTitle3 = findViewById(R.id.txt_header_title_3);
        campaignImage = findViewById(R.id.img_campaign);
        shareButton = findViewById(R.id.btn_share);

        // Applies the app's shared text style to the two self-panel text views.
        AppUtils.applyTextStyle(selfName);
        AppUtils.applyTextStyle(infoText);
    }

    private void setupListeners() {
        setupBackButton();
        setupExtras();
    }

    private void setupExtras() {

    }

    /**
     * The listener setup is wrapped so an exception is logged with Logger.logError instead of
     * stopping onCreate.
     */
    private void setupBackButton() {
        try {
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomLeaderboardActivity.this.finish();
                    ActivityUtils.applyExitTransition(CustomLeaderboardActivity.this);
                }
            });
        } catch (Exception e) {
            Logger.logError(TAG, e.toString());
        }
    }

    private void setupRecyclerView() {
        // Vertical list; the adapter starts empty and receives its rows from bindLeaders.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        leadersList.setLayoutManager(linearLayoutManager);
        leadersAdapter = new LeaderboardAdapter(this);
        leadersList.setAdapter(leadersAdapter);
    }

    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("category")) {
                category = intent.getStringExtra("category");
            }

            if (intent.hasExtra("moduleId")) {
                moduleId = intent.getStringExtra("moduleId");
            }

            if (intent.hasExtra("universal_object")) {
                universalData = intent.getParcelableExtra("universal_object");
            }
        }
    }

    /**
     * leadersData must be a JSON array string whose elements are objects; each becomes one
     * CustomLeaders row, in array order.
     */
    public void bindLeaders(String leadersData) {
        try {
            leaders.clear();

            String title2 = universalData.getHeaderTitle2();

            // An empty or null second header title hides that column header while the first and
            // third stay visible.
            if (TextUtils.isEmpty(title2)) {
                headerTitle2.setVisibility(View.GONE);
            } else {
                headerTitle2.setVisibility(View.VISIBLE);
            }

            headerTitle1.setText(universalData.getHeaderTitle1());
            headerTitle2.setText(title2);
            headerTitle3.setText(universalData.getHeaderTitle3());

            // If parsing throws midway, rows parsed before the failure stay in leaders and are
            // still handed to the adapter below, because addItems sits outside the try.
            JsonArray dataArray = JsonParser.parseString(leadersData).getAsJsonArray();
            for (int i = 0; i < dataArray.size(); i++) {
                JsonObject object = dataArray.get(i).getAsJsonObject();
                CustomLeaders leader = new CustomLeaders();
                leader.dataSetter(object);
                leaders.add(leader);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
        // Runs on every call, even after a parse error, with whatever rows were collected,
        // possibly none.
        leadersAdapter.addItems(leaders, true);

        // The campaign image comes from the selfData field rather than from the rows just parsed;
        // an empty URL hides the image view, otherwise Picasso loads it and the view is shown.
        if (!TextUtils.isEmpty(selfData.getCampaignImage())) {
            Picasso.get().load(selfData.getCampaignImage()).into(campaignImage);
            campaignImage.setVisibility(View.VISIBLE);
        } else {
            campaignImage.setVisibility(View.GONE);
        }
    }

    /**
     * Only the first array element is used and any further elements are ignored; an empty array
     * keeps the panel hidden.
     */
    public final void bindSelfData(String selfData) {
        try {
            // Hidden first so that a parse exception or an empty array both leave the self panel
            // hidden.
            selfContainer.setVisibility(View.GONE);

            CustomLeaders selfCustomLeader = new CustomLeaders();

            JsonArray dataArray = JsonParser.parseString(selfData).getAsJsonArray();

            if (dataArray.size() > 0) {
                JsonObject object = dataArray.get(0).getAsJsonObject();
                selfCustomLeader.dataSetter(object);
                selfName.setText(selfCustomLeader.getTitle());
                // The label is the fixed prefix plus the parsed total, so a total of 120 shows
                // "Points - 120".
                infoText.setText("Points - " + selfCustomLeader.getTotalPoints());
                selfContainer.setVisibility(View.VISIBLE);
            } else {
                selfContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logException(TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menu) {
        boolean flag;
        switch (menu.getItemId()) {
            case android.R.id.home:
                finish();
                ActivityUtils.applyExitTransition(this);
                flag = true;
                break;

            default:
                flag = super.onOptionsItemSelected(menu);
                break;
        }

        return flag;
    }
}
