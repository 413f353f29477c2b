/*
 * Shows a scrolling list of user records passed in through the launching intent. onCreate reads
 * the "TagID" parcelable list extra if present, binds the views, and gives the RecyclerView a
 * vertical LinearLayoutManager. It then wraps the list in a UserListAdapter kept in a shared
 * static field and attaches a scroll listener that only logs when either end is reached. onDestroy
 * clears the static adapter only when this instance's RecyclerView still holds it.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;

import java.util.ArrayList;

import unnamed.EndlessScrollListener;
import unnamed.Logger;
import unnamed.UserListAdapter;

public class UserListActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public RecyclerView recyclerView;
    /**
     * Starts empty so the adapter still gets a list when no "TagID" extra is passed; getIntentData
     * replaces it otherwise.
     */
    public ArrayList userList = new ArrayList();
    /**
     * Static, so every instance shares it and it holds the adapter from the most recent
     * setUpAdapter call until the activity that set it is destroyed.
     */
    public static UserListAdapter adapter;


    private void initViews() {
        backButton = findViewById(R.id.userBackBtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        recyclerView = findViewById(R.id.userList);
    }

    private void setUpList() {
        setUpAdapter();
    }

    private void setUpLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Logs which end of the list was reached.
     *
     * @param isScrollingToTop true when the top was reached, false when the bottom was reached.
     */

    private void logScrollReached(boolean isScrollingToTop) {
        if (isScrollingToTop) {
            Logger.log("Activity ", " onTopReached called");
        } else {
            Logger.log("Activity ", " onBottomReached called");
        }
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("TagID")) {
                userList = intent.getParcelableArrayListExtra("TagID");
            }
        }

    }

    public void setUpAdapter() {
        adapter = new UserListAdapter(this, userList);
        recyclerView.setAdapter(adapter);

        // Of the four callbacks, only the two edge callbacks do anything, and both just log;
        // setUpAdapter runs once per onCreate, so each instance adds one listener.
        recyclerView.addOnScrollListener(new EndlessScrollListener(new EndlessScrollListener.EndlessScrollCallback() {

            @Override
            public void onBottomReached() {
                logScrollReached(false);
            }

            @Override
            public void onTopReached() {
                logScrollReached(true);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerview, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerview, int dx, int dy) {
            }
        }));

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        // Must run before setUpList, because setUpAdapter hands userList to the adapter; reading
        // the extra afterwards would leave the adapter showing the empty default list.
        getIntentData();
        initViews();
        setUpLayoutManager();
        setUpList();
    }

    @Override
    public void onDestroy() {
        // The identity check stops a destroyed older instance from clearing an adapter that a
        // newer instance has since stored in the shared static field.
        if (adapter != null && recyclerView != null && recyclerView.getAdapter() == adapter) {
            adapter = null;
        }
        super.onDestroy();
    }
}
