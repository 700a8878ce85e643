/*
 * Drives the flight search results screen only through FlightSearchResultsViewActions. It decides
 * what to show for miles-plus-cash errors, the tab, comparison links, the passenger dropdown and
 * cabin brand colours. It also builds cabin overlay view models from a JSON node.
 * getFlightMessages shows a progress dialog and subscribes an observer that hides the dialog on
 * either outcome, then shows the messaging screen or an error dialog. Brand colours need both the
 * global "5_0_redesign" toggle and the fare type's own flag.
 */
package com.cynorix.mobile.android.booking.flightsearch.presenter;

import android.view.View;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.errors.ErrorConverter;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.ColorManager;
import com.cynorix.mobile.android.basemodule.uikit.util.SimpleObserver;
import com.cynorix.mobile.android.booking.flightMessaging.service.FlightMessagingService;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingRequestModel;
import com.cynorix.mobile.android.booking.flightMessaging.service.model.FlightMessagingResponseModel;
import com.cynorix.mobile.android.booking.flightsearch.model.FareType;
import com.cynorix.mobile.android.booking.flightsearch.model.MilesPlusCashError;
import com.cynorix.mobile.android.booking.flightsearch.model.SearchResultModel;
import com.cynorix.mobile.android.booking.flightsearch.view.FlightSearchResultsViewActions;
import com.cynorix.mobile.android.booking.flightsearch.viewmodel.CabinOverlayViewModel;

import io.reactivex.Observer;

import org.codehaus.jackson.JsonNode;

public class FlightSearchResultsPresenter {

    private FlightSearchResultsViewActions flightSearchResultsViewActions;

    private static final String CABIN_NAME = "cabinName";
    private static final String OVERLAY_ICON_ID = "overlayIconId";
    private static final String OVERLAY_ICON_URL = "overlayIconUrl";
    private static final String OVERLAY_SUB_TEXT = "overlaySubText";

    public FlightSearchResultsPresenter(FlightSearchResultsViewActions flightSearchResultsViewActions) {
        this.flightSearchResultsViewActions = flightSearchResultsViewActions;
    }

    /**
     * Hides the results and the compare link before showing the error. restoreDefaultView reverses
     * the first two steps but not the compare link, which renderComparisonLink controls.
     */
    public void showMilesPlusCashErrorMessage(MilesPlusCashError milesPlusCashError) {
        flightSearchResultsViewActions.hideSearchResults();
        flightSearchResultsViewActions.setShopType(milesPlusCashError.getShopType());
        flightSearchResultsViewActions.showMilesPlusCashErrorMessage(milesPlusCashError.getMessage());
        flightSearchResultsViewActions.hideCompareExperienceLink();
    }

    public void restoreDefaultView() {
        flightSearchResultsViewActions.hideMilesPlusErrorMessage();
        flightSearchResultsViewActions.makeSearchResultViewVisible();
    }

    public void renderMilesPlusCashTab(boolean showMilesPlusCashTab) {
        // Uses GONE rather than INVISIBLE, so a hidden tab takes no layout space.
        flightSearchResultsViewActions.showMilesPlusCashTab(showMilesPlusCashTab ? View.VISIBLE : View.GONE);
    }

    public void renderComparisonLink(boolean milesPlusCashOptionSelected) {
        if (milesPlusCashOptionSelected) {
            flightSearchResultsViewActions.renderCompareExperiencesLink();
        } else {
            flightSearchResultsViewActions.hideCompareExperienceLink();
        }
    }

    /**
     * With the shop-lite toggle on, the display fare types are compared; otherwise the fare type
     * codes are. Both comparisons ignore case, so "main" matches "MAIN".
     */
    public boolean isFareTypeSelected(SearchResultModel searchResultModel, FareType fareType) {
        if (searchResultModel.getShopLiteToggleEnabled()) {
            return fareType.getSelectedDisplayFareType().equalsIgnoreCase(searchResultModel.getSelectedDisplayFareType());
        } else {
            return fareType.getFareTypeCode().equalsIgnoreCase(searchResultModel.getSelectedFareType());
        }
    }

