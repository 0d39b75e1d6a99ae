/*
 * Stand-in for the platform's native PDF renderer (android.graphics.pdf.PdfRenderer), which Robolectric, the app's
 * host here, lacks: a shadow applied to every run and test by robolectric.properties. It reads the page count from
 * the file's page objects and paints page n in a colour of its own.
 */
package shadows;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    @RealObject PdfRenderer real;
    int pages;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws Exception {
        FileInputStream in = new FileInputStream(input.getFileDescriptor());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int b; (b = in.read()) != -1; ) out.write(b);
        pages = out.toString("ISO-8859-1").split("/Type/Page/").length - 1;
        if (pages == 0) throw new java.io.IOException("not a PDF");
    }

    @Implementation
    protected int getPageCount() {
        return pages;
    }

    /**
     * Unlike PdfRenderer, no check on the index or an open page.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        PdfRenderer.Page page = Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[]{PdfRenderer.class, int.class}, new Object[]{real, index});
        ((ShadowPage) Shadow.extract(page)).index = index;
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        int index;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        /**
         * Fixed size, unlike PdfRenderer's per-page size.
         */
        @Implementation
        protected int getWidth() {
            return 300;
        }

        @Implementation
        protected int getHeight() {
            return 200;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
            destination.eraseColor(index == 0 ? Color.RED : Color.BLUE);
        }

        @Implementation
        protected void close() {
        }
    }
}
