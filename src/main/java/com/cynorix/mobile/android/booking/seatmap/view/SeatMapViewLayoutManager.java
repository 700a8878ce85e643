/*
 * Tracks each passenger's pending seat in an insertion-ordered map keyed by passenger index, and
 * decides what the UI does when a seat is tapped. handleSeatSelection first filters the tap by
 * cabin brand and seat state. It then routes to one of these: a buy-back or higher-cabin dialog, a
 * booked-cabin product dialog, an exit-row qualification dialog, or a plain selectSeats callback.
 * updatePassengerSeatSelection records the chosen seat and asks the listener to redraw both the
 * new seat and the seat it replaces. For bookings with more than one passenger,
 * shouldResetCabinSelections turns the tracked seats into unassigned placeholders in the new brand
 * whenever the tapped seat changes cabin brand. updateSeatsForSelectedSegment can swap in a
 * different map, and the last SeatViewModel recorded is reused for later redraws.
 */
package com.cynorix.mobile.android.booking.seatmap.view;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.booking.seatmap.services.model.BrandDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.PassengerModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatOfferModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDetailsModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatProductDialogModel;
import com.cynorix.mobile.android.booking.seatmap.services.model.SelectedSeatModel;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.legacycsm.model.Seat;
import com.cynorix.mobile.android.legacycsm.model.passenger.PassengerInfo;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatMap;
import com.cynorix.mobile.android.legacycsm.viewmodel.SeatViewModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

class SeatMapViewLayoutManager {
    /**
     * First name and last name joined by a space, used for the exit-row passenger name.
     */
    private static final String FULL_NAME_FORMAT = "%s %s";
    private final SeatMapViewLayoutListener seatMapViewLayoutListener;
    /**
     * Keys are passenger indexes, the int passed as seatNumber, traveler or segmentIndex below.
     * Insertion order sets the order of listener redraws. The getter exposes this live instance,
     * and updateSeatsForSelectedSegment replaces it outright.
     */
    private Map<Integer, SelectedSeatModel> selectedSeatModelLinkedHashMap = new LinkedHashMap<>();
    /**
     * The value "my trips" relaxes the cabin-brand check and turns on the restricted-seat check.
     */
    private final String channelName;
    /**
     * Brand of the seat from the previous multi-passenger shouldResetCabinSelections call; it is
     * null until the first such call.
     */
    private String lastSeatSelectedBrandId;
    /**
     * Set only by updatePassengerSeatSelection and reused by the bulk redraw methods, so it is
     * null if they run before any selection.
     */
    private SeatViewModel seatViewModel;
    /**
     * Set to true by either reset branch; no method here sets it back to false.
     */
    private boolean isCabinSelectionsReset;

    SeatMapViewLayoutManager(SeatMapViewLayoutListener seatMapViewLayoutListener, String channelName) {
        this.seatMapViewLayoutListener = seatMapViewLayoutListener;
        this.channelName = channelName;
    }

    /**
     * Emptying all three numbers makes updateSeatSelectionUIIfNeeded skip this model on later
     * passes.
     */
    private void clearSeatNumbers(SelectedSeatModel selectedSeat) {
        selectedSeat.setCurrentSeatNumber("");
        selectedSeat.setPreviousSeatNumber("");
        selectedSeat.setSeatNumber("");
    }

    /**
     * The model starts with only an offer model carrying the passenger reference id, because
     * updateSeatOfferModel later reads that id to find the passenger's offer.
     */
    private SelectedSeatModel createSelectedSeatModel(String passengerReferenceId) {
        SeatOfferModel seatOfferModel = new SeatOfferModel();
        seatOfferModel.setPassengerReferenceID(passengerReferenceId);
        SelectedSeatModel seatModel = new SelectedSeatModel();
        seatModel.setSeatOfferModel(seatOfferModel);
        return seatModel;
    }

