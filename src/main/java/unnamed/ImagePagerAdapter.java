package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.application.ui.fragment.ImageViewFragment;
import com.application.ui.fragment.ImageViewFullScreenFragment;

import java.util.ArrayList;

/**
 * Pages of a post's images. The detail screens' form (module id, files, selected) shows each file
 * in an ImageViewFragment; the full-screen form (files, opening position) in an
 * ImageViewFullScreenFragment. The screen itself moves the pager to the opening position.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList files;
    private final String moduleId;
    private final boolean isSelected;
    private final boolean fullScreen;
    private boolean isFromOnboarding;

    public ImagePagerAdapter(FragmentManager fm, String moduleId, ArrayList files, boolean isSelected) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.files = files;
        this.moduleId = moduleId;
        this.isSelected = isSelected;
        this.fullScreen = false;
    }

    public ImagePagerAdapter(FragmentManager fm, ArrayList files, int position) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.files = files;
        this.moduleId = null;
        this.isSelected = false;
        this.fullScreen = true;
    }

    public void setOnboarding(boolean isFromOnboarding) {
        this.isFromOnboarding = isFromOnboarding;
    }

    @Override
    public Fragment getItem(int position) {
        if (fullScreen) {
            return ImageViewFullScreenFragment.newInstance(position, files);
        }
        return ImageViewFragment.newInstance(position, moduleId, files, isSelected, isFromOnboarding);
    }

    @Override
    public int getCount() {
        return files == null ? 0 : files.size();
    }
}
