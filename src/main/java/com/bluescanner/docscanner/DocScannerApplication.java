/*
 * Runs once per process before any screen, so the database session and ResUtils are both ready by
 * the time an activity opens.
 */
package com.bluescanner.docscanner;

import android.app.Application;

import app.database.DatabaseManager;
import app.scan.core.util.ResUtils;

/**
 * The app's start: opens the database and gives ResUtils its context.
 */
public class DocScannerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseManager.getInstance().init(this);
        ResUtils.init(this);
    }
}
