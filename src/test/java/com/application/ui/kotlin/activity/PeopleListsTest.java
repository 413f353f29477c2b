/*
 * Checks the certificate and attendance screens, each opened as its home tile would open it for a
 * signed-in employee, against a stub server held by a JUnit rule. Certificate tests cover the list
 * and its ordering, and a row's tap into the PDF viewer, which downloads the file to the path
 * carried in the intent. They also cover a reopen that reuses the downloaded copy, the share
 * chooser, and the empty state. Lists fill asynchronously, so each test first calls waitFor, which
 * ends on a ready adapter or a visible empty state.
 */
package com.application.ui.kotlin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.R;
import com.application.ui.activity.HomeModules;
import com.application.ui.kotlin.activity.certificate.core.utils.PDFViewer;
import com.application.ui.kotlin.activity.certificate.ui.dashboard.CertificateDashboardActivity;
import com.application.ui.kotlin.activity.eventattendance.ui.dashboard.AttendanceDashboardActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;
import unnamed.StubServerRule;

/** The certificate list with a certificate's PDF and its share, and the trainer's attendance list, each from the stub server. */
@RunWith(RobolectricTestRunner.class)
public class PeopleListsTest {

    /**
     * Declared before server so that server's initializer can read backend.server.
     */
    @Rule
    public final StubServerRule backend = new StubServerRule();
    private final StubServer server = backend.server;

