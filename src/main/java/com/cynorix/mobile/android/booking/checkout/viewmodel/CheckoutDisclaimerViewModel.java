/*
 * Builds the checkout terms text with tappable links, shown only when the
 * checkout_terms_conditions_links feature is enabled. Link taps are routed to the fare detail view
 * along with the value stored for the tapped text.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.booking.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.DisclaimerViewModel;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.android.util.display.SpanBehaviour;

import java.util.HashMap;
import java.util.Map;

public class CheckoutDisclaimerViewModel extends DisclaimerViewModel {
    private final FareDetailView fareDetailView;
    private EnvironmentsManager environmentsManager;

    public CheckoutDisclaimerViewModel(FareDetailView fareDetailView, EnvironmentsManager environmentsManager) {
        this.fareDetailView = fareDetailView;
        this.environmentsManager = environmentsManager;
    }

    public SpannableString getDisclaimerText(Context context) {
        // Writes the inherited disclaimer field before reading it back through getDisclaimer, so
        // that accessor sees the checkout string rather than any earlier value.
        disclaimer = getDisclaimerStringRes(context);
        String updatedDisclaimer = getDisclaimer();
        Map<String, String> disclaimerLinks = getDisclaimerLinks();
        // Doubling each newline puts a blank line between paragraphs; "a\nb" becomes "a\n\nb".
        return ClickableSpanTextViewUtil.getLinkSpannable(context,
                updatedDisclaimer.replace("\n", "\n\n"),
                getDisclaimerLinksMap( disclaimerLinks),
                false);

    }

    public int getDisclaimerVisibility() {
        return environmentsManager.isFeatureEnabled("checkout_terms_conditions_links") ? View.VISIBLE : View.GONE;
    }

    public Map<String, SpanBehaviour> getDisclaimerLinksMap(Map<String, String> disclaimerLinks) {
        // One behaviour serves every link. It receives the tapped key and looks up its value in
        // the same map, so a key missing from the map passes null on.
        SpanBehaviour behaviour =
                (String s) -> fareDetailView.invokeDisclaimerLinkEvent(disclaimerLinks.get(s));
        Map<String, SpanBehaviour> newHashMap = new HashMap<>();
        for (Map.Entry<String, String> entrySet : disclaimerLinks.entrySet()) {
            newHashMap.put(entrySet.getKey(), behaviour);
        }
        return newHashMap;
    }

    public String getDisclaimerStringRes(Context context) {
        return context.getString(R.string.checkout_disclaimer);
    }
}
