/*
 * Packs the capture type and the source screen into the Intent and opens the camera for a result.
 */
package com.bluescanner.docscanner.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Takes photos. Opened for a result with the capture type and the screen it comes from.
 */
public class CameraActivity extends BaseActivity {

    public static void startResult(Activity activity, int captureType, int from, int requestCode) {
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra("extra_capture_type", captureType);
        intent.putExtra("extra_from", from);
        // The result returns to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
