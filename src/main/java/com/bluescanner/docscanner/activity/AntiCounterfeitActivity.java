/*
 * Gives callers one entry point that packs the photo path and the mark into the Intent under fixed
 * keys.
 */
package com.bluescanner.docscanner.activity;

import android.app.Activity;
import android.content.Intent;

import app.scan.core.bean.AntiCounterfeitBean;

/**
 * Puts an anti-counterfeit mark on a photo. Opened for a result with the photo's path and the
 * preset mark, which may be null.
 */
public class AntiCounterfeitActivity extends BaseActivity {

    public static void startResult(Activity activity, String path, AntiCounterfeitBean bean, int requestCode) {
        Intent intent = new Intent(activity, AntiCounterfeitActivity.class);
        intent.putExtra("extra_photo_path", path);
        // A null bean is allowed and is put as a null extra.
        intent.putExtra("extra_anti_bean", bean);
        activity.startActivityForResult(intent, requestCode);
    }
}
