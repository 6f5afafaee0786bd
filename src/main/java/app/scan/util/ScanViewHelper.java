/*
 * Gathers stateless static helpers that each run one short, fixed sequence of calls on objects
 * passed in: filling maps and PDF dictionaries, joining text through StringBuilder or string
 * concatenation, setting up windows and views, storing or querying scanner configuration, and
 * completing futures or building exceptions. The class keeps no fields, and no helper calls
 * another, so calls share nothing and can come in any order. Each result comes only from the
 * arguments and the objects they reach.
 */
package app.scan.util;

import a0.e.b.f3.o;
import a0.e.b.f3.v1;
import a0.e.b.n1;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.database.ScannerConfigManager;
import app.scan.core.util.ResUtils;

import kotlin.jvm.internal.Intrinsics;

import com.bluescanner.docscanner.activity.CameraActivity;
import com.bluescanner.docscanner.activity.PhotosEditActivity;
import com.bluescanner.docscanner.database.greendao.ScannerConfigDao;
import com.bluescanner.docscanner.database.model.ScannerConfig;
import com.lowagie.text.pdf.ByteBuffer;
import com.lowagie.text.pdf.PdfArray;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.greenrobot.greendao.query.QueryBuilder;
import org.xmlpull.v1.XmlPullParser;

public class ScanViewHelper {

    /**
     * Each char is boxed to a Character and paired with the key that follows it, so value goes
     * under key and value2 under key2; with duplicate keys the later put wins, so if key equals
     * key4 the map keeps value4.
     */
    public static void putCharEntries(char value, HashMap map, String key, char value2, String key2, char value3, String key3, char value4, String key4) {
        map.put(key, value);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * The color resource is resolved first and wrapped in a single-color ColorStateList, so the
     * image gets the same tint in every view state.
     */
    public static void setImageTintFromColor(int colorRes, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(ResUtils.getColor(colorRes)));
    }

    public static void putNumber(int value, PdfDictionary dictionary, PdfName key) {
        dictionary.put(key, new PdfNumber(value));
    }

    /**
     * Gravity is set after setAttributes because setAttributes copies the gravity field of attrs
     * as well; set earlier, the gravity argument would be overwritten by attrs.gravity.
     */
    public static void configureWindow(Window window, int drawableId, WindowManager.LayoutParams attrs, int gravity) {
        window.setBackgroundDrawableResource(drawableId);
        window.setAttributes(attrs);
        window.setGravity(gravity);
    }

    /**
     * The future behind the completer ends with an exception built from message instead of a
     * value.
     */
    public static void setTaskException(String message, CallbackToFutureAdapter.Completer<?> completer) {
        completer.setException(new n1.a(message));
    }

    /**
     * Only name and value are set on the new record; every other field keeps its default before
     * the manager inserts it.
     */
    public static void insertScannerConfig(String name, String configValue, ScannerConfigManager scannerConfigManager) {
        ScannerConfig scannerConfig = new ScannerConfig();
        scannerConfig.setName(name);
        scannerConfig.setConfigValue(configValue);
        scannerConfigManager.insert(scannerConfig);
    }

    public static void putFloatArray(float[] values, PdfDictionary dictionary, PdfName key) {
        dictionary.put(key, new PdfArray(values));
    }

