package analytics;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Analytics of the global messaging banners: a banner shown counts as a page view under its
 * tracking name, a tap on one of its links or its close button as a link action; both carry the banner's channel and
 * the extra parameters its tracking block gives.
 */
public class GlobalMessagingOmniture extends TrackingContext {

    public GlobalMessagingOmniture(Context context) {
        super(context);
    }

    public void trackState(String name, String channel, Map<String, String> additionalParameters, String pageName) {
        Map<String, String> data = withParameters(additionalParameters);
        setChannel(channel, data);
        setPageName(pageName, data);
        doTrack(name, data);
    }

    public void trackLink(String linkValue, String channel, Map<String, String> additionalParameters) {
        Map<String, String> data = withParameters(additionalParameters);
        setChannel(channel, data);
        doLinkTrack("o", linkValue, data);
    }

    /** The user closed a banner: a link action under the banner's dismissal name. */
    public void trackDismissal(String name, Map<String, String> additionalParameters) {
        doLinkTrack("o", name, withParameters(additionalParameters));
    }

    private static Map<String, String> withParameters(Map<String, String> additionalParameters) {
        Map<String, String> data = new LinkedHashMap<>();
        if (additionalParameters != null) {
            data.putAll(additionalParameters);
        }
        return data;
    }
}
