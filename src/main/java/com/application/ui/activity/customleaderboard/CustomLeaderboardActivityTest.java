/*
 * Shows a leaderboard whose data arrives in the launching Intent. onCreate reads the category,
 * module id and a parcelled Universal object, then binds views and the adapter. It passes the
 * object's data-list JSON array to the list and its self-data JSON object to a separate row for
 * the current user. Views and the adapter must exist before showLeaderboard and showSelfData run,
 * because both write to fields that bindViews and setupAdapter fill. Back navigation from the
 * toolbar image or from the home menu item finishes with the exit animation.
 */
package com.application.ui.activity.customleaderboard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.CustomLeaderboardData;
import com.application.beans.CustomLeaders;
import com.application.beans.Universal;
import com.application.ui.activity.BaseFontActivity;
import com.application.ui.view.CircleImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.AppUtils;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.NetworkPolicy;
import unnamed.LeaderboardAdapter;
import unnamed.Logger;

public class CustomLeaderboardActivityTest extends BaseFontActivity {

    public static final String TAG = "CustomLeaderboardActivityTest";

    public ImageView backButton;
    public AppCompatTextView emptyText;
    public AppCompatTextView hiddenTextView;
    public AppCompatTextView titleText;
    public AppCompatButton hiddenButton;
    public ConstraintLayout rootLayout;
    public RecyclerView recyclerView;
    public LeaderboardAdapter adapter;
    public Intent intent;
    /**
     * Defaults stay in place when the matching extra is absent; setupTitle looks up the title with
     * moduleId, so without the extra the lookup uses "-1".
     */
    public String category = "";
    public String moduleId = "-1";
    public View selfView;
    /**
     * Replaced by the parcelled extra when present; otherwise onCreate reads the data list and
     * self data from this freshly built instance.
     */
    public Universal universalData = new Universal();
    /**
     * Raw list of CustomLeaders, reused across calls; showLeaderboard clears it before each parse.
     */
    public ArrayList leaders = new ArrayList();
    public CustomLeaderboardData leaderboardData = new CustomLeaderboardData();
    public FrameLayout progressFrame;

    public LinearLayout selfContainer;
    public CircleImageView profileImage;
    public AppCompatTextView nameText,rankLabel,rankText,rankBadgeText,pointsText,extraText,subtitleText;

    private void setupTitle() {
        titleText = findViewById(R.id.titleTV);
        // Relies on getIntentData having run first, so moduleId already holds the extra.
        titleText.setText(AppUtils.getModuleTitle("", moduleId));
        AppUtils.applyTypeface(titleText);
        backButton = findViewById(R.id.blackBactIV);
    }

    private void bindViews() {
        rootLayout = findViewById(R.id.rootCL);
        recyclerView = findViewById(R.id.recyclerView);
        // Inflated with a null parent, so this call does not add the row to the screen.
        selfView = LayoutInflater.from(this).inflate(R.layout.self_data_leaderboard_row, null);
        progressFrame = findViewById(R.id.progressFrame);

        emptyText = findViewById(R.id.tvEmptyText);
        hiddenTextView = findViewById(R.id.tvBackHome);
        hiddenButton = findViewById(R.id.btnDone);
        hiddenButton.setVisibility(View.GONE);
        // A span count of 1 makes the grid lay rows out as a single vertical list.
        GridLayoutManager gridLayoutManager7 = new GridLayoutManager(CustomLeaderboardActivityTest.this, 1);
        recyclerView.setLayoutManager(gridLayoutManager7);


        selfContainer = findViewById(R.id.layoutContainer);
        profileImage = findViewById(R.id.profileCIV);
        nameText = findViewById(R.id.nameTV);
        rankLabel = findViewById(R.id.yourRankTV);
        rankText = findViewById(R.id.rankNumberTV);
        rankBadgeText = findViewById(R.id.rankTV);
        pointsText = findViewById(R.id.pointsTV);
        extraText = findViewById(R.id.teamTV);
        subtitleText = findViewById(R.id.rankTitleTV);
    }

