/*
 * Feeds the manager dashboard's pager from one dashboard answer: position 0 builds a my-progress
 * fragment and every other position a team-progress fragment, both from the same activity and
 * answer. The page count and titles are read from the answer's tab filter list. updateData swaps
 * the answer, pushes it into each kept page that still has a view, then makes the pager re-read
 * count and titles.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.application.beans.ManagerDashboardV2;
import com.application.ui.activity.managerdashboard.ManagerDashboardActivity_V2;
import com.application.ui.fragment.managerdashboard.ManagerDashboardMyProgressFragment;
import com.application.ui.fragment.managerdashboard.ManagerDashboardTeamProgressFragment;

/**
 * Pages of the manager dashboard, one per tab filter of the server's answer: the first is the
 * employee's own progress, the second the team's. updateData hands a new answer to the pages
 * already shown.
 */
public class ManagerDashboardPagerAdapter extends FragmentStatePagerAdapter {
    private final ManagerDashboardActivity_V2 activity;
    private ManagerDashboardV2 data;
    private ManagerDashboardMyProgressFragment myProgress;
    private ManagerDashboardTeamProgressFragment teamProgress;

    public ManagerDashboardPagerAdapter(FragmentManager fm, ManagerDashboardV2 data, ManagerDashboardActivity_V2 activity) {
        // With this behavior only the page on screen is resumed; the pager stops the others at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.data = data;
        this.activity = activity;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Each new page is kept in a field so updateData can reach it later.
        if (position == 0) {
            myProgress = ManagerDashboardMyProgressFragment.newInstance(activity, data);
            return myProgress;
        }
        teamProgress = ManagerDashboardTeamProgressFragment.newInstance(activity, data);
        return teamProgress;
    }

    @Override
    public int getCount() {
        // Clamps the tab filter count to 1..2: an empty list still gives one page (max(1,0)=1),
        // and five filters give two (min(2,5)=2).
        return Math.min(2, Math.max(1, data.getTabFilter().size()));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the tab filter list gets an empty title, as page 0 does when the list is
        // empty.
        return position < data.getTabFilter().size() ? data.getTabFilter().get(position).getTabTitle() : "";
    }

    public void updateData(ManagerDashboardV2 data) {
        this.data = data;
        if (myProgress != null && myProgress.getView() != null) {
            myProgress.setDashboard(data);
        }
        if (teamProgress != null && teamProgress.getView() != null) {
            teamProgress.setDashboard(data);
        }
        // Makes the pager recount pages and re-read titles for the new answer.
        notifyDataSetChanged();
    }
}
