// Stand-in for me.shouheng.compress (Compressor library by Shouheng), which no registry here
// serves.
package me.shouheng.compress;

import android.content.Context;

import java.io.File;

import me.shouheng.compress.strategy.compress.Compressor;

/**
 * Starts a compression of one picture file: with() takes the file, the setters the options, and
 * strategy() hands them to the strategy that does the work.
 */
public class Compress {
    private final Context context;
    private final File srcFile;
    private int quality = 75;

    private Compress(Context context, File srcFile) {
        this.context = context;
        this.srcFile = srcFile;
    }

    public static Compress with(Context context, File file) {
        return new Compress(context, file);
    }

    /** The JPEG quality, 0-100. */
    public Compress setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    /** Gives the file and options to the strategy and returns it, ready to launch. */
    public Compressor strategy(Compressor compressor) {
        compressor.init(context, srcFile, quality);
        return compressor;
    }
}
