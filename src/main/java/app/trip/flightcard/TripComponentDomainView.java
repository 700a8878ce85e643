package app.trip.flightcard;

import android.view.View;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.trips.domain.TripComponent;
import com.cynorix.mobile.trips.mytrips.viewmodel.TripComponentViewDetail;

import java.util.Calendar;
import java.util.Date;

/**
 * A trip component of the trips domain (hotel, car, activity, ground transportation or
 * protection) shown as a flight-card row, the way TripComponentModel shows an itinerary product.
 * The component's type picks the row's icon and texts; a component without a type shows as an
 * extra. The dates are ISO date-times; when they can't be read the row shows no date range.
 */
public class TripComponentDomainView implements TripComponentView {
    private final TripComponent component;
    private final TripComponentViewDetail viewDetail;

    public TripComponentDomainView(TripComponent component) {
        this.component = component;
        viewDetail = component.getType() != null
                ? TripComponentViewDetail.valueOf(component.getType().name())
                : TripComponentViewDetail.EXTRAS;
    }

    @Override
    public String getDateRange() {
        Calendar start = toCalendar(component.getStartDate());
        if (start == null) {
            return "";
        }
        Calendar end = toCalendar(component.getEndDate());
        return DateFormatter.formatCalendarRangeUpperCase(start, end != null ? end : start, 524308);
    }

    private static Calendar toCalendar(String isoDateTime) {
        Date date = isoDateTime == null ? null : DateFormatter.parseIsoDateTime(isoDateTime);
        return date == null ? null : DateFormatter.toCalendar(date);
    }

    @Override
    public int getConfirmationVisibility() {
        return component.getConfirmationNumber() != null ? View.VISIBLE : View.GONE;
    }

    /** Domain components carry no sequence number. */
    @Override
    public int getSeqNum() {
        return 0;
    }

    @Override
    public TripComponentViewDetail getViewDetail() {
        return viewDetail;
    }

    @Override
    public int getComponentNameRes() {
        return viewDetail.getComponentName();
    }

    @Override
    public int getCrossSellType() {
        return viewDetail.getCrossSellType();
    }

    @Override
    public String getConfirmationNumber() {
        return component.getConfirmationNumber();
    }

    @Override
    public int getIcon() {
        return viewDetail.getDrawableId();
    }

    @Override
    public String getName() {
        return component.getName();
    }

    @Override
    public int getType() {
        return viewDetail.getDisplayStringId();
    }
}
