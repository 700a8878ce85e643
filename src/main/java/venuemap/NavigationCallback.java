package venuemap;

import java.util.Map;

/**
 * fallback shows the non-map screen. navigate opens the map for the same params.
 */
public interface NavigationCallback {
    void fallback(Map params);
    void navigate(Map params);
}
