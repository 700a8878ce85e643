package com.cynorix.mobile.android.booking.reshop.modifyflight;

/**
 * Data-binding click target of the modify flight screen; forwards to the screen's listener.
 */
public class ReshopModifyFlightHandler {

    private final ModifyFlightListener listener;

    public ReshopModifyFlightHandler(ModifyFlightListener listener) {
        this.listener = listener;
    }

    /** Called when the start flight change button is clicked. */
    public void startFlightChange() {
        listener.startFlightChangeClick();
    }
}
