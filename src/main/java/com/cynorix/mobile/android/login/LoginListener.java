package com.cynorix.mobile.android.login;

/**
 * Handed to LoginSessionActivity.refreshLoginSession by whoever waits on the refreshed session.
 */
public interface LoginListener {
}
