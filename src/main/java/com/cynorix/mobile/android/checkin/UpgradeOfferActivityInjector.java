/*
 * Entry point through which a component fills the dependencies of an UpgradeOfferActivity.
 */
package com.cynorix.mobile.android.checkin;

public interface UpgradeOfferActivityInjector {

   void injectUpgradeOfferActivity(UpgradeOfferActivity upgradeOfferActivity);
}
