/*
 * Sends analytics for the feed screens through the TrackingContext base class. Each page-view
 * method builds a fresh argument map, tags it with the "feed" channel, sets the page name and
 * tracks under that same name. The watch-flight event goes through doTrackAction with no page
 * name. Message taps go through a composer preset to the "feed" channel.
 */
package feed.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;

public class FeedTracker extends TrackingContext {

    public FeedTracker(Context context) {
        super(context);
    }

    private void setFeedChannel(HashMap<String, String> args) {
        setChannel("feed", args);
    }

    public void trackNotificationsEmpty() {
        HashMap<String, String> args = new HashMap<>();
        setFeedChannel(args);
        setPageName("feed: notifications empty", args);
        doTrack("feed: notifications empty", args);
    }

    public void trackWatchingEmpty() {
        HashMap<String, String> args = new HashMap<>();
        setFeedChannel(args);
        setPageName("feed: watching empty", args);
        doTrack("feed: watching empty", args);
    }

    @Override
    public Composer createComposer() {
        // Every composer from this tracker starts with the "feed" channel, so trackMessageTap does
        // not set it again.
        return super.createComposer().channel("feed");
    }

    public void trackNews() {
        HashMap<String, String> args = new HashMap<>();
        setFeedChannel(args);
        setPageName("feed: news", args);
        doTrack("feed: news", args);
    }

    public void trackNotifications() {
        HashMap<String, String> args = new HashMap<>();
        setFeedChannel(args);
        setPageName("feed: notifications", args);
        doTrack("feed: notifications", args);
    }

    public void trackWatching() {
        HashMap<String, String> args = new HashMap<>();
        setFeedChannel(args);
        setPageName("feed: watching", args);
        doTrack("feed: watching", args);
    }


    /** A flight (or the legs picked of it) added to the watched flights. */
    public void trackWatchFlight() {
        HashMap<String, String> args = new HashMap<>();
        setFeedChannel(args);
        doTrackAction("feed: watch flight", args);
    }

    public void trackMessageTap(String notificationCategory, String notificationTitle, String notificationId){
        // Joins the fixed prefix and the three arguments with single spaces. For example, category
        // "delay", title "Gate change" and id "42" give "today: feed delay Gate change 42". A null
        // argument appears as the text "null".
        String tapReason = String.format("%s %s %s %s", "today: feed", notificationCategory, notificationTitle, notificationId);
        createComposer()
                .property("b2b2c.messagetype", tapReason)
                .track("B2B2C Message Type Tap");
    }
}
