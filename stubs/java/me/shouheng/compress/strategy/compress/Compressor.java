// Stand-in for me.shouheng.compress (Compressor strategy), which no registry here serves.
package me.shouheng.compress.strategy.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import me.shouheng.compress.listener.CompressListener;

/**
 * Decodes the picture and writes it again as a JPEG of the chosen quality into the app's cache.
 * The work runs on the calling thread when launched.
 */
public class Compressor {
    private Context context;
    private File srcFile;
    private int quality;
    private CompressListener compressListener;

    /** Called by Compress.strategy with the file and the options. */
    public void init(Context context, File srcFile, int quality) {
        this.context = context;
        this.srcFile = srcFile;
        this.quality = quality;
    }

    public Compressor setCompressListener(CompressListener compressListener) {
        this.compressListener = compressListener;
        return this;
    }

    /** Compresses, telling the listener onStart, then onSuccess with the new file or onError. */
    public void launch() {
        compressListener.onStart();
        try {
            compressListener.onSuccess(compress());
        } catch (IOException e) {
            compressListener.onError(e);
        }
    }

    private File compress() throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcFile.getPath());
        if (bitmap == null) {
            throw new IOException("Cannot decode " + srcFile);
        }
        File dir = new File(context.getCacheDir(), "compress");
        dir.mkdirs();
        File result = File.createTempFile("Compress_", ".jpg", dir);
        try (OutputStream out = new FileOutputStream(result)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        return result;
    }
}
