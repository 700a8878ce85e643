/*
 * Each carousel item holds one CarouselAction, and performAction hands the stored tag or
 * constructor values to one method of the listener set on the action. Callers must call
 * setListener before performAction. Actions that cast the listener need a
 * DepartureCarouselListener or ArrivalCarouselListener matching the subclass, or the cast throws
 * ClassCastException. The tag is an untyped payload set by whoever builds the item. It is read
 * back either through resolveTag, which yields null on a type mismatch, or by a direct cast, which
 * throws on one.
 */
package com.cynorix.mobile.android.mirivik.carousels;

import com.cynorix.mobile.android.mirivik.carousels.arrival.ArrivalCarouselListener;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.BagTrackFlowParams;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;
import com.cynorix.mobile.android.mirivik.views.FlightDetailsFlowParams;
import com.cynorix.mobile.android.mirivik.views.SeatMapFlowParams;
import com.cynorix.mobile.android.mirivik.views.SpecialServiceFlowParams;

/**
 * De-couples carousel items from the action that will be launched from an event.
 *
 */
public abstract class CarouselAction {

    private Object tag;
    private CarouselListener listener;

    /**
     * Package-private, so only classes in this package, including the nested actions below, can
     * extend CarouselAction directly.
     */
    CarouselAction() {
    }

    /**
     * Returns the tag only if its runtime class is type or a subtype of it; a null tag or any
     * other class gives null. For example, a String tag read with String.class is returned, but
     * the same tag read with BagTrackFlowParams.class gives null. The cast to T is unchecked, so T
     * comes from the call site and must agree with type.
     */
    public <T> T resolveTag(Class type) {
        Object tagObj = getTag();
        if (tagObj != null && type.isAssignableFrom(tagObj.getClass())) {
            return (T) tagObj;
        }
        return null;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setListener(CarouselListener listener) {
        this.listener = listener;
    }

    public CarouselListener getListener() {   return listener; }

    public abstract void performAction();

    /**
     * Carries its key in a final field set at construction rather than in the tag, and needs a
     * DepartureCarouselListener.
     */
    public static class TodaysTripsAction extends CarouselAction {
        private final MultiTripsKey multiTripsKey;

        public TodaysTripsAction(MultiTripsKey multiTripsKey) {
            this.multiTripsKey = multiTripsKey;
        }

        @Override
        public void performAction() {
            ((DepartureCarouselListener)getListener()).showTodayTrips(multiTripsKey);
        }
    }

    /**
     * Takes its three values at construction and calls a method of the base CarouselListener, so
     * it needs no cast.
     */
    public static class AddBagsAction extends CarouselAction {
        private final String confirmationNumber;
        private final String originCode;
        private final String segmentId;

        public AddBagsAction(String confirmationNumber, String originCode, String segmentId) {
            this.confirmationNumber = confirmationNumber;
            this.originCode = originCode;
            this.segmentId = segmentId;
        }

        @Override
        public void performAction() {
            getListener().startAddBagsFlow(confirmationNumber, originCode, segmentId);
        }
    }

    public static class BagSearchAction extends CarouselAction {
        @Override
        public void performAction() {
            getListener().startBagSearchFlow();
        }
    }

    public static class BagViewAction extends CarouselAction {
        @Override
        public void performAction() {
            // A tag that is missing or is not a BagTrackFlowParams reaches the listener as null
            // instead of failing.
            BagTrackFlowParams params = resolveTag(BagTrackFlowParams.class);
            getListener().startBagsViewFlow(params);
        }
    }

    public static class TripOverviewAction extends CarouselAction {
        @Override
        public void performAction() {
            getListener().startTripsOverviewFlow();
        }
    }

    public static class HotelAction extends CarouselAction {
        @Override
        public void performAction() {
            ((ArrivalCarouselListener)getListener()).startHotelWebView();
        }
    }

    public static class AirportMapAction extends CarouselAction {
        @Override
        public void performAction() {
            getListener().startAirportMapFlow((AirportMapLaunchParams) resolveTag(AirportMapLaunchParams.class));
        }
    }

    public static class TransportationAction extends CarouselAction {
        /**
         * Requires an ArrivalCarouselListener; a tag that is not a String arrives at the listener
         * as null.
         */
        @Override
        public void performAction() {
            ((ArrivalCarouselListener) getListener()).startCityDetailAirportFlow((String) resolveTag(String.class));
        }
    }

    public static class CarRentalAction extends CarouselAction {
        @Override
        public void performAction() {
            ((ArrivalCarouselListener)getListener()).startCarRentalFlow();
        }
    }

    /**
     * Reads the tag with a plain cast, as FlightDetailsAction and SeatMapAction also do, so a tag
     * of another type throws ClassCastException here while null passes through.
     */
    public static class SpecialServicesAction extends CarouselAction {
        @Override
        public void performAction() {
            ((DepartureCarouselListener)getListener()).startSpecialServicesFlow((SpecialServiceFlowParams) getTag());
        }
    }

    /**
     * The type argument of resolveTag is inferred from the listener method's parameter, so a
     * mismatched tag is passed on as null.
     */
    public static class UpgradeStandByAction extends CarouselAction {
        @Override
        public void performAction() {
            ((DepartureCarouselListener)getListener()).startUpgradeStandbyFlow(resolveTag(UpgradeStandbyParams.class));
        }
    }

    public static class FlightDetailsAction extends CarouselAction {
        @Override
        public void performAction() {
            ((DepartureCarouselListener)getListener()).startFlightDetailsFlow((FlightDetailsFlowParams) getTag());
        }
    }

    public static class SeatMapAction extends CarouselAction {
        @Override
        public void performAction() {
            ((DepartureCarouselListener)getListener()).startSeatMapFlow((SeatMapFlowParams) getTag());
        }
    }
}
