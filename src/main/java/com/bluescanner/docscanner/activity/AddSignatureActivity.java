/*
 * Gives callers one way to open the signing screen, so the extra key stays the same everywhere.
 */
package com.bluescanner.docscanner.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Signs a photo. Opened for a result with the photo's path.
 */
public class AddSignatureActivity extends BaseActivity {

    public static void startResult(Activity activity, String path, int requestCode) {
        Intent intent = new Intent(activity, AddSignatureActivity.class);
        intent.putExtra("extra_photo_path", path);
        // The result arrives in the caller's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }
}
