package analytics;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/**
 * Tracking of the SkyMiles enrollment confirmation screen.
 */
public class EnrollmentAnalytics extends TrackingContext {

    public EnrollmentAnalytics(Context context) {
        super(context);
    }

    /**
     * The new member signs in from the confirmation screen: a login action of the SkyMiles channel. The login id
     * itself is not sent.
     */
    public void trackLogin(String userName) {
        HashMap<String, String> data = new HashMap<>();
        setChannel("skymiles", data);
        data.put(TrackingContext.KEY_LINK_NAME, "enrollment confirmation:login");
        doTrackAction("enrollment confirmation:login", data);
    }
}