    @Nullable
    private BrandDetailsModel getBrandDetailsModel(SeatViewModel selectedSeatViewModel, SeatMap seatMap) {
        // The enhanced brand id wins when it is non-empty. For example, enhanced "" with brand
        // "B1" looks up "B1". The method returns null when the map has no entry.
        Seat seat = selectedSeatViewModel.getSeat();
        String brandId = StringUtils.isNotEmpty(seat.getEnhancedBrandId()) ? seat.getEnhancedBrandId() : seat.getBrandId();
        return seatMap.getBrandDetailsHashMap().get(brandId);
    }

    private String getSeatBrandDescription(SeatViewModel seatViewModel, SeatMap seatMap) {
        // Only the plain brand id is used here, so the dialog title can come from a different
        // brand entry than the one getBrandDetailsModel chose; it falls back to "".
        BrandDetailsModel brandDetailsModel = seatMap.getBrandDetailsHashMap().get(seatViewModel.getSeat().getBrandId());
        return brandDetailsModel != null ? brandDetailsModel.getBrandDescription() : "";
    }


    private Matcher2<SeatOfferModel> getSeatOfferModel(String passengerReferenceId) {
        // Matches on an exact, case-sensitive reference id, unlike the case-insensitive passenger
        // match in getExitRowSeat.
        return seatOfferModel -> seatOfferModel.getPassengerReferenceID().equals(passengerReferenceId);
    }

    @NonNull
    private SeatProductDialogModel getSeatProductDialogModel(BrandDetailsModel brandDetailsModel, boolean showUpgrade,
                                                             String seatBrandDescription) {
        // When showUpgrade is true (buy-back) the benefits title and list stay unset, leaving only
        // the title and banner. brandDetailsModel must be non-null.
        SeatProductDialogModel seatProductDialogModel = new SeatProductDialogModel();
        seatProductDialogModel.setDialogTitle(seatBrandDescription);
        if (!showUpgrade) {
            seatProductDialogModel.setBenefitsTitle(brandDetailsModel.getPopOverContentHeader());
            seatProductDialogModel.setBenefitsModelList(brandDetailsModel.getBenefitsModelList());
        }
        seatProductDialogModel.setBannerImageUrl(brandDetailsModel.getMobileImage());
        return seatProductDialogModel;

    }

    private void handleSeatProductOnSeatSelection(SeatViewModel seatViewModel, SeatMap seatMap,
                                                  String passengerReferenceId) {
        // The order of checks decides the dialog: buy-back, then higher cabin, then paid
        // booked-cabin product, then exit row. An exit-row seat that also qualifies for an upsell
        // shows the product dialog, with its exit-row details passed along. If the chosen helper
        // finds no details, nothing is shown and selectSeats is not called.
        if (shouldShowUpsellForSeatBuyBack(seatViewModel, passengerReferenceId)) {
            showUpsellForHigherCabinsOrSeatBuyBack(seatViewModel, seatMap, passengerReferenceId, true);
        } else if (shouldShowUpsellForHigherCabins(seatViewModel, passengerReferenceId)) {
            showUpsellForHigherCabinsOrSeatBuyBack(seatViewModel, seatMap, passengerReferenceId, false);
        } else if (shouldShowUpsellForBookedCabin(seatViewModel, seatMap, passengerReferenceId)) {
            showUpsellForBookedCabin(seatViewModel, seatMap, passengerReferenceId);
        } else if (seatViewModel.isExitRowSeat()) {
            // The exit-row flag is true here, so getExitRowSeat returns a non-null details model.
            seatMapViewLayoutListener.showExitRowQualificationDialog(getExitRowSeat(seatViewModel.isExitRowSeat(),
                    seatViewModel, seatMap, passengerReferenceId));
        } else {
            seatMapViewLayoutListener.selectSeats();
        }
    }

    private boolean isPreviouslySelectedSeatBrandIdDifferentFromSeatSelected(SeatViewModel seatViewModel) {
        // Returns true if any tracked seat has a different brand from the tapped seat. With an
        // empty map, allMatch is true, so the result is false.
        return !selectedSeatModelLinkedHashMap.values().stream().allMatch(selectedSeatModel ->
                selectedSeatModel.getBrandId().equals(seatViewModel.getSeat().getBrandId()));
    }

