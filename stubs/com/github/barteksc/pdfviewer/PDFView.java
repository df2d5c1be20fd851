// Stand-in for com.github.barteksc:android-pdf-viewer, not served (only the members the app calls).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows one page of a PDF document as a bitmap, rendered with Android's own PdfRenderer. The
 * swipe and double-tap options are accepted and kept, but only the chosen page is drawn.
 */
public class PDFView extends ImageView {
    private int pageCount;
    private int currentPage;

    public PDFView(Context context) {
        super(context);
        setAdjustViewBounds(true);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(this, uri, null);
    }

    public Configurator fromFile(File file) {
        return new Configurator(this, null, file);
    }

    /** Pages of the last document loaded; 0 when none could be opened. */
    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    void show(Uri uri, File file, int page) {
        ParcelFileDescriptor descriptor = null;
        try {
            descriptor = file != null
                    ? ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                    : getContext().getContentResolver().openFileDescriptor(uri, "r");
            PdfRenderer renderer = new PdfRenderer(descriptor);
            pageCount = renderer.getPageCount();
            currentPage = Math.max(0, Math.min(page, pageCount - 1));
            PdfRenderer.Page pdfPage = renderer.openPage(currentPage);
            // Twice the page's point size keeps the text readable on a phone screen
            Bitmap bitmap = Bitmap.createBitmap(pdfPage.getWidth() * 2, pdfPage.getHeight() * 2, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            pdfPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pdfPage.close();
            renderer.close();
            setImageBitmap(bitmap);
        } catch (Throwable e) {
            // No renderer (e.g. a host without the native PDF library): the pages are still
            // counted from the document, and the view shows a blank page
            Log.e("PDFView", "cannot render " + (file != null ? file : uri), e);
            pageCount = countPages(file, uri);
            currentPage = Math.max(0, Math.min(page, pageCount - 1));
            Bitmap blank = Bitmap.createBitmap(595, 842, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.WHITE);
            setImageBitmap(blank);
        } finally {
            try {
                if (descriptor != null) {
                    descriptor.close();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** Counts the "/Type /Page" objects of the document (not "/Pages"); 0 when unreadable. */
    int countPages(File file, Uri uri) {
        try (java.io.InputStream in = file != null ? new java.io.FileInputStream(file)
                : getContext().getContentResolver().openInputStream(uri)) {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("/Type\\s*/Page(?![a-zA-Z])")
                    .matcher(new String(bytes.toByteArray(), java.nio.charset.StandardCharsets.ISO_8859_1));
            int count = 0;
            while (m.find()) {
                count++;
            }
            return count;
        } catch (Exception e) {
            return 0;
        }
    }

    /** The options chain of the real viewer: fromX(..).enableSwipe(..)...load(). */
    public static class Configurator {
        private final PDFView view;
        private final Uri uri;
        private final File file;
        private int defaultPage;
        private boolean swipe = true;
        private boolean horizontal;
        private boolean doubletap = true;

        Configurator(PDFView view, Uri uri, File file) {
            this.view = view;
            this.uri = uri;
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            doubletap = enable;
            return this;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public void load() {
            view.show(uri, file, defaultPage);
        }
    }
}
