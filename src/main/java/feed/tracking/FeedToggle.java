/*
 * Declares one callback, toggle, that takes no arguments and returns nothing.
 */
package feed.tracking;

public interface FeedToggle {
    void toggle();
}