    private boolean isSeatRestricted(SeatViewModel seatModel) {
        // Seat restrictions are enforced only in the "my trips" channel.
        return "my trips".equals(channelName) && seatModel.getSeat().isSeatRestricted();
    }

    private boolean isSeatSwitchedFromUpperCabinToBookedCabin(String currentBrandId, boolean isSameCabin) {
        // True only when a previous brand exists, it differs from the current one, and the tapped
        // seat is in the booked cabin. For example, last "UP", current "BK" and booked "BK" gives
        // true.
        return lastSeatSelectedBrandId != null && !lastSeatSelectedBrandId.equals(currentBrandId) && isSameCabin;
    }

    private boolean isSinglePassenger(List<PassengerInfo> passengerInfoList) {
        // Zero or one passenger counts as single, so no cabin reset happens.
        return passengerInfoList.size() <= 1;
    }

    private void removeUnassignedSeats(int traveler) {
        // Keys are collected into a list before removal so the map is not modified while its entry
        // stream is still running. The traveler's own entry is kept even if it is unassigned.
        selectedSeatModelLinkedHashMap.entrySet()
                .stream()
                .filter(entry -> entry.getKey() != traveler && entry.getValue().isSeatUnassigned())
                .map(Map.Entry::getKey)
                .collect(Collectors.toList())
                .forEach(selectedSeatModelLinkedHashMap::remove);
    }

    private boolean shouldSetUnassignedSeats(boolean isSameCabin, SeatViewModel seatViewModel) {
        // With no tracked seats, the reset happens when the tapped seat is outside the booked
        // cabin. Otherwise it happens when any tracked seat has a different brand from the tapped
        // one.
        return selectedSeatModelLinkedHashMap.isEmpty() ? !isSameCabin :
                isPreviouslySelectedSeatBrandIdDifferentFromSeatSelected(seatViewModel);
    }

    private boolean shouldShowUpsellForBookedCabin(SeatViewModel seatViewModel, SeatMap seatMap,
                                                   String passengerReferenceId) {
        // Beyond a non-empty offer list, this passenger's offer must be a paid seat and the seat
        // map must hold product details for the seat's product type. The offer list must contain
        // an offer for this passenger.
        return seatViewModel.getSeat() != null && seatViewModel.getSeat().getSeatOfferModelList() != null &&
                !seatViewModel.getSeat().getSeatOfferModelList().isEmpty() &&
                CollectionUtils2.findOptional(getSeatOfferModel(passengerReferenceId),
                        seatViewModel.getSeat().getSeatOfferModelList()).get().isPaidSeat() &&
                seatMap.getSeatProductDetailsMap() != null &&
                seatMap.getSeatProductDetailsMap().containsKey(seatViewModel.getSeat().getProductType());
    }

    private boolean shouldShowUpsellForHigherCabins(SeatViewModel seatViewModel,
                                                    String passengerReferenceId) {
        // Needs a non-empty offer list that contains this passenger's offer, and reads that
        // offer's upsell flag.
        return seatViewModel.getSeat() != null && seatViewModel.getSeat().getSeatOfferModelList() != null &&
                !seatViewModel.getSeat().getSeatOfferModelList().isEmpty() &&
                CollectionUtils2.findOptional(getSeatOfferModel(passengerReferenceId),
                        seatViewModel.getSeat().getSeatOfferModelList()).get().isUpsell();
    }

    private boolean shouldShowUpsellForSeatBuyBack(SeatViewModel seatViewModel,
                                                   String passengerReferenceId) {
        // Same precondition as the other two checks, reading the buy-back flag instead.
        return seatViewModel.getSeat() != null && seatViewModel.getSeat().getSeatOfferModelList() != null &&
                !seatViewModel.getSeat().getSeatOfferModelList().isEmpty() &&
                CollectionUtils2.findOptional(getSeatOfferModel(passengerReferenceId),
                        seatViewModel.getSeat().getSeatOfferModelList()).get().isSeatBuyBack();
    }

