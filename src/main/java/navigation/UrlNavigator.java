package navigation;

/**
 * Opens a link's URL (the baggage report confirmation's links hand theirs here when tapped).
 */
public interface UrlNavigator {
    void navigateToUrl(String url);
}
