/*
 * Turns trip data into TripComponentView lists for display. Itinerary products are wrapped as
 * TripComponentModel, each given the same start and end confirmation calendars, while domain
 * TripComponents are wrapped as TripComponentDomainView. Both public methods map element by
 * element through CollectionUtils2.mapList and keep no state between calls.
 */
package app.trips.mapping;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.trips.domain.TripComponent;

import app.trip.flightcard.TripComponentDomainView;
import app.trip.flightcard.TripComponentModel;
import app.trip.flightcard.TripComponentView;

import java.util.Calendar;
import java.util.List;

public class TripComponentMapper {

    private static TripComponentView toProductComponent(Calendar startCalendar, Calendar endCalendar, BaseProduct baseProduct) {
        return new TripComponentModel(baseProduct, startCalendar, endCalendar);
    }

    private static TripComponentView toTripComponent(TripComponent component) {
        return new TripComponentDomainView(component);
    }

    public List<TripComponentView> mapProducts(List<BaseProduct> products, Calendar startConfirmationCalendar, Calendar endConfirmationCalendar) {
        // The lambda reorders the arguments so that the product comes last, matching
        // toProductComponent.
        return CollectionUtils2.mapList(baseProduct -> toProductComponent(startConfirmationCalendar, endConfirmationCalendar, baseProduct), products);
    }

    public List<TripComponentView> mapComponents(List<TripComponent> components) {
        return CollectionUtils2.mapList(TripComponentMapper::toTripComponent, components);
    }
}
