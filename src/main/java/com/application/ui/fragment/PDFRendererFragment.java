/*
 * Shows one page of a PdfRenderer as a bitmap in a zoomable image view, for use as a page inside a
 * pager. The page is opened and drawn in onResume through renderPage and closed again in onPause,
 * so an open page is held only while the fragment is resumed. The renderer comes either from
 * newInstance or, when the system recreated the fragment and the field is null, from the hosting
 * PdfRendererPagerActivity together with the index saved in the arguments.
 */
package com.application.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.application.R;
import com.application.ui.activity.PdfRendererPagerActivity;
import com.application.ui.view.ProgressWheel;
import com.application.ui.view.TouchImageView;

import unnamed.Logger;

public class PDFRendererFragment extends Fragment {
    public static final String LOG_TAG = PDFRendererFragment.class.getSimpleName();

    public TouchImageView pageImage;
    public PdfRenderer pdfRenderer;
    public PdfRenderer.Page currentPage;
    /**
     * Zero-based page index passed to PdfRenderer.openPage.
     */
    public int pageIndex;

    public ProgressWheel progressWheel;

    /**
     * The renderer is only referenced here, so whoever created it must keep it open while this
     * page is shown and close it afterwards. The page index also goes in the arguments, so a page
     * that the system recreates shows the same page, from the renderer its host opened again.
     */
    public static PDFRendererFragment newInstance(int pageIndex, PdfRenderer pdfRenderer) {
        PDFRendererFragment fragment = new PDFRendererFragment();
        fragment.pageIndex = pageIndex;
        fragment.pdfRenderer = pdfRenderer;
        Bundle arguments = new Bundle();
        arguments.putInt("pageIndex", pageIndex);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pdf_renderer_layout, container, false);
        pageImage = view.findViewById(R.id.pageImage);
        progressWheel = view.findViewById(R.id.progress_wheel);
        if (pdfRenderer == null) {
            // getArguments is non-null here because newInstance always sets a bundle with this
            // key.
            pageIndex = getArguments().getInt("pageIndex");
            // The host activity must be a PdfRendererPagerActivity, otherwise this cast throws.
            pdfRenderer = ((PdfRendererPagerActivity) getActivity()).pdfRenderer;
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (currentPage != null) {
                // PdfRenderer allows only one open page at a time, so the page is closed when
                // leaving the screen to let a neighbouring page open its own.
                currentPage.close();
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rendering on each resume reopens the page that onPause closed.
        renderPage();
    }

    public final void renderPage() {
        try {
            // openPage throws for an index outside the document; the catch below logs it and the
            // progress wheel stays visible.
            currentPage = pdfRenderer.openPage(pageIndex);
            if (pdfRenderer.getPageCount() > pageIndex) {
                if (currentPage != null) {
                    // The page opened just above is closed before reopening, since the renderer
                    // refuses a second open page.
                    currentPage.close();
                }

                currentPage = pdfRenderer.openPage(pageIndex);
                // Scale the page from PDF points (72 per inch) to the screen density.
                Bitmap bitmap = Bitmap.createBitmap(getResources().getDisplayMetrics().densityDpi / 72 * currentPage.getWidth(),
                        getResources().getDisplayMetrics().densityDpi / 72 * currentPage.getHeight(), Bitmap.Config.ARGB_8888);
                // The bitmap was sized with integer division: at 420 dpi, 420 / 72 gives 5, so a
                // 612-point-wide page becomes 3060 pixels wide. Null clip and transform render the
                // page over the whole bitmap.
                currentPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                pageImage.setImageBitmap(bitmap);
                // The spinner is hidden only once a page has been drawn.
                progressWheel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logException(LOG_TAG, e);
        }
    }
}
