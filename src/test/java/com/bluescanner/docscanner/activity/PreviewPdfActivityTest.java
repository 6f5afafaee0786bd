/*
 * Opens PreviewPdfActivity on two small PNG files and a stored note, then clicks back, share or
 * save. Share and save produce a PDF that the test reads back with PdfReader to count pages and
 * find each photo's offset. Their work finishes off the main thread, so clickAndWait alternates
 * sleeping with idling the main looper until the loading bar is hidden. Note 1 has a setting with
 * margin 36 and note 2 has none, and the assertions expect the photos inset by 36 and 0
 * respectively.
 */
package com.bluescanner.docscanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import app.database.DatabaseManager;
import app.database.PdfConfig;
import app.database.dao.DaoSession;
import app.scan.core.bean.PhotoBean;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.database.model.PdfNote;
import com.bluescanner.docscanner.database.model.PdfNoteSetting;
import com.lowagie.text.pdf.PdfReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/** The preview screen: close, share and save the note's PDF. */
@RunWith(RobolectricTestRunner.class)
public class PreviewPdfActivityTest {

    @Before
    public void storeNotes() {
        // Clears the PDF settings singleton so a cached instance from an earlier test is not
        // reused.
        PdfConfig.instance = null;
        DaoSession session = DatabaseManager.getInstance().daoSession;
        session.getPdfNoteDao().insert(new PdfNote(1L, 0));
        // Only note 1 gets a setting. Its last value, 36, is the margin the share test expects.
        session.getPdfNoteSettingDao().insert(new PdfNoteSetting(null, 1L, 36));
        session.getPdfNoteDao().insert(new PdfNote(2L, 0));
    }

    private PreviewPdfActivity open(long noteId) throws Exception {
        ArrayList<PhotoBean> photos = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo" + i + ".png");
            // Real image files are written because the screen reads each photo from showPath, and
            // each photo becomes one PDF page. 20 by 10 pixels keeps them small.
            ImageIO.write(new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB), "png", file);
            PhotoBean photo = new PhotoBean();
            photo.showPath = file.getPath();
            photos.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPdfActivity.class)
                .putExtra("extra_photo_beans", photos)
                .putExtra("extra_note_id", noteId);
        return Robolectric.buildActivity(PreviewPdfActivity.class, intent).setup().get();
    }

    /** Clicks, then lets the io thread write and the main looper deliver until the bar is hidden. */
    private static void clickAndWait(PreviewPdfActivity activity, int viewId) throws Exception {
        View loading = activity.findViewById(R.id.pbPreviewLoading);
        activity.findViewById(viewId).performClick();
        // The bar must show right after the click, before the background work can finish.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // This allows at most 200 rounds of 50 ms, about ten seconds. The sleep gives the
        // background write time, and idle runs the main-thread tasks it posted, one of which hides
        // the bar.
        for (int i = 0; i < 200 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, loading.getVisibility());
    }

    /** Asserts two pages, each photo placed at the margin from the page's left edge. */
    private static void assertTwoPagesInsetBy(File pdf, int margin) throws Exception {
        PdfReader reader = new PdfReader(pdf.getPath());
        assertEquals(2, reader.getNumberOfPages());
        String content = new String(reader.getPageContent(2));
        // In the cm operator's six numbers a b c d e f, e is the horizontal offset. The pattern
        // pins e to the margin, as in "w 0 0 h 36 y cm", and (?s) lets it match across lines. Only
        // page 2 is checked.
        assertTrue(content, content.matches("(?s).* 0 0 [0-9.]+ " + margin + " [0-9.]+ cm.*"));
        reader.close();
    }

    @Test
    public void backCloses() throws Exception {
        PreviewPdfActivity activity = open(1L);
        activity.findViewById(R.id.btnPreviewBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersTheNotesPdfWithItsMargin() throws Exception {
        PreviewPdfActivity activity = open(1L);
        clickAndWait(activity, R.id.btnPreviewShare);

        // Share starts a chooser that wraps an ACTION_SEND of a PDF stream.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        String name = send.<android.net.Uri>getParcelableExtra(Intent.EXTRA_STREAM).getLastPathSegment();
        // The stream Uri's last segment names the file written in the cache directory.
        assertTwoPagesInsetBy(new File(activity.getCacheDir(), name), 36);
    }

    @Test
    public void saveWritesThePdfUnderDocumentsWithoutSettingAtMarginZero() throws Exception {
        PreviewPdfActivity activity = open(2L);
        clickAndWait(activity, R.id.btnPreviewSave);

        // Save reports the saved file's full path in a toast, which is how the test finds the
        // file.
        File saved = new File(ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), saved.getParentFile());
        // Note 2 has no setting, so the photos sit at the page's left edge.
        assertTwoPagesInsetBy(saved, 0);
    }
}
