/*
 * Feeds a ViewPager one PDFRendererFragment per page of a PDF. Every page fragment receives the
 * same PdfRenderer together with its page index. The page count comes from the caller rather than
 * from the renderer.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import android.graphics.pdf.PdfRenderer;

import com.application.ui.fragment.PDFRendererFragment;

/** The pages of a PDF, one screen each, drawn by a PDFRendererFragment from the shared renderer. */
public class PdfPageAdapter extends FragmentStatePagerAdapter {

    private final PdfRenderer pdfRenderer;
    private final int pageCount;

    public PdfPageAdapter(FragmentManager fragmentManager, PdfRenderer pdfRenderer, int pageCount) {
        // With this behaviour only the page on screen is resumed, and the pages beside it go no
        // further than started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pdfRenderer = pdfRenderer;
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // Called again when a page comes back into view, because this adapter type destroys page
        // fragments that leave the screen and keeps only their saved state.
        return PDFRendererFragment.newInstance(position, pdfRenderer);
    }

    @Override
    public int getCount() {
        // The pager shows exactly this many pages, numbered 0 to pageCount minus one.
        return pageCount;
    }
}
