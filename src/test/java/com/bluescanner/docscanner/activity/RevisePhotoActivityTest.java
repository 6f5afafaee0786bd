/*
 * Opens RevisePhotoActivity on three photo paths and a stored note, clicks one action view per
 * test, and reads the Intent started for result through the Robolectric shadow. Extras given to
 * open, such as the note id, goto and capture type, are checked to reach the started screen
 * unchanged. A null result from click means no screen was started. The setup stores note 1 with
 * type 2 and two marks, one applying to all photos and one for p0.jpg only, which together decide
 * the preset sent to the mark screen.
 */
package com.bluescanner.docscanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.database.DatabaseManager;
import app.database.dao.DaoSession;
import app.scan.core.bean.AntiCounterfeitBean;
import app.scan.core.bean.PhotoBean;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.database.model.AntiCounterfeitNote;
import com.bluescanner.docscanner.database.model.PdfNote;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

/** Each action of the revise screen, clicked on its own view. */
@RunWith(RobolectricTestRunner.class)
public class RevisePhotoActivityTest {

    private static final long NOTE = 1L;

    @Before
    public void storeNoteWithMarks() {
        DaoSession session = DatabaseManager.getInstance().daoSession;
        // The second value comes back as extra_note_type 2 when editing all photos.
        session.getPdfNoteDao().insert(new PdfNote(NOTE, 2));
        // The mark with no photo path and true is the apply-all preset. The next one belongs to
        // p0.jpg alone.
        session.getAntiCounterfeitNoteDao().insert(new AntiCounterfeitNote(null, NOTE, null, true, "ALL", 10, 1, 50, "sans"));
        session.getAntiCounterfeitNoteDao().insert(new AntiCounterfeitNote(null, NOTE, "p0.jpg", false, "OWN", 20, 2, 60, "serif"));
    }

    private RevisePhotoActivity open(long noteId, int index) {
        ArrayList<PhotoBean> photos = new ArrayList<>();
        for (String path : new String[] {"p0.jpg", "p1.jpg", "p2.jpg"}) {
            PhotoBean photo = new PhotoBean();
            photo.showPath = path;
            photos.add(photo);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RevisePhotoActivity.class)
                .putExtra("extra_photo_beans", photos)
                .putExtra("extra_photo_index", index)
                .putExtra("extra_note_id", noteId)
                .putExtra("extra_goto", 4)
                .putExtra("extra_capture_type", 3);
        return Robolectric.buildActivity(RevisePhotoActivity.class, intent).setup().get();
    }

    private IntentForResult click(RevisePhotoActivity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        // Gives null when the click started no activity for result.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void signOpensSignatureForThePhotoShown() {
        RevisePhotoActivity activity = open(NOTE, 0);
        ((ViewPager) activity.findViewById(R.id.vpRevisePhotos)).setCurrentItem(2);
        // The pager was moved from index 0 to 2, so the signature screen gets the photo shown now,
        // p2.jpg, not the one opened with.
        IntentForResult started = click(activity, R.id.btnReviseSign);
        assertEquals(AddSignatureActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("p2.jpg", started.intent.getStringExtra("extra_photo_path"));
        assertEquals(activity.signRequestCode, started.requestCode);
        assertTrue(ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(log -> log.msg.equals("revise_sign")));
    }

    @Test
    public void scaleTipHidesItself() {
        RevisePhotoActivity activity = open(NOTE, 0);
        activity.findViewById(R.id.rlScaleTip).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.rlScaleTip).getVisibility());
    }

    @Test
    public void backCloses() {
        RevisePhotoActivity activity = open(NOTE, 0);
        activity.findViewById(R.id.btnReviseBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editAllSendsEveryPhotoOnlyWithANote() {
        // With note 1 stored, all three photos go out with the starting index 1 and the note's
        // type.
        IntentForResult started = click(open(NOTE, 1), R.id.btnReviseEditAll);
        assertEquals(PhotosEditActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(3, ((ArrayList<?>) started.intent.getSerializableExtra("extra_photo_beans")).size());
        assertTrue(started.intent.getBooleanExtra("extra_is_edit_return", false));
        assertEquals(1, started.intent.getIntExtra("extra_photo_index", -1));
        assertEquals(2, started.intent.getIntExtra("extra_note_type", -1));
        assertEquals(102, started.requestCode);

        // Note 99 is not stored, so the click starts nothing.
        assertNull(click(open(99L, 1), R.id.btnReviseEditAll));
    }

    @Test
    public void editSendsTheShownPhotoOnlyForAValidIndex() {
        // Only the photo at the current index is sent, with the note id and goto extra passed
        // through.
        IntentForResult started = click(open(NOTE, 1), R.id.btnReviseEdit);
        ArrayList<?> sent = (ArrayList<?>) started.intent.getSerializableExtra("extra_photo_beans");
        assertEquals(1, sent.size());
        assertEquals("p1.jpg", ((PhotoBean) sent.get(0)).showPath);
        assertEquals(NOTE, started.intent.getLongExtra("extra_note_id", -1));
        assertEquals(4, started.intent.getIntExtra("extra_goto", -1));
        assertEquals(103, started.requestCode);

        RevisePhotoActivity outOfRange = open(NOTE, 0);
        // Three photos give indexes 0 to 2, so 3 is out of range and the click starts nothing.
        outOfRange.currentIndex = 3;
        assertNull(click(outOfRange, R.id.btnReviseEdit));
    }

    @Test
    public void retakeOpensTheCamera() {
        IntentForResult started = click(open(NOTE, 0), R.id.btnReviseRetake);
        assertEquals(CameraActivity.class.getName(), started.intent.getComponent().getClassName());
        // The capture type given to open is passed on to the camera.
        assertEquals(3, started.intent.getIntExtra("extra_capture_type", -1));
        assertEquals(513, started.intent.getIntExtra("extra_from", -1));
        assertEquals(104, started.requestCode);
    }

    @Test
    public void markPresetIsThePhotosOwnThenTheApplyAllOneThenNone() {
        // Photo 0 has its own mark, so its values are preset rather than the apply-all ones.
        IntentForResult own = click(open(NOTE, 0), R.id.btnReviseAnti);
        assertEquals(AntiCounterfeitActivity.class.getName(), own.intent.getComponent().getClassName());
        assertEquals("p0.jpg", own.intent.getStringExtra("extra_photo_path"));
        assertEquals(105, own.requestCode);
        AntiCounterfeitBean bean = (AntiCounterfeitBean) own.intent.getSerializableExtra("extra_anti_bean");
        assertEquals("OWN", bean.content);
        assertEquals(20, bean.size);
        assertEquals(2, bean.color);
        assertEquals(60, bean.alpha);
        assertEquals("serif", bean.font);

        // Photo 1 has no mark of its own and falls back to the apply-all mark.
        IntentForResult applyAll = click(open(NOTE, 1), R.id.btnReviseAnti);
        assertEquals("ALL", ((AntiCounterfeitBean) applyAll.intent.getSerializableExtra("extra_anti_bean")).content);

        // Note 99 has no marks, so the screen still opens but with no preset.
        IntentForResult none = click(open(99L, 0), R.id.btnReviseAnti);
        assertNull(none.intent.getSerializableExtra("extra_anti_bean"));
    }
}
