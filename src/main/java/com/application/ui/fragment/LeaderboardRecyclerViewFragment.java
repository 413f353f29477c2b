/*
 * Shows one leaderboard tab as a single-column RecyclerView fed by cursors, plus a card for the
 * current user. onCreateView binds every view and shows the progress wheel. Through
 * CursorReceiver, onCursorLoaded then either shows the welcome state for an empty result, or fills
 * the adapter and fills the user card from the LeaderBoardTab at selectedIndex. It also wires the
 * date label to send an app-wide broadcast. Each later cursor reuses the existing adapter, so the
 * list animation wrappers are created only once.
 */
package com.application.ui.fragment;

import com.application.R;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.application.beans.LanguagesKeySet;
import com.application.beans.LeaderBoardTab;
import com.application.ui.view.CircleImageView;
import com.application.ui.view.ObservableRecyclerView;
import com.application.ui.view.ProgressWheel;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import unnamed.CursorReceiver;
import com.squareup.picasso.Picasso;
import unnamed.LeaderboardAdapter;
import unnamed.Logger;

/**
 * Displays list of items in a GridLayoutManager manner
 */
public class LeaderboardRecyclerViewFragment extends BaseFragment implements CursorReceiver {

    public static final String LOG_TAG = "LeaderboardRecyclerViewFragment";


    public ObservableRecyclerView recyclerView;
    public LeaderboardAdapter adapter;
    /**
     * With one span, the GridLayoutManager lays items out as a vertical list.
     */
    public int spanCount = 1;
    public GridLayoutManager layoutManager;
    public FrameLayout emptyStateLayout;

    public AppCompatTextView welcomeTitle;
    public AppCompatTextView welcomeDesc;
    public AppCompatButton actionButton;
    public ArrayList leaderboardTabs;
    public Activity activity;
    public int currentUserId = 0;
    public View headerView;
    public String selectedIndex;
    public String title;
    public int tabIndex = 1;
    public View rootView;
    public ProgressWheel progressWheel;

    public LinearLayout currentUserLayout;
    public CircleImageView profileImage;
    public AppCompatTextView rankValue;
    public AppCompatTextView rankLabel;
    public AppCompatTextView nextMilestoneText;
    public AppCompatTextView pointsToGoText;
    public AppCompatTextView nameText;
    public AppCompatTextView dateText;

    /**
     * The fields are assigned directly and not saved in an arguments bundle. selectedIndex must
     * parse as an int index into leaderboardTabs.
     */
    public static LeaderboardRecyclerViewFragment newInstance(String selectedIndex, String title, ArrayList leaderboardTabs) {
        LeaderboardRecyclerViewFragment fragment = new LeaderboardRecyclerViewFragment();
        fragment.selectedIndex = selectedIndex;
        fragment.title = title;
        fragment.leaderboardTabs = leaderboardTabs;
        return fragment;
    }

