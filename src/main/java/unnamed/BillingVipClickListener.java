/*
 * Handles the taps on the subscription screen. One listener class serves several buttons: the int
 * given to the constructor picks the branch, and the object is cast to BillingVipActivity on every
 * click. Branch 0 closes the screen or shows the persuasion view. Branches 1 and 2 switch the
 * highlighted plan between monthly and yearly and write the matching SKU into the activity's
 * selectedSku field. Branch 3 starts the purchase with whatever selectedSku holds at that moment.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.image.util.ImageUtils;
import app.scan.core.util.ResUtils;

import com.bluescanner.docscanner.R;
import com.bluescanner.docscanner.activity.BillingVipActivity;
import com.flurry.android.FlurryAgent;

public final class BillingVipClickListener implements View.OnClickListener {
  /**
   * Kept as a plain Object and cast on each use, so it must be a BillingVipActivity or the click
   * throws ClassCastException.
   */
  public final Object object;
  // selects which button of the billing screen this listener handles
  public final int id;

  public BillingVipClickListener(int id, Object object) {
    this.id = id;
    this.object = object;
  }

  @Override
  public final void onClick(View v) {
    switch (this.id) {
      case 0:
        // A VIP user just leaves. A non-VIP user sees the persuasion view when it is allowed. Only
        // when persuasion is not allowed does the close get logged as purchase_close, so a VIP
        // close is never logged.
        if (ImageUtils.isVip()) {
          ((BillingVipActivity) this.object).finish();
        } else if (ImageUtils.isAllowPersuade()) {
          ((BillingVipActivity) this.object).showPersuade();
        } else {
          ((BillingVipActivity) this.object).finish();

          FlurryAgent.logEvent("purchase_close");
        }
        return;
      case 1:
        // Case 1 and case 2 mirror each other. Here the monthly row gets the select drawable, the
        // filled ring and the colorSecondSelect text, while every yearly view is reset to white,
        // the unselected ring and color30Black text. Then the monthly SKU is stored on the
        // activity.
        LinearLayout llBilling1Month = (LinearLayout) ((BillingVipActivity) this.object).findCachedViewById(R.id.llBilling1Month);
        llBilling1Month.setBackgroundResource(R.drawable.bg_corner33_select);
        LinearLayout llBilling1Year = (LinearLayout) ((BillingVipActivity) this.object).findCachedViewById(R.id.llBilling1Year);
        llBilling1Year.setBackgroundColor(ResUtils.getColor(R.color.white));
        View vRing1Month = ((BillingVipActivity) this.object).findCachedViewById(R.id.vRing1Month);
        vRing1Month.setBackgroundResource(R.drawable.circle_second_select);
        View vRing1Year = ((BillingVipActivity) this.object).findCachedViewById(R.id.vRing1Year);
        vRing1Year.setBackgroundResource(R.drawable.circle_unselect_ring);
        TextView tvBilling1Month = (TextView) ((BillingVipActivity) this.object).findCachedViewById(R.id.tvBilling1Month);
        tvBilling1Month.setTextColor(ResUtils.getColor(R.color.colorSecondSelect));
        TextView tvBilling1YearTitle = (TextView) ((BillingVipActivity) this.object).findCachedViewById(R.id.tvBilling1YearTitle);
        tvBilling1YearTitle.setTextColor(ResUtils.getColor(R.color.color30Black));
        // The annual description follows the yearly title's color, so it dims together with it
        // when monthly is chosen.
        TextView tvContentForAnnual = (TextView) ((BillingVipActivity) this.object).findCachedViewById(R.id.tvContentForAnnual);
        tvContentForAnnual.setTextColor(ResUtils.getColor(R.color.color30Black));
        ((BillingVipActivity) this.object).selectedSku = "docscanner_pdfscanner_1_month";
        return;
      case 2:
        // Mirror of case 1: the yearly row, ring, title and description become selected, the
        // monthly views are reset, and the yearly subscription SKU is stored.
        LinearLayout llBilling1Month1 = (LinearLayout) ((BillingVipActivity) this.object).findCachedViewById(R.id.llBilling1Month);
        llBilling1Month1.setBackgroundColor(ResUtils.getColor(R.color.white));
        LinearLayout llBilling1Year2 = (LinearLayout) ((BillingVipActivity) this.object).findCachedViewById(R.id.llBilling1Year);
        llBilling1Year2.setBackgroundResource(R.drawable.bg_corner33_select);
        View vRing1Month2 = ((BillingVipActivity) this.object).findCachedViewById(R.id.vRing1Month);
        vRing1Month2.setBackgroundResource(R.drawable.circle_unselect_ring);
        View vRing1Year3 = ((BillingVipActivity) this.object).findCachedViewById(R.id.vRing1Year);
        vRing1Year3.setBackgroundResource(R.drawable.circle_second_select);
        TextView tvBilling1Month1 = (TextView) ((BillingVipActivity) this.object).findCachedViewById(R.id.tvBilling1Month);
        tvBilling1Month1.setTextColor(ResUtils.getColor(R.color.color30Black));
        TextView tvBilling1YearTitle2 = (TextView) ((BillingVipActivity) this.object).findCachedViewById(R.id.tvBilling1YearTitle);
        tvBilling1YearTitle2.setTextColor(ResUtils.getColor(R.color.colorSecondSelect));
        TextView tvContentForAnnual2 = (TextView) ((BillingVipActivity) this.object).findCachedViewById(R.id.tvContentForAnnual);
        tvContentForAnnual2.setTextColor(ResUtils.getColor(R.color.colorSecondSelect));
        ((BillingVipActivity) this.object).selectedSku = "docscanner_pdfscanner_subs_1_year";
        return;
      case 3:
        // Starts the purchase, passing purchase_continue as the label.
        ((BillingVipActivity) this.object).purchaseFlow("purchase_continue");
        return;
      // Any id outside 0 to 3 reaches throw null, which throws a NullPointerException.
      default:
        throw null;
    }
  }
}
