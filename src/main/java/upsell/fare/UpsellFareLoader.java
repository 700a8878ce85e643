/*
 * Loads an upsell fare for the trip of the earliest-departing segment and adds it to or removes it
 * from that trip. The trip is the first of ItineraryFlightFilter's departure-sorted segment/trip
 * pairs, built from the application's itinerary manager. The fare is extracted from that trip's
 * PNR data. loadUpsell passes the fare and the extracted trips to TripsBrandsRepository and
 * reports the outcome on the view. The view field is set only by loadUpsell, so the response
 * observer relies on that call.
 */
package upsell.fare;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.TripsBrandsRepository;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FSPMViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSegmentViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.SegmentModel;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.itineraries.PnrDTO;
import com.cynorix.mobile.trips.domain.ItineraryInfo;
import com.cynorix.mobile.trips.domain.PnrInfo;

import com.cynorix.mobile.util.UpgradePromoOmniture;

import fares.UpsellFareExtractor;

import flightmap.ItineraryFlightFilter;

import java.util.Map;

import okhttp3.ResponseBody;

import views.UpsellFareView;

public class UpsellFareLoader {

    private UpsellFareView view;

    /**
     * Both callbacks hide the progress dialog that loadUpsell shows; only an error also shows the
     * error state. The response body is not read.
     */
    private ResponseObserver<ResponseBody> createSubscriber() {
        return new ResponseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable error) {
                view.hideProgressDialog();
                view.showError();
            }
            @Override
            public void onNext(ResponseBody response) {
                view.hideProgressDialog();
            }
        };
    }

    public AlaCarteUpsellFare fetchUpsellFare() {
        return UpsellFareExtractor.extractFare(getPnrDto());
    }

    public FlightSegmentViewModel selectedSegment(FSPMViewModel fspmViewModel) {
        // The selected leg index is stored as a string and parsed. A non-numeric value throws
        // NumberFormatException; an index outside the segment list throws
        // IndexOutOfBoundsException.
        int index = Integer.parseInt(fspmViewModel.getSelectedLegIndex());
        return fspmViewModel.getSegmentsInfo().getFlightSegments().get(index);
    }

    public SegmentModel createSegmentModel(FSPMViewModel fspmViewModel) {
        FlightSegmentViewModel currentSegment = selectedSegment(fspmViewModel);
        int numOfSegments = fspmViewModel.getSegmentsInfo().getFlightSegments().size();
        // Builds the model from the selected segment's origin and destination, a fixed false flag
        // and the total segment count.
        return new SegmentModel(currentSegment.getOrigin(), currentSegment.getDestination(),
                false, numOfSegments);
    }

    public void loadUpsell(UpsellFareView addUpsellView, TripsBrandsRepository tripsBrandsRepository) {
        this.view = addUpsellView;
        view.showProgressDialog();
        PnrInfo itinerary = findItinerary();
        // fetchUpsellFare finds the itinerary again through getPnrDto. If no trip exists, a null
        // PNR reaches UpsellFareExtractor.extractFare.
        AlaCarteUpsellFare fare = fetchUpsellFare();
        // The fare's class-of-service code selects which trips are extracted for the brand lookup.
        tripsBrandsRepository.loadTripsBrands(fare, UpsellFareExtractor.extractTrips(itinerary, fare.getClassOfServiceCode())).subscribe(createSubscriber());
    }

    @Nullable
    @VisibleForTesting
    PnrDTO getPnrDto() {
        PnrInfo itinerary = findItinerary();
        // Returns null when there is no trip or when its response has no trips response.
        if(itinerary != null && itinerary.getResponse().getTripsResponse() != null) {
            return itinerary.getResponse().getTripsResponse().getPnrDTO();
        }
        return null;
    }

    @VisibleForTesting
    PnrInfo findItinerary() {
        ItineraryManager itineraryManager = DeltaApplication.getInstance().getItineraryManager();
        // Only the first pair is used, which is the earliest-departing segment because
        // getSegmentTripPairs sorts by departure time.
        Optional<Map.Entry<ItineraryInfo, PnrInfo>> entryOpt = CollectionUtils2.firstOptional(new ItineraryFlightFilter(itineraryManager).getSegmentTripPairs());

        if(entryOpt.isPresent()) {
            return entryOpt.get().getValue();
        }

        return null;
    }

    public void addUpsellToTrip(UpgradePromoOmniture tripDisplayHelper) {
        PnrDTO pnrDto = getPnrDto();
        // Does nothing when no PNR is found; otherwise hands the helper a freshly extracted fare
        // and the PNR.
        if(pnrDto != null) {
            tripDisplayHelper.addUpsell(fetchUpsellFare(), pnrDto);
        }
    }

    public void removeUpsellFromTrip(UpgradePromoOmniture tripDisplayHelper) {
        PnrDTO pnrDto = getPnrDto();
        if(pnrDto != null) {
            tripDisplayHelper.removeUpsell(fetchUpsellFare(), pnrDto);
        }
    }
}
