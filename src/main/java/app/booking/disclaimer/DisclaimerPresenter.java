/*
 * Presents the consent disclaimer: it loads the disclaimer string from resources, turns it into a
 * SpannableString whose link labels open consent links, and reports accept, decline and dismiss to
 * analytics. Accept and decline first record their analytics event and then ask the consent
 * callbacks to store the consent and finish, passing 1003 for accept and 1004 for decline.
 * buildDisclaimerSpannable assigns the inherited disclaimer field before reading it back through
 * getDisclaimer, so those two steps must stay in that order.
 */
package app.booking.disclaimer;

import android.content.Context;
import android.text.SpannableString;

import androidx.annotation.VisibleForTesting;

import app.analytics.AnalyticsFacade;
import app.checkin.callbacks.ConsentCallbacks;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.booking.reviewAndPurchase.viewModel.DisclaimerViewModel;

import java.util.HashMap;
import java.util.Map;

import linktext.LinkClickListener;
import linktext.LinkTextFormatter;

public class DisclaimerPresenter extends DisclaimerViewModel {

    private AnalyticsFacade analytics;

    private ConsentCallbacks consentCallbacks;

    public DisclaimerPresenter(ConsentCallbacks consentCallbacks, AnalyticsFacade analytics) {
        this.analytics = analytics;
        this.consentCallbacks = consentCallbacks;
    }

    /**
     * Looks up the value mapped to the tapped link label and hands it to the consent callbacks; a
     * label that is not in the map passes null.
     */
    private void openConsentLink(Map<String, String> disclaimerLinksMap, String linkText) {
        consentCallbacks.invokeConsentLinkEvent(disclaimerLinksMap.get(linkText));
    }

    private static void putLinkEntry(Map<String, LinkClickListener> linkActions, LinkClickListener linkClickListener, Map.Entry<String, String> entry) {
        linkActions.put(entry.getKey(), linkClickListener);
    }

    private void prepareAccept() {
        analytics.trackConsentAccepted();
    }

    private void prepareDecline() {
        analytics.trackConsentDeclined();
    }

    public void onAccept() {
        prepareAccept();
        consentCallbacks.setConsentAndFinish(1003);
    }

    public void onDecline() {
        prepareDecline();
        consentCallbacks.setConsentAndFinish(1004);
    }

    @VisibleForTesting
    public Map<String, LinkClickListener> buildLinkActions(Map<String, String> linkActions) {
        // One listener serves every link and looks up the tapped label in this same map only when
        // a click happens.
        LinkClickListener linkClickListener = (contentLabel -> openConsentLink(linkActions, contentLabel));

        Map<String, LinkClickListener> linksMap = new HashMap<>();
        // The result has the same keys as the input map, each bound to the shared listener; the
        // input's values are not copied here.
        CollectionUtils2.forEach(entry -> putLinkEntry(linksMap, linkClickListener, entry), linkActions.entrySet());

        return linksMap;
    }

    public String getDisclaimerText(Context context){
        return context.getString(R.string.consent_disclaimer);
    }

    public SpannableString buildDisclaimerSpannable(Context context) {
        // Must run before getDisclaimer() below, which reads this inherited field.
        disclaimer = getDisclaimerText(context);
        return LinkTextFormatter.createLinkedText(context, getDisclaimer(),
                buildLinkActions(getDisclaimerLinks()), false);
    }

    public void onDismiss() {
        analytics.trackConsentDismissed();
    }
}
