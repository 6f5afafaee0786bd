package com.bluescanner.docscanner.activity;

/**
 * Edits photos; the revise screen opens it with the photos as extras.
 */
public class PhotosEditActivity extends BaseActivity {
}
