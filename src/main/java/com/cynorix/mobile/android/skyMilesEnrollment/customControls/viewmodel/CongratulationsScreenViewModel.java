/*
 * Supplies the data-bound text and visibility states for the enrollment congratulations screen. It
 * draws on an EnrollmentDetails, an integer enrollment source and a login flag that starts false.
 * Button visibility combines the source with the login flag and the partial-error state. After
 * construction, setIsLoggedIn is the only method that changes state, and it fires change
 * notifications so bound views re-read. The description carries a clickable link, and clicking it
 * hands the mapped URL to the MyDeltaLinkListener.
 */
package com.cynorix.mobile.android.skyMilesEnrollment.customControls.viewmodel;

import android.content.res.Resources;
import android.text.SpannableString;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewState;
import com.cynorix.mobile.android.basemodule.uikit.util.display.ViewStateBuilder;
import com.cynorix.mobile.android.skyMilesEnrollment.MyDeltaLinkListener;
import com.cynorix.mobile.android.skyMilesEnrollment.model.EnrollmentDetails;
import com.cynorix.mobile.android.util.display.ClickableSpanTextViewUtil;
import com.cynorix.mobile.android.util.display.SpanBehaviour;
import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;
import com.cynorix.mobile.services.util.ServicesConstants;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * ViewModel for Congratulations screen
 */
public class CongratulationsScreenViewModel extends BaseObservable {

    private static final String DELTA_SKYMILE_LINK_KEY = "cynorix.com/skymileslife";
    private static final String DELTA_SKYMILE_URL = "http://rewards-life.example";
    private static final String ZERO_VALUE = "0";
    /**
     * Maps link text to its URL. The constructor adds one entry, and the map is used both to build
     * span behaviors and to resolve clicked text.
     */
    private HashMap<String, String> links = new HashMap<>();
    private final EnrollmentDetails enrollmentDetails;
    private final int enrollmentSource;
    private final Resources resources;
    private final String deviceSize;
    private final FeatureChecker featureChecker;
    /**
     * Stays false until setIsLoggedIn is called, so the login-dependent states start as they would
     * for a logged-out user.
     */
    private boolean isLoggedIn;
    private MyDeltaLinkListener enrollmentClickListener;

    public CongratulationsScreenViewModel(EnrollmentDetails enrollmentDetails, int enrollmentSource,
                                          Resources resources, String deviceSize, FeatureChecker featureChecker, MyDeltaLinkListener enrollmentClickListener) {
        this.enrollmentDetails = enrollmentDetails;
        this.enrollmentSource = enrollmentSource;
        this.resources = resources;
        this.deviceSize = deviceSize;
        this.featureChecker = featureChecker;
        this.enrollmentClickListener = enrollmentClickListener;
        links.put(DELTA_SKYMILE_LINK_KEY, DELTA_SKYMILE_URL);
    }

    /**
     * @return the description text with its links made clickable.
     */
    public SpannableString getDescription() {
        // Rebuilds the spannable on each call from the current first name; the behavior map is
        // keyed by the same strings as links.
        return ClickableSpanTextViewUtil.getLinkSpannable(resources, getDescriptionText(), getLinkBehavior(links), false);
    }

    public String getDescriptionText() {
        return resources.getString(R.string.congratulations_message, enrollmentDetails.getFirstName());
    }