    /**
     * The context comes from viewGroup, which need not be container; with attachToRoot true
     * LayoutInflater attaches the result to container and returns container itself, otherwise it
     * returns the new view unattached.
     */
    public static View inflateView(ViewGroup viewGroup, int layoutId, ViewGroup container, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, container, attachToRoot);
    }

    /**
     * A null parent throws before anything changes, with report in the message; otherwise the
     * parent's visibility is set first and the child is then found through the activity's view
     * cache.
     */
    public static View getCameraChildView(RelativeLayout parent, String report, int visibility, CameraActivity cameraActivity, int childResId) {
        Intrinsics.checkExpressionValueIsNotNull(parent, report);
        parent.setVisibility(visibility);
        return cameraActivity.findCachedViewById(childResId);
    }

    /**
     * Same steps as the camera variant, but the child comes from the photo editing activity's
     * cache.
     */
    public static View getPhotosEditChildView(RelativeLayout parent, String report, int visibility, PhotosEditActivity photosEditActivity, int childResId) {
        Intrinsics.checkExpressionValueIsNotNull(parent, report);
        parent.setVisibility(visibility);
        return photosEditActivity.findCachedViewById(childResId);
    }

    public static o addAndCreateCaptureConfig(List configs, o config, a0.e.b.f3.w1.b_2 quirks, a0.e.b.f3.w1.a options) {
        // Only the passed config is added; the newly created one is returned and is not put in
        // the list.
        configs.add(config);
        return new o(quirks, options);
    }

    /**
     * Both inputs are added to their lists; the returned instance goes into neither.
     */
    public static v1 addBothAndCreateCaptureStage(List configs, o config, ArrayList stages, v1 stage) {
        configs.add(config);
        stages.add(stage);
        return new v1();
    }

    /**
     * The binder is read before the parcel is recycled, since a recycled parcel can't be read; the
     * caller must not use the parcel afterwards.
     */
    public static b.e.b.a.f.a readBinderInterface(Parcel parcel) {
        b.e.b.a.f.a result = b.e.b.a.f.a.a_2.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Scales the difference of a and b and adds c: a = 10, b = 4, t = 0.5, c = 1 gives 6 * 0.5 + 1
     * = 4.
     */
    public static float lerpScaled(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /**
     * Multiplies before dividing, so integer truncation happens once at the end: 7 * 3 / 2 + 1
     * gives 21 / 2 = 10, then 11. A zero divisor throws ArithmeticException, and a large product
     * wraps around int before the division.
     */
    public static int computeScaledOffset(int value, int scale, int divisor, int offset) {
        return (value * scale) / divisor + offset;
    }

    /**
     * Appends the raw bytes of the name and then the string, returning the buffer from the last
     * append so calls can be chained.
     */
    public static ByteBuffer appendNameAndString(PdfName pdfName, ByteBuffer byteBuffer, String str) {
        return byteBuffer.append(pdfName.getBytes()).append(str);
    }

    /**
     * Capacity only sizes the first buffer and doesn't cap the length; a negative capacity throws
     * NegativeArraySizeException. The other join helpers below follow the same rule.
     */
    public static String joinIntStrInt(int capacity, String str, int number) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(number);
        return sb.toString();
    }

    /**
     * Numbers are written in decimal between the strings, so 16, "w=", 3, "px" gives "w=3px".
     */
    public static String joinIntStrIntStr(int capacity, String str, int number, String str2) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(number);
        sb.append(str2);
        return sb.toString();
    }

    public static String joinIntStrIntStrInt(int capacity, String str, int number, String str2, int number2) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(number);
        sb.append(str2);
        sb.append(number2);
        return sb.toString();
    }

    public static String joinIntStrStr(int capacity, String str, String str2) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String joinIntStrStrStr(int capacity, String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String joinIntFourStrings(int capacity, String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    /**
     * The builder is changed in place, so the caller's builder also keeps the appended text after
     * the string is returned.
     */
    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.v());
        return sb.toString();
    }

    /**
     * A null str becomes the text "null", so null and 'x' give "nullx".
     */
    public static String concatStrChar(String str, char c) {
        return str + c;
    }

    public static String concatStrInt(String str, int number) {
        return str + number;
    }

    /**
     * String.valueOf turns null into "null", so null with offset 2 gives 6, and "abc" with offset
     * 1 gives 4.
     */
    public static int getLengthOffset(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    /**
     * The uri and the fragment below are joined through their toString text; a null one adds
     * "null".
     */
    public static String concatUri(String str, Uri uri) {
        return str + uri;
    }

    public static String concatFragment(String str, Fragment fragment, String str2) {
        return str + fragment + str2;
    }

    public static String concatStrings(String str, String str2) {
        return str + str2;
    }

    public static String concatThreeStrings(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String appendTwoStrings(StringBuilder sb, String str, String str2) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String str, String str2, String str3) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    /**
     * The parser's position text comes before s, and the passed builder keeps both.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String s) {
        builder.append(parser.getPositionDescription());
        builder.append(s);
        return builder.toString();
    }

    /**
     * Returns the builder, not a string, so the caller can keep appending before calling toString.
     */
    public static StringBuilder newBuilderWithFourStrings(int capacity, String str, String str2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(capacity);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb;
    }

    public static StringBuilder newBuilderFrom(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    public static StringBuilder newBuilderFromPair(String str, String str2) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(str2);
        return sb;
    }

    /**
     * Message and cause go only to the call before the return; the returned exception is built
     * with no arguments.
     */
    public static RemoteException createRemoteException(String message, Throwable cause) {
        b.e.b.a.e.m.t.b_2.zzc(message, cause);
        return new RemoteException();
    }

    /**
     * Returns a growable list, so callers may add further elements.
     */
    public static ArrayList singletonArrayList(String str) {
        ArrayList arrayList = new ArrayList();
        arrayList.add(str);
        return arrayList;
    }

    /**
     * A null dao throws NullPointerException, but the builder is created from scannerConfigDao,
     * not from dao.
     */
    public static QueryBuilder<ScannerConfig> newQueryBuilder(ScannerConfigDao dao, ScannerConfigDao scannerConfigDao) {
        Objects.requireNonNull(dao);
        return QueryBuilder.internalCreate(scannerConfigDao);
    }
}