    /**
     * Polls up to 250 times at 20 ms. It returns once the list exists and either has an adapter or
     * the empty-state layout is visible, so the same wait serves both the loaded case and the
     * empty case. If neither happens it just returns, and the next assertion fails.
     */
    private static void waitFor(Activity activity, int listId) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView list = activity.findViewById(listId);
            View empty = activity.findViewById(R.id.emptyStateLayout);
            if (list != null && (list.getAdapter() != null || empty.getVisibility() == View.VISIBLE)) return;
            Thread.sleep(20);
        }
    }

    /**
     * Creates a holder of the position's own view type, so rows of different types each inflate
     * their layout, then binds it and reads the TextView with the given id.
     */
    private static String text(RecyclerView list, int position, int id) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** The screen that the module's home tile opens for the user who signed in. */
    private static <T extends Activity> T open(Class<T> type, String employeeId, String password, String tile) throws InterruptedException {
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(type, HomeModules.openTileAs(employeeId, password, tile)).setup().get();
    }

    @Test
    public void certificatesListTheEmployeesOwnNewestFirst() throws Exception {
        CertificateDashboardActivity activity = open(CertificateDashboardActivity.class, "1002", "ravi123", "Certificates");
        waitFor(activity, R.id.rvCertificatesList);

        RecyclerView list = activity.findViewById(R.id.rvCertificatesList);
        // Employee 1002 owns two certificates; the newer comes first, its date formatted as a
        // two-digit day, the full month name and the year.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Customer Care", text(list, 0, R.id.tvCertificateName));
        assertEquals("01 December 2026", text(list, 0, R.id.tvCertificateDate));
        assertEquals("Fire Safety Basics", text(list, 1, R.id.tvCertificateName));
    }

    @Test
    public void aCertificateOpensInTheViewerWhichDownloadsItsPdfAndTheDownloadedCopyIsShared() throws Exception {
        CertificateDashboardActivity activity = open(CertificateDashboardActivity.class, "1002", "ravi123", "Certificates");
        waitFor(activity, R.id.rvCertificatesList);
        RecyclerView list = activity.findViewById(R.id.rvCertificatesList);
        // The bound holder's row and share button both act on the first certificate.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);

        // The row's tap starts the PDF viewer; its "path" extra names the local file the viewer
        // downloads into and later shares.
        row.itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(PDFViewer.class.getName(), viewer.getComponent().getClassName());
        File pdf = new File(viewer.getStringExtra("path"));
        PDFViewer opened = Robolectric.buildActivity(PDFViewer.class, viewer).setup().get();
        ImageView page = opened.findViewById(R.id.ivImage);
        // Up to 250 polls of 20 ms until the page image has a drawable, which marks the download
        // and render as done.
        for (int i = 0; i < 250 && page.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // ISO-8859-1 maps every byte to one char, so the PDF's text-drawing operator can be
        // matched as plain text in the raw bytes.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).contains("(Customer Care - Ravi Menon - 2026-12-01) Tj"));
        // The served PDF's one page is shown at its size (A4 across, in points), under the module's name.
        Bitmap shown = ((BitmapDrawable) page.getDrawable()).getBitmap();
        assertEquals(842, shown.getWidth());
        assertEquals(595, shown.getHeight());
        // For this one-page document the next button is expected hidden.
        assertEquals(View.GONE, opened.findViewById(R.id.nextButton).getVisibility());
        assertEquals("Certificates", ((TextView) opened.findViewById(R.id.toolbar_title)).getText().toString());

        // Share wraps a send intent in a chooser; its stream URI ends with the downloaded file's
        // name, so the shared file is that same local copy.
        row.itemView.findViewById(R.id.btnShareCertificate).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(pdf.getName()));
    }

    @Test
    public void aCertificateOpenedAgainShowsItsDownloadedCopyWithoutDownloadingItAgain() throws Exception {
        CertificateDashboardActivity activity = open(CertificateDashboardActivity.class, "1002", "ravi123", "Certificates");
        waitFor(activity, R.id.rvCertificatesList);
        RecyclerView list = activity.findViewById(R.id.rvCertificatesList);
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        ImageView page = Robolectric.buildActivity(PDFViewer.class, viewer).setup().get().findViewById(R.id.ivImage);
        for (int i = 0; i < 250 && page.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The copy on the device is marked, so a new download (which deletes and writes it) would show.
        File pdf = new File(viewer.getStringExtra("path"));
        // setLastModified returns false when the change fails, so the assert makes sure the mark
        // really took before the reopen.
        assertTrue(pdf.setLastModified(1_000_000_000_000L));

        row.itemView.performClick();
        // No polling this time: the image is expected to be set as soon as setup returns, because
        // the file is already on the device.
        PDFViewer again = Robolectric.buildActivity(PDFViewer.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(((ImageView) again.findViewById(R.id.ivImage)).getDrawable() instanceof BitmapDrawable);
        // An unchanged timestamp shows the file was neither deleted nor rewritten.
        assertEquals(1_000_000_000_000L, pdf.lastModified());
    }

    @Test
    public void anEmployeeWithoutCertificatesSeesTheEmptyState() throws Exception {
        // asList() is a view backed by the JSON array, so removeIf drops employee 1001's
        // certificates from the served data before the screen asks for them.
        server.data.getAsJsonArray("peopleCertificates").asList().removeIf(c -> c.getAsJsonObject().get("EmployeeID").getAsString().equals("1001"));
        CertificateDashboardActivity activity = open(CertificateDashboardActivity.class, "1001", "demo123", "Certificates");
        waitFor(activity, R.id.rvCertificatesList);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyStateLayout).getVisibility());
        // With no data, the list itself is hidden and only the empty-state layout shows.
        assertEquals(View.GONE, activity.findViewById(R.id.rvCertificatesList).getVisibility());
        assertEquals("There is no data available", ((TextView) activity.findViewById(R.id.emptyStateTitle)).getText().toString());
    }

    @Test
    public void attendanceListsTheEventsTheEmployeeTrainsWithTheirCounts() throws Exception {
        AttendanceDashboardActivity activity = open(AttendanceDashboardActivity.class, "1002", "ravi123", "Attendance");
        waitFor(activity, R.id.rvAttendanceList);

        RecyclerView list = activity.findViewById(R.id.rvAttendanceList);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Product launch training", text(list, 0, R.id.tvAttendanceTitle));
        // The attendance count is rendered as two numbers separated by " / ".
        assertEquals("1 / 3", text(list, 0, R.id.tvAttendanceCount));
    }
}
