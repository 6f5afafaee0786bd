/*
 * Calls ScanViewHelper's static helpers directly under Robolectric and groups them by theme:
 * settings rows, string joining, PDF objects, views and windows, integer arithmetic, camera future
 * plumbing and binder reads. Each test builds its own inputs. It then checks either the value
 * returned or the change made to an object it passed in, such as a builder, map, list, view or
 * window. Helpers that need a context or resources get one from an activity that Robolectric sets
 * up first. The settings test clears the ScannerConfigManager singleton before asking for it.
 */
package app.scan.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.ScannerConfigManager;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.activity.CameraActivity;
import com.bluescanner.docscanner.activity.PhotosEditActivity;
import com.bluescanner.docscanner.database.greendao.ScannerConfigDao;
import com.bluescanner.docscanner.database.model.ScannerConfig;
import com.google.common.util.concurrent.ListenableFuture;
import com.lowagie.text.pdf.ByteBuffer;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/** The helpers, one test a purpose. */
@RunWith(RobolectricTestRunner.class)
public class ScanViewHelperTest {

    @Test
    public void settingsRowsAreInsertedAndQueried() {
        // Clears the cached singleton so getInstance builds a manager for this test instead of
        // returning one kept from an earlier test.
        ScannerConfigManager.instance = null;
        ScannerConfigManager manager = ScannerConfigManager.getInstance();
        ScanViewHelper.insertScannerConfig("key_a", "1", manager);
        ScannerConfigDao dao = (ScannerConfigDao) manager.dao;
        // The dao is passed twice here. The name query with unique() returns the single row
        // insertScannerConfig wrote, or null if none matched.
        ScannerConfig row = (ScannerConfig) ScanViewHelper.newQueryBuilder(dao, dao)
                .where(ScannerConfigDao.Properties.Name.eq("key_a")).unique();
        assertEquals("1", row.getConfigValue());
        // A null first argument is dereferenced, so the helper throws NullPointerException instead
        // of building a query.
        assertThrows(NullPointerException.class, () -> ScanViewHelper.newQueryBuilder(null, dao));
    }

    @Test
    public void stringsAreBuilt() throws Exception {
        // The leading int never appears in the joined text: 99 with "a" and 1 gives "a1". The same
        // holds for every join and builder helper below.
        assertEquals("a1", ScanViewHelper.joinIntStrInt(99, "a", 1));
        assertEquals("a2b", ScanViewHelper.joinIntStrIntStr(0, "a", 2, "b"));
        assertEquals("a1b2", ScanViewHelper.joinIntStrIntStrInt(1, "a", 1, "b", 2));
        assertEquals("ab", ScanViewHelper.joinIntStrStr(1, "a", "b"));
        assertEquals("abc", ScanViewHelper.joinIntStrStrStr(1, "a", "b", "c"));
        assertEquals("abcd", ScanViewHelper.joinIntFourStrings(1, "a", "b", "c", "d"));
        assertEquals("abcd", ScanViewHelper.newBuilderWithFourStrings(1, "a", "b", "c", "d").toString());
        // A negative leading int is rejected with NegativeArraySizeException, the exception
        // StringBuilder(int) throws for a negative capacity.
        assertThrows(NegativeArraySizeException.class, () -> ScanViewHelper.joinIntStrStr(-1, "a", "b"));
        assertEquals("a!", ScanViewHelper.concatStrChar("a", '!'));
        assertEquals("a7", ScanViewHelper.concatStrInt("a", 7));
        assertEquals("at:x", ScanViewHelper.concatUri("at:", Uri.parse("x")));
        // Fragment.toString starts with the class name and a brace, so only the surrounding prefix
        // and suffix are pinned.
        assertTrue(ScanViewHelper.concatFragment("<", new Fragment(), ">").matches("<Fragment\\{.*>"));
        assertEquals("ab", ScanViewHelper.concatStrings("a", "b"));
        assertEquals("abc", ScanViewHelper.concatThreeStrings("a", "b", "c"));
        assertEquals("ab", ScanViewHelper.newBuilderFrom("ab").toString());
        assertEquals("ab", ScanViewHelper.newBuilderFromPair("a", "b").toString());
        StringBuilder builder = new StringBuilder("x");
        // The builder is changed in place and its whole text returned: "x" becomes "xab", and the
        // next call appends to that, giving "xababc".
        assertEquals("xab", ScanViewHelper.appendTwoStrings(builder, "a", "b"));
        assertEquals("xababc", ScanViewHelper.appendThreeStrings(builder, "a", "b", "c"));
        // The result is the text's length plus the offset: 3 + 2 = 5 for "abc". Null counts as the
        // four characters of "null", so 4 + 0 = 4.
        assertEquals(5, ScanViewHelper.getLengthOffset("abc", 2));
        assertEquals(4, ScanViewHelper.getLengthOffset(null, 0));
        List<String> list = ScanViewHelper.singletonArrayList("a");
        // The returned list accepts add, unlike Collections.singletonList, which throws
        // UnsupportedOperationException.
        list.add("b");
        assertEquals(Arrays.asList("a", "b"), list);

        HashMap<String, Character> chars = new HashMap<>();
        // Keys and values alternate after the map. The second "k1" pair replaces 'b' with 'c', and
        // the leading 'a' goes under no key, so three entries remain.
        ScanViewHelper.putCharEntries('a', chars, "k1", 'b', "k2", 'c', "k1", 'd', "k3");
        assertEquals(Character.valueOf('c'), chars.get("k1"));
        assertEquals(3, chars.size());

        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a/>"));
        parser.next();
        StringBuilder position = new StringBuilder();
        // The expected text is read before the call, so it matches only if the helper reports the
        // same position without advancing the parser.
        assertEquals(parser.getPositionDescription() + "!", ScanViewHelper.appendParserPosition(parser, position, "!"));

        // This RecyclerView needs only a context, which a set-up CameraActivity supplies.
        RecyclerView recyclerView = new RecyclerView(Robolectric.setupActivity(CameraActivity.class));
        StringBuilder state = new StringBuilder("state: ");
        String text = ScanViewHelper.appendRecyclerState(recyclerView, state);
        assertEquals("state: " + recyclerView.v(), text);
        // The helper both returns the text and leaves it in the builder it was given.
        assertEquals(text, state.toString());
    }

