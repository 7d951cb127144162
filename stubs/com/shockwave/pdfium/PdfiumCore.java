// Stand-in for Pdfium's core (com.github.mhiew:pdfium-android): its native renderer (c++_shared, jniPdfium) can't load
// on the host JVM and a renderer is not rebuilt. It reads the document's structure in plain Java: the catalog's page
// tree (objects kept plain or in Flate-compressed object streams) gives the page count and each page's MediaBox (its
// own or inherited; US Letter where none is given). Pages render blank (white); no links, bookmarks or meta data.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.InflaterInputStream;

public class PdfiumCore {
    private static final Pattern OBJECT = Pattern.compile("(\\d+)\\s+\\d+\\s+obj\\b(.*?)endobj", Pattern.DOTALL);
    private static final Pattern STREAM = Pattern.compile("stream\\r?\\n(.*)endstream", Pattern.DOTALL);
    private static final Pattern REF = Pattern.compile("(\\d+)\\s+\\d+\\s+R");
    private static final Pattern NUMBER = Pattern.compile("-?[\\d.]+");
    private static final float[] LETTER = {612f, 792f};

    private final int dpi;

    public PdfiumCore(Context context) {
        dpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(readPages(data), null);
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        InputStream in = new FileInputStream(fd.getFileDescriptor());
        return new PdfDocument(readPages(readAll(in)), fd);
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

    /** Renders the page's part that falls in the bitmap: blank (white), as no renderer is here. */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        Paint white = new Paint();
        white.setColor(Color.WHITE);
        new Canvas(bitmap).drawRect(startX, startY, startX + drawSizeX, startY + drawSizeY, white);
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
        if (doc.file != null) {
            try {
                doc.file.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }

    // ---- reading the document's page tree

    private static List<float[]> readPages(byte[] data) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-", Math.max(0, text.indexOf('%')))) {
            throw new IOException("File is not a PDF");
        }
        Map<Integer, String> objects = new HashMap<>();
        Matcher object = OBJECT.matcher(text);
        while (object.find()) {
            // a later revision of an object replaces the earlier one
            objects.put(Integer.parseInt(object.group(1)), object.group(2));
        }
        for (String body : new ArrayList<>(objects.values())) {
            if (body.contains("/ObjStm")) {
                readObjectStream(body, objects);
            }
        }
        List<float[]> pages = new ArrayList<>();
        for (String body : objects.values()) {
            if (body.matches("(?s).*/Type\\s*/Catalog\\b.*")) {
                Integer root = ref(body, "/Pages");
                if (root != null) {
                    addPages(objects, root, LETTER, pages, 0);
                }
                break;
            }
        }
        if (pages.isEmpty()) {
            throw new IOException("No pages in the document");
        }
        return pages;
    }

    /** A node of the page tree: a page adds its size, a Pages node its kids (MediaBox inherited). */
    private static void addPages(Map<Integer, String> objects, int number, float[] inherited, List<float[]> pages,
                                 int depth) {
        String node = objects.get(number);
        if (node == null || depth > 64) {
            return;
        }
        float[] box = mediaBox(node, inherited);
        if (node.matches("(?s).*/Type\\s*/Pages\\b.*")) {
            int kids = node.indexOf("/Kids");
            int end = node.indexOf(']', kids);
            if (kids < 0 || end < 0) {
                return;
            }
            Matcher kid = REF.matcher(node.substring(kids, end));
            while (kid.find()) {
                addPages(objects, Integer.parseInt(kid.group(1)), box, pages, depth + 1);
            }
        } else if (node.matches("(?s).*/Type\\s*/Page\\b.*")) {
            pages.add(box);
        }
    }

    private static float[] mediaBox(String node, float[] inherited) {
        int at = node.indexOf("/MediaBox");
        int end = node.indexOf(']', at);
        if (at < 0 || end < 0) {
            return inherited;
        }
        Matcher number = NUMBER.matcher(node.substring(at, end));
        float[] values = new float[4];
        for (int i = 0; i < 4; i++) {
            if (!number.find()) {
                return inherited;
            }
            values[i] = Float.parseFloat(number.group());
        }
        return new float[]{Math.abs(values[2] - values[0]), Math.abs(values[3] - values[1])};
    }

    private static Integer ref(String body, String key) {
        int at = body.indexOf(key);
        if (at < 0) {
            return null;
        }
        Matcher ref = REF.matcher(body);
        return ref.find(at + key.length()) ? Integer.parseInt(ref.group(1)) : null;
    }

    /** The objects kept in a compressed object stream: "number offset" pairs, then the objects from /First on. */
    private static void readObjectStream(String body, Map<Integer, String> objects) throws IOException {
        Matcher stream = STREAM.matcher(body);
        int first = intAfter(body, "/First");
        int count = intAfter(body, "/N");
        if (!stream.find() || first < 0 || count < 0 || !body.contains("/FlateDecode")) {
            return;
        }
        byte[] packed = stream.group(1).getBytes(StandardCharsets.ISO_8859_1);
        String content = new String(readAll(new InflaterInputStream(new java.io.ByteArrayInputStream(packed))),
                StandardCharsets.ISO_8859_1);
        String[] header = content.substring(0, Math.min(first, content.length())).trim().split("\\s+");
        for (int i = 0; i + 1 < header.length && i / 2 < count; i += 2) {
            int start = first + Integer.parseInt(header[i + 1]);
            int end = i + 3 < header.length ? first + Integer.parseInt(header[i + 3]) : content.length();
            objects.putIfAbsent(Integer.parseInt(header[i]), content.substring(start, Math.min(end, content.length())));
        }
    }

    private static int intAfter(String body, String key) {
        Matcher number = Pattern.compile(Pattern.quote(key) + "\\s+(\\d+)").matcher(body);
        return number.find() ? Integer.parseInt(number.group(1)) : -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
