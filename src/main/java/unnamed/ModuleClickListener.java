package unnamed;

import com.application.ui.mvvm.onboarding.onboardingmodule.ModuleContent;

/**
 * Told by the onboarding module list which module row was tapped.
 */
public interface ModuleClickListener {
    void onModuleClick(int position, ModuleContent moduleContent);
}
