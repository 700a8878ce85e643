/*
 * Empty final class that adds no members of its own beyond implementing
 * SessionCookieChangeListener.
 */
package com.cynorix.mobile.android;

import app.insights.SessionCookieChangeListener;

public final class ComponentMarker implements SessionCookieChangeListener {
}
