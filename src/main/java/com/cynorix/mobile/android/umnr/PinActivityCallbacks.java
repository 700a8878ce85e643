/*
 * Outcomes that PIN validation reports back to PinActivity: an inline error, a popup error, a PNR
 * refresh, or finishing to the caller.
 */
package com.cynorix.mobile.android.umnr;

import com.cynorix.mobile.services.bean.ErrorResponse;

public interface PinActivityCallbacks {
    void showErrorMessage(String message);
    void refreshPNR();
    void refreshCaller();
    void showErrorPopup( ErrorResponse errorResponse);
}
