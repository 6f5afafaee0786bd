/*
 * Wires the offer screen's four actions to BillingVipClickListener by position, then buys the plan
 * held in selectedSku when purchaseFlow is called.
 */
package com.bluescanner.docscanner.activity;

import android.os.Bundle;
import android.view.View;

import app.billing.BillingClient;

import com.bluescanner.docscanner.R;
import com.flurry.android.FlurryAgent;

import unnamed.BillingVipClickListener;

/**
 * The VIP offer: a monthly and a yearly plan, and the purchase of the chosen one.
 */
public class BillingVipActivity extends BaseActivity {

    public String selectedSku;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_vip);

        // The listener's ids 0 to 3, in order.
        int[] actionViews = {R.id.btnBillingClose, R.id.llBilling1Month, R.id.llBilling1Year, R.id.btnBillingContinue};
        for (int id = 0; id < actionViews.length; id++) {
            findCachedViewById(actionViews[id]).setOnClickListener(new BillingVipClickListener(id, this));
        }
        // The screen opens with the yearly plan chosen.
        new BillingVipClickListener(2, this).onClick(null);
    }

    public void showPersuade() {
        findCachedViewById(R.id.tvBillingPersuade).setVisibility(View.VISIBLE);
    }

    public void purchaseFlow(String label) {
        // The event is logged before the purchase is tried, so it is recorded even when nothing
        // launches.
        FlurryAgent.logEvent(label);
        if (BillingClient.launchPurchase(selectedSku)) {
            // The screen closes only when launchPurchase returns true; otherwise it stays open for
            // another try.
            finish();
        }
    }
}