    private void showSeatProductDialog(SeatProductDialogModel seatProductDialogModel, String seatExperienceDisclaimer,
                                       String refundabilityDisclaimer, SeatViewModel selectedSeatViewModel,
                                       SeatMap seatMap, String passengerReferenceId) {
        // Looks up the offer by passenger reference id, so the offer list must contain this
        // passenger's offer.
        SeatOfferModel seatOfferModel =
                CollectionUtils2.findOptional(getSeatOfferModel(passengerReferenceId),
                        selectedSeatViewModel.getSeat().getSeatOfferModelList()).get();

        // Both disclaimers are joined only for a priced offer when both are present. For example,
        // amount 25 with "A" and "B" gives "A B", while amount 0 gives "A". Otherwise the
        // seat-experience text alone is used, even if it is null.
        if (seatOfferModel.getOfferAmount() > 0 && seatExperienceDisclaimer != null && refundabilityDisclaimer != null) {
            seatProductDialogModel.setDisclaimerText(seatExperienceDisclaimer + " " + refundabilityDisclaimer);
        } else {
            seatProductDialogModel.setDisclaimerText(seatExperienceDisclaimer);
        }

        seatProductDialogModel.setOriginDestinationPair(seatMap.getSelectedFlightInfo().getLegDescription());
        seatProductDialogModel.setTotalAmountPerPax(seatOfferModel.getOfferAmount());
        seatProductDialogModel.setTotalMilesPerPax(seatOfferModel.getMiles());
        seatProductDialogModel.setCurrencyCode(seatOfferModel.getCurrencyCode());
        seatProductDialogModel.setSeatNumber(selectedSeatViewModel.getSeatNumber());
        // The exit-row details are null unless the seat is in an exit row.
        seatMapViewLayoutListener.showSeatProductDialog(seatProductDialogModel, getExitRowSeat(selectedSeatViewModel.isExitRowSeat(), selectedSeatViewModel, seatMap, passengerReferenceId));
    }

    private void showUpsellForBookedCabin(SeatViewModel seatViewModel, SeatMap seatMap,
                                          String passengerReferenceId) {
        SeatProductDetailsModel seatProductDetailsModel =
                seatMap.getSeatProductDetailsMap().get(seatViewModel.getSeat().getProductType());
        // The product map's key was already checked, but a null value still suppresses the dialog
        // silently.
        if (seatProductDetailsModel != null) {
            SeatProductDialogModel seatProductDialogModel = getSeatProductDialogModel(seatProductDetailsModel);
            showSeatProductDialog(seatProductDialogModel, seatProductDetailsModel.getSeatExperienceDisclaimer(),
                    seatProductDetailsModel.getRefundabilityDisclaimer(), seatViewModel, seatMap,
                    passengerReferenceId);
        }

    }

    private void showUpsellForHigherCabinsOrSeatBuyBack(SeatViewModel selectedSeatViewModel, SeatMap seatMap,
                                                        String passengerReferenceId, boolean showUpgrade) {
        // Brand lookup here prefers the enhanced brand id; when no brand entry exists, no dialog
        // appears.
        BrandDetailsModel brandDetailsModel = getBrandDetailsModel(selectedSeatViewModel, seatMap);

        if (brandDetailsModel != null) {
            String seatBrandDescription = getSeatBrandDescription(selectedSeatViewModel, seatMap);
            SeatProductDialogModel seatProductDialogModel =
                    getSeatProductDialogModel(brandDetailsModel, showUpgrade, seatBrandDescription);
            showSeatProductDialog(seatProductDialogModel, brandDetailsModel.getSeatExperienceDisclaimer(),
                    brandDetailsModel.getRefundabilityDisclaimer(), selectedSeatViewModel, seatMap,
                    passengerReferenceId);
        }
    }

    private void updateAllPassengersInfo(List<PassengerInfo> passengerInfoList, int passengerIndex) {
        // Adds an unassigned placeholder for every passenger not yet tracked, skipping the current
        // traveler. Existing entries are left untouched.
        passengerInfoList
                .stream()
                .filter(passenger -> !selectedSeatModelLinkedHashMap.containsKey(passenger.getPassengerIndex())
                        && passengerIndex != passenger.getPassengerIndex())
                .forEach(passenger -> {
                    SelectedSeatModel seatModel = createSelectedSeatModel(passenger.getPassengerReferenceId());
                    selectedSeatModelLinkedHashMap.put(passenger.getPassengerIndex(), seatModel);
                });
    }

