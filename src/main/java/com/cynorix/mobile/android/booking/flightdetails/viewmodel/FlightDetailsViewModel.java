/*
 * A data-binding view model that reads its values from a FlightDetails when built and turns its
 * flight detail into CabinFareFlightModel entries for the cabin screen. getCabinFares is the
 * shared core: it keeps only fares that match a display fare type, are on sale, and are not
 * duplicates. getCabinFareFlightDetailsModels builds one entry per kept fare, or a single summary
 * entry when shouldHideCabins is true. getInitialCabinIndex returns a position in that same kept
 * list, so the preselected tab lines up with the entries. getCabinTabsVisibility exposes the hide
 * decision as a View visibility constant.
 */
package com.cynorix.mobile.android.booking.flightdetails.viewmodel;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.databinding.BaseObservable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel;
import com.cynorix.mobile.android.booking.flightdetails.model.DetailsTripModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FareDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FareTypeModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Flight;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails;
import com.cynorix.mobile.android.booking.flightdetails.model.SelectedFareDetail;
import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class FlightDetailsViewModel extends BaseObservable {

    private static final int DEFAULT_CABIN_INDEX = 0;
    private static final int CABIN_INDEX_NOT_FOUND = -1;

    private FlightDetails flightDetailsModel;

    private FlightDetailsItineraryHeaderInfoViewModel flightHeaderInfoViewModel;

    private int selectedFlightIndex;

    private String searchType;

    private String selectedFareType;

    private String selectedDisplayFareType;

    private int sliceIndex;

    private boolean reshop;

    private List<FareTypeModel> fareTypes;

    private SelectedFareDetail selectedFare;

    /**
     * Read by getCabinFares and getInitialCabinIndex; when empty, no cabin fares are produced and
     * the initial index stays 0.
     */
    private List<FareTypeModel> displayFareTypes;

    private FlightDetailModel flightDetail;

    private boolean isMerchFlow;

    /**
     * All values are read once here, and the getters below return these copies. The one exception
     * is displayFareTypes, which getCabinFareSummaryDetail reads again from the model.
     */
    public FlightDetailsViewModel(@NonNull FlightDetails flightDetailsModel, final boolean isMerchFlow) {
        this.flightDetailsModel = flightDetailsModel;
        this.flightHeaderInfoViewModel = new
                FlightDetailsItineraryHeaderInfoViewModel(flightDetailsModel);
        this.selectedFlightIndex = flightDetailsModel.getSelectedFlightIndex();
        this.searchType = flightDetailsModel.getSearchType();
        this.selectedFareType = flightDetailsModel.getSelectedFareType();
        this.selectedDisplayFareType = flightDetailsModel.getSelectedDisplayFareType();
        this.sliceIndex = flightDetailsModel.getSliceIndex();
        this.reshop = flightDetailsModel.isReshop();
        this.fareTypes = flightDetailsModel.getFareTypes();
        this.selectedFare = flightDetailsModel.getSelectedFare();
        this.displayFareTypes = flightDetailsModel.getDisplayFareTypes();
        this.flightDetail = flightDetailsModel.getFlightDetail();
        this.isMerchFlow = isMerchFlow;
    }

    private CabinFareFlightModel getCabinFareSummaryDetail() {
        // This must run before the builder chain, because getCabinFares, called inside the chain,
        // reads the field rather than the model.
        displayFareTypes = flightDetailsModel.getDisplayFareTypes();
        return new CabinFareFlightModel.Builder()
                .withFareDetails(getSummaryFareDetails())
                .withFareLink(flightDetailsModel.getFareLink())
                .withTripFlights(getDetailTripFlights())
                .withLinks(flightDetail.getLinks())
                .withFareTypes(flightDetailsModel.getDisplayFareTypes())
                .withFareDetailsModelList(getCabinFares())
                .setReshopFlag(flightDetailsModel.isReshop())
                .setSearchForAFlight(flightDetailsModel.isSearchForAFlight())
                .setNewItineraryFlag(flightDetailsModel.isNewItinerary())
                .setFlightDetailsType(flightDetailsModel.getFlightDetailsType())
                .build();
    }

    /**
     * The loop keeps the first available fare of each display fare type, in fare-list order. For
     * example, fares A, B, A2 where B has no matching display type and A2 shares A's type give
     * [A]. Outside the merch flow, each fare with a matching type gets the brand name as its fare
     * name, even if it is later dropped. That rename changes the objects inside flightDetail's
     * fare list, not copies.
     */
    private List<FareDetailModel> getCabinFares() {
        List<FareDetailModel> fareDetailModels = new ArrayList<>();
        if (!displayFareTypes.isEmpty()) {
            for (FareDetailModel fareDetailModel : flightDetail.getFareList()) {
                FareTypeModel cabin = CollectionUtils2.findFirst(cabinDetail -> cabinDetail
                        .getSelectedDisplayFareType().equals(fareDetailModel.getSelectedDisplayFareType()), displayFareTypes);
                if (cabin != null && !isMerchFlow) {
                    fareDetailModel.setFareName(cabin.getBrandName());
                }
                // A fare whose display type has no match gets a null cabin, so it counts as
                // unavailable and is skipped.
                boolean avaialableFlag = isFareAvailable(cabin, fareDetailModel);
                // Matching against the kept list ignores case, while the cabin lookup above uses
                // exact equals.
                boolean isCabinAdded = checkForDuplicateFareDetailModel(fareDetailModels, fareDetailModel);
                if (avaialableFlag && !isCabinAdded) {
                    fareDetailModels.add(fareDetailModel);
                }
            }
        }
        return fareDetailModels;
    }

    @VisibleForTesting
    boolean isFareAvailable(@Nullable FareTypeModel fareTypeModelsApi, @NonNull FareDetailModel fareDetailModel) {
        return fareTypeModelsApi != null && !fareDetailModel.isSoldOut()
                && fareDetailModel.isAvailableForSale() && !fareDetailModel.isNotOffered();
    }

    /**
     * The brand id of the first trip's first cabin fills both the type code and the fare type. All
     * cabins of that first trip are attached, and later trips are ignored. If the first trip has
     * no cabins, the model is also returned empty.
     */
    private FareDetailModel getSummaryFareDetails() {
        // With no trips there are no cabins, so an empty FareDetailModel is returned.
        Optional<DetailsTripModel> first = CollectionUtils2.firstOptional(flightDetailsModel.getFlightDetail().getTrips());
        Optional<CabinDetailModel> cabinDetailModel = first.isPresent()
                ? CollectionUtils2.firstOptional(first.get().getCabinDetailModels())
                : Optional.<CabinDetailModel>absent();
        FareDetailModel fareDetailModel = new FareDetailModel();
        if (cabinDetailModel.isPresent()) {
            fareDetailModel.setTypeCode(cabinDetailModel.get().getBrandId());
            fareDetailModel.setFareType(cabinDetailModel.get().getBrandId());
            fareDetailModel.setCabins(first.get().getCabinDetailModels());
        }
        return fareDetailModel;
    }

    /**
     * Returns true when any already-kept model has the same display fare type, ignoring case.
     */
    boolean checkForDuplicateFareDetailModel(List<FareDetailModel> fareDetailModels, FareDetailModel fareDetailModel) {
        return CollectionUtils2.findOptional(model -> model
                .getSelectedDisplayFareType().equalsIgnoreCase(fareDetailModel.getSelectedDisplayFareType()), fareDetailModels).isPresent();
    }

    @SuppressWarnings("unused")
    public List<CabinFareFlightModel> getCabinFareFlightDetailsModels() {
        List<CabinFareFlightModel> cabinFareFlightModelList = new ArrayList<>();
        if (shouldHideCabins()) {
            cabinFareFlightModelList.add(getCabinFareSummaryDetail());
        } else {
            final List<Flight> flights = getDetailTripFlights();
            // getCabinFares is evaluated once to drive the loop and again for every entry. Each
            // call builds a new list and repeats the brand-name assignment.
            CollectionUtils2.forEachInList(fareDetailModel -> cabinFareFlightModelList.add(new CabinFareFlightModel.Builder()
                    .withFareDetails(fareDetailModel)
                    .withLinks(flightDetail.getLinks())
                    .withFareLink(fareDetailModel.getFareLink())
                    .withFareDetailsModelList(getCabinFares())
                    .withTripFlights(flights)
                    .withFareTypes(flightDetailsModel.getDisplayFareTypes())
                    .setNewItineraryFlag(flightDetailsModel.isNewItinerary())
                    .setReshopFlag(flightDetailsModel.isReshop())
                    .setSearchForAFlight(flightDetailsModel.isSearchForAFlight())
                    .setFlightDetailsType(flightDetailsModel.getFlightDetailsType())
                    .setSeatMapLink(flightDetailsModel.getSeatMapLink())
                    .build()), getCabinFares());
        }
        return cabinFareFlightModelList;
    }

    @SuppressWarnings("unused")
    public int getCabinTabsVisibility() {
        // GONE whenever only the single summary entry is shown.
        return shouldHideCabins() ? View.GONE : View.VISIBLE;
    }

    @VisibleForTesting
    boolean shouldHideCabins() {
        final int flightDetailType = flightDetailsModel.getFlightDetailsType();
        // New itineraries and flight details types 1 and 2 show only a single summary entry
        return flightDetailsModel.isNewItinerary() || flightDetailType == 1
                || flightDetailType == 2;
    }

    @SuppressWarnings("unused")
    public List<Flight> getDetailTripFlights() {
        Optional<DetailsTripModel> first = CollectionUtils2.firstOptional(flightDetailsModel.getFlightDetail()
                .getTrips());
        return first.isPresent() ? first.get().getFlights() : new ArrayList<Flight>();
    }

    public List<FareTypeModel> getFareTypes() {
        return fareTypes;
    }

    public FlightDetailModel getFlightDetail() {
        return flightDetail;
    }

    public FlightDetailsItineraryHeaderInfoViewModel getFlightHeaderInfoViewModel() {
        return flightHeaderInfoViewModel;
    }

    @SuppressWarnings("unused")
    public int getInitialCabinIndex() {
        int cabinIndex = DEFAULT_CABIN_INDEX;
        if (displayFareTypes.isEmpty()) {
            return cabinIndex;
        }
        // A missing SelectedFareDetail, or one with no selected fare, both leave
        // selectedFareDetailOpt absent.
        Optional<SelectedFareDetail> selectedFareValue = Optional.fromNullable(selectedFare);
        Optional<FareDetailModel> selectedFareDetailOpt;
        if (selectedFareValue.isPresent()) {
            selectedFareDetailOpt = Optional.fromNullable(selectedFareValue.get().getSelectedFare());
        } else {
            selectedFareDetailOpt = Optional.absent();
        }
        String selectedDisplayFareType = selectedFareDetailOpt.isPresent() ?
                selectedFareDetailOpt.get().getSelectedDisplayFareType() : "";
        int selectedFareDetailModelIndex;
        // For details type 3, the match uses selectedFareType from the constructor, not the
        // selected fare's display type. For example, kept fares [X, Y] with selectedFareType equal
        // to Y's display type give 1. This branch falls back to 0 directly, and it rebuilds the
        // kept list for every index it tests.
        if (flightDetailsModel.getFlightDetailsType() == 3) {
            selectedFareDetailModelIndex = IntStream.range(0, getCabinFares().size()).
                    filter(index -> selectedFareType.equals(getCabinFares().get(index).getSelectedDisplayFareType()))
                    .findFirst().orElse(DEFAULT_CABIN_INDEX);
        } else {
            // This branch matches on the selected fare's display fare type, and the result is
            // normalised below.
            selectedFareDetailModelIndex = CollectionUtils2.indexOfMatch(fareDetailModel ->
                    selectedDisplayFareType.equals(fareDetailModel.getSelectedDisplayFareType()), getCabinFares());
        }

        // A result of -1 (no match) becomes the first tab.
        cabinIndex = selectedFareDetailModelIndex == CABIN_INDEX_NOT_FOUND ? DEFAULT_CABIN_INDEX :
                selectedFareDetailModelIndex;
        return cabinIndex;
    }

    @SuppressWarnings("unused")
    public String getSearchType() {
        return searchType;
    }

    @SuppressWarnings("unused")
    public String getSelectedDisplayFareType() {
        return selectedDisplayFareType;
    }

    public SelectedFareDetail getSelectedFare() {
        return selectedFare;
    }

    public String getSelectedFareType() {
        return selectedFareType;
    }

    /**
     * Like the other simple getters, this returns the value captured in the constructor and does
     * not follow later changes to the FlightDetails.
     */
    public int getSelectedFlightIndex() {
        return selectedFlightIndex;
    }

    public int getSliceIndex() {
        return sliceIndex;
    }

    public boolean isReshop() {
        return reshop;
    }
}
