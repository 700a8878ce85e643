/*
 * Base for the confirmation disclaimer shown before purchase: it loads the disclaimer text from
 * resources, turns its link phrases into clickable spans that pass the value mapped to the clicked
 * phrase to the card-entry view action, and keeps the terms checkbox and its error state for data
 * binding. Subclasses decide whether the terms row is visible and whether it is required.
 */
package com.cynorix.mobile.android.booking.payment.viewmodel;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;

import androidx.databinding.Bindable;

import com.cynorix.mobile.android.booking.payment.actions.CreditCardEntryViewAction;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.DisclaimerViewModel;
import com.cynorix.mobile.android.ResourceIds3;

import java.util.HashMap;
import java.util.Map;

import links.LinkClickListener;
import links.LinkTextFormatter;

public abstract class ConfirmationDisclaimerBaseViewModel extends DisclaimerViewModel {

    /**
     * Package-private so subclasses can read the checkbox state directly.
     */
    boolean termsAndConditionsBoxChecked;
    private boolean termsAndConditionsError;
    private CreditCardEntryViewAction creditCardEntryViewAction;

    ConfirmationDisclaimerBaseViewModel(CreditCardEntryViewAction creditCardEntryViewAction) {
        this.creditCardEntryViewAction = creditCardEntryViewAction;
    }

    private Map<String, LinkClickListener> getDisclaimerLinksMap(Map<String, String> disclaimerTextAndUrl) {
        // One listener serves every phrase: at click time it looks up the clicked text in
        // disclaimerTextAndUrl and passes the mapped value on.
        LinkClickListener linkClickListener = clickedText -> creditCardEntryViewAction.invokeDisclaimerLinkEvent(disclaimerTextAndUrl.get(clickedText));
        Map<String, LinkClickListener> disclaimerLinkMap = new HashMap<>();
        for (Map.Entry<String, String> entry : disclaimerTextAndUrl.entrySet()) {
            disclaimerLinkMap.put(entry.getKey(), linkClickListener);
        }
        return disclaimerLinkMap;
    }

    private String getDisclaimerStringRes(Context context) {
        return context.getString(ResourceIds3.confirmation_disclaimer);
    }

    public SpannableString getConfirmationDisclaimer(Context context) {
        // The resource text is stored in the inherited field first, so the getDisclaimer() call
        // below reads this text.
        this.disclaimer = getDisclaimerStringRes(context);
        String disclaimer = getDisclaimer();
        Map<String, String> disclaimerLinks = getDisclaimerLinks();
        // Each newline is doubled to put a blank line between paragraphs.
        return LinkTextFormatter.createLinkedText(context, disclaimer.replace("\n", "\n\n"), getDisclaimerLinksMap(disclaimerLinks), false );
    }

    @Bindable
    public int getTermsAndConditionsErrorVisibility() {
        return termsAndConditionsError? View.VISIBLE : View.GONE;
    }

    public abstract int getTermsAndConditionsVisibility();

    public abstract boolean isTermsAndConditionsRequired();

    @Bindable
    public boolean isTermsAndConditionsBoxChecked() {
        return termsAndConditionsBoxChecked;
    }

    public void setTermsAndConditionsBoxChecked(boolean termsAndConditionsBoxChecked) {
        this.termsAndConditionsBoxChecked = termsAndConditionsBoxChecked;
        // Unchecking shows the error at once and checking hides it, and both bindable properties
        // are notified.
        termsAndConditionsError = !termsAndConditionsBoxChecked;
        notifyPropertyChanged(677);
        notifyPropertyChanged(678);
    }

    public void setTermsAndConditionsError(boolean termsAndConditionsError) {
        this.termsAndConditionsError = termsAndConditionsError;
        notifyPropertyChanged(678);
    }
}
