// A plain stand-in for Android's PdfRenderer, which Robolectric lacks: it counts the document's pages,
// gives each the first MediaBox's size, and draws nothing.
import android.graphics.*;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import java.io.*;
import java.util.regex.*;
import org.robolectric.annotation.*;
import org.robolectric.shadow.api.Shadow;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    @RealObject private PdfRenderer real;
    private int pages, width, height;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        String pdf = new String(new FileInputStream(input.getFileDescriptor()).readAllBytes(), "ISO-8859-1");
        pages = pdf.split("/Type\\s*/Page(?!s)", -1).length - 1;
        Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*0 0 (\\d+) (\\d+)").matcher(pdf);
        if (pages == 0 || !box.find()) throw new IOException("not a PDF");
        width = Integer.parseInt(box.group(1));
        height = Integer.parseInt(box.group(2));
        input.close();
    }

    @Implementation
    protected int getPageCount() {
        return pages;
    }

    /**
     * Opens any index, even while a page is open, where PdfRenderer throws for an out-of-range
     * index or a second open page.
     */
    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        return Shadow.newInstance(PdfRenderer.Page.class, new Class<?>[] {PdfRenderer.class, int.class}, new Object[] {real, index});
    }

    /**
     * Nothing closes here; a closed PdfRenderer throws on later calls.
     */
    @Implementation
    protected void close() {}

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        private ShadowPdfRenderer renderer;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
            this.renderer = Shadow.extract(renderer);
        }

        @Implementation
        protected int getWidth() {
            return renderer.width;
        }

        @Implementation
        protected int getHeight() {
            return renderer.height;
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {}

        @Implementation
        protected void close() {}
    }
}