    private void setupAdapter() {
        adapter = new LeaderboardAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void setupExtras(){

    }

    private void setupUi() {
        setupClickListeners();
        setupExtras();
    }

    private void setupClickListeners() {
        // If the back image is absent from the layout, the exception is only logged, and the home
        // menu item and system back remain the ways out.
        try {
            backButton.setOnClickListener((View it) -> onBackClicked(it));
        } catch (Exception e) {
            Logger.debug(TAG, e.toString());
        }
    }

    private void onBackClicked(View view) {
        finish();
        ActivityUtils.animateExit(CustomLeaderboardActivityTest.this);
    }

    private void getIntentData() {
        intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("category")) {
                category = intent.getStringExtra("category");
            }
            if(intent.hasExtra("moduleId")) {
                moduleId = intent.getStringExtra("moduleId");
            }
            if(intent.hasExtra("universal_object")) {
                universalData = intent.getParcelableExtra("universal_object");
            }
        }
    }

    /**
     * Parses data as a JSON array and fills each element into a CustomLeaders through dataSetter.
     * The list is cleared first, so a parse error partway keeps only the entries read before it.
     * For example, with three elements where the third is not an object, two leaders reach the
     * adapter.
     */
    public void showLeaderboard(String data){
        try{
            leaders.clear();
            JsonArray dataListArray = new JsonParser().parse(data).getAsJsonArray();
            for(int i = 0; i < dataListArray.size(); i++){
                JsonObject obj = dataListArray.get(i).getAsJsonObject();
                CustomLeaders dataClass = new CustomLeaders();
                dataClass.dataSetter(obj);
                leaders.add(dataClass);
            }
        }catch(Exception e){
            Logger.error(TAG, e);
        }
        // Outside the try, so the adapter is refreshed even when parsing failed or the array was
        // empty.
        adapter.addItems(leaders,true);
    }

    private void showSelfData(String data){
        try{
            // Hidden up front so that a parse failure, or an empty object such as {}, leaves the
            // row hidden.
            selfContainer.setVisibility(View.GONE);
            CustomLeaders self = new CustomLeaders();

            JsonObject obj = new JsonParser().parse(data).getAsJsonObject();
            if(obj.size() > 0) {
                selfContainer.setVisibility(View.VISIBLE);
                self.dataSetter(obj);
                nameText.setText("You");
                // The ranking must be an integer string, so "3" becomes formatRank(3). A
                // non-numeric value throws, the exception is logged, and the row stays visible
                // with only the fields set so far.
                rankText.setText(AppUtils.formatRank(Integer.parseInt(self.getRanking())));
                pointsText.setText("Points " + self.getTotalPoints());
                subtitleText.setText(self.getSubtitle());
                AppUtils.applyTypeface(rankText);
                // Clears any earlier bitmap before the new picture or the default drawable is
                // applied.
                profileImage.setImageBitmap(null);
                if( ! TextUtils.isEmpty(self.getEmployeeProfilePictureURL())) {
                    // Memory and disk caches are bypassed, so the picture is fetched again on each
                    // call; the default person drawable shows while loading and on error.
                    Picasso.get().load(self.getEmployeeProfilePictureURL()).memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_STORE).error(R.drawable.default_person_picture).placeholder(R.drawable.default_person_picture).into(profileImage);
                } else {
                    profileImage.setImageResource(R.drawable.default_person_picture);
                }
                selfContainer.setVisibility(View.VISIBLE);
            } else{
                selfContainer.setVisibility(View.GONE);
            }
        }catch(Exception e){
            Logger.error(TAG, e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaderboard_test);
        setSecurity();
        getIntentData();
        setupTitle();
        bindViews();
        setupAdapter();
        setupUi();
        // Runs after setupAdapter because showLeaderboard hands its list to the adapter.
        showLeaderboard(universalData.getDataList());
        showSelfData(universalData.getSelfData());
        AppUtils.applyWindowInsets(rootLayout, getWindow(), CustomLeaderboardActivityTest.this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home menu item behaves the same as the toolbar back image.
        if (item.getItemId() == android.R.id.home) {
            finish();
            ActivityUtils.animateExit(CustomLeaderboardActivityTest.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
