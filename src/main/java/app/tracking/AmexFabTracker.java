/*
 * Reports link taps as tracking actions, adding a fixed prefix and colon to the link name and
 * using that combined string both as the action name and as the link-name value.
 */
package app.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

public class AmexFabTracker extends TrackingContext {

    public AmexFabTracker(Context context) {
        super(context);
    }

    public void trackLink(String linkName) {
        HashMap<String, String> tracking = new HashMap<>();
        tracking.put(TrackingContext.KEY_LINK_NAME, "amex fab:" + linkName);

        doTrackAction("amex fab:" + linkName, tracking);
    }
}
