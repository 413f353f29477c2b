/*
 * Shows a list of users passed in by the caller, lets the user filter it through a search box and
 * mark every entry as selected, and returns the list when going back. getIntentData loads the
 * parcelable list from the "TagID" extra before the views and adapter exist, and createAdapter
 * hands that list to the adapter. "Select All" sets each entry's flag to "1" and hands the list to
 * the adapter again. onBackPressed takes the adapter's users and returns them under "TagList" with
 * RESULT_OK. The adapter is kept in a static field, which is cleared on destroy only while this
 * activity's list still holds it.
 */
package com.application.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.LanguagesKeySet;
import com.application.beans.SelectedUserList;
import com.application.ui.view.SearchBox;

import java.util.ArrayList;

import unnamed.ActivityUtils;
import unnamed.SelectUserAdapter;

public class SelectUserListActivity extends BaseActivity implements View.OnClickListener {

    // Views
    public RecyclerView recyclerView;
    public SearchBox searchBox;
    public AppCompatTextView selectAllText;
    public AppCompatTextView titleText;
    public ImageView backButton;

    // Arrays
    public ArrayList<SelectedUserList> selectedUsers = new ArrayList<>();

    // Adapter
    public static SelectUserAdapter userAdapter;
    //============ Initialization Methods Start =======================

    private void initViews() {
        recyclerView = findViewById(R.id.recycler_list);
        searchBox = findViewById(R.id.search_box);
        backButton = findViewById(R.id.image_back);
        titleText = findViewById(R.id.text_header);
        selectAllText = findViewById(R.id.text_select_all);

        // Going through onBackPressed makes the back icon also set the result list.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // "Select Reportees" is passed to LanguagesKeySet, as "Select All" and "Search" are below.
        titleText.setText(LanguagesKeySet.getInstance().getApp_custom_todo_select_reportees("Select Reportees"));
        selectAllText.setText(LanguagesKeySet.getInstance().getApp_select_all("Select All"));
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedUsers returns the live selectedUsers field, so the flags are set on
                // the same objects the adapter was given.
                for (int i = 0; i < getSelectedUsers(SelectUserListActivity.this).size(); i++) {
                    getSelectedUsers(SelectUserListActivity.this).get(i).setmIsSelected("1");
                }
                if (userAdapter != null) {
                    // Hands the list over again and redraws every row, since every flag may have
                    // changed.
                    userAdapter.setUsers(getSelectedUsers(SelectUserListActivity.this));
                    userAdapter.notifyDataSetChanged();
                }
            }
        });

        // The search box is set up before its edit text is fetched for the hint and watcher.
        searchBox.inflateMenu(R.id.border_rectangle_view, SelectUserListActivity.this);
        searchBox.init(this);
        // Search Text
        TextView searchText = searchBox.getSearchEditText();
        searchText.setHint(LanguagesKeySet.getInstance().getApp_search("Search"));
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // Both null and empty text lead to applyFilter(""), so clearing the search box
                // also runs the filter.
                if (!TextUtils.isEmpty(text)) {
                    applyFilter(text.toString());
                } else {
                    applyFilter("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initAdapter() {
        createAdapter();
    }

    private void initLayoutManager() {
        // Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("TagID")) {
                // Replaces the empty list from the field initializer only when the caller supplied
                // the "TagID" extra.
                selectedUsers =  intent.getParcelableArrayListExtra("TagID");
            }
        }
    }

    //============ Initialization Methods End =======================

    //============ Adapter Section Start =======================

    public void createAdapter() {
        // Must run after getIntentData so the adapter gets the caller's list, and after initViews
        // so recyclerView exists.
        userAdapter = new SelectUserAdapter(this);
        recyclerView.setAdapter(userAdapter);
        userAdapter.setUsers(selectedUsers);
    }


    private void applyFilter(String text) {
        // The watcher is registered before createAdapter and the adapter is set to null in
        // onDestroy, so a null adapter skips filtering.
        if (userAdapter !=null) {
            userAdapter.filter(text);
        }
    }

    //============ Adapter Section End =======================


    //============ Listener Method Starts =======================
    @Override
    public void onClick(View view) {
        view.getId();
    }
    //============ Listener Method End =======================

    //============ Getters Section Starts =======================

    public static ArrayList<SelectedUserList> getSelectedUsers(SelectUserListActivity selectUserListActivity) {
        // Returns the activity's own list, so callers change the data the adapter shows.
        return selectUserListActivity.selectedUsers;
    }

    /**
     * Static entry point that forwards to the instance's applyFilter.
     */
    public static void filterUsers(SelectUserListActivity selectUserListActivity, String text) {
        selectUserListActivity.applyFilter(text);
    }

    //============ Getters Section Ends =======================

    @Override
    public void onBackPressed() {
        Intent selectedTags = new Intent();
        // userAdapter is set in onCreate and only set to null in onDestroy. The returned list is
        // the adapter's, so it carries any selection changes made through the adapter.
        ArrayList<SelectedUserList> al_SelectedTags = userAdapter.getUsers();
        // Results go out under "TagList", a different key from the "TagID" extra read on input.
        selectedTags.putParcelableArrayListExtra("TagList",al_SelectedTags);
        setResult(RESULT_OK, selectedTags);
        finish();
        ActivityUtils.closeTransition(SelectUserListActivity.this);
        super.onBackPressed();
    }

    //============ Overridden Methods Start =======================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);

        // Init Intent Data
        getIntentData();
        // Init Views
        initViews();
        // Init the Layout Manager
        initLayoutManager();

        // Init Adapter
        initAdapter();
    }

    @Override
    public void onDestroy() {
        // Detaches and clears the static adapter only if this activity's list holds it, leaving
        // one created by a newer instance in place.
        if (recyclerView != null && recyclerView.getAdapter() == userAdapter) {
            recyclerView.setAdapter(null);
            userAdapter = null;
        }
        super.onDestroy();
    }

    //============ Overridden Methods End =======================

}
