/*
 * Shows the review-and-purchase screen from a view model that the bridge base class supplies.
 * onRender sets a data-bound layout, then fills the flight rows, the fare and add-on line items,
 * the disclaimer, the terms with a privacy-policy link and an optional fare-change message. Taps
 * on rows, links and buttons become named events passed to invokeEvent. The shared click listener
 * checks connectivity first and shows an alert when offline.
 */
package com.cynorix.mobile.android.booking.reviewAndPurchase;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.cynorix.bridge.AbstractNativeUiActivity;
import com.cynorix.bridge.JsEventHandler;
import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.AppStringIds;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.LayoutIds;
import com.cynorix.mobile.android.ViewIds;
import com.cynorix.mobile.android.basemodule.uikit.dialog.TitleCaseAlertDialog;
import com.cynorix.mobile.android.basemodule.uikit.font.FontHelper;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.FareChangeViewModel;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.FlightDetail;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.LineItem;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.ReviewAndPurchaseViewModel;
import com.cynorix.mobile.android.util.ClickableSpanWithoutUnderline;
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb;

import app.banners.ConnectivityState;
import app.databinding.ReviewAndPurchaseBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import links.LinkClickListener;
import links.LinkTextFormatter;

import app.analytics.AnalyticsFacade;

import resources.FontIds;
import resources.StringIds;

public class ReviewAndPurchaseActivity extends AbstractNativeUiActivity<ReviewAndPurchaseViewModel> {

    /**
     * The content view must be set before the render helpers run, because each of them finds its
     * container with findViewById on that layout; requestBinding runs after all sections are
     * built.
     */
    @Override
    protected boolean onRender(ReviewAndPurchaseViewModel viewModel) {
        ReviewAndPurchaseBinding reviewAndPurchaseBinding = DataBindingUtil.setContentView(this, LayoutIds.review_and_purchase);
        reviewAndPurchaseBinding.setViewModel(viewModel);

        renderFlightDetails(viewModel.getFlights());
        renderFareDetails(viewModel.getFareDetails());
        renderAddonDetails(viewModel.getAddOnDetails());
        renderDisclaimer(viewModel.getDisclaimer(), viewModel.getDisclaimerLinks());
        renderTermsAndConditionsWithPrivacyPolicy(viewModel.getTermsAndConditionWithPrivacyPolicy(), viewModel.getPrivacyPolicySpanText());
        renderFareChange(viewModel.getFareChangeViewModel());
        requestBinding();
        return true;
    }

