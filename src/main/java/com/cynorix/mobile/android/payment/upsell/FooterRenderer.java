package com.cynorix.mobile.android.payment.upsell;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cynorix.mobile.android.R;

/**
 * Renders the footer of a purchase summary: the total, the miles used and points earned when
 * there are any, and the purchase button. The SAP Concur box shows only when a listener for it is
 * given.
 */
public class FooterRenderer {

    protected final ViewGroup footerView;
    private final PurchaseListener purchaseListener;
    private final ConcurCheckboxListener concurCheckboxListener;

    public FooterRenderer(ViewGroup footerView, PurchaseListener purchaseListener, ConcurCheckboxListener concurCheckboxListener) {
        this.footerView = footerView;
        this.purchaseListener = purchaseListener;
        this.concurCheckboxListener = concurCheckboxListener;
    }

    /**
     * dcFinalized is passed on for footers that word a finalized Comfort+ purchase differently;
     * this footer shows the same for both.
     */
    public void render(String totalFare, String milesUsed, String pointEarned, boolean dcFinalized) {
        ((TextView) footerView.findViewById(R.id.footer_total_fare)).setText(totalFare);
        setOptionalText(R.id.footer_miles_used, milesUsed);
        setOptionalText(R.id.footer_points_earned, pointEarned);

        CheckBox concurCheckBox = footerView.findViewById(R.id.concur_checkbox);
        concurCheckBox.setVisibility(concurCheckboxListener == null ? View.GONE : View.VISIBLE);
        if (concurCheckboxListener != null) {
            concurCheckBox.setOnCheckedChangeListener((button, checked) -> concurCheckboxListener.onConcurCheckboxChanged(checked));
        }
        footerView.findViewById(R.id.complete_purchase_button).setOnClickListener(v -> purchaseListener.onPurchaseClicked());
    }

    private void setOptionalText(int viewId, String text) {
        TextView textView = footerView.findViewById(viewId);
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
