/*
 * Declares one method that takes an UpgradeRequestActivity to inject into.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

public interface UpgradeRequestInjector {
    void inject(UpgradeRequestActivity upgradeRequestActivity);
}
