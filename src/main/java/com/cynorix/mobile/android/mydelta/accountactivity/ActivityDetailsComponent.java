package com.cynorix.mobile.android.mydelta.accountactivity;

/**
 * Injects the ActivityDetails activity; the activity component implements it.
 */
public interface ActivityDetailsComponent {
    void inject(ActivityDetails activityDetails);
}
