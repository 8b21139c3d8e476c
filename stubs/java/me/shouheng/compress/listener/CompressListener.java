// Stand-in for me.shouheng.compress (CompressListener), which no registry here serves.
package me.shouheng.compress.listener;

import java.io.File;

/**
 * Told when a compression starts and how it ended.
 */
public interface CompressListener {
    void onStart();

    /** The compressed copy. */
    void onSuccess(File result);

    void onError(Throwable throwable);
}
