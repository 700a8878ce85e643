/*
 * Reports link taps as tracking actions under a prefix chosen at construction, using one combined
 * string as both the action name and the link-name value.
 */
package app.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

public class PrefixedLinkTracker extends TrackingContext {

    private String prefix;

    public PrefixedLinkTracker(Context context, String prefix) {
        super(context);
        this.prefix = prefix;
    }

    public void trackLink(String linkName) {
        HashMap<String, String> tracking = new HashMap<>();
        // With prefix "home" and link "help" this gives "home:help"; a null prefix formats as
        // "null".
        String link = String.format("%s:%s", prefix, linkName);
        tracking.put(TrackingContext.KEY_LINK_NAME, link);

        doTrackAction(link, tracking);
    }
}
