// Stand-in for the app store's billing service, which is not rebuilt here. It answers every
// purchase unpaid and holds no purchases; only a test may add one to the set.
package app.billing;

import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public final class BillingClient {

    /** The SKUs bought; empty unless a test adds one. */
    public static final Set<String> purchases = new HashSet<>();

    /** Asks the store to buy the SKU; the answer is always unpaid (false). */
    public static boolean launchPurchase(String sku) {
        Log.i("BillingClient", "purchase " + sku + ": unpaid");
        return false;
    }

    public static boolean hasPurchase(String sku) {
        return purchases.contains(sku);
    }
}
