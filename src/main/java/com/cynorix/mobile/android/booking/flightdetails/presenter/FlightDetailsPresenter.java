/*
 * Turns a flight leg's brand data into view models for the flight details screen and its
 * flight-specific product modal, and routes the screen's clicks to the view. A click on meals,
 * amenities or full details either hands off to a ShopProductSpecificViewModel
 * (search-for-a-flight case) or fetches the leg's brand JSON through the TripsBrandsRepository.
 * That raw JSON string is then read twice. createCabinViewModelList pairs each leg's "brands"
 * objects with the leg model's fare types and fare details, while createFlightSegments builds one
 * segment per flight, each with its own cabins. The assembled FSPMViewModel goes back to the view
 * to open the modal, or an error is shown when no cabin could be built.
 */
package com.cynorix.mobile.android.booking.flightdetails.presenter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Action2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.collections.Matcher2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.uikit.util.ResponseObserver;
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel.ShopProductSpecificViewModel;
import com.cynorix.mobile.android.booking.flightchange.repository.SearchRepository;
import com.cynorix.mobile.android.booking.flightdetails.interfaces.FlightDetailsView;
import com.cynorix.mobile.android.booking.flightdetails.model.FareDetailModel;
import com.cynorix.mobile.android.booking.flightdetails.model.FareTypeModel;
import com.cynorix.mobile.android.booking.flightdetails.model.Flight;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightBrandModel;
import com.cynorix.mobile.android.booking.flightdetails.model.OnTimePerformanceResponseModel;
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel;
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.CurrencyModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.handler.TripsBrandsRepository;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.CabinViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FSPMViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightInfoViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSegmentViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.FlightSpecificBrandViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.LayoverInfo;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.OtpData;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.PriceInfoViewModel;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.SegmentsInfo;
import com.cynorix.mobile.android.productModalPages.flightSpecificProductModal.viewModel.TimeStatus;
import formatting.CurrencyFormatter;
import com.cynorix.mobile.android.view.AmenitiesTableRow;
import com.google.gson.Gson;

import networkerror.NetworkErrorResolver;

import logging.Logger2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import json.GsonProvider;

/**
 * Holds the view, Android context and repository for its whole life; the context resolves every
 * label and format string placed in the built view models.
 */
public class FlightDetailsPresenter {
    private static final String TAG = "FlightDetailsPresenter";
    /**
     * Positional format that joins currency symbol and amount with nothing between, e.g. "$" and
     * "250" give "$250"; it is applied with Locale.US so the joining does not depend on the device
     * locale.
     */
    public static final String CURRENCY_FORMAT = "%1$s%2$s";
    private FlightDetailsView flightDetailsView;
    private Context context;
    private TripsBrandsRepository fspmManager;
    /**
     * Replaced by a new instance on every meals, amenities or full-details click in the
     * search-for-a-flight case; only the latest one is kept.
     */
    private ShopProductSpecificViewModel shopProductSpecificViewModel;
    /**
     * Fixed at construction and forwarded unchanged to every shop call and modal launch; the
     * amenities check instead reads the leg's own isReshop flag.
     */
    private boolean isReShopFlow;

    public FlightDetailsPresenter(FlightDetailsView flightDetailsView, TripsBrandsRepository fspmManager,
                                  Context context, boolean isReShopFlow) {
        this.flightDetailsView = flightDetailsView;
        this.fspmManager = fspmManager;
        this.context = context;
        this.isReShopFlow = isReShopFlow;
    }

    public void onTimePerformanceLabelClick() {
        flightDetailsView.showOnTimePerformanceScreen();
    }