    @Test
    public void pdfObjectsAreFilled() {
        PdfDictionary dictionary = new PdfDictionary();
        // Arguments come value first, then the dictionary, then the key, and the value is stored
        // as a PdfNumber.
        ScanViewHelper.putNumber(7, dictionary, PdfName.N);
        assertEquals(7, ((PdfNumber) dictionary.get(PdfName.N)).intValue());
        ScanViewHelper.putFloatArray(new float[] {1f, 2.5f}, dictionary, PdfName.RECT);
        // Whole floats print without a fraction, so 1f shows as 1 next to 2.5.
        assertEquals("[1, 2.5]", ((PdfArray) dictionary.get(PdfName.RECT)).toString());
        ByteBuffer buffer = ScanViewHelper.appendNameAndString(PdfName.TYPE, new ByteBuffer(), "x");
        // The name is written with its slash and no separator before the string, giving "/Typex".
        assertEquals("/Typex", new String(buffer.toByteArray()));
    }

    @Test
    public void viewsAndWindowsAreSetUp() {
        CameraActivity camera = Robolectric.setupActivity(CameraActivity.class);
        ImageView imageView = new ImageView(camera);
        // The argument is a color resource id. The tint's default color must equal that resource's
        // ARGB value, not the id itself.
        ScanViewHelper.setImageTintFromColor(R.color.colorSecondSelect, imageView);
        assertEquals(0xFF1E88E5, imageView.getImageTintList().getDefaultColor());

        Window window = camera.getWindow();
        WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
        attrs.gravity = Gravity.TOP;
        // attrs starts at TOP, so reading BOTTOM back from the window shows the last argument
        // overrides the gravity held in attrs.
        ScanViewHelper.configureWindow(window, R.drawable.bg_corner33_select, attrs, Gravity.BOTTOM);
        assertEquals(Gravity.BOTTOM, window.getAttributes().gravity);

        FrameLayout root = new FrameLayout(camera);
        // With false as the attach flag, the layout is inflated against root but not added. Root
        // stays empty while the returned view holds the layout's children.
        View inflated = ScanViewHelper.inflateView(root, R.layout.activity_preview_pdf, root, false);
        assertEquals(0, root.getChildCount());
        assertTrue(inflated.findViewById(R.id.pbPreviewLoading) != null);

        // The layout must be set first, or the helper's lookup by id finds no button.
        camera.setContentView(R.layout.activity_preview_pdf);
        RelativeLayout parent = new RelativeLayout(camera);
        // Starting the parent at GONE makes the switch to VISIBLE observable.
        parent.setVisibility(View.GONE);
        // With a non-null parent, the helper sets the parent's visibility to the given value and
        // returns the activity's view for the id.
        assertSame(camera.findViewById(R.id.btnPreviewSave),
                ScanViewHelper.getCameraChildView(parent, "parent", View.VISIBLE, camera, R.id.btnPreviewSave));
        assertEquals(View.VISIBLE, parent.getVisibility());

        PhotosEditActivity photosEdit = Robolectric.setupActivity(PhotosEditActivity.class);
        photosEdit.setContentView(R.layout.activity_preview_pdf);
        assertSame(photosEdit.findViewById(R.id.btnPreviewBack),
                ScanViewHelper.getPhotosEditChildView(parent, "parent", View.INVISIBLE, photosEdit, R.id.btnPreviewBack));
        assertEquals(View.INVISIBLE, parent.getVisibility());
        // A null parent fails with IllegalStateException, whose message begins with the name
        // passed in, here "rlEdit".
        IllegalStateException missing = assertThrows(IllegalStateException.class,
                () -> ScanViewHelper.getPhotosEditChildView(null, "rlEdit", View.VISIBLE, photosEdit, R.id.btnPreviewBack));
        assertTrue(missing.getMessage().startsWith("rlEdit"));
    }

