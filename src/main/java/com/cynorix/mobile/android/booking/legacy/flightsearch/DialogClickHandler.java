package com.cynorix.mobile.android.booking.legacy.flightsearch;

import com.cynorix.bridge.JsObject;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

/**
 * Host of a flight search modal, told which of the modal's buttons was tapped (the button's result
 * code) together with the bridge callbacks the modal was opened with, if any.
 */
public interface DialogClickHandler {

    void onDialogButtonClicked(Optional<JsObject> callbacks, int buttonId);
}
