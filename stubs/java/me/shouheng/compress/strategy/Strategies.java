// Stand-in for me.shouheng.compress (Strategies), which no registry here serves.
package me.shouheng.compress.strategy;

import me.shouheng.compress.strategy.compress.Compressor;

/**
 * Makes the compression strategies.
 */
public class Strategies {

    /** A strategy that re-encodes the picture as JPEG. */
    public static Compressor compressor() {
        return new Compressor();
    }
}
