// Stand-in for es.dmoral:toasty (Toasty), which no registry here serves. Plain system toasts.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Makes toasts. The library styles them; here they are plain {@link Toast}s with the text.
 */
public class Toasty {
    public static final int LENGTH_SHORT = Toast.LENGTH_SHORT;

    /** A neutral toast shown for the given duration. */
    public static Toast normal(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    /** An error toast, shown briefly. */
    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
