package analytics;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Tracks the Choice Benefits screens (ChoiceBenefitsLandingPageViewModel and its view): the summary
 * and sub-pages are tracked as pages of the "choice benefits" channel, the member's choices as
 * links named after the benefit, and enrolment failures as an error of the summary page.
 * The page and link names are this class's own ("choice benefits: ...").
 */
public class OmnitureTracker {

    private static final String CHANNEL = "choice benefits";
    private static final String SUMMARY_PAGE = "choice benefits: summary";
    /** The analytics link type for links that are neither downloads nor exits. */
    private static final String LINK_TYPE_OTHER = "o";

    private final TrackingContext trackingContext;

    public OmnitureTracker(TrackingContext trackingContext) {
        this.trackingContext = trackingContext;
    }

    private Map<String, String> pageData(String pageName) {
        Map<String, String> data = new HashMap<>();
        trackingContext.setChannel(CHANNEL, data);
        trackingContext.setPageName(pageName, data);
        return data;
    }

    private void trackPage(String pageName) {
        trackingContext.doTrack(pageName, pageData(pageName));
    }

    private void trackLink(String linkName) {
        trackingContext.doLinkTrack(LINK_TYPE_OTHER, CHANNEL + ": " + linkName, pageData(SUMMARY_PAGE));
    }

    public void trackSummaryPageLoad() {
        trackPage(SUMMARY_PAGE);
    }

    public void trackSummaryViewed() {
        trackPage(SUMMARY_PAGE);
    }

    /** The summary page after a benefit was chosen for the given summary entry. */
    public void trackSummaryPageWithSelection(String benefitTitle, String summaryTitle) {
        trackPage(SUMMARY_PAGE + ": " + benefitTitle + ": " + summaryTitle);
    }

    public void trackSummaryPage(String benefitTitle) {
        trackPage(SUMMARY_PAGE + ": " + benefitTitle);
    }

    public void trackSubPageShown(String benefitTitle) {
        trackPage(CHANNEL + ": " + benefitTitle);
    }

    public void trackSubPageLinkClick(String benefitName, String linkName) {
        trackLink(benefitName + ": " + linkName);
    }

    public void trackTierSelected(String promotionCode) {
        trackLink("tier selected: " + promotionCode);
    }

    public void trackBenefitAdded(String benefitTitle, String summaryTitle) {
        trackLink("added: " + benefitTitle + ": " + summaryTitle);
    }

    public void trackBenefitRemoved(String benefitTitle, String summaryTitle) {
        trackLink("removed: " + benefitTitle + ": " + summaryTitle);
    }

    public void trackSubmitSelected() {
        trackLink("submit");
    }

    /** The enrolment went through with the given promotion codes, separated by commas. */
    public void trackEnrollmentConfirmed(List<String> promotionCodes) {
        trackLink("enrollment confirmed: " + String.join(",", promotionCodes));
    }

    public void trackEnrollmentCancelled() {
        trackLink("enrollment cancelled");
    }

    public void trackEnrollmentError() {
        Map<String, String> data = pageData(SUMMARY_PAGE);
        trackingContext.setErrorMessage("enrollment error", data);
        trackingContext.doTrack(SUMMARY_PAGE, data);
    }
}
