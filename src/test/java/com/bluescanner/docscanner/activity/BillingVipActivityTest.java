/*
 * Drives BillingVipActivity through clicks on its close button, its two plan rows and continue.
 * Outcomes are read from the finishing state, text colors and backgrounds, visibility, the
 * selectedSku field and ShadowLog. Whether close persuades or leaves depends on stored purchases
 * and the key_start_show_billing_time setting. Each test therefore resets both before opening the
 * screen and seeds only what it needs. The logged helper matches exact messages under a log tag,
 * which is how events and billing results are observed.
 */
package com.bluescanner.docscanner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import app.billing.BillingClient;
import app.database.ScannerConfigManager;
import app.scan.util.ScanViewHelper;

import com.bluescanner.docscanner.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The billing screen's close, plan rows and continue. */
@RunWith(RobolectricTestRunner.class)
public class BillingVipActivityTest {

    /**
     * These are the text colors of the highlighted and plain plan rows. SELECTED equals the
     * colorSecondSelect value that StartTest checks.
     */
    private static final int SELECTED = 0xFF1E88E5;
    private static final int UNSELECTED = 0x4D000000;

    @Before
    public void noPurchasesAndSettingsOfThisDatabase() {
        // Both are static and outlive a test, so a purchase or cached settings manager left from
        // an earlier test would change what close does.
        BillingClient.purchases.clear();
        ScannerConfigManager.instance = null;
    }

    private BillingVipActivity open() {
        return Robolectric.setupActivity(BillingVipActivity.class);
    }

    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
    }

    private static int textColor(BillingVipActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void closeLeavesForAVip() {
        // Owning the monthly plan makes close finish at once without logging a close event.
        BillingClient.purchases.add("docscanner_pdfscanner_1_month");
        BillingVipActivity activity = open();
        activity.findViewById(R.id.btnBillingClose).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(logged("FlurryAgent", "purchase_close"));
    }

    @Test
    public void closePersuadesOnceTheStartTimeHasPassed() {
        // A start time one second in the past makes the persuasion due.
        ScanViewHelper.insertScannerConfig("key_start_show_billing_time",
                String.valueOf(System.currentTimeMillis() - 1000), ScannerConfigManager.getInstance());
        BillingVipActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.tvBillingPersuade).getVisibility());
        // The first close shows the persuasion text and keeps the screen open.
        activity.findViewById(R.id.btnBillingClose).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvBillingPersuade).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closeBeforeTheStartTimeFinishesAndLogsPurchaseClose() {
        // A start time a minute ahead means no persuasion yet, so close finishes and logs the
        // close event.
        ScanViewHelper.insertScannerConfig("key_start_show_billing_time",
                String.valueOf(System.currentTimeMillis() + 60000), ScannerConfigManager.getInstance());
        BillingVipActivity activity = open();
        activity.findViewById(R.id.btnBillingClose).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(logged("FlurryAgent", "purchase_close"));
    }

    @Test
    public void planRowsSwapTheHighlightAndTheSku() {
        BillingVipActivity activity = open();
        // The yearly plan is preselected and highlighted on open.
        assertEquals("docscanner_pdfscanner_subs_1_year", activity.selectedSku);
        assertEquals(SELECTED, textColor(activity, R.id.tvBilling1YearTitle));

        // Choosing a row moves the SKU and the highlight together. The month text turns SELECTED,
        // both yearly texts turn UNSELECTED and the yearly row's background turns white. Clicking
        // the year row then reverses each of these.
        activity.findViewById(R.id.llBilling1Month).performClick();
        assertEquals("docscanner_pdfscanner_1_month", activity.selectedSku);
        assertEquals(SELECTED, textColor(activity, R.id.tvBilling1Month));
        assertEquals(UNSELECTED, textColor(activity, R.id.tvBilling1YearTitle));
        assertEquals(UNSELECTED, textColor(activity, R.id.tvContentForAnnual));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.findViewById(R.id.llBilling1Year).getBackground()).getColor());

        activity.findViewById(R.id.llBilling1Year).performClick();
        assertEquals("docscanner_pdfscanner_subs_1_year", activity.selectedSku);
        assertEquals(UNSELECTED, textColor(activity, R.id.tvBilling1Month));
        assertEquals(SELECTED, textColor(activity, R.id.tvContentForAnnual));
        assertEquals(0xFFFFFFFF, ((ColorDrawable) activity.findViewById(R.id.llBilling1Month).getBackground()).getColor());
    }

    @Test
    public void continueAsksForTheChosenSkuAndStaysOnUnpaid() {
        BillingVipActivity activity = open();
        activity.findViewById(R.id.llBilling1Month).performClick();
        // Continue logs its event and asks the billing client for the chosen SKU. The client logs
        // that the purchase is unpaid, so the screen stays open.
        activity.findViewById(R.id.btnBillingContinue).performClick();
        assertTrue(logged("FlurryAgent", "purchase_continue"));
        assertTrue(logged("BillingClient", "purchase docscanner_pdfscanner_1_month: unpaid"));
        assertFalse(activity.isFinishing());
    }
}
