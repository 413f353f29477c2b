package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

/** Arguments of nav_attendance_dashboard (res/xml/attendance_nav_graph.xml): the module shown. */
public class AttendanceListFragmentArgs implements NavArgs {
    @Nullable
    private final String moduleKey;

    private AttendanceListFragmentArgs(@Nullable String moduleKey) {
        this.moduleKey = moduleKey;
    }

    /** Called by navArgs() through reflection; the launch extras name the module "moduleId". */
    @NonNull
    public static AttendanceListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(AttendanceListFragmentArgs.class.getClassLoader());
        return new AttendanceListFragmentArgs(bundle.containsKey("moduleKey")
                ? bundle.getString("moduleKey") : bundle.getString("moduleId"));
    }

    @Nullable
    public String getModuleKey() {
        return moduleKey;
    }
}
