/*
 * Shows a fixed list of twelve sample rows and logs when the list is scrolled to its top or bottom
 * edge. onCreate binds the views and sets a LinearLayoutManager, which is vertical by default.
 * populateSampleList then builds the data, attaches the adapter and registers an
 * EndlessScrollListener. Its top and bottom callbacks go through the static notifyScrollEdge into
 * onScrollReached. The adapter is kept in a static field, which onDestroy clears only while it
 * still belongs to this instance's list.
 */
package com.application.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.SampleBean;
import com.google.gson.JsonParser;

import java.util.ArrayList;

import unnamed.EndlessScrollListener;
import unnamed.Logger;
import unnamed.SampleAdapter;

public class SampleRecyclerActivity extends BaseActivity implements View.OnClickListener {

    // TAG
    public static final String TAG = SampleRecyclerActivity.class.getSimpleName();

    // Toolbar
    public ImageView backButton;

    // Views
    public RecyclerView recyclerView;

    // Adapter
    public static SampleAdapter sampleAdapter;

    //============ Initialization Methods Start =======================
    private void bindViews() {
        backButton = findViewById(R.id.iv_back);
        // The back icon is routed to this activity's onClick, which finishes the screen.
        backButton.setOnClickListener(this);

        recyclerView = findViewById(R.id.recycler_list);
    }

    private void initLayoutManager() {
        // Layout Manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void initData() {
        populateSampleList();
    }
    //============ Initialization Methods End =======================

    //============ Scroll Listener Section Start =======================

    /**
     * Notify Scroll State
     */
    public static void notifyScrollEdge(SampleRecyclerActivity sampleRecyclerActivity, boolean argIsOnTopReached) {
        // Static entry point that forwards to the given instance, so the anonymous callback can
        // reach onScrollReached.
        sampleRecyclerActivity.onScrollReached(argIsOnTopReached);
    }

    /**
     * Logs which edge of the list has been reached
     */
    public final void onScrollReached(boolean isTopReached) {
        // true means the top edge was reached and false means the bottom edge; the only effect is
        // a debug log line.
        if (isTopReached) {
            // REACHED TOP
            Logger.debug("Activity ", " onTopReached called");
        } else {
            // REACHED BOTTOM
            Logger.debug("Activity ", " onBottomReached called");
        }
    }
    //============ Scroll Listener Section End =======================

    //============ Search Adapter setup Section Start =======================
    public void populateSampleList() {
        Logger.debug(TAG, "updateSearchAdapter() called. ");
        ArrayList<SampleBean> al_Sample = new ArrayList<>();
        // init object
        SampleBean sampleBean = new SampleBean();
        // One bean is filled from a two-field JSON object parsed with Gson.
        sampleBean.dataSetter(JsonParser.parseString("{\"ItemOne\":\"Hello\",\"ItemTwo\":\"Hiiii\"}").getAsJsonObject());
        // The same bean instance is added twelve times, so every row shows the same data, and a
        // change to it shows in all twelve rows.
        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);

        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);

        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);
        al_Sample.add(sampleBean);

        // Logs the list size, which is 12 here.
        Logger.debug(TAG, " al_Sample: " + al_Sample.size());
        sampleAdapter = new SampleAdapter(this, al_Sample);
        recyclerView.setAdapter(sampleAdapter);
        // Only the top and bottom callbacks do anything; the scroll-state and scrolled callbacks
        // are left empty.
        recyclerView.addOnScrollListener(new EndlessScrollListener(new EndlessScrollListener.EndlessScrollCallback() {
            @Override
            public void onTopReached() {
                SampleRecyclerActivity.notifyScrollEdge(SampleRecyclerActivity.this, true);
            }

            @Override
            public void onBottomReached() {
                SampleRecyclerActivity.notifyScrollEdge(SampleRecyclerActivity.this, false);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Do Nothing
            }

            @Override
            public void onScrolled(RecyclerView argRecyclerView, int dx, int dy) {
                // Do Nothing
            }
        }));
    }
    //============ Search Adapter setup Section End =======================

    //============ Listener Method Starts =======================
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The back icon is the only view id handled here.
            case R.id.iv_back:
                SampleRecyclerActivity.this.finish();
                break;
        }
    }
    //============ Listener Method End =======================

    //============ Overridden Methods Start =======================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain the iv_back and recycler_list views used by bindViews.
        setContentView(R.layout.activity_sales_assist);

        // Init Views
        bindViews();
        initLayoutManager();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The static field is shared by all instances, so it is cleared only if it is the adapter
        // this list holds. For example, if A is destroyed after B has created its own adapter, A's
        // check fails and B's adapter is kept.
        if (sampleAdapter != null && sampleAdapter == recyclerView.getAdapter()) {
            sampleAdapter = null;
        }
        super.onDestroy();
    }

    //============ Overridden Methods End =======================

}
