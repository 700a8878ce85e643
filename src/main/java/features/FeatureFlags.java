package features;

import com.cynorix.mobile.configurations.Feature;
import com.cynorix.mobile.configurations.FeatureChecker;

/**
 * The built-in feature switches, read on every call (see {@link FeatureChecker}).
 */
public class FeatureFlags extends FeatureChecker {

    public boolean isEnabled(Feature feature) {
        return isFeatureEnabled(feature);
    }
}