    @Test
    public void arithmeticScalesAndOffsets() {
        assertEquals(4f, ScanViewHelper.lerpScaled(10f, 4f, 0.5f, 1f), 0f);
        // The three cases agree with a*b/c + d in int arithmetic. First, 7*3 = 21, 21/2 = 10 and
        // 10 + 1 = 11. Second, 65536*65536 = 2^32 wraps to 0 in 32 bits. Third, a divisor of 0
        // throws ArithmeticException.
        assertEquals(11, ScanViewHelper.computeScaledOffset(7, 3, 2, 1));
        assertEquals(0, ScanViewHelper.computeScaledOffset(65536, 65536, 1, 0));
        assertThrows(ArithmeticException.class, () -> ScanViewHelper.computeScaledOffset(1, 1, 0, 0));
    }

    @Test
    public void cameraPlumbingFailsTasksAndGrowsLists() {
        ListenableFuture<Object> task = CallbackToFutureAdapter.getFuture(completer -> {
            // Failing the completer inside the attach callback completes the future exceptionally.
            // The returned string only labels the future in its toString.
            ScanViewHelper.setTaskException("no camera", completer);
            return "camera task";
        });
        // get wraps the failure in ExecutionException, so the helper's exception is its cause. The
        // one-second timeout keeps a future that never completes from hanging the test.
        Throwable failure = assertThrows(ExecutionException.class, () -> task.get(1, TimeUnit.SECONDS)).getCause();
        assertTrue(failure instanceof a0.e.b.n1.a);
        assertEquals("no camera", failure.getMessage());

        List<Object> added = new ArrayList<>();
        a0.e.b.f3.o config = new a0.e.b.f3.o(null, null);
        a0.e.b.f3.w1.b_2 quirks = new a0.e.b.f3.w1.b_2();
        a0.e.b.f3.w1.a options = new a0.e.b.f3.w1.a();
        // The helper adds the given config to the list and returns a new one holding the quirks
        // and options passed in.
        a0.e.b.f3.o created = ScanViewHelper.addAndCreateCaptureConfig(added, config, quirks, options);
        assertEquals(Arrays.asList(config), added);
        assertSame(quirks, created.quirks);
        assertSame(options, created.options);

        ArrayList<Object> stages = new ArrayList<>();
        a0.e.b.f3.v1 stage = new a0.e.b.f3.v1();
        // This adds created to the first list and stage to the second, keeping earlier entries,
        // and returns a fresh stage.
        a0.e.b.f3.v1 next = ScanViewHelper.addBothAndCreateCaptureStage(added, created, stages, stage);
        assertEquals(Arrays.asList(config, created), added);
        assertEquals(Arrays.asList(stage), stages);
        assertNotSame(stage, next);
    }

    @Test
    public void remoteBinderIsReadAndFailuresReported() {
        Binder binder = new Binder();
        Parcel parcel = Parcel.obtain();
        parcel.writeStrongBinder(binder);
        // Writing advances the parcel's position, so it is rewound before the helper reads the
        // binder back.
        parcel.setDataPosition(0);
        // For a binder in this process, the interface read back wraps the same object, so asBinder
        // returns it.
        assertSame(binder, ScanViewHelper.readBinderInterface(parcel).asBinder());
        Parcel empty = Parcel.obtain();
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        // A null binder written to the parcel reads back as a null interface.
        assertNull(ScanViewHelper.readBinderInterface(empty));

        Throwable cause = new IllegalStateException("gone");
        RemoteException exception = ScanViewHelper.createRemoteException("service died", cause);
        // The helper returns a RemoteException with neither message nor cause. It logs the message
        // together with the cause instead, which is where the last assertion finds them.
        assertNull(exception.getMessage());
        assertNull(exception.getCause());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "service died".equals(log.msg) && log.throwable == cause));
    }
}