    /**
     * Walks the leg's flights in order, and the loop index j doubles as the index into the JSON
     * "legs" array passed to createCabinViewModelList, so flight j's cabins come from legs[j].
     * Null flights are skipped, but the index still advances, so later flights keep their own
     * positions. A null or empty flight list gives an empty result.
     */
    private List<FlightSegmentViewModel> createFlightSegments(String rawResponseString, FlightLegDetailsViewModel
            flightLegDetailsViewModel) {
        List<FlightSegmentViewModel> flightSegments = new ArrayList<>();
        List<Flight> flights = flightLegDetailsViewModel.getFlightBrandModel().getFlights();
        if (flights != null && !flights.isEmpty()) {
            for (int j = 0; j < flights.size(); j++) {
                Flight flight = flights.get(j);
                if (flight != null) {
                    FlightSegmentViewModel singleFlightSegmentViewModel = new FlightSegmentViewModel();
                    singleFlightSegmentViewModel.setOrigin(flight.getOrigin().getAirportCode());
                    singleFlightSegmentViewModel.setDestination(flight.getDestination().getAirportCode());
                    singleFlightSegmentViewModel.setFlightNumber(context.getString(ResourceIds3.flightNumberFormat, flight.getMarketAirline().getCode(),
                            flight.getFlightNumber()));
                    // Selected is stored as the string "true" or "false", from comparing this
                    // flight's number with the leg's; the flight's number is the receiver of
                    // equals, so it is expected to be non-null.
                    singleFlightSegmentViewModel.setSelected(Boolean.toString(flight.getFlightNumber().equals
                            (flightLegDetailsViewModel.getFlightNumber())));
                    // Only flights with a layover get a description; the duration text is
                    // upper-cased in the device's default locale before it goes into the format.
                    if (flight.getLayoverModel() != null) {
                        singleFlightSegmentViewModel.setDescription(context.getString(ResourceIds3.layoverDescriptionFormat,
                                flight.getLayoverModel().getDuration().getFormatted().toUpperCase(Locale.getDefault()),
                                flight.getLayoverModel().getLayoverAirportCode()));
                    }
                    singleFlightSegmentViewModel.setCabinViewModels(createCabinViewModelList(rawResponseString,
                            flightLegDetailsViewModel.getFlightBrandModel(), j,
                            flightLegDetailsViewModel.getOnTimePerformanceResponseModel()));
                    flightSegments.add(singleFlightSegmentViewModel);
                }
            }
        }
        return flightSegments;
    }

    /**
     * Delegates to CurrencyFormatter; within this class only createShopFlightBrandPriceInfo runs
     * its price through here.
     */
    public static String getFormattedFare(String fare) {
        return CurrencyFormatter.formatAmount(fare);
    }

    /**
     * Precondition: the flight has a layover model, and createFlightInfoViewModel checks this
     * before calling.
     */
    private LayoverInfo getLayoverInfo(Flight flight) {
        LayoverInfo layoverInfo = new LayoverInfo();
        layoverInfo.setLayoverTime(flight.getLayoverModel().getDuration().getFormatted());
        layoverInfo.setLayoverTimeLabel(context.getString(ResourceIds3.layoverTimeLabelFormat, flight.getLayoverModel().getLayoverAirportCode()));
        return layoverInfo;
    }