    /**
     * Hides the loader and the list and shows the empty-state layout, with welcome texts taken
     * from LanguagesKeySet and string resources.
     */
    private void showWelcomeState() {
        try {
            progressWheel.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            emptyStateLayout.setVisibility(View.VISIBLE);
            welcomeTitle.setText(LanguagesKeySet.getInstance().getApp_welcome(activity.getResources().getString(R.string.welcome_title)));
            welcomeDesc.setText(LanguagesKeySet.getInstance().getApp_welcome_desc(activity.getResources().getString(R.string.welcome_desc)));
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }

    /**
     * The first cursor creates the adapter; each later cursor is swapped into the same adapter
     * with changeCursor.
     */
    private void populateAdapter(Cursor cursor) {
        try {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(false);
            // The adapter field keeps the inner LeaderboardAdapter, so later cursor swaps reach it
            // directly past the wrappers.
            if (adapter == null) {
                adapter = new LeaderboardAdapter(activity, cursor, headerView);

                // Wrap the adapter with the animation wrapper
                AlphaInAnimationAdapter animationWrapper = new AlphaInAnimationAdapter(adapter);


                // Wrap the animation wrapper with the decorator


                ScaleInAnimationAdapter decorator = new ScaleInAnimationAdapter(animationWrapper);
                // The list receives the outer scale-in wrapper, which wraps the alpha-in wrapper,
                // which wraps LeaderboardAdapter; recyclerView.getAdapter() therefore returns the
                // outermost wrapper.
                recyclerView.setAdapter(decorator);
            } else {
                // The full-refresh notify redraws every row for the new cursor.
                adapter.changeCursor(cursor);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }

    /**
     * This method used to bind views
     *
     * @param rootView
     */
    private void bindViews(View rootView) {
        try {
            activity = getActivity();
            recyclerView = rootView.findViewById(R.id.list_recycler_view);
            // Inflated with a null parent, so this empty-state view is not attached here and is
            // only passed to the adapter.
            headerView = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview_empty_state, null);
            emptyStateLayout = rootView.findViewById(R.id.welcome_layout);
            progressWheel = rootView.findViewById(R.id.list_progress_bar);
            welcomeTitle = rootView.findViewById(R.id.lbl_title);
            welcomeDesc = rootView.findViewById(R.id.lbl_desc);
            actionButton = rootView.findViewById(R.id.btn_action);

            // The manager is built from spanCount, which is 1 unless changed before the views are
            // bound.
            layoutManager = new GridLayoutManager(activity, spanCount);
            recyclerView.setLayoutManager(layoutManager);
            actionButton.setVisibility(View.GONE);
            progressWheel.setVisibility(View.VISIBLE);
            // The current user's id is read from the app component once per bind and stored in
            // currentUserId.
            currentUserId = ApplicationLoader.getInstance().getAppComponent().getUserId();
            currentUserLayout = rootView.findViewById(R.id.lb_current_user_layout);
            profileImage = rootView.findViewById(R.id.lb_prfl_img);
            nameText = rootView.findViewById(R.id.lb_name_txt);
            rankLabel = rootView.findViewById(R.id.lb_rnk_lbl);
            rankValue = rootView.findViewById(R.id.lb_rnk_val);
            nextMilestoneText = rootView.findViewById(R.id.lb_nm_txt);
            pointsToGoText = rootView.findViewById(R.id.lb_ptg_txt);
            dateText = rootView.findViewById(R.id.lb_date_txt);
            // A "You" placeholder is shown until bindUserCard replaces it with the tab's date.
            dateText.setText(LanguagesKeySet.getInstance().getApp_leaderboard_you("You"));
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    /**
     * Called from onCursorLoaded once rows exist. The selected tab's LeaderBoardTab supplies every
     * value here, and selectedIndex is parsed again for each lookup.
     */
    public final void bindUserCard() {
        try {

            // A null or empty tab list hides the user card entirely.
            if (leaderboardTabs == null || leaderboardTabs.size() <= 0) {
                currentUserLayout.setVisibility(View.GONE);
                return;
            }

            //Check employeeId is available or not
            if (leaderboardTabs.get(Integer.parseInt(selectedIndex)) == null || TextUtils.isEmpty(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmEmployeeId())) {
                // A missing tab or an empty employee id hides the card. A non-numeric or
                // out-of-range selectedIndex throws instead; the catch below logs it and leaves
                // the card's visibility unchanged.
                currentUserLayout.setVisibility(View.GONE);
                return;
            } else {
                currentUserLayout.setVisibility(View.VISIBLE);
            }

            // Each optional field is written only when non-empty and not the literal text "null",
            // in any case; otherwise the view keeps its previous text.
            if (!TextUtils.isEmpty(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmNextMilestonePoints()) && !((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmNextMilestonePoints().equalsIgnoreCase("null")) {
                // The points and the localized suffix are concatenated, so "120" becomes "120
                // points to go!" with the default suffix.
                pointsToGoText.setText(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmNextMilestonePoints() + LanguagesKeySet.getInstance().getApp_leaderboard_points_to_go(" points to go!"));
            }

            //Check Next Milestone value, not null or exists.
            if (!TextUtils.isEmpty(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmNextMilestone()) && !((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmNextMilestone().equalsIgnoreCase("null")) {
                nextMilestoneText.setText(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmNextMilestone());
            }

            // The rank label text is set only together with a usable rank value.
            if (!TextUtils.isEmpty(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmRank()) && !((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmRank().equalsIgnoreCase("null")) {
                rankValue.setText(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmRank());
                rankLabel.setText(LanguagesKeySet.getInstance().getApp_leaderboard_rank("Rank"));
            }

            // The date is written without any emptiness check and replaces the "You" placeholder.
            dateText.setText(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmDate());
            if (!TextUtils.isEmpty(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmEmployeeProfile())) {
                // The profile photo is loaded only for a non-empty URL, resized to 150 by 150
                // pixels.
                Picasso.get().load(((LeaderBoardTab) leaderboardTabs.get(Integer.parseInt(selectedIndex))).getmEmployeeProfile()).resize(150, 150).into(profileImage);
            }
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        try {
            // A null cursor and a cursor with zero rows both lead to the welcome state.
            if (cursor != null && cursor.getCount() > 0) {
                // If views are not bound yet, they are bound from rootView, which only
                // onCreateView sets.
                if (progressWheel == null) {
                    bindViews(rootView);
                }
                progressWheel.setVisibility(View.GONE);
                populateAdapter(cursor);
                bindUserCard();
                setupDateClick();
                // This swaps back from the welcome state when an earlier empty result had shown
                // it.
                if (emptyStateLayout.getVisibility() != View.GONE) {
                    emptyStateLayout.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
                // Notifies the outer wrapper returned by getAdapter, on top of the notify done
                // inside populateAdapter.
                recyclerView.getAdapter().notifyDataSetChanged();
            } else {
                progressWheel.setVisibility(View.GONE);
                showWelcomeState();
            }
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept in a field so onCursorLoaded can bind views later if needed.
        rootView = inflater.inflate(R.layout.fragment_grid_layout, container, false);
        try {
            bindViews(rootView);
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }

        return rootView;
    }

    //region - Private Methods

    /**
     * This method is used to set up the date click
     */
    private void setupDateClick() {
        try {
            // Setting the listener again replaces the previous one, so calls from both
            // onCursorLoaded and onResume never stack handlers.
            dateText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {

                        Intent intent = new Intent("com.application.ui.activity.LeaderBoardMotherActivity.LEADERBOARD_DATE");
                        // The date tap is sent as an implicit broadcast through the application
                        // context under the LEADERBOARD_DATE action string, for whichever receiver
                        // is registered for it.
                        ApplicationLoader.getAppContext().getApplicationContext().sendBroadcast(intent);
                        return;
                    } catch (Exception e) {
                        Logger.logException(LOG_TAG, e);
                    }
                }
            });
        } catch (Exception ex) {
            Logger.logException(LOG_TAG, ex);
        }
    }

    //endregion

    @Override
    public void onResume() {
        // Re-attaches the date listener on every resume, even before any cursor has arrived.
        super.onResume();
        setupDateClick();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
