/*
 * Answers two billing questions for the screens: whether either subscription has been bought, and
 * whether the stored start time for showing the offer has passed.
 */
package app.image.util;

import app.billing.BillingClient;
import app.database.ScannerConfigManager;

public class ImageUtils {

    private static final String SKU_MONTH = "docscanner_pdfscanner_1_month";
    private static final String SKU_YEAR = "docscanner_pdfscanner_subs_1_year";

    /**
     * True when the store holds a purchase of either plan.
     */
    public static boolean isVip() {
        return BillingClient.hasPurchase(SKU_MONTH) || BillingClient.hasPurchase(SKU_YEAR);
    }

    /**
     * True when the time to start showing the offer is set and has come.
     */
    public static boolean isAllowPersuade() {
        long startShowBillingTime = ScannerConfigManager.getInstance().getStartShowBillingTime();
        // A stored 0 means unset and gives false; a time in the future gives false until the clock
        // reaches it.
        return startShowBillingTime > 0 && startShowBillingTime <= System.currentTimeMillis();
    }
}