    /**
     * A null model yields one shared TimeStatus carrying the "unavailable" text, set on all four
     * stats. A present model yields four separate TimeStatus objects holding its values. Symbols
     * are empty and the four labels are set in both cases.
     */
    private OtpData getOnTimePerformanceData(OnTimePerformanceResponseModel onTimePerformanceResponseModel) {
        OtpData otpData = new OtpData();
        Optional<OnTimePerformanceResponseModel> onTimePerformanceResponseModelOptional = Optional.fromNullable
                (onTimePerformanceResponseModel);
        if (!onTimePerformanceResponseModelOptional.isPresent()) {
            TimeStatus timeStatus = new TimeStatus();
            timeStatus.setValue(context.getString(ResourceIds3.otpUnavailable));
            timeStatus.setSymbol("");
            otpData.setOnTimeStat(timeStatus);
            otpData.setCancellationsStat(timeStatus);
            otpData.setDelayStat(timeStatus);
            otpData.setSixtyMinutesDelayStat(timeStatus);
        }
        else {
            TimeStatus onTimeStat = new TimeStatus();
            onTimeStat.setSymbol("");
            onTimeStat.setValue(onTimePerformanceResponseModelOptional.get().getInTimeStat());
            otpData.setOnTimeStat(onTimeStat);

            TimeStatus cancellationStat = new TimeStatus();
            cancellationStat.setSymbol("");
            cancellationStat.setValue(onTimePerformanceResponseModelOptional.get().getCancellationsStat());
            otpData.setCancellationsStat(cancellationStat);

            TimeStatus delayStat = new TimeStatus();
            delayStat.setSymbol("");
            delayStat.setValue(onTimePerformanceResponseModelOptional.get().getDelayStat());
            otpData.setDelayStat(delayStat);

            TimeStatus sixtyMinutesDelay = new TimeStatus();
            sixtyMinutesDelay.setSymbol("");
            sixtyMinutesDelay.setValue(onTimePerformanceResponseModelOptional.get().getSixtyMinutesDelayStat());
            otpData.setSixtyMinutesDelayStat(sixtyMinutesDelay);
        }
        otpData.setPlus30MinLabel(context.getString(ResourceIds3.plus30MinLabel));
        otpData.setPlus60MinLabel(context.getString(ResourceIds3.plus60MinLabel));
        otpData.setCancellationsLabel(context.getString(ResourceIds3.cancellationsLabel));
        otpData.setOnTimeLabel(context.getString(ResourceIds3.onTimeLabel));
        return otpData;
    }