    /**
     * The listener on each link looks up the clicked link text in the given
     * map and passes the mapped URL to the click listener.
     */
    private Map<String, SpanBehaviour> getLinkBehavior(final Map<String, String> map) {
        // One shared behavior serves every key and looks up the URL at click time. Text that is
        // not in the map yields null from HashMap.get, and that null is passed on unchanged.
        SpanBehaviour spanBehaviour = linkText -> enrollmentClickListener.onMyDeltaSkyMileLinkClick(map.get(linkText));
        Map<String, SpanBehaviour> linkBehaviours = new HashMap<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            linkBehaviours.put(entry.getKey(), spanBehaviour);
        }
        return linkBehaviours;
    }

    public String getSkyMilesNumber() {
        return enrollmentDetails.getSkymilesNumber();
    }

    @Bindable
    public ViewState getManageProfileLinkViewState() {
        return new ViewStateBuilder()
                .visible(isLoggedIn)
                .build();
    }

    public ViewState getBalanceMilesRowVisibility() {
        return new ViewStateBuilder()
                .visible(hasMiles())
                .build();
    }

    private boolean hasMiles() {
        String milesOffered = enrollmentDetails.getMilesOffered();
        // Treats null, empty and the exact string "0" as no miles. For example, "500" counts as
        // miles, and so does "00", because only "0" is compared.
        return !StringUtils.isEmpty(milesOffered) && !ZERO_VALUE.equals(milesOffered);
    }

    public String getMilesLabel() {
        String milesOffered = enrollmentDetails.getMilesOffered();
        // Returns an empty string rather than null when hasMiles is false, so the label never
        // receives null.
        return !hasMiles() ? "" : resources.getString(R.string.miles_label, milesOffered);
    }

    public void setIsLoggedIn(boolean loggedIn) {
        isLoggedIn = loggedIn;
        // Several bound getters read isLoggedIn, so each of them is notified here. A new getter
        // that depends on the flag needs its id added, or its view keeps the old state.
        notifyPropertyChanged(434);
        notifyPropertyChanged(74);
        notifyPropertyChanged(432);
        notifyPropertyChanged(730);
    }

    public ViewState getPartialErrorVisibility() {
        // Only null hides the row, so an empty message still makes it visible.
        boolean hasPartialError = enrollmentDetails.getPartialErrorMessage() != null;
        return new ViewStateBuilder()
                .visible(hasPartialError)
                .build();
    }

    public String getPartialErrorMessage() {
        return enrollmentDetails.getPartialErrorMessage();
    }

    public ViewState getAmexPromoImageVisibility() {
        // Reads the feature flag on every call, so the result reflects the flag at bind time.
        boolean isAmexFeatureEnabled = featureChecker.isFeatureEnabled(Feature.AMEX_BANNER);
        return new ViewStateBuilder()
                .visible(isAmexFeatureEnabled)
                .build();
    }

    @Bindable
    public ViewState getBookAFlightButtonVisibility() {
        // Visible only for source 1 with a logged-in user; sources 2 and 3 never show it.
        boolean isLoggedInAndStandardEnrollment = isStandardEnrollment() && isLoggedIn;
        return new ViewStateBuilder()
                .visible(isLoggedInAndStandardEnrollment)
                .build();
    }

    @Bindable
    public ViewState getLoginToMyDeltaButtonVisibility() {
        // Traced: source 2, logged out, no partial error gives visible. The same case with a
        // partial error gives hidden. Source 1 gives visible when logged out and hidden when
        // logged in.
        boolean visible = isBookingEnrollmentOrTripsEnrollmentFlow() ? loginToMyDeltaVisibilityForBooking() : !isLoggedIn;
        return new ViewStateBuilder()
                .visible(visible)
                .build();
    }

    @Bindable
    public ViewState getViewMyTripButtonVisibility() {
        // Hidden for any source other than 2 or 3. Within those two, a logged-out user with a
        // partial error still sees it.
        return new ViewStateBuilder()
                .visible(isBookingEnrollmentOrTripsEnrollmentFlow()? viewMyTripButtonVisibility() : false)
                .build();
    }

    /**
     * Together with viewMyTripButtonVisibility, this means a logged-out booking or trips user sees
     * exactly one of the two buttons, depending on the partial error. A logged-in user sees only
     * the trip button.
     */
    private boolean loginToMyDeltaVisibilityForBooking() {
        return !isLoggedIn && !enrollmentDetails.hasPartialError();
    }

    private boolean viewMyTripButtonVisibility() {
        return enrollmentDetails.hasPartialError() || isLoggedIn;
    }

    // 2 and 3 are the booking and trips enrollment sources
    private boolean isBookingEnrollmentOrTripsEnrollmentFlow() {
        return (enrollmentSource == 2 || enrollmentSource == 3);
    }

    // 1 is the standard enrollment source
    private boolean isStandardEnrollment() {
        return enrollmentSource == 1;
    }

    public String getAmexPromoUrl() {
        // Joins the production CDN base URL with the image path and inserts deviceSize as given
        // after the @ in the file name.
        return String.format("%s/content/dam/mobile/iphone/images/Large/a/MoreMiles@%s.png",
                ServicesConstants.getInstance().getProductionCdnUrl(),
                deviceSize);
    }
}