    public CabinOverlayViewModel getCabinOverlayViewModel(JsonNode cabinOverlayNode, boolean isBasicEconomy, FareType fareType) {
        final String cabinName = cabinOverlayNode.has(CABIN_NAME) ? cabinOverlayNode.get(CABIN_NAME).getTextValue() : null;
        // When a key is absent, the icon id falls back to an empty string and the other three
        // fields fall back to null.
        final String overlayIconId = cabinOverlayNode.has(OVERLAY_ICON_ID) ? cabinOverlayNode.get(OVERLAY_ICON_ID).getTextValue() : "";
        final String overlayIconUrl = cabinOverlayNode.has(OVERLAY_ICON_URL) ? cabinOverlayNode.get(OVERLAY_ICON_URL).getTextValue() : null;
        final String overlaySubText = cabinOverlayNode.has(OVERLAY_SUB_TEXT) ? cabinOverlayNode.get(OVERLAY_SUB_TEXT).getTextValue() : null;

        final CabinOverlayViewModel.Builder cabinOverlayViewModelBuilder = new CabinOverlayViewModel.Builder()
                .setCabinName(cabinName)
                .setOverlayIconId(overlayIconId)
                .setOverlayIconUrl(overlayIconUrl)
                .setOverlaySubText(overlaySubText)
                .setIsBasicEconomy(isBasicEconomy);

        // When the toggle or the fare flag is off, setBrandColor is never called and the builder
        // keeps whatever it had.
        if (shouldDisplayBrandColors(fareType)) {
            cabinOverlayViewModelBuilder.setBrandColor(fareType.getBrandSolidColor());
        }

        return cabinOverlayViewModelBuilder.build();
    }

    public void showPassengerTypesDropdown(boolean showPassengerTypes) {
        if (showPassengerTypes) {
            flightSearchResultsViewActions.setupPassengerTypesDropdownForDisplay();
        }
    }

    public void showCabinBrandColor(FareType fareType) {
        if (shouldDisplayBrandColors(fareType)) {
            // The hex value is parsed first. It is applied only if ColorManager reports it valid,
            // so an unusable value leaves the view's colour untouched.
            final int colorFromBrandInfo = ColorManager.getColorFromHexValue(fareType.getBrandSolidColor());

            if (ColorManager.isValidColor(colorFromBrandInfo)) {
                flightSearchResultsViewActions.applyCabinBrandColor(colorFromBrandInfo);
            }
        }
    }

    private boolean shouldDisplayBrandColors(FareType fareType) {
        // The global toggle is checked first, so fareType is not consulted at all while the toggle
        // is off.
        return DeltaApplication.environmentsManager.isToggleOn("5_0_redesign") &&
                fareType.isDisplayBrandColors();
    }

    public void getFlightMessages(FlightMessagingService flightMessagingService, String cacheId, String reservationId, String payload) {
        // Shown before subscribing, so even a response emitted during subscribe() reaches onNext
        // after the dialog exists and hides it.
        flightSearchResultsViewActions.showProgressDialog();
        final FlightMessagingRequestModel flightMessagingRequestModel = new FlightMessagingRequestModel();
        flightMessagingRequestModel.setPayload(payload);
        flightMessagingService.getFlightMessages(cacheId, reservationId, flightMessagingRequestModel).subscribe(getFlightMessagingResponseObserver());
    }

    private Observer<FlightMessagingResponseModel> getFlightMessagingResponseObserver() {
        return new SimpleObserver<FlightMessagingResponseModel>() {
            @Override
            public void onNext(FlightMessagingResponseModel flightMessagingResponseModel) {
                flightSearchResultsViewActions.hideProgressDialog();
                // The dialog is hidden for every response, but the messaging screen opens only
                // when additional info is present; otherwise nothing more is shown.
                if (flightMessagingResponseModel.getFlightMessagingAdditionalInfoModel() != null) {
                    flightSearchResultsViewActions.showFlightMessagingScreen(flightMessagingResponseModel);
                }
            }

            @Override
            public void onError(Throwable e) {
                flightSearchResultsViewActions.hideProgressDialog();
                Optional<NetworkError> networkError = ErrorConverter.getNetworkError(e);
                // If the throwable cannot be converted, a default NetworkError is used so the user
                // still gets an error dialog.
                final NetworkError error = networkError.isPresent() ? networkError.get() : new NetworkError();
                flightSearchResultsViewActions.showErrorDialog(error);
            }
        };
    }
}
