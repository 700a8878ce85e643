package com.cynorix.mobile.services.bean.checkin;

/** The cabin an e-upgrade bought at check-in leads to. */
public enum EUpgradeClass {
    DELTA_COMFORT_PLUS,
    FIRST
}