    @Override
    protected void applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().getAlternateStyle());
    }

    @Override
    protected Class<ReviewAndPurchaseViewModel> getViewModelType() {
        return ReviewAndPurchaseViewModel.class;
    }

    /**
     * The clicked view's tag must hold a JsEventHandler. A missing tag, or a tag of another type,
     * makes the cast or the invoke call fail.
     */
    @Override
    @NonNull
    protected View.OnClickListener getOnClickListener() {
        return view -> {
            if (ConnectivityState.getInstance().isOnline()) {
                JsEventHandler eventHandler = (JsEventHandler) view.getTag();
                eventHandler.invoke();
            } else {
                // Offline taps invoke nothing; the alert's OK button has no listener of its own.
                new TitleCaseAlertDialog.Builder(this)
                        .setMessage(StringIds.TXT_INTERNET_UNAVAILABLE)
                        .setPositiveButton(AppStringIds.alert_button_ok, null)
                        .show();
            }
        };
    }

    @Override
    public void startNativeFlow(String url, String params, final JsEventHandler event) {
    }

    @Override
    public Dialog onRenderDialog(String title, String message, JsObject buttons) {
        return TaxBreakdownDialogFragment.getTaxBreakdownDialog(message, getSupportFragmentManager());
    }

    /**
     * Receives left-text clicks from LineItemRenderer; null or empty link ids are ignored, so rows
     * without a link do nothing when tapped.
     */
    @Override
    public void onEvent(String eventName) {
        if (!TextUtils.isEmpty(eventName))
            invokeEvent(eventName);
    }

    /**
     * Every key shares one listener, which looks the clicked key up again in disclaimerLinks.
     * Example: if key "fees" maps to event "show_fees", tapping "fees" calls
     * invokeEvent("show_fees").
     */
    @NonNull
    private Map getDisclaimerLinksMap(Map<String, String> disclaimerLinks) {
        LinkClickListener disclaimerViewLinkListener = string -> invokeEvent(disclaimerLinks.get(string));
        Map<String, LinkClickListener> disclaimerLinksMap = new HashMap<>();

        for (Map.Entry<String, String> entry : disclaimerLinks.entrySet())
            disclaimerLinksMap.put(entry.getKey(), disclaimerViewLinkListener);

        return disclaimerLinksMap;
    }

    private void renderFlightDetails(ArrayList<FlightDetail> flightDetails) {
        ViewGroup flightDetailsLayout = findViewById(ViewIds.layout_flight_details);
        new FlightDetailRenderer(flightDetails, this).render(flightDetailsLayout);
    }

    private void renderFareDetails(List<LineItem> lineItems) {
        ViewGroup fareDetailsLayout = findViewById(ViewIds.layout_fare_details);
        renderLineItems(fareDetailsLayout, lineItems);
    }

    private void renderAddonDetails(List<LineItem> lineItems) {
        ViewGroup addonDetailsLayout = findViewById(ViewIds.layout_addon_details);
        renderLineItems(addonDetailsLayout, lineItems);
    }

    /**
     * A new LineItemRenderer is made for each item; each gets this activity as its listener, so
     * row clicks arrive at onEvent.
     */
    private void renderLineItems(ViewGroup lineItemsLayout, List<LineItem> lineItems) {
        for (LineItem lineItem : lineItems) {
            new LineItemRenderer(this, DeltaApplication.getAppThemeManager()).renderLineItem(lineItemsLayout, lineItem);
        }
    }

    /**
     * An empty or null disclaimer leaves the view untouched.
     */
    private void renderDisclaimer(String disclaimerText, Map<String, String> disclaimerLinks) {
        if (TextUtils.isEmpty(disclaimerText))
            return;
        TextView disclaimerTextView = findViewById(ViewIds.disclaimer_text_view);
        // Without LinkMovementMethod the clickable spans would show but not respond to taps.
        disclaimerTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // Each line break is doubled, so "a\nb" becomes "a\n\nb" and a blank line sits between
        // paragraphs.
        disclaimerText = disclaimerText.replace("\n", "\n\n");
        disclaimerTextView.setText(LinkTextFormatter.createLinkedText(this, disclaimerText, getDisclaimerLinksMap(disclaimerLinks), false));
    }

    /**
     * Turns non-breaking spaces into plain spaces and trims both ends, so the joined message uses
     * ordinary single spaces between parts.
     */
    private String replaceNonBreakingSpaces(String text) {
        return text.replace("\u00A0", " ").trim();
    }

    /**
     * A null fare-change model means no fare change, and the view is left as laid out.
     */
    private void renderFareChange(FareChangeViewModel fareChangeViewModel) {
        if (fareChangeViewModel == null)
            return;

        String strBeforeFareMessage = replaceNonBreakingSpaces(fareChangeViewModel.getBeforeFareMessage());
        String strAfterFareMessage = replaceNonBreakingSpaces(fareChangeViewModel.getAfterFareMessage());
        String strFareChangeAmount = replaceNonBreakingSpaces(fareChangeViewModel.getNewFare());
        // The link text is upper-cased before spacing is normalised, so the spans below must
        // search for the upper-cased form.
        String strLink = replaceNonBreakingSpaces(fareChangeViewModel.getLink().toUpperCase());

        // Example: "Fare is now", "$120", "per person." and "KEEP" join as "Fare is now $120 per
        // person. KEEP", which puts the amount at 12 to 16.
        String strFullPrice = strBeforeFareMessage + " " + strFareChangeAmount + " " + strAfterFareMessage + " " + strLink;
        SpannableString spanFullPrice = new SpannableString(strFullPrice);

        // The change amount is tracked each time this message is rendered.
        AnalyticsFacade analyticsFacade = new AnalyticsFacade(getApplication());
        analyticsFacade.trackFareChangeModal(fareChangeViewModel.getFareChangeAmount());

        // Span bounds come from the first occurrence of each piece in the joined string, found
        // with indexOf.
        FontHelper.setFontSpan(this, spanFullPrice, strFullPrice.indexOf(strFareChangeAmount), strFullPrice.indexOf(strFareChangeAmount) + strFareChangeAmount.length(), FontIds.fare_amount);
        FontHelper.setFontSpan(this, spanFullPrice, strFullPrice.indexOf(strLink), strFullPrice.indexOf(strLink) + strLink.length(), FontIds.fare_change_link);

        // The bold span is inclusive at both ends, while the clickable link span below is
        // exclusive at both ends.
        spanFullPrice.setSpan(new StyleSpan(Typeface.BOLD), strFullPrice.indexOf(strFareChangeAmount), strFullPrice.indexOf(strFareChangeAmount) + strFareChangeAmount.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Tapping the link text sends the fixed event "cancel_fare_change".
        spanFullPrice.setSpan(new ClickableSpanWithoutUnderline() {
                                  @Override
                                  public void onClick(@NonNull View view) {
                                      ReviewAndPurchaseActivity.this.invokeEvent("cancel_fare_change");
                                  }
                              },
                strFullPrice.indexOf(strLink), strFullPrice.indexOf(strLink) + strLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView fareChangeLinkTextView = findTextViewById(ViewIds.fare_change_link_text_view);
        fareChangeLinkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        fareChangeLinkTextView.setText(spanFullPrice);
    }

    /**
     * Only one phrase, privacyPolicySpanText, becomes a link; an empty terms text leaves the view
     * untouched.
     */
    private void renderTermsAndConditionsWithPrivacyPolicy(String termsAndConditionsText, String privacyPolicySpanText) {
        if (TextUtils.isEmpty(termsAndConditionsText))
            return;
        TextView termsAndConditionsTextView = findViewById(ViewIds.terms_and_condition_text_view);
        termsAndConditionsTextView.setMovementMethod(LinkMovementMethod.getInstance());
        Map<String, LinkClickListener> linkClickListenerMap = new HashMap<>();
        // The listener ignores its argument and always opens the embedded web screen.
        linkClickListenerMap.put(privacyPolicySpanText, viewId -> {
            Intent privacyPolicyIntent = new Intent(this, DeltaEmbeddedWeb.class);
            privacyPolicyIntent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 26);
            startActivity(privacyPolicyIntent);
        });
        termsAndConditionsTextView.setText(LinkTextFormatter.createLinkedText(this, termsAndConditionsText, linkClickListenerMap, false));
    }
}
