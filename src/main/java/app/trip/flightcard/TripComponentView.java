/*
 * Contract for one trip component row: icon, name, type and sequence number, its view-detail
 * descriptor and cross-sell type, date range, and confirmation number with its visibility.
 */
package app.trip.flightcard;

import com.cynorix.mobile.trips.mytrips.viewmodel.TripComponentViewDetail;

public interface TripComponentView {
    String getDateRange();

    int getConfirmationVisibility();

    int getSeqNum();

    TripComponentViewDetail getViewDetail();

    int getComponentNameRes();

    int getCrossSellType();

    String getConfirmationNumber();

    int getIcon();

    String getName();

    int getType();
}
