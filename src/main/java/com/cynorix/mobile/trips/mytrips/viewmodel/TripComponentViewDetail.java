/*
 * Maps each kind of trip add-on to four resource ids for its row: display string, icon, cross-sell
 * type string and component name string. getViewDetail picks an entry from a product's runtime
 * type.
 */
package com.cynorix.mobile.trips.mytrips.viewmodel;

import com.cynorix.mobile.services.bean.itineraries.BaseProduct;
import com.cynorix.mobile.services.bean.itineraries.Car;
import com.cynorix.mobile.services.bean.itineraries.Hotel;
import com.vaa.runway.R;

/**
 * The enum used to map the data received to be displayed in UI.
 */
public enum TripComponentViewDetail {
    HOTEL(R.string.hotel_titlecase, R.drawable.hotel_icon_gray, R.string.hotel_cross_sell_type, R.string.hotel),
    CAR(R.string.car_rental_extra, R.drawable.car_icon_gray, R.string.car_cross_sell_type, R.string.car),
    ACTIVITY(R.string.vacation_activities, R.drawable.activity_icon, R.string.activities_cross_sell_type, R.string.activities),
    GROUND_TRANSPORTATION(R.string.transportation_extra, R.drawable.ground_transportation_icon, R.string.transportation_cross_sell_type, R.string.ground_transportation),
    /**
     * INSURANCE and PROTECTION share the icon and cross-sell type and differ only in their display
     * and component name strings.
     */
    INSURANCE(R.string.trip_insurance, R.drawable.insurance_icon_gray, R.string.insurance_cross_sell_type, R.string.trip_insurance),
    PROTECTION(R.string.trip_protection, R.drawable.insurance_icon_gray, R.string.insurance_cross_sell_type, R.string.track_trip_protection),
    /**
     * EXTRAS uses the empty string resource for both its display and component name, so only its
     * icon and cross-sell type carry content.
     */
    EXTRAS(R.string.empty_string, R.drawable.trip_icon_gray, R.string.trip_extras_cross_sell_type, R.string.empty_string);

    private final int displayStringId;
    private final int drawableId;
    private final int crossSellType;
    private final int componentName;

    TripComponentViewDetail(int displayStringId, int drawableId, int crossSellType, int componentName) {
        this.displayStringId = displayStringId;
        this.drawableId = drawableId;
        this.crossSellType = crossSellType;
        this.componentName = componentName;
    }

    public int getDisplayStringId() {
        return displayStringId;
    }

    public int getCrossSellType() {
        return crossSellType;
    }

    public int getComponentName() {
        return componentName;
    }

    public int getDrawableId() {
        return drawableId;
    }

    public static TripComponentViewDetail getViewDetail(BaseProduct product) {
        // Hotel gives HOTEL and Car gives CAR. Every other product falls to INSURANCE, null
        // included since instanceof is false for null. So this never returns ACTIVITY,
        // GROUND_TRANSPORTATION, PROTECTION or EXTRAS.
        return product instanceof Hotel ? HOTEL : product instanceof Car ? CAR : INSURANCE;
    }
}
