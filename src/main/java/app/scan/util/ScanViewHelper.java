package app.scan.util;

import a0.e.b.f3.o;
import a0.e.b.f3.v1;
import a0.e.b.n1;
import a0.h.a.b_2;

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
     * Each char goes under the key that follows it; if two keys are equal, the later pair
     * overwrites the earlier.
     */
    public static void putCharEntries(char charAt, HashMap hashMap, String str, char charAt2, String str2, char charAt3, String str3, char charAt4, String str4) {
        hashMap.put(str, Character.valueOf(charAt));
        hashMap.put(str2, Character.valueOf(charAt2));
        hashMap.put(str3, Character.valueOf(charAt3));
        hashMap.put(str4, Character.valueOf(charAt4));
    }

    public static void setImageTintFromColor(int colorRes, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(ResUtils.getColor(colorRes)));
    }

    public static void putNumber(int value, PdfDictionary dictionary, PdfName key) {
        dictionary.put(key, new PdfNumber(value));
    }

    public static void configureWindow(Window window, int drawableId, WindowManager.LayoutParams attrs, int gravity) {
        window.setBackgroundDrawableResource(drawableId);
        // Gravity is set after the attributes, so the gravity argument wins over any gravity
        // carried in attrs.
        window.setAttributes(attrs);
        window.setGravity(gravity);
    }

    public static void setTaskException(String message, b_2 source) {
        source.setException(new n1.a(message));
    }

    public static void insertScannerConfig(String name, String configValue, ScannerConfigManager scannerConfigManager) {
        ScannerConfig scannerConfig = new ScannerConfig();
        scannerConfig.setName(name);
        scannerConfig.setConfigValue(configValue);
        scannerConfigManager.insert(scannerConfig);
    }

    public static void putFloatArray(float[] values, PdfDictionary dictionary, PdfName key) {
        dictionary.put(key, new PdfArray(values));
    }

    public static View inflateView(ViewGroup viewGroup, int layoutId, ViewGroup container, boolean attachToRoot) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, container, attachToRoot);
    }

    public static View getCameraChildView(RelativeLayout parent, String report, int visibility, CameraActivity cameraActivity, int childResId) {
        // The null check runs before the visibility change, so a null parent fails with the report
        // text instead of a bare NullPointerException.
        Intrinsics.checkExpressionValueIsNotNull(parent, report);
        parent.setVisibility(visibility);
        return cameraActivity.findCachedViewById(childResId);
    }

    public static View getPhotosEditChildView(RelativeLayout parent, String report, int visibility, PhotosEditActivity photosEditActivity, int childResId) {
        // Same order as getCameraChildView: the null check comes first, then the visibility
        // change, then the cached lookup.
        Intrinsics.checkExpressionValueIsNotNull(parent, report);
        parent.setVisibility(visibility);
        return photosEditActivity.findCachedViewById(childResId);
    }

    public static o addAndCreatePdfObject(List invContentByteBuffer, o xref, a0.e.b.f3.w1.b_2 adapterQuirks2, a0.e.b.f3.w1.a options) {
        // Only the passed xref is added; the newly created object is returned and is not put in
        // the list.
        invContentByteBuffer.add(xref);
        return new o(adapterQuirks2, options);
    }

    public static v1 addBothAndCreatePdfObject(List imageInfoPair, o xref, ArrayList captureConfigPair, v1 captureStageId) {
        // Both lists grow by one; the returned instance is new and is not added to either list.
        imageInfoPair.add(xref);
        captureConfigPair.add(captureStageId);
        return new v1();
    }

    public static b.e.b.a.f.a readBinderInterface(Parcel parcel) {
        b.e.b.a.f.a result = b.e.b.a.f.a.a_2.asInterface(parcel.readStrongBinder());
        // The parcel is recycled once the binder is read, so the caller must not touch it after
        // this call.
        parcel.recycle();
        return result;
    }

    /**
     * Example: a = 10, b = 4, t = 0.5, c = 1 gives 6 * 0.5 + 1 = 4.
     */
    public static float lerpScaled(float a, float b, float t, float c) {
        return (a - b) * t + c;
    }

    /**
     * Multiplies before dividing, so integer truncation happens once at the end: 7 * 3 / 2 + 1
     * gives 21 / 2 = 10, then 11. A zero i3 throws ArithmeticException, and a large product wraps
     * around int before the division.
     */
    public static int computeScaledOffset(int i, int i2, int i3, int i4) {
        return (i * i2) / i3 + i4;
    }

    public static ByteBuffer appendNameAndString(PdfName pdfName, ByteBuffer byteBuffer, String str) {
        // The name bytes come first, with no separator before the string.
        return byteBuffer.append(pdfName.getBytes()).append(str);
    }

    public static String joinIntStrInt(int i, String str, int n1) {
        // The leading int only sets the builder's initial capacity and never appears in the
        // result; a negative value throws NegativeArraySizeException. The same holds for every
        // join and newBuilder helper below that takes an int first.
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(n1);
        return sb.toString();
    }

    public static String joinIntStrIntStr(int i, String str, int str2, String str3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static String joinIntStrIntStrInt(int i, String str, int n1, String n2, int n3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(n1);
        sb.append(n2);
        sb.append(n3);
        return sb.toString();
    }

    public static String joinIntStrStr(int i, String str, String str2) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String joinIntStrStrStr(int i, String o1, String o2, String o3) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(o1);
        sb.append(o2);
        sb.append(o3);
        return sb.toString();
    }

    public static String joinIntFourStrings(int i, String o1, String o2, String o3, String str4) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(o1);
        sb.append(o2);
        sb.append(o3);
        sb.append(str4);
        return sb.toString();
    }

    public static String appendRecyclerState(RecyclerView recyclerView, StringBuilder sb) {
        // This mutates the caller's builder as well as returning its text.
        sb.append(recyclerView.v());
        return sb.toString();
    }

    public static String concatStrChar(String str, char c) {
        return str + c;
    }

    public static String concatStrInt(String str, int i) {
        return str + i;
    }

    public static int getLengthOffset(String str, int i) {
        // String.valueOf turns a null into "null", so a null str still counts as length 4.
        return String.valueOf(str).length() + i;
    }

    public static String concatUri(String o, Uri uri) {
        return o + uri;
    }

    public static String concatFragment(String o1, Fragment o2, String o3) {
        return o1 + o2 + o3;
    }

    public static String concatStrings(String o1, String o2) {
        return o1 + o2;
    }

    public static String concatThreeStrings(String o1, String o2, String o3) {
        return o1 + o2 + o3;
    }

    public static String appendTwoStrings(StringBuilder sb, String o1, String s) {
        sb.append(o1);
        sb.append(s);
        return sb.toString();
    }

    public static String appendThreeStrings(StringBuilder sb, String o1, String o2, String o3) {
        sb.append(o1);
        sb.append(o2);
        sb.append(o3);
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String s) {
        builder.append(parser.getPositionDescription());
        builder.append(s);
        return builder.toString();
    }

    public static StringBuilder newBuilderWithFourStrings(int i, String o1, String o2, String str3, String str4) {
        StringBuilder sb = new StringBuilder(i);
        sb.append(o1);
        sb.append(o2);
        sb.append(str3);
        sb.append(str4);
        return sb;
    }

    public static StringBuilder newBuilderFrom(String str) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        return sb;
    }

    public static StringBuilder newBuilderFromPair(String o, String o1) {
        StringBuilder sb = new StringBuilder();
        sb.append(o);
        sb.append(o1);
        return sb;
    }

    public static RemoteException createRemoteException(String str, Throwable th) {
        b.e.b.a.e.m.t.b_2.zzc(str, th);
        // The returned exception carries neither the message nor the cause.
        return new RemoteException();
    }

    public static ArrayList singletonArrayList(String str) {
        // Returns a mutable list, so callers can keep adding to it.
        ArrayList arrayList = new ArrayList();
        arrayList.add(str);
        return arrayList;
    }

    public static QueryBuilder newQueryBuilder(ScannerConfigDao dao, ScannerConfigDao scannerConfigDao) {
        Objects.requireNonNull(dao);
        return QueryBuilder.internalCreate(scannerConfigDao);
    }
}