    private void updatePreviousSeatSelections(SeatViewModel selectedSeatViewModel) {
        for (SelectedSeatModel selectedSeat : selectedSeatModelLinkedHashMap.values()) {
            // The old seat must be redrawn before updateSeatDetails clears its number. In the
            // reverse order, the redraw would be skipped and the old seat would stay drawn as
            // taken.
            updateSeatSelectionUIIfNeeded(selectedSeat, selectedSeatViewModel);
            updateSeatDetails(selectedSeat, selectedSeatViewModel);
        }
    }

    private void updateSeatDetails(SelectedSeatModel selectedSeat, SeatViewModel selectedSeatViewModel) {
        // Turns the model into a placeholder: it takes the tapped seat's type and brands, has no
        // seat numbers and no exit-row or bulkhead flags, and is flagged unassigned.
        selectedSeat.setCurrentSeatType("selectedSeat");
        selectedSeat.setSeatType(selectedSeatViewModel.getSeatType());
        selectedSeat.setBrandId(selectedSeatViewModel.getSeat().getBrandId());
        selectedSeat.setEnhancedBrandId(selectedSeatViewModel.getSeat().getEnhancedBrandId());
        clearSeatNumbers(selectedSeat);
        updateSeatOfferModel(selectedSeat, selectedSeatViewModel);
        selectedSeat.setExitRowSeat(false);
        selectedSeat.setBulkHeadSeat(false);
        selectedSeat.setSeatUnassigned(true);
    }

    private void updateSeatOfferModel(SelectedSeatModel seatModel, SeatViewModel selectedSeatViewModel) {
        // The replacement offer is matched by the reference id already stored in the model, so the
        // tapped seat's offer list must contain one for that passenger.
        String passengerReferenceId = seatModel.getSeatOfferModel().getPassengerReferenceID();
        List<SeatOfferModel> seatOfferModelList = selectedSeatViewModel.getSeat().getSeatOfferModelList();
        seatModel.setSeatOfferModel(
                CollectionUtils2.findOptional(getSeatOfferModel(passengerReferenceId), seatOfferModelList).get());
    }


    private void updateSeatSelectionUIIfNeeded(SelectedSeatModel selectedSeat, SeatViewModel selectedSeatViewModel) {
        // Placeholders with no seat number, such as those from updateAllPassengersInfo, produce no
        // redraw.
        if (StringUtils.isNotEmpty(selectedSeat.getSeatNumber())) {
            // Empty initials and the old seat type redraw the vacated seat, passing the tapped
            // seat's view model.
            seatMapViewLayoutListener.updateSeatSelection("",
                    selectedSeat.getSeatNumber(),
                    selectedSeat.getSeatType(),
                    selectedSeatViewModel);
        }
    }

    public PassengerDetailsModel getExitRowSeat(boolean exitRowSeatOpen, SeatViewModel seatViewModel, SeatMap seatMap,
                                                String passengerReference) {
        PassengerDetailsModel passengerDetailsModel = null;
        // Returns null when exitRowSeatOpen is false. Otherwise it always returns a model, with an
        // empty name if no passenger matches the reference (compared ignoring case).
        if (exitRowSeatOpen) {
            Optional<PassengerModel> passenger = seatMap.getPassengers()
                    .stream()
                    .filter(passengerModel -> passengerModel.getPassengerReferenceId().equalsIgnoreCase(passengerReference))
                    .findFirst();

            // For example, first name "Ann" and last name "Lee" gives "Ann Lee".
            String passengerName = passenger.isPresent() ?
                    String.format(FULL_NAME_FORMAT, passenger.get().getFirstName(), passenger.get().getLastName()) : "";

            passengerDetailsModel = new PassengerDetailsModel();
            passengerDetailsModel.setPassengerName(passengerName);
            passengerDetailsModel.setSeatNumber(seatViewModel.getSeatNumber());

        }
        return passengerDetailsModel;
    }

