/*
 * Lets Robolectric build the application from the manifest and checks what startup leaves behind:
 * a DocScannerApplication instance, an open DaoSession, a database file on disk and colors
 * readable through ResUtils. It then builds each screen from an explicit Intent and runs it
 * through setup(). setup() drives create, start and resume, so a screen that throws while opening
 * fails the test.
 */
package com.bluescanner.docscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import app.database.DatabaseManager;
import app.scan.core.util.ResUtils;

import com.bluescanner.docscanner.activity.AddSignatureActivity;
import com.bluescanner.docscanner.activity.AntiCounterfeitActivity;
import com.bluescanner.docscanner.activity.BillingVipActivity;
import com.bluescanner.docscanner.activity.CameraActivity;
import com.bluescanner.docscanner.activity.PhotosEditActivity;
import com.bluescanner.docscanner.activity.PreviewPdfActivity;
import com.bluescanner.docscanner.activity.RevisePhotoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from its manifest, and each screen opens from an Intent. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationOpensDatabaseAndEveryScreenOpens() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof DocScannerApplication);
        assertNotNull(DatabaseManager.getInstance().daoSession);
        // The database file is expected to exist already, before anything in the test writes to
        // it.
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath(DatabaseManager.DATABASE_NAME).exists());
        assertEquals(0xFF1E88E5, ResUtils.getColor(R.color.colorSecondSelect));

        Class<?>[] screens = {RevisePhotoActivity.class, BillingVipActivity.class, PreviewPdfActivity.class,
                AddSignatureActivity.class, AntiCounterfeitActivity.class, CameraActivity.class, PhotosEditActivity.class};
        for (Class<?> screen : screens) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen, intent).setup().get();
            assertNotNull(activity.getWindow().getDecorView());
        }
    }
}
