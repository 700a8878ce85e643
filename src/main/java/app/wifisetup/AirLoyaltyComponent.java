package app.wifisetup;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/**
 * Analytics events of the air loyalty (frequent flyer program) screens: the landing and
 * confirmation page views and the taps on them. Each event starts from a fresh map; a program
 * goes with the events that concern one.
 */
public class AirLoyaltyComponent extends TrackingContext {

    private static final String CHANNEL = "air loyalty";

    public AirLoyaltyComponent(Context context) {
        super(context);
    }

    public void trackAirLoyaltyLandingPage() {
        trackPage(CHANNEL + ": landing");
    }

    public void trackAirLoyaltyConfirmationPage() {
        trackPage(CHANNEL + ": confirmation");
    }

    public void trackAirLoyaltyProgramSelected(String program) {
        trackTap("program selected", program);
    }

    public void trackAirLoyaltyJoinTap() {
        trackTap("join tap", null);
    }

    public void trackAirLoyaltyContinueTap() {
        trackTap("continue tap", null);
    }

    public void trackAirLoyaltyCancelTap() {
        trackTap("cancel tap", null);
    }

    public void trackAirLoyaltyHelpTap() {
        trackTap("help tap", null);
    }

    public void trackAirLoyaltyBackTap() {
        trackTap("back tap", null);
    }

    public void trackAirLoyaltyDismiss() {
        trackTap("dismiss", null);
    }

    public void trackAirLoyaltyNumberSaved(String program) {
        trackTap("number saved", program);
    }

    public void trackAirLoyaltyError(String program) {
        trackTap("error", program);
    }

    private void trackPage(String pageName) {
        HashMap<String, String> data = new HashMap<>();
        setChannel(CHANNEL, data);
        setPageName(pageName, data);
        doTrack(pageName, data);
    }

    private void trackTap(String action, String program) {
        HashMap<String, String> data = new HashMap<>();
        setChannel(CHANNEL, data);
        if (program != null) {
            data.put("airloyalty.program", program);
        }
        doTrackAction(CHANNEL + ": " + action, data);
    }
}
