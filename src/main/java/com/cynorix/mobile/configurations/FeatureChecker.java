package com.cynorix.mobile.configurations;

/**
 * Tells whether a built-in feature is on (its Feature setting).
 */
public class FeatureChecker {

    public boolean isFeatureEnabled(Feature feature) {
        return feature != null && feature.isFeatureEnabled();
    }
}
