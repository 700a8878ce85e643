/*
 * Callbacks for the upgrade flow: report a checked-in passenger error, or edit a flight's request.
 */
package app.trips.view;

import com.cynorix.mobile.services.bean.itineraries.Flight;

public interface UpgradeView {
    void showPassengerCheckedInError();
    void editUpgradeRequest(Flight flight);
}
