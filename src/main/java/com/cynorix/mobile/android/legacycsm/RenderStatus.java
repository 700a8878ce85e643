package com.cynorix.mobile.android.legacycsm;

/**
 * An enum describing the various render states.
 */
public enum RenderStatus {
    /**
     * The passenger-control animation returns PENDING. Review dismissal returns whatever the
     * activity reports.
     */
    COMPLETE, ERROR, PENDING
}
