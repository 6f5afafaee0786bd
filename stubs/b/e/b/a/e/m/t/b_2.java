// Stand-in for a services library's logger, which no served package holds under this name.
package b.e.b.a.e.m.t;

import android.util.Log;

public class b_2 {

    /** Logs the message with its cause. */
    public static void zzc(String message, Throwable cause) {
        Log.e("b_2", message, cause);
    }
}
