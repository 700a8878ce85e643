/*
 * Callback a list row uses to report which feed item the user tapped.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

public interface FeedItemListener {
    void onFeedItemSelected(FeedItem item);
}
