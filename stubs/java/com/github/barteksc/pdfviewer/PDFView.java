// Stand-in for com.github.mhiew:android-pdf-viewer (PDFView, package com.github.barteksc.pdfviewer).
// The served viewer renders through pdfium's native libraries, built for Android's C library; they
// cannot load on the JVM that runs the app here. This view reads the document and shows its page
// count instead of rendering the pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a PDF document: here, a line with its number of pages.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");
    private static final Pattern COUNT = Pattern.compile("/Count\\s+(\\d+)");

    private final TextView pageText;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pageText = new TextView(context);
        pageText.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(pageText, lp);
    }

    /** Starts the set-up of a load from a stream, read when load() is called. */
    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    /** Reads the document off the main thread, then shows it. A failure is logged. */
    private void load(InputStream stream) {
        new Thread(() -> {
            try {
                int count = countPages(readAll(stream));
                // the main looper's handler: View.post from this thread can be lost while the
                // view is being attached
                new Handler(Looper.getMainLooper()).post(() -> pageText.setText("PDF 文档，共 " + count + " 页"));
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "load pdf error", e);
            }
        }, TAG).start();
    }

    private static byte[] readAll(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Counts the page objects; where they sit in compressed object streams, takes the largest
     * /Count of the page tree instead.
     */
    private static int countPages(byte[] bytes) throws IOException {
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("Not a PDF document");
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            pages++;
        }
        if (pages > 0) {
            return pages;
        }
        for (Matcher m = COUNT.matcher(text); m.find(); ) {
            pages = Math.max(pages, Integer.parseInt(m.group(1)));
        }
        return pages;
    }

    /** The options of one load. */
    public class Configurator {
        private final InputStream stream;

        private Configurator(InputStream stream) {
            this.stream = stream;
        }

        /** The password of an encrypted document; the stand-in reads no page content, so needs none. */
        public Configurator password(String password) {
            return this;
        }

        public void load() {
            PDFView.this.load(stream);
        }
    }
}
