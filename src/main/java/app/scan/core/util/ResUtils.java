/*
 * Keeps the application context in a static field for color lookups.
 */
package app.scan.core.util;

import android.content.Context;

/**
 * Reads the app's resources outside of a screen. The Application hands over its context at start.
 */
public class ResUtils {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static int getColor(int colorRes) {
        // Before init this throws NullPointerException, since context is still null.
        return context.getColor(colorRes);
    }
}
