package com.application.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.application.R;
import com.application.beans.Banner;
import com.application.beans.Universal;
import com.application.ui.fragment.ModuleRecyclerViewFragment;
import com.application.ui.fragment.ProfileFragment;
import com.application.ui.fragment.SearchFragment;
import com.application.ui.fragment.noification.NewNotificationCenterFragmentOnline;
import com.application.utils.ApplicationLoader;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;

import unnamed.ApModuleListener;
import unnamed.AppUtils;
import unnamed.BroadcastRepository;
import unnamed.FragmentCommunicator;
import unnamed.GroupTitleListener;
import unnamed.HostCallback;
import unnamed.HostListener;
import unnamed.Logger;
import unnamed.NotificationIntentBuilder;
import unnamed.NotificationCallbacks;
import unnamed.ProfileCallbacks;

/**
 * The home screen: the home tab's module list with its banners and groups
 * (ModuleRecyclerViewFragment), and the search, notification and profile tabs whose fragments
 * attach themselves here.
 */
public class MotherActivity extends BaseActivity implements ProfileCallbacks, NotificationCallbacks, HostCallback, HostListener,
        NewNotificationCenterFragmentOnline.BadgeCountListener, ApModuleListener {

    private static final String LOG_TAG = MotherActivity.class.getSimpleName();

    /** The home tab, told when its modules are to be refreshed. */
    public interface HomeCommunicator {
        void refresh(int resultCode, String message, String extra, boolean isRefresh);
    }

    /** The search tab, told when a module's items changed. */
    public interface SearchCommunicator {
        void refresh(int flag, String moduleID, String broadcastID, boolean doRefresh);
    }

    /** The notification centre tab. */
    public interface NotificationCommunicator {
    }

    public HomeCommunicator homeCommunicator;
    public HomeCommunicator moduleCommunicator;
    public SearchCommunicator searchCommunicator;
    public NotificationCommunicator notificationCommunicator;
    public GroupTitleListener groupTitleListener;
    public FragmentCommunicator fragmentCommunicator;
    public Fragment activeFragment;
    public Fragment currentFragment;
    public Fragment notificationCenterFragment;
    public boolean pendingFlag;
    /** The post ({moduleId, id}) that a login handed on, to open once the MPIN step is done. */
    private static String[] pendingPost;

    private TabLayout tabLayout;
    private String tabTitles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mother);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_home, new ModuleRecyclerViewFragment()).commit();
        }
        tabLayout = findViewById(R.id.tabs_home);
        for (String title : getResources().getStringArray(R.array.tabs_home)) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // A login hands on the post that a link named ("id", "moduleId"); it is kept while the MPIN screen runs.
        if (getIntent().hasExtra("id") && getIntent().hasExtra("moduleId")) {
            pendingPost = new String[]{getIntent().getStringExtra("moduleId"), getIntent().getStringExtra("id")};
        }
        // The splash and the logins hand on the MPIN screen's mode ("mPin", "isToVerify"): a user with an
        // MPIN, or one to verify, is asked for it first, one without (mode 0) sets it, and the MPIN screen
        // opens the home again, which then opens the kept post.
        if (getIntent().hasExtra("mPin") && (getIntent().getBooleanExtra("isToVerify", false)
                || getIntent().getIntExtra("mPin", -1) == 0
                || !TextUtils.isEmpty(ApplicationLoader.getInstance().getAppComponent().getMpin()))) {
            startActivity(new Intent(this, MPinActivity.class).putExtras(getIntent()));
            finish();
        } else if (pendingPost != null) {
            openPost(pendingPost[0], pendingPost[1]);
            pendingPost = null;
        }
    }

    /**
     * Fetches and stores the post, then opens it as its notification does; a post that can't be had is said so.
     * A grievance or forum post opens as its push does, without a fetch.
     */
    private void openPost(String moduleId, String id) {
        if (NotificationIntentBuilder.openModulePost(this, moduleId, id)) {
            return;
        }
        BroadcastRepository.getInstance().fetchList(this, moduleId, id, "0", "", "", true, "", "", true, "Syncing requested content...", (posts, source, requestCode, isNew) -> {
            AppUtils.dismissDialog();
            if (posts == null || posts.isEmpty()) {
                Toast.makeText(this, R.string.Oops_longer_available_on_Dortevex, Toast.LENGTH_SHORT).show();
                return;
            }
            int type = AppUtils.getContentTypeId(((Universal) posts.get(0)).getType());
            startActivity(new NotificationIntentBuilder(this, Integer.parseInt(id), Integer.parseInt(moduleId), AppUtils.getCategoryFromModule(moduleId), type).createIntent());
        }, true);
    }

    /** Back from another screen (a module read): the home tab fetches its modules again, with their unread counts. */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (homeCommunicator != null) homeCommunicator.refresh(RESULT_OK, null, null, true);
    }

    /** Back on the home, the shown notification centre (whose resume starts paging anew) loads as when its tab is shown. */
    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        if (tabLayout.getSelectedTabPosition() == 2 && notificationCenterFragment != null) notificationCenterFragment.setUserVisibleHint(true);
    }

    /** The home tab shows the module list; the search, notification and profile tabs their fragment. */
    private void showTab(int position) {
        boolean home = position == 0;
        findViewById(R.id.content_home).setVisibility(home ? View.VISIBLE : View.GONE);
        findViewById(R.id.tab_content_home).setVisibility(home ? View.GONE : View.VISIBLE);
        if (home) return;
        Fragment fragment = position == 1 ? new SearchFragment()
                : position == 2 ? new NewNotificationCenterFragmentOnline() : new ProfileFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.tab_content_home, fragment).commitNow();
        // The tab's page is shown now, as a pager tells its page (the notification centre loads then).
        fragment.setUserVisibleHint(true);
    }

    /** The notification centre's unread count, shown on its tab. */
    @Override
    public void onUnreadCountChanged(String count) {
        TabLayout.Tab tab = tabLayout.getTabAt(2);
        if (tab == null) return;
        String title = getResources().getStringArray(R.array.tabs_home)[2];
        tab.setText(TextUtils.isEmpty(count) || "0".equals(count) ? title : title + " (" + count + ")");
    }

    /** A banner's link: an internal one names a module to open, an external one a web address. */
    public void onBannerClicked(Banner banner, boolean internal) {
        try {
            if (TextUtils.isEmpty(banner.getmLink())) return;
            if (internal) {
                AppUtils.openModule(this, AppUtils.getModuleConfig(banner.getmLink()));
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getmLink())));
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /** Names the tabs from the server's TabTitles (a JSON array, one title a tab, in tab order). */
    public void parseTabTitles(String titles) {
        tabTitles = titles;
        try {
            JSONArray array = new JSONArray(titles);
            for (int i = 0; i < array.length() && i < tabLayout.getTabCount(); i++) {
                String title = array.optString(i);
                if (!TextUtils.isEmpty(title)) tabLayout.getTabAt(i).setText(title);
            }
        } catch (Exception e) {
            Logger.error(LOG_TAG, e);
        }
    }

    /** Re-applies the tab titles, as after a change of language. */
    public void refreshTabTitles() {
        if (!TextUtils.isEmpty(tabTitles)) parseTabTitles(tabTitles);
    }
}
