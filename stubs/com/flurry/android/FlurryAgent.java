// Stand-in for the Flurry analytics SDK, a service that is not rebuilt here: each event goes to
// the Android log.
package com.flurry.android;

import android.util.Log;

public final class FlurryAgent {

    public static void logEvent(String eventId) {
        // Unlike Flurry, nothing is uploaded.
        Log.i("FlurryAgent", eventId);
    }
}
