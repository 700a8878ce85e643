/*
 * Sends actions and page views to the tracking context it extends. Each call builds a fresh
 * context map holding the channel and, for page views, the page name.
 */
package app.tracking3;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

/**
 * Tracking Helper class which handles sending tracking information to Tracking provider.
 */
public class TrackingHelper extends TrackingContext {

	public TrackingHelper(Context context) {
		super(context);
	}

	public void trackChannelAction(String channelName, String event) {
		HashMap<String, String> context = new HashMap<>();
		setChannel(channelName, context);
		doTrackAction(event, context);
	}

	/**
	 * The page name goes both into the context map and in as the tracked name.
	 */
	public void trackPageView(String channelName, String pageName) {
		HashMap<String, String> context = new HashMap<>();
		setChannel(channelName, context);
		setPageName(pageName, context);
		doTrack(pageName, context);
	}

}
