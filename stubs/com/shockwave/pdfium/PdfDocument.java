// Stand-in for Pdfium's core (com.github.mhiew:pdfium-android: its native library can't load on the host JVM): an open
// document, held by PDFBox, with its pages' sizes in points; it has no bookmarks, links or meta data to give.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.util.List;

public class PdfDocument {
    /** The document PDFBox read. */
    final PDDocument pdf;
    /** Each page's width and height in points (1/72 inch), in page order. */
    final List<float[]> pageSizes;
    /** The file the document was read from, closed with the document. */
    final ParcelFileDescriptor file;

    PdfDocument(PDDocument pdf, List<float[]> pageSizes, ParcelFileDescriptor file) {
        this.pdf = pdf;
        this.pageSizes = pageSizes;
        this.file = file;
    }

    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
