// Stand-in for Pdfium's core (com.github.mhiew:pdfium-android): its native renderer (c++_shared, jniPdfium) can't load
// on the host JVM. It hands the work to Apache PDFBox (org.apache.pdfbox:pdfbox, plain Java): PDFBox reads the document,
// which gives the page count and each page's size (its crop box, turned by its rotation), and draws each page (its
// text, paths and images, annotations when asked) into the bitmap's part that the page covers, at the size asked, on
// white, through java.awt (headless); no links, bookmarks or meta data.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PdfiumCore {
    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return open(Loader.loadPDF(data, password == null ? "" : password), null);
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        byte[] data = new FileInputStream(fd.getFileDescriptor()).readAllBytes();
        return open(Loader.loadPDF(data, password == null ? "" : password), fd);
    }

    public int getPageCount(PdfDocument doc) {
        return doc.pageSizes.size();
    }

    /** The page's size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        float[] size = doc.pageSizes.get(index);
        return new Size((int) (size[0] * dpi / 72), (int) (size[1] * dpi / 72));
    }

    /** Opens a page; the handle is its index. */
    public long openPage(PdfDocument doc, int pageIndex) {
        return pageIndex;
    }

    /**
     * Renders the page at drawSizeX x drawSizeY pixels with its top left at (startX, startY) of the bitmap: the part
     * that falls in the bitmap is drawn on white, the rest of the bitmap is left as it is.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int left = Math.max(0, startX);
        int top = Math.max(0, startY);
        int width = Math.min(bitmap.getWidth(), startX + drawSizeX) - left;
        int height = Math.min(bitmap.getHeight(), startY + drawSizeY) - top;
        if (width <= 0 || height <= 0) {
            return;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        // PDFBox clears the page with the background colour before drawing it; that clearing stops at the page's
        // whole points, so the part is white first (the page's last row of pixels was left dark, a line under each page).
        graphics.setBackground(java.awt.Color.WHITE);
        graphics.clearRect(0, 0, width, height);
        graphics.translate(startX - left, startY - top);
        float[] size = doc.pageSizes.get(pageIndex);
        try {
            // PDFBox's document is not for two threads at once.
            synchronized (doc) {
                PDFRenderer renderer = new PDFRenderer(doc.pdf);
                renderer.setAnnotationsFilter(annotation -> renderAnnot);
                renderer.renderPageToGraphics(pageIndex, graphics, drawSizeX / size[0], drawSizeY / size[1]);
            }
        } catch (IOException e) {
            Log.w("PdfiumCore", "page " + pageIndex + " not rendered", e);
        } finally {
            graphics.dispose();
        }
        bitmap.setPixels(image.getRGB(0, 0, width, height, null, 0, width), 0, width, left, top, width, height);
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        return Collections.emptyList();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return Collections.emptyList();
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    /** Maps a rectangle in page points (origin bottom left) onto the drawn page's pixels (rotation 0). */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float[] page = doc.pageSizes.get(pageIndex);
        float sx = sizeX / page[0];
        float sy = sizeY / page[1];
        return new RectF(startX + coords.left * sx, startY + (page[1] - coords.top) * sy,
                startX + coords.right * sx, startY + (page[1] - coords.bottom) * sy);
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.pdf.close();
            if (doc.file != null) {
                doc.file.close();
            }
        } catch (IOException ignored) {
            // already closed
        }
    }

    /** The document with each page's size in points, as PDFBox renders it: its crop box, turned by its rotation. */
    private static PdfDocument open(PDDocument pdf, ParcelFileDescriptor file) throws IOException {
        List<float[]> sizes = new ArrayList<>();
        for (PDPage page : pdf.getPages()) {
            float width = page.getCropBox().getWidth();
            float height = page.getCropBox().getHeight();
            sizes.add(page.getRotation() % 180 == 0 ? new float[]{width, height} : new float[]{height, width});
        }
        if (sizes.isEmpty()) {
            pdf.close();
            throw new IOException("No pages in the document");
        }
        return new PdfDocument(pdf, sizes, file);
    }
}