    public List<String> getExitRowSeatsList(boolean exitRowSeatOpen, SeatViewModel seatViewModel, SeatMap seatMap,
                                            String passengerReference) {
        // Holds at most one entry, such as "Ann Lee, 14A". It is empty when the seat is not an
        // exit row or no passenger matches.
        List<String> exitRowSeatsList = new ArrayList<>();
        if (exitRowSeatOpen) {
            seatMap.getPassengers()
                    .stream()
                    .filter(passengerModel -> passengerModel.getPassengerReferenceId().equalsIgnoreCase(passengerReference))
                    .findFirst()
                    .ifPresent(passenger -> exitRowSeatsList.add(String.format("%s %s, %s",
                            passenger.getFirstName(), passenger.getLastName(),
                            seatViewModel.getSeatNumber())));
        }
        return exitRowSeatsList;
    }

    Map<Integer, SelectedSeatModel> getSelectedSeatModelLinkedHashMap() {
        // Returns the live map, so changes made by callers affect this manager.
        return selectedSeatModelLinkedHashMap;
    }

    void handleSeatSelection(String currentBrandId, SeatViewModel seatViewModel, SeatMap seatMap,
                             String passengerReferenceId) {
        // A failed cabin check shows the advisory dialog. A seat that passes the cabin check but
        // is unselectable does nothing.
        if (isSeatInCabinSelectable(currentBrandId, seatViewModel)) {
            if (isSeatSelectable(seatViewModel)) {
                handleSeatProductOnSeatSelection(seatViewModel, seatMap, passengerReferenceId);
            }
        } else {
            seatMapViewLayoutListener.showAdvisoryMessageDialog(ResourceIds3.cabinAdvisoryTitle,
                    ResourceIds3.cabinAdvisoryMessage);
        }
    }

    public boolean isCabinSelectionsReset() {
        return isCabinSelectionsReset;
    }

    // Outside the "my trips" channel a seat must belong to the current cabin's brand
    boolean isSeatInCabinSelectable(String currentBrandId, SeatViewModel seatViewModel) {
        // currentBrandId must be non-null outside the "my trips" channel.
        return "my trips".equals(channelName) || currentBrandId.equals(seatViewModel.getSeat().getBrandId());
    }

    boolean isSeatSelectable(SeatViewModel seatViewModel) {
        // A seat is selectable only when it is valid, not unavailable, not already selected, not a
        // companion seat, and not restricted in "my trips".
        return seatViewModel.isValidSeat() && !"unavailableSeat".equals(seatViewModel.getSeatType()) &&
                !"selectedSeat".equals(seatViewModel.getSeatType()) &&
                !"companionSeat".equals(seatViewModel.getSeatType()) &&
                !isSeatRestricted(seatViewModel);
    }

    boolean shouldResetCabinSelections(SeatViewModel selectedSeatViewModel,
                                       List<PassengerInfo> passengerInfoList, int traveler,
                                       String selectedSeatBrandId) {
        boolean shouldReset = false;
        // The early return leaves lastSeatSelectedBrandId untouched, so brand history tracks only
        // multi-passenger calls.
        if (isSinglePassenger(passengerInfoList)) {
            return false;
        }
        String currentBrandId = selectedSeatViewModel.getSeat().getBrandId();
        boolean isSameCabin = selectedSeatBrandId.equals(currentBrandId);
        // Returning to the booked cabin rewrites tracked seats to booked-brand placeholders and
        // drops other passengers' placeholders. For example, with booked "BK", a tap on "UP" first
        // takes the else branch and adds placeholders, and a later tap on "BK" lands here.
        if (isSeatSwitchedFromUpperCabinToBookedCabin(currentBrandId, isSameCabin)) {
            updatePreviousSeatSelections(selectedSeatViewModel);
            removeUnassignedSeats(traveler);
            isCabinSelectionsReset = true;
            shouldReset = true;
        } else if (shouldSetUnassignedSeats(isSameCabin, selectedSeatViewModel)) {
            // Placeholders are added before the rewrite so that untracked passengers also receive
            // the new brand and offer.
            updateAllPassengersInfo(passengerInfoList, traveler);
            updatePreviousSeatSelections(selectedSeatViewModel);
            isCabinSelectionsReset = true;
            shouldReset = true;
        }

        // Updated on every multi-passenger call, whichever branch ran.
        lastSeatSelectedBrandId = currentBrandId;
        return shouldReset;
    }

