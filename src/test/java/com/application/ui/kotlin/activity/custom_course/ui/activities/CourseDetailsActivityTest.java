package com.application.ui.kotlin.activity.custom_course.ui.activities;

import static com.application.ui.mvvm.todo.todoactivity.NewTodoScreensTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.beans.FileInfo;
import com.application.utils.ApplicationLoader;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** A course's notification opens its units; a unit opens with its own file. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsActivityTest {

    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    @Before
    public void setUp() throws Exception {
        ApplicationLoader.getInstance().getAppComponent().setUserId("1001");
        ApplicationLoader.getInstance().getAppComponent().setAccessToken("token-1001");
        stubserver.LoginRoutes.SESSIONS.put("token-1001", "1001"); // a session that the server holds
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void anImageUnitOfANotifiedCourseOpensWithItsFile() throws Exception {
        ConnectivityManager connectivity = ApplicationLoader.getAppContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance(); // the screen asks the server only when online
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
        Intent tap = new Intent(ApplicationLoader.getAppContext(), CourseDetailsActivity.class) // NotificationIntentBuilder's extras for a course (type 32)
                .putExtra("isFromNotification", true).putExtra("moduleId", "7").putExtra("id", "5102").putExtra("category", "training");
        CourseDetailsActivity course = Robolectric.buildActivity(CourseDetailsActivity.class, tap).setup().get();
        RecyclerView rows = course.findViewById(R.id.scroll);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        rows.scrollToPosition(0);
        layout(rows);
        layout(rows);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recycler_course_root_layout).performClick();
        Intent image = shadowOf(course).getNextStartedActivity();
        assertEquals(CustomCourseImageFullScreenActivity.class.getName(), image.getComponent().getClassName());
        ArrayList<FileInfo> files = image.getParcelableArrayListExtra("object");
        // The image loaders fetch the address as it is: the server gives its own.
        assertEquals(System.getProperty("app.backend") + "/files/exit-map.png", files.get(0).getRemoteURL());
    }
}
