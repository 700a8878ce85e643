/*
 * Base summary for a trip card that derives its displayed values once, in the constructor, from a
 * PNR response: a destination label, an upper-cased date range over the PNR's start and end, a
 * business-trip flag, and a list of component views mapped from the merchandise. The getters then
 * return these cached values or fixed defaults, with visibility given as View.VISIBLE or
 * View.GONE. Subclasses can set primaryIcon; the other state is private.
 */
package app.trip.flightcard;

import android.content.Context;
import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.trip.utils.TripUtils;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.PnrInfo;
import com.cynorix.mobile.trips.domain.TripInfo;

import app.trips.mapping.TripComponentMapper;

import java.util.List;

public abstract class AbstractTripSummary implements TripSummaryViewModel {
    private GetPNRResponse gpnrResponse;
    private List<TripComponentView> components;
    private String summaryText;
    private String dateText;
    private boolean hasItinerary;
    /**
     * These GONE defaults are replaced in the constructor, which reassigns the list, car and hotel
     * values in every case.
     */
    private int listVisibility = View.GONE;
    private int carVisibility = View.GONE;
    private int hotelVisibility = View.GONE;
    protected int primaryIcon = View.GONE;

    public AbstractTripSummary(Context context, GetPNRResponse gpnrResponse) {
        this.gpnrResponse = gpnrResponse;
        summaryText = new TripUtils().getDestinationLabel(context, gpnrResponse);
        PnrInfo pnr = new TripInfo(gpnrResponse).getPnrInfo();
        // Uses the same numeric style code as TripComponentModel's date range.
        dateText = DateFormatter.formatCalendarRangeUpperCase(pnr.getStartDate(), pnr.getEndDate(), 524308);
        hasItinerary = pnr.isBusinessTrip();
        components = buildComponents(pnr);
        listVisibility = components.isEmpty() ? View.GONE : View.VISIBLE;
        // Car and hotel are inverted: each slot is shown only when the reservation does not
        // already include that product.
        carVisibility = gpnrResponse.isCarAdded() ? View.GONE : View.VISIBLE;
        hotelVisibility = gpnrResponse.isHotelAdded() ? View.GONE : View.VISIBLE;
    }

    /**
     * Every component is given the trip's overall start and end dates together with the
     * merchandise.
     */
    private List<TripComponentView> buildComponents(PnrInfo pnr) {
        return new TripComponentMapper().mapProducts(gpnrResponse.getMerchandise(), pnr.getStartDate(), pnr.getEndDate());
    }

    @Override
    public int getHeaderVisibility() {
        return hasItinerary ? View.VISIBLE : View.GONE;
    }

    /**
     * Label lookups here return null for any property.
     */
    @Override
    public String getLabelFor(String deepLinkPath) {
        return null;
    }

    @Override
    public int getPrimaryIcon() {
        return primaryIcon;
    }

    @Override
    public String getSecondaryLabelFor(String property) {
        return null;
    }

    @Override
    public int getOptionalVisibility() {
        return View.GONE;
    }

    @Override
    public List<TripComponentView> getComponents() {
        return components;
    }

    @Override
    public int getEmptyStateVisibility() {
        // The opposite of listVisibility, so the empty state shows exactly when no components were
        // mapped.
        return listVisibility == View.VISIBLE ? View.GONE : View.VISIBLE;
    }

    @Override
    public String getConfirmationText() {
        return summaryText;
    }

    @Override
    public String getDateText() {
        return dateText;
    }

    @Override
    public int getHotelVisibility() {
        return hotelVisibility;
    }

    @Override
    public int getBannerVisibility() {
        return View.GONE;
    }

    @Override
    public int getCarVisibility() {
        return carVisibility;
    }
}
