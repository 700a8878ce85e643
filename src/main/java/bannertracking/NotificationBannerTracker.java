package bannertracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;
import java.util.Map;

/** Analytics of the service notification banner: taps on it, its details, links and close. */
public class NotificationBannerTracker extends TrackingContext {

    private static final String PREFIX = "service notification:";

    public NotificationBannerTracker(Context context) {
        super(context);
    }

    protected void trackTap(String action) {
        Map<String, String> data = new HashMap<>();
        data.put(KEY_LINK_NAME, PREFIX + action);
        doTrackAction(PREFIX + action, data);
    }

    public void trackBannerClicked() {
        trackTap("banner tap");
    }

    public void trackMoreDetailsClicked() {
        trackTap("more details tap");
    }

    public void trackCloseClicked() {
        trackTap("close tap");
    }
}
