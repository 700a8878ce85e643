/*
 * Callbacks the presenter uses for contexts and for reporting a failed IROP call.
 */
package com.cynorix.mobile.services.notification.action;

import android.content.Context;

public interface IropFlightServiceView {
    Context getAppContext();

    Context getViewContext();

    void onApiError();
}