    void updateCompanionSeat(SeatMap seatMap, int seatNumber) {
        // The entry whose key equals seatNumber, a passenger index, is drawn as selectedSeat and
        // all others as companionSeat, using the last stored seatViewModel.
        CollectionUtils2.forEachEntry(entry -> {
            Integer passengerIndex = entry.getKey();
            String seatType = passengerIndex.equals(seatNumber) ? "selectedSeat" : "companionSeat";
            String passengerInitials = seatMap.getInitialsForPassenger(passengerIndex);
            SelectedSeatModel seatModel = entry.getValue();
            seatModel.setCurrentSeatType(seatType);
            seatModel.setPassengerInitials(passengerInitials);
            seatMapViewLayoutListener.updateSeatSelection(passengerInitials,
                    seatModel.getCurrentSeatNumber(), seatModel.getCurrentSeatType(), seatViewModel);
        }, selectedSeatModelLinkedHashMap);
    }

    void updatePassengerSeatSelection(SeatMap seatMap, int seatNumber, @NonNull String passengerReferenceId,
                                      @NonNull SeatViewModel seatViewModel) {
        this.seatViewModel = seatViewModel;
        // seatNumber is the passenger-index key, not a seat label.
        if (selectedSeatModelLinkedHashMap.containsKey(seatNumber)) {
            SelectedSeatModel selectedSeatModel = selectedSeatModelLinkedHashMap.get(seatNumber);
            selectedSeatModel.setCurrentSeatType("selectedSeat");
            selectedSeatModel.setCurrentSeatNumber(seatViewModel.getSeatNumber());
            selectedSeatModel.setPreviousSeatNumber(seatMap.getPassengerPendingSeatNumber(seatNumber));
            selectedSeatModel.setPassengerInitials(seatMap.getInitialsForPassenger(seatNumber));
            selectedSeatModel.setExitRowSeat(seatViewModel.isExitRowSeat());
            selectedSeatModel.setBulkHeadSeat(seatViewModel.isBulkHeadSeat());
            selectedSeatModel.setSeatUnassigned(false);
            String seatNumberViewModel = seatViewModel.getSeatNumber();
            String seatType = seatViewModel.getSeatType();
            // Draws the new seat with the passenger's initials first. The next call then redraws
            // the old seat, whose number is still stored, with empty initials and its old type.
            // For example, moving from 12A to 14C draws 14C and then clears 12A; updating
            // seatNumber first would clear 14C instead. A placeholder passes an empty seat number
            // to that second call.
            seatMapViewLayoutListener.updateSeatSelection(selectedSeatModel.getPassengerInitials(),
                    selectedSeatModel.getCurrentSeatNumber(), selectedSeatModel.getCurrentSeatType(), seatViewModel);
            seatMapViewLayoutListener.updateSeatSelection("",
                    selectedSeatModel.getSeatNumber(),
                    selectedSeatModel.getSeatType(),
                    seatViewModel);
            selectedSeatModel.setSeatType(seatType);
            selectedSeatModel.setSeatNumber(seatNumberViewModel);
            selectedSeatModel.setBrandId(seatViewModel.getSeat().getBrandId());
            selectedSeatModel.setEnhancedBrandId(seatViewModel.getSeat().getEnhancedBrandId());
            // Without an offer list the previous offer model is kept; with one, it must contain
            // this passenger's offer.
            if (com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
                    .fromNullable(seatViewModel.getSeat().getSeatOfferModelList()).isPresent()) {
                selectedSeatModel.setSeatOfferModel(CollectionUtils2.findOptional(getSeatOfferModel(passengerReferenceId),
                        seatViewModel.getSeat().getSeatOfferModelList()).get());
            }
            // Putting the same instance back under an existing key leaves the LinkedHashMap order
            // unchanged.
            selectedSeatModelLinkedHashMap.put(seatNumber, selectedSeatModel);
        } else {
            // A passenger who is not yet tracked has no previous seat to clear, so a single redraw
            // is enough.
            SelectedSeatModel selectedSeatModel = createSelectedSeatModel(passengerReferenceId);
            selectedSeatModel.setCurrentSeatNumber(seatViewModel.getSeatNumber());
            selectedSeatModel.setPreviousSeatNumber(seatMap.getPassengerPendingSeatNumber(seatNumber));
            selectedSeatModel.setCurrentSeatType("selectedSeat");
            selectedSeatModel.setSeatNumber(seatViewModel.getSeatNumber());
            selectedSeatModel.setSeatType(seatViewModel.getSeatType());
            selectedSeatModel.setBrandId(seatViewModel.getSeat().getBrandId());
            selectedSeatModel.setEnhancedBrandId(seatViewModel.getSeat().getEnhancedBrandId());
            selectedSeatModel.setPassengerInitials(seatMap.getInitialsForPassenger(seatNumber));
            selectedSeatModel.setExitRowSeat(seatViewModel.isExitRowSeat());
            selectedSeatModel.setBulkHeadSeat(seatViewModel.isBulkHeadSeat());
            selectedSeatModel.setSeatUnassigned(false);
            // When the seat has no offer list, the new model keeps a blank offer model holding only
            // the passenger reference id.
            if (com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
                    .fromNullable(seatViewModel.getSeat().getSeatOfferModelList()).isPresent()) {
                selectedSeatModel.setSeatOfferModel(CollectionUtils2.findOptional(getSeatOfferModel(passengerReferenceId),
                        seatViewModel.getSeat().getSeatOfferModelList()).get());
            }
            selectedSeatModelLinkedHashMap.put(seatNumber, selectedSeatModel);
            seatMapViewLayoutListener.updateSeatSelection(selectedSeatModel.getPassengerInitials(),
                    selectedSeatModel.getCurrentSeatNumber(), selectedSeatModel.getCurrentSeatType(), seatViewModel);
        }
    }

