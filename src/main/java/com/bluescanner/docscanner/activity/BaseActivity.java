/*
 * Memoizes findViewById per screen instance in a map keyed by view id.
 */
package com.bluescanner.docscanner.activity;

import android.app.Activity;
import android.view.View;

import java.util.HashMap;

/**
 * Base of the app's screens: keeps each view it has looked up, so a view is found once.
 */
public abstract class BaseActivity extends Activity {

    private final HashMap<Integer, View> viewCache = new HashMap<>();

    public View findCachedViewById(int id) {
        View view = viewCache.get(id);
        // A null result is stored too, but get() returns null for it again, so a missing id is
        // looked up on every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
