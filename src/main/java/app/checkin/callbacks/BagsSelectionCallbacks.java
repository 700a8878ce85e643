/*
 * Lets bag-selection logic redraw the expanded has-bags state from a passenger status and disable
 * the plus selector.
 */
package app.checkin.callbacks;

import com.cynorix.mobile.android.checkin.viewmodel.PassengerStatusViewModel;

public interface BagsSelectionCallbacks {
    void drawExpandedHasBagsState(PassengerStatusViewModel passengerStatusViewModel);

    void disablePlusSelector();
}
