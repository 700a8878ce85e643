package com.cynorix.mobile.android.appupdate.view;

/**
 * Injects AppUpdateFragment; the fragment component implements it.
 */
public interface AppUpdateFragmentInjector {
    void injectAppUpdateFragmentMembers(AppUpdateFragment appUpdateFragment);
}