    // Builds one cabin per fare type whose code appears among the brands of the given leg.
    List<CabinViewModel> createCabinViewModelList(String rawResponseString, final FlightBrandModel
            flightBrandModel, int legIndex, OnTimePerformanceResponseModel onTimePerformanceResponseModel) {
        // The result starts empty and fills as matches are found. A JSONException, from bad JSON,
        // a missing "legs" or "brands", or a legIndex outside the legs array, is logged, and the
        // cabins built before it are returned, so callers can receive a partial or empty list.
        List<CabinViewModel> cabinsList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(rawResponseString);
            JSONArray legs = jsonObject.getJSONArray("legs");
            // legIndex picks both the JSON leg here and, further down, the entry of
            // flightBrandModel.getFlights() whose flight info each cabin shows.
            JSONArray brands = legs.getJSONObject(legIndex).getJSONArray("brands");
            for (int i = 0; i < brands.length(); i++) {
                JSONObject brand = brands.getJSONObject(i);
                Gson gson = GsonProvider.getGson();
                // Each brand object becomes a map keyed by its top-level JSON names; a fare type
                // counts as present when its fare type code is one of those keys. Every fare type
                // is checked against every brand object, so a code found in two brand objects
                // yields two cabins.
                HashMap<String, Object> stringObjectHashMap = gson.fromJson
                        (brand.toString(), HashMap.class);
                CollectionUtils2.forEachInList(new Action2<FareTypeModel>() {
                    @Override
                    public void apply(FareTypeModel fareTypeModel) {
                        // The brand is matched by getFareTypeCode, but the fare detail below is
                        // looked up by getTypeCode. Both must match for a cabin to be created, and
                        // a fare type with no matching fare detail is dropped without notice.
                        if (stringObjectHashMap.containsKey(fareTypeModel.getFareTypeCode())) {
                            Optional<FareDetailModel> filteredFareDetailModel = getFilteredFareDetailsModel
                                    (fareTypeModel.getTypeCode(), flightBrandModel.getFareDetailModelList());
                            if (filteredFareDetailModel.isPresent()) {
                                CabinViewModel cabinViewModel = new CabinViewModel();
                                cabinViewModel.setCabinName(fareTypeModel.getFareName());
                                cabinViewModel.setFareTypeCode(fareTypeModel.getFareTypeCode());
                                cabinViewModel.setSelectedDisplayFareTypeCode(fareTypeModel
                                        .getSelectedDisplayFareType());
                                cabinViewModel.setPriceInfo(createFlightBrandPriceInfo(filteredFareDetailModel));
                                CurrencyModel currencyModel = getCurrencyModelFromFilteredFareDetails
                                        (filteredFareDetailModel);
                                // Title example: symbol "$", rounded amount "250" and fare name
                                // "Main" give "$250" as the first format argument and "Main" as
                                // the second. The unrounded formatted amount is used only when the
                                // rounded one is null, and the currency comes from the
                                // all-passenger total when there is one.
                                cabinViewModel.setTitle(context.getString(ResourceIds3.cabinTitleFormat,
                                        String.format(Locale.US, CURRENCY_FORMAT, currencyModel.getCurrencySymbol(),
                                                currencyModel.getFormattedRoundedAmount() != null ?
                                                        currencyModel.getFormattedRoundedAmount() : currencyModel
                                                        .getFormattedAmount()),
                                        fareTypeModel.getFareName()));
                                Flight flight = flightBrandModel.getFlights().get(legIndex);
                                // The pin message is always empty for cabins built here.
                                cabinViewModel.setFlightInfo(createFlightInfoViewModel(flight, fareTypeModel
                                                .getFareName(),
                                        onTimePerformanceResponseModel, ""));
                                // The value stored under the fare type code is serialized back to
                                // JSON and read as a FlightSpecificBrandViewModel, so only fields
                                // Gson can map by name carry over.
                                String brandJson = gson.toJson(stringObjectHashMap.get(fareTypeModel
                                        .getFareTypeCode()));
                                cabinViewModel.setBrand(gson.fromJson(brandJson,
                                        FlightSpecificBrandViewModel.class));
                                cabinsList.add(cabinViewModel);
                            }
                        }
                    }
                }, flightBrandModel.getFareTypeModelList());
            }
        }
        catch (JSONException e) {
            Logger2.error(TAG, e);
        }
        return cabinsList;
    }

    /**
     * An absent fare detail returns an empty PriceInfoViewModel. When present, price and symbol
     * follow getCurrencyModelFromFilteredFareDetails (all-passenger total first), while miles
     * always come from the one-passenger total.
     */
    public PriceInfoViewModel createFlightBrandPriceInfo(Optional<FareDetailModel> filteredFareDetailModel) {
        PriceInfoViewModel priceInfoVM = new PriceInfoViewModel();
        if (filteredFareDetailModel.isPresent()) {
            CurrencyModel currencyModel = getCurrencyModelFromFilteredFareDetails(filteredFareDetailModel);
            priceInfoVM.setPrice(currencyModel.getFormattedRoundedAmount() != null ?
                    currencyModel.getFormattedRoundedAmount() : currencyModel.getFormattedAmount());
            priceInfoVM.setCurrencySymbol(currencyModel.getCurrencySymbol());
            priceInfoVM.setPriceDescription(context.getString(ResourceIds3.priceDescription));
            priceInfoVM.setMiles(filteredFareDetailModel.get().getFarePriceModel().getTotalPriceForOnePassenger()
                    .getMiles());
        }
        return priceInfoVM;
    }

    /**
     * Wraps the segments in a SegmentsInfo with the fixed trip type "Flights"; the same raw
     * response string used for the cabins is expected here.
     */
    public SegmentsInfo createFlightBrandSegmentInfo(String rawResponeString, FlightLegDetailsViewModel
            flightLegDetailsViewModel) {
        SegmentsInfo segmentsInfo = new SegmentsInfo();
        segmentsInfo.setTripType("Flights");
        segmentsInfo.setFlightSegments(createFlightSegments(rawResponeString, flightLegDetailsViewModel));
        return segmentsInfo;
    }

    /**
     * All labels are resolved from resources, with the flight's marketing airline code and flight
     * number filling the title and content description. Layover info is added only when the flight
     * has a layover model. OTP data is always set and shows the unavailable placeholder when the
     * OTP model is null.
     */
    public FlightInfoViewModel createFlightInfoViewModel(@NonNull Flight flight, @NonNull String cabinName,
                                                         @Nullable OnTimePerformanceResponseModel
                                                                 onTimePerformanceResponseModel,
                                                         String pinMessage) {
        FlightInfoViewModel.Builder builder = new FlightInfoViewModel.Builder(flight);
        builder.title(context.getString(ResourceIds3.flightInfoTitleFormat,
                flight.getMarketAirline().getCode(), flight.getFlightNumber()))
                .contentDescription(context.getString(ResourceIds3.flightInfoContentDescriptionFormat, flight.getMarketAirline().getCode(),
                        flight.getFlightNumber()))
                .headerLabel(context.getString(ResourceIds3.flightInfoHeaderLabel))
                .footerLabel(context.getString(ResourceIds3.flightInfoFooterLabel))
                .linkLabel(context.getString(ResourceIds3.flightInfoLinkLabel))
                .sectionLabel(context.getString(ResourceIds3.flightInfoSectionLabel))
                .statusLabel(context.getString(ResourceIds3.flightInfoStatusLabel))
                .cabinLabel(context.getString(ResourceIds3.flightInfoCabinLabelFormat, cabinName))
                .pinMessage(pinMessage);
        if (Optional.fromNullable(flight.getLayoverModel()).isPresent()) {
            builder.layoverInfo(getLayoverInfo(flight));
        }
        builder.otpData(getOnTimePerformanceData(onTimePerformanceResponseModel));
        return builder.build();
    }

    /**
     * Unlike createFlightBrandPriceInfo, price and symbol here always use the one-passenger total,
     * and the chosen amount is run through getFormattedFare. The fare detail must carry a price
     * model with a one-passenger total.
     */
    public PriceInfoViewModel createShopFlightBrandPriceInfo(FareDetailModel fareDetailModel) {
        PriceInfoViewModel priceInfoVM = new PriceInfoViewModel();
        CurrencyModel currencyModel = getCurrencyModelFromFareDetail(fareDetailModel);
        priceInfoVM.setPrice(getFormattedFare(currencyModel.getFormattedRoundedAmount() != null ?
                currencyModel.getFormattedRoundedAmount() : currencyModel.getFormattedAmount()));
        priceInfoVM.setCurrencySymbol(currencyModel.getCurrencySymbol());
        priceInfoVM.setPriceDescription(context.getString(ResourceIds3.priceDescription));
        priceInfoVM.setMiles(fareDetailModel.getFarePriceModel().getTotalPriceForOnePassenger().getMiles());
        return priceInfoVM;
    }

    public CurrencyModel getCurrencyModelFromFareDetail(FareDetailModel fareDetailModel) {
        return fareDetailModel.getFarePriceModel().getTotalPriceForOnePassenger().getCurrency();
    }

    /**
     * Precondition: the optional must be present, since get() is called without a check. Prefers
     * the all-passenger total's currency and falls back to the one-passenger total when the former
     * is null.
     */
    public CurrencyModel getCurrencyModelFromFilteredFareDetails(Optional<FareDetailModel> filteredFareDetailModel) {
        CurrencyModel currencyModel;
        if (filteredFareDetailModel.get().getFarePriceModel().getTotalPriceForAllPassengers() != null) {
            currencyModel = filteredFareDetailModel.get().getFarePriceModel().getTotalPriceForAllPassengers()
                    .getCurrency();
        }
        else {
            currencyModel = filteredFareDetailModel.get().getFarePriceModel().getTotalPriceForOnePassenger()
                    .getCurrency();
        }
        return currencyModel;
    }

    /**
     * Returns the first fare detail, in list order, whose type code equals fareTypeCode, or absent
     * when none matches. Each detail's type code is the receiver of equals, so it is expected to
     * be non-null.
     */
    public Optional<FareDetailModel> getFilteredFareDetailsModel(final String fareTypeCode,
                                                                 List<FareDetailModel> fareDetailModels) {
        Matcher2<FareDetailModel> filterPredicate = new Matcher2<FareDetailModel>() {
            @Override
            public boolean match(FareDetailModel fareDetailModel) {
                return fareDetailModel.getTypeCode().equals(fareTypeCode);
            }
        };
        return CollectionUtils2.firstOptional(CollectionUtils2.filterList(filterPredicate,
                fareDetailModels));
    }

    /**
     * Returns the position as a string for FSPMViewModel. Example: cabins with codes "A", "B", "C"
     * and selected "B" give "1"; a code not in the list, such as "Z", falls back to "0", the first
     * cabin.
     */
    public String getSelectedCabinIndex(List<CabinViewModel> cabins, final String selectedFareTypeCode) {
        int selectedCabinIndex = CollectionUtils2.indexOfMatch(new Matcher2<CabinViewModel>() {
            @Override
            public boolean match(CabinViewModel cabinViewModel) {
                return cabinViewModel.getFareTypeCode().equals(selectedFareTypeCode);
            }
        }, cabins);

        return selectedCabinIndex >= 0 ? Integer.toString(selectedCabinIndex) : "0";
    }

    /**
     * Passes the leg's seat map link and flight index straight to the view.
     */
    public void onSeatMapClick(@NonNull FlightLegDetailsViewModel flightLegDetailsViewModel) {
        flightDetailsView.launchSeatMap(flightLegDetailsViewModel.getSeatMapLink(), flightLegDetailsViewModel
                .getFlightIndex());
    }

    /**
     * Builds the callback only; the branch is chosen when the click happens, from the leg's state
     * at that moment. A new itinerary outside reshop shows the amenities popup. An existing
     * itinerary with a flight brands link starts the product flow with section key
     * "media_section". A new itinerary in reshop, or an existing one without a link, does nothing.
     */
    public AmenitiesTableRow.AmenityInfo onAmenityClicked(final FlightLegDetailsViewModel flightLegDetailsViewModel) {
        return new AmenitiesTableRow.AmenityInfo() {
            @Override
            public void onAmenitiesClick() {
                if (flightLegDetailsViewModel.isNewItinerary() && !flightLegDetailsViewModel
                        .isReshop()) {
                    flightDetailsView.showAmenitiesPopup(flightLegDetailsViewModel.getAmenityList());
                } else if (!flightLegDetailsViewModel.isNewItinerary() && flightLegDetailsViewModel
                        .getFlightBrandsLink().isPresent()) {
                    if (flightLegDetailsViewModel.isSearchForAFlight()) {
                        shopProductSpecificViewModel = new ShopProductSpecificViewModel
                                (flightDetailsView, flightLegDetailsViewModel, FlightDetailsPresenter.this,
                                        "media_section", new SearchRepository());
                        shopProductSpecificViewModel.makeShopFlightSpecificProductCall(context, isReShopFlow);
                    } else {
                        launchFlightSpecificProductActivity(flightLegDetailsViewModel, "media_section",
                                isReShopFlow);
                    }
                }
            }
        };
    }

    /**
     * Unlike amenities, this path needs no brands-link check; the section key "meals_section" is
     * passed either to the shop call or to the fetch.
     */
    public void onMealsSectionClick(@NonNull FlightLegDetailsViewModel flightLegDetailsViewModel) {
        if (flightLegDetailsViewModel.isSearchForAFlight()) {
            shopProductSpecificViewModel = new ShopProductSpecificViewModel(flightDetailsView, flightLegDetailsViewModel,
                    FlightDetailsPresenter.this, "meals_section", new SearchRepository());
            shopProductSpecificViewModel.makeShopFlightSpecificProductCall(context, isReShopFlow);
        } else {
            launchFlightSpecificProductActivity(flightLegDetailsViewModel, "meals_section",
                    isReShopFlow);
        }
    }

    /**
     * Flight change search results ignore the click. The shop path gets an empty section key,
     * while the fetch path gets null, which becomes the FSPMViewModel's section to scroll.
     */
    public void onFullDetailsClick(@NonNull final FlightLegDetailsViewModel flightLegDetailsViewModel) {
        if (flightLegDetailsViewModel.isFlightChangeSearchResults()) return;
        if (flightLegDetailsViewModel.isSearchForAFlight()) {
            shopProductSpecificViewModel = new ShopProductSpecificViewModel(flightDetailsView, flightLegDetailsViewModel,
                    FlightDetailsPresenter.this, "", new SearchRepository());
            shopProductSpecificViewModel.makeShopFlightSpecificProductCall(context, isReShopFlow);
        } else {
            launchFlightSpecificProductActivity(flightLegDetailsViewModel, null, isReShopFlow);
        }
    }

    /**
     * The progress dialog is shown before the request and hidden on both error and success. On
     * error the message is shown first; on success the dialog is hidden before the body is parsed.
     */
    private void launchFlightSpecificProductActivity(final FlightLegDetailsViewModel
                                                             flightLegDetailsViewModel,
                                                     final String sectionToScroll, final boolean isReShopFlow) {
        flightDetailsView.showProgressDialog();
        final FlightBrandModel flightBrandModel = flightLegDetailsViewModel.getFlightBrandModel();
        fspmManager.fetchFlightData(
                flightBrandModel.getFlightBrandsPath(),
                flightBrandModel.getLinkPayload()).subscribe(new ResponseObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                flightDetailsView.showError(NetworkErrorResolver.resolve(e));
                flightDetailsView.hideProgressDialog();
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                flightDetailsView.hideProgressDialog();
                try {
                    // A ResponseBody can be read only once, so the string is kept and reused for
                    // both the cabins and the segment info; reading can throw IOException, handled
                    // below.
                    String rawResponseString = responseBody.string();
                    // The leg index is parsed from the brand model's selected leg index string, so
                    // "0" picks the first leg in the JSON and the first flight of the model.
                    List<CabinViewModel> cabins = createCabinViewModelList(rawResponseString, flightBrandModel,
                            Integer.parseInt(flightBrandModel.getSelectedLegIndex()), flightLegDetailsViewModel
                                    .getOnTimePerformanceResponseModel());
                    FSPMViewModel fspmViewModel = new FSPMViewModel();
                    fspmViewModel.setSectionToScroll(sectionToScroll);
                    // The selected cabin is the one whose fare type code matches the brand model's
                    // selected code, or the first cabin otherwise.
                    fspmViewModel.setSelectedCabinIndex(getSelectedCabinIndex(cabins, flightBrandModel
                            .getSelectedFareTypeCode()));
                    fspmViewModel.setSelectedLegIndex(flightBrandModel.getSelectedLegIndex());
                    fspmViewModel.setCabins(cabins);
                    fspmViewModel.setSegmentsInfo(createFlightBrandSegmentInfo(rawResponseString, flightLegDetailsViewModel));
                    if (flightLegDetailsViewModel.getSeatMapLink().isPresent()) {
                        fspmViewModel.setSeatMapLink(flightLegDetailsViewModel.getSeatMapLink().get());
                    }
                    // With no cabins, a blank NetworkError is shown instead of opening the modal,
                    // even though the segments were already built.
                    if (cabins.isEmpty()) {
                        flightDetailsView.showError(Optional.of(new NetworkError()));
                    }
                    else {
                        flightDetailsView.launchFlightSpecificProductActivity(fspmViewModel, isReShopFlow);
                    }
                }
                catch (IOException e) {
                    Logger2.error(TAG, e);
                    // The IOException is mapped the same way as a request failure, so the user
                    // sees an error; the progress dialog was already hidden above.
                    flightDetailsView.showError(NetworkErrorResolver.resolve(e));
                }
            }
        });
    }
}
