/*
 * Adds a terms-and-conditions step to the base footer for the purchase summary. render draws the
 * base footer, then creates a helper for the hosting activity and gives it a message whose link
 * opens the embedded web screen. validateFooter depends on that helper, so render must run first.
 */
package com.cynorix.mobile.android.payment.upsell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.view.ViewGroup;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.payment.legacy.TermsAndConditionsHelper;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import links.LinkTextFormatter;

import resources.ColorResources;

/**
 * Renderer implementation for Purchase summary footer view.
 */
public class PurchaseSummaryFooterRenderer extends FooterRenderer {

    /**
     * Created again on every render call; it is null before the first one.
     */
    private TermsAndConditionsHelper purchaseSummaryTcHelper;
    private final Context context;

    public PurchaseSummaryFooterRenderer(ViewGroup footerView, PurchaseListener purchaseListener, ConcurCheckboxListener concurCheckboxListener) {
        super(footerView, purchaseListener, null);
        context = footerView.getContext();
    }

    public void initializeTermsAndConditionsUi() {
        // The intent opens the embedded web screen with a fixed URL-type code as its extra; it
        // becomes the target of the link in the message.
        Intent urlIntent = new Intent(context, DeltaEmbeddedWeb.class);
        urlIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 38);
        formatTCMessage(urlIntent);
    }

    private void formatTCMessage(Intent urlIntent) {
        // The formatted text becomes the helper's message, so the helper must already exist, which
        // render ensures by creating it first.
        SpannableString spannableString = LinkTextFormatter.Located(context, ResourceIds3.tcMessage, ResourceIds3.tcLink,
                ColorResources.linkColor, urlIntent);
        purchaseSummaryTcHelper.setMessage(spannableString);
    }

    @Override
    public void render(String totalFare, String milesUsed, String pointEarned, boolean dcFinalized) {
        super.render(totalFare, milesUsed, pointEarned, dcFinalized);
        // The activity is found from the footer view's context, which may wrap it.
        purchaseSummaryTcHelper = new TermsAndConditionsHelper((Activity) FragmentComponentManager.findActivity(context));
        initializeTermsAndConditionsUi();
    }

    /**
     * Returns true, after calling onAccepted, when the terms are accepted; otherwise it shows the
     * required error and returns false.
     */
    public boolean validateFooter() {
        if (purchaseSummaryTcHelper.isAccepted()) {
            purchaseSummaryTcHelper.onAccepted();
            return true;
        } else {
            purchaseSummaryTcHelper.showRequiredError();
            return false;
        }
    }
}