    void updateSeatsForSelectedSegment(SeatMap seatMap, int segmentIndex,
                                       Map<Integer, SelectedSeatModel> selectedSeatModelLinkedHashMap) {
        // Adopts the caller's map itself, so later selections write into that map. The entry whose
        // key equals segmentIndex is drawn as selectedSeat.
        this.selectedSeatModelLinkedHashMap = selectedSeatModelLinkedHashMap;
        CollectionUtils2.forEachEntry(entry -> {
            Integer passengerIndex = entry.getKey();
            String seatType = passengerIndex.equals(segmentIndex) ? "selectedSeat" : "companionSeat";
            String passengerInitials = seatMap.getInitialsForPassenger(passengerIndex);
            SelectedSeatModel seatModel = entry.getValue();
            seatModel.setCurrentSeatType(seatType);
            seatModel.setPassengerInitials(passengerInitials);
            seatMapViewLayoutListener.updateSeatSelection(seatModel.getPassengerInitials(),
                    seatModel.getCurrentSeatNumber(), seatModel.getCurrentSeatType(), seatViewModel);
        }, selectedSeatModelLinkedHashMap);
    }


    @NonNull
    private SeatProductDialogModel getSeatProductDialogModel(SeatProductDetailsModel seatProductDetailsModel) {
        // Unlike the brand-based builder, this one always fills the benefits title and list, with
        // the title taken from the product details.
        SeatProductDialogModel seatProductDialogModel = new SeatProductDialogModel();
        seatProductDialogModel.setDialogTitle(seatProductDetailsModel.getBrandDescription());
        seatProductDialogModel.setBenefitsTitle(seatProductDetailsModel.getPopOverContentHeader());
        seatProductDialogModel.setBenefitsModelList(seatProductDetailsModel.getBenefitsModelList());
        seatProductDialogModel.setBannerImageUrl(seatProductDetailsModel.getMobileImage());
        return seatProductDialogModel;
    }
}
