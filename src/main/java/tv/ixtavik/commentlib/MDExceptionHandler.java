/*
 * Process-wide singleton that logs an exception's message at error level and prints its cause's
 * stack trace; a null exception, or one with a null or empty message, is ignored entirely, cause
 * included.
 */
package tv.ixtavik.commentlib;

import android.text.TextUtils;
import android.util.Log;

public class MDExceptionHandler {

    private static final MDExceptionHandler instance = new MDExceptionHandler();

    public static MDExceptionHandler getInstance() {
        return instance;
    }

    public void handleException(Exception exception) {
        if (exception != null) {
            String message = exception.getMessage();
            if (!TextUtils.isEmpty(message)) {
                Log.e("BuguException", message);
                if (exception.getCause() != null) {
                    exception.getCause().printStackTrace();
                }
            }
        }
    }
}
