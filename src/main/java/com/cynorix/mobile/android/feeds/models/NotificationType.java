package com.cynorix.mobile.android.feeds.models;

/**
 * Feed item types that the feed shows differently: a WEB_VIEW item gets the web view link text.
 */
public enum NotificationType {
    WEB_VIEW
}
