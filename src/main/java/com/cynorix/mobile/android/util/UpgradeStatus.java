/*
 * Upgrade states, each paired with the label text used to show and compare it.
 */
package com.cynorix.mobile.android.util;

public enum  UpgradeStatus {

    UpgradeEligible("Upgrade Eligible"),
    UpgradeAvailable("Upgrade Available"),
    NotUpgradeEligible("Not Upgrade Eligible"),
    MedallionUpgradeRequested("Medallion Upgrade Requested"),
    UpgradeConfirmed("Medallion Upgrade Confirmed");

    private String text;

    UpgradeStatus(String text){
        this.text = text;
    }

    public String getText(){
        return text;
    }

    /**
     * Ignores case, so "upgrade eligible" matches UpgradeEligible; null never matches.
     */
    public boolean isEqualTo(String text){
        return this.text.equalsIgnoreCase(text);
    }
}
