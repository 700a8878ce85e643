/*
 * Contract for a trip summary card: header, banner, optional, hotel, car and empty-state
 * visibilities, confirmation and date text, the component list and per-property labels.
 */
package app.trip.flightcard;

import java.util.List;

public interface TripSummaryViewModel {
    int getHeaderVisibility();

    String getLabelFor(String property);

    int getPrimaryIcon();

    String getSecondaryLabelFor(String property);

    int getOptionalVisibility();

    List<TripComponentView> getComponents();

    int getEmptyStateVisibility();

    String getConfirmationText();

    String getDateText();

    int getHotelVisibility();

    int getBannerVisibility();

    int getCarVisibility();
}
