package pdfrenderer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;

/**
 * Plain stand-in for the device's PDF renderer (the framework's PdfProcessor behind
 * android.graphics.pdf.PdfRenderer, native code that Robolectric lacks), in force for the tests
 * and the start through robolectric.properties. It reads the document with PDFBox and gives its
 * real page count and each page's size in points; a page is drawn as a plain white sheet.
 */
@Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
public class PdfProcessorStandIn {
    private int[][] pageSizes;

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void create(ParcelFileDescriptor input, LoadParams loadParams) throws IOException {
        FileChannel channel = new FileInputStream(input.getFileDescriptor()).getChannel().position(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Channels.newInputStream(channel).transferTo(bytes);
        try (PDDocument document = PDDocument.load(bytes.toByteArray())) {
            pageSizes = new int[document.getNumberOfPages()][];
            for (int i = 0; i < pageSizes.length; i++) {
                PDRectangle box = document.getPage(i).getMediaBox();
                pageSizes[i] = new int[] {(int) box.getWidth(), (int) box.getHeight()};
            }
        }
    }

    @Implementation
    protected int getNumPages() {
        return pageSizes.length;
    }

    @Implementation
    protected int getPageWidth(int page) {
        return pageSizes[page][0];
    }

    @Implementation
    protected int getPageHeight(int page) {
        return pageSizes[page][1];
    }

    @Implementation
    protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean renderFormFields) {
        Canvas canvas = new Canvas(bitmap);
        if (clip != null) canvas.clipRect(clip);
        canvas.drawColor(Color.WHITE);
    }

    @Implementation
    protected void retainPage(int page) {
    }

    @Implementation
    protected void releasePage(int page) {
    }

    @Implementation
    protected void ensurePdfDestroyed() {
        pageSizes = null;
    }
}
