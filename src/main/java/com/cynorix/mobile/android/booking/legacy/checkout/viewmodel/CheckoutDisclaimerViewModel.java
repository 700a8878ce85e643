/*
 * Builds the checkout disclaimer as styled text and reports whether the disclaimer shows. A
 * constructor flag picks between the standard and flight-change disclaimer resources, and a
 * feature toggle decides visibility. getDisclaimerText builds titled sections, and each section
 * gets separate title and detail fonts and the disclaimer color. The link form of the text routes
 * each clicked link through one shared listener to FareDetailView, using the link map provided by
 * the DisclaimerViewModel base.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.booking.legacy.checkout.FareDetailView;
import com.cynorix.mobile.android.booking.checkout.services.model.RetrieveCartResponseModel;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.TermsAndConditionModel;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.DisclaimerViewModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import links.LinkClickListener;
import links.LinkTextFormatter;
import resources.ColorIds;
import resources.FontIds;

public class CheckoutDisclaimerViewModel extends DisclaimerViewModel {

    /**
     * Because this constant is true, getDisclaimerText always builds the two resource-based
     * sections.
     */
    private static final boolean IS_STATIC_TERMS_CONDITION = true;
    private List<TermsAndConditionModel> termsAndConditionsList;
    private final FareDetailView fareDetailView;
    private boolean isFlightChange;
    private ToggleManager environmentsManager;

    public CheckoutDisclaimerViewModel(RetrieveCartResponseModel cartModel,
                                       FareDetailView fareDetailView,
                                       ToggleManager environmentsManager) {
        // The cart's terms list is kept as-is. The flight-change constructor leaves it null
        // instead.
        this.termsAndConditionsList = cartModel.getTermsAndConditions();
        this.fareDetailView = fareDetailView;
        this.environmentsManager = environmentsManager;
        isFlightChange = false;
    }

    /**
     * Creates the view model for a flight change, without terms and conditions.
     */
    public CheckoutDisclaimerViewModel(FareDetailView fareDetailView,
                                       ToggleManager environmentsManager) {
        this.fareDetailView = fareDetailView;
        this.environmentsManager = environmentsManager;
        // Flight-change mode selects flightChangeDisclaimer in getDisclaimerStringRes.
        isFlightChange = true;
        termsAndConditionsList = null;
    }

    public SpannableString getDisclaimerText(Context context) {
        return IS_STATIC_TERMS_CONDITION ? getUpdatedStaticDisclaimerText(context) : getDynamicDisclaimerText(context);
    }

    /**
     * Returns the formatted disclaimer text
     * @param context
     * @return Formatted charSequence
     */
    private SpannableString getStaticDisclaimerText(Context context) {
        // The inherited disclaimer field must be assigned before getDisclaimer is called, because
        // that getter reads it. Each single line break in the text is then doubled to leave a
        // blank line between paragraphs.
        disclaimer = getDisclaimerStringRes(context);
        String disclaimerString = getDisclaimer();
        Map<String, String> disclaimerLinks = getDisclaimerLinks();
        return LinkTextFormatter.createLinkedText(context, disclaimerString.replace("\n", "\n\n"), getDisclaimerLinksMap(disclaimerLinks), false);
    }

    private SpannableString getDynamicDisclaimerText(Context context) {
        SpannableStringBuilder disclaimerText = new SpannableStringBuilder();
        // This needs a non-null terms list, which only the cart constructor supplies.
        for (TermsAndConditionModel tac : termsAndConditionsList) {
            String title = tac.getTermsConditionTitle();
            String details = tac.getTermsConditionDetails();
            disclaimerText.append(getFormattedDisclaimerText(title, details, context));
        }
        return SpannableString.valueOf(disclaimerText);
    }

    private SpannableString getUpdatedStaticDisclaimerText(Context context) {
        SpannableStringBuilder disclaimerText = new SpannableStringBuilder();

        String title1 = context.getString(ResourceIds3.disclaimerTitle1);
        String details1 = context.getString(ResourceIds3.disclaimerDetails1);
        disclaimerText.append(getFormattedDisclaimerText(title1, details1, context));

        String title2 = context.getString(ResourceIds3.disclaimerTitle2);
        String details2 = context.getString(ResourceIds3.disclaimerDetails2);
        disclaimerText.append(getFormattedDisclaimerText(title2, details2, context));

        return SpannableString.valueOf(disclaimerText);
    }


    /**
     * A section appears only when details are non-null. A null title alone just leaves the title
     * empty. The layout is the title, a blank line, the details, then another blank line, so
     * appended sections stay separated.
     */
    public SpannableString getFormattedDisclaimerText(String title, String details, Context context) {
        SpannableStringBuilder disclaimerText = new SpannableStringBuilder();
        if (details != null) {
            SpannableString titleString = getFormattedTitle(title, context);
            SpannableString detailsString = getFormattedDetails(details, context);
            disclaimerText.append(titleString);
            disclaimerText.append("\n");
            disclaimerText.append("\n");
            disclaimerText.append(detailsString);
            disclaimerText.append("\n");
            disclaimerText.append("\n");
        }
        return SpannableString.valueOf(disclaimerText);
    }

    /**
     * Returns the SpannableString of Title
     *
     * @return SpannableString of Title
     */
    private SpannableString getFormattedTitle(String title, Context context) {
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        if (title != null) {
            SpannableString titleString = FontHelper.applyFont(context, title, FontIds.titleFont);
            titleBuilder.append(titleString);
            // The color span covers 0 to title.length(). This matches the builder only while
            // applyFont returns text of the same length as the title.
            titleBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
                    ColorIds.disclaimerText)), 0, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return SpannableString.valueOf(titleBuilder);
    }

    /**
     * Returns the SpannableString of Details
     *
     * @return SpannableString of Details
     */
    private SpannableString getFormattedDetails(String details, Context context) {
        SpannableStringBuilder detailsBuilder = new SpannableStringBuilder();
        if (details != null) {
            SpannableString detailsString = FontHelper.applyFont(context, details, FontIds.detailsFont);
            detailsBuilder.append(detailsString);
            // The same rule holds here: the span range is taken from the raw details string.
            detailsBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, ColorIds.disclaimerText)),
                    0, details.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return SpannableString.valueOf(detailsBuilder);
    }

    @NonNull
    public Map<String, LinkClickListener> getDisclaimerLinksMap(Map<String, String> disclaimerLinks) {
        // One listener is shared by all links. The clicked link key is looked up in
        // disclaimerLinks, and the mapped value is passed to fareDetailView. A key with no mapping
        // passes null.
        LinkClickListener linkClickListener = link -> fareDetailView.invokeDisclaimerLinkEvent(disclaimerLinks.get(link));

        Map<String, LinkClickListener> linkClickListenerMap = new HashMap<>();
        // Only the keys are copied. The values are resolved later, when a link is clicked.
        for (Map.Entry<String, String> entry : disclaimerLinks.entrySet()) {
            linkClickListenerMap.put(entry.getKey(), linkClickListener);
        }
        return linkClickListenerMap;
    }

    /**
     * Gives the disclaimer text message based on whether this is a flight change
     *
     * @param context
     * @return disclaimerText
     */
    public String getDisclaimerStringRes(Context context) {
        return isFlightChange?
                context.getString(ResourceIds3.flightChangeDisclaimer):
                context.getString(ResourceIds3.standardDisclaimer);
    }

    /**
     * Returns the visibility of Disclaimer based on toggle
     * @return View.VISIBLE or View.GONE
     */
    public int getDisclaimerVisibility(){
        // Visibility depends only on the "checkout_terms_conditions_links" toggle, not on whether
        // any disclaimer text exists.
        return environmentsManager.isToggleOn("checkout_terms_conditions_links") ? View.VISIBLE : View.GONE;
    }
}
