/*
 * Backs a flight search form through data binding. It holds the form's state (passenger count,
 * money or miles, personal or business, refundable, promo code, fare and company choices), copies
 * each user change into the shared FlightBookingSearchCriteria and raises property-change
 * notifications so bound views refresh. Presenters push data in through the view interfaces it
 * implements: fare lists and passenger types from CabinFarePresenter, the company list from
 * ProfilePresenter, and applied dralaVik items. Deep-link or cached criteria can prefill the form,
 * and onFindFlightsClicked serializes the built criteria to JSON for the launch callbacks.
 * Subclasses supply the logo and best-fare icon visibility.
 */
package com.cynorix.mobile.android.booking.flightbooking.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtilities;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.serialization.GsonFactory;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils;
import com.cynorix.mobile.android.booking.checkout.services.model.SmallMediumEnterprises;
import com.cynorix.mobile.android.booking.flightbooking.adapter.FareTypeAdapter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.CompanySpinnerView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FareDetailsView;
import com.cynorix.mobile.android.booking.flightbooking.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.model.CabinFare;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingCriteria;
import com.cynorix.mobile.android.booking.flightbooking.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.presenter.CabinFarePresenter;
import com.cynorix.mobile.android.booking.flightbooking.presenter.ProfilePresenter;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.dralavik.listener.AppliedDralaVikListener;
import com.cynorix.mobile.android.dralavik.viewmodel.AppliedEdocItemViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.DralavikItemViewModel;
import com.cynorix.mobile.android.util.currency.AirlineCurrency;
import com.cynorix.mobile.android.view.AdapterFactory;
import com.cynorix.mobile.services.ProfileAgreementUtils;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.bean.profile.CorporateAgreement;
import com.cynorix.mobile.services.bean.profile.CorporateAgreementInfo;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

public abstract class FlightBookingBaseViewModel extends BaseObservable implements CompanySpinnerView, DralavikBookingView, FareDetailsView {

    /**
     * Message shown under the company spinner. Null or empty means no pending business error,
     * which isValidBusinessSearch relies on.
     */
    protected String businessError;

    /**
     * Passenger types and the per-type selection counts. setPassengerCount can replace it, and the
     * replacement is also handed to searchCriteria.
     */
    private PassengerTypesContainer paxContainer;
    private Context context;
    private Resources resources;
    private FlightBookingLaunchCallbacks launchCallbacks;
    private FlightBookingSearchCriteria searchCriteria;
    /**
     * Passenger total shown on the form, never below 1 after any of the recount paths here.
     */
    private int passengerCount = 1;
    /**
     * Spinner selection kept as a display id. With a one-entry spinner it is the position plus 1,
     * and getCompanyIndex subtracts that 1 again.
     */
    private int companyIndex;
    private int fareIndex;
    private SpinnerAdapter spinnerAdapter;
    private String fareError;
    /**
     * Set by setFareSpinnerError. Nothing here clears it, so from then on getFareAdapter returns
     * null.
     */
    private boolean isFareError;
    private String promoCode;
    private boolean isBusinessSearch;
    private boolean isMilesSearch;
    private boolean isRefundable;
    private boolean shouldShowMoreSearchOptions;
    private boolean shouldShowAddFlights;
    private boolean isDralavikDrawerExpanded;
    private List<CorporateAgreement> companies;
    private ProfilePresenter profilePresenter;
    private FlightBookingCriteria flightBookingCriteria;
    /**
     * Fare brand id waiting to be preselected, taken from a deep link. setFareIndex clears it once
     * it matches a loaded fare, so it is applied only once.
     */
    private String fare;
    private List<CabinFare> moneyFares;
    private List<CabinFare> milesFares;
    private static final int BASE_PASSENGER_TYPE_COUNT = 1;
    /**
     * Floor for the minus button. It starts at 1 and is raised by applyPassengerCountForDralaVik
     * to the number of passengers with applied dralaVik.
     */
    private int minimumPassengersCount = 1;
    private List<AppliedEdocItemViewModel> selectedEdocViewModelList = new ArrayList<>();
    private AppliedDralaVikListener appliedDralaVikListener;

    /**
     * Registers this object as the fare, dralaVik and company view on the presenters before asking
     * for fares, so any results they deliver reach it. The passenger selection list is emptied so
     * that setPaxTypeList later fills it with each type's default count.
     */
    public FlightBookingBaseViewModel(Context context, FlightBookingLaunchCallbacks launchCallbacks, final FlightBookingSearchCriteria
            searchCriteria, CabinFarePresenter cabinFarePresenter, ProfilePresenter profilePresenter, FlightBookingCriteria flightBookingCriteria, AppliedDralaVikListener listener) {
        this.context = context;
        this.resources = context.getResources();
        this.launchCallbacks = launchCallbacks;
        cabinFarePresenter.setFareDetailsView(this);
        cabinFarePresenter.setDralavikBookingView(this);
        cabinFarePresenter.getFares();
        this.profilePresenter = profilePresenter;
        profilePresenter.setCompanySpinnerView(this);
        this.flightBookingCriteria = flightBookingCriteria;
        this.searchCriteria = searchCriteria;
        paxContainer = searchCriteria.getPaxContainer();
        paxContainer.setPassengerSelectionResultList(new ArrayList<PassengerSelectionResult>());
        appliedDralaVikListener = listener;
    }

    @Override
    public void setEdocViewModels(List<DralavikResponseModel> dralavikResponseModelList) {
        List<AppliedEdocItemViewModel> viewModelList = new ArrayList<>();
        CollectionUtilities.each(new CollectionUtilities.Block<DralavikResponseModel>() {
            @Override
            public void execute(DralavikResponseModel item) {
                AppliedEdocItemViewModel viewModel = new AppliedEdocItemViewModel(item, context, appliedDralaVikListener, null);
                viewModel.setIsFlightSearch(true);
                viewModelList.add(viewModel);
            }
        }, dralavikResponseModelList);
        selectedEdocViewModelList = viewModelList;
        applyPassengerCountForDralaVik(dralavikResponseModelList);
        // Applied dralaVik disable the money/miles toggle, so the search is switched to money here
        // rather than left in miles.
        if (!selectedEdocViewModelList.isEmpty()) {
            onMoneyToggleClicked();
        }
        // The callbacks are given the new list only after the count and mode are updated, so the
        // drawer they redraw shows the final state.
        launchCallbacks.setupDralavikRecyclerView(selectedEdocViewModelList);
        launchCallbacks.updateDralavikDrawer();
    }

    /**
     * Counts the distinct passengers named in the applied dralaVik. The first passenger selection
     * entry is read without a presence check, so that list must not be empty here.
     */
    private void applyPassengerCountForDralaVik(List<DralavikResponseModel> dralavikResponseModelList) {
        final Map<String, DralavikResponseModel> selectedPassengers = new HashMap<>();
        CollectionUtilities.each(new CollectionUtilities.Block<DralavikResponseModel>() {
            @Override
            public void execute(DralavikResponseModel item) {
                // passengers are counted once per full name, skipping transfer type "F"
                if (!item.getTransferTypeCode().equals("F"))
                    selectedPassengers.put(context.getString(R.string.passenger_full_name, item.getPersonName().getFirstName(), item.getPersonName().getLastName()),
                            item);
            }
        }, dralavikResponseModelList);
        // For example, three dralaVik (none of type "F") for two distinct full names give 2
        // passengers. An empty list gives 1.
        passengerCount = Math.max(selectedPassengers.size(), BASE_PASSENGER_TYPE_COUNT);
        // The count is written into the first selection entry, so the search criteria carry it as
        // well as the label.
        CollectionUtilities.firstElement(paxContainer.getPassengerSelectionResultList()).get().setCount(passengerCount);
        // The count also becomes the floor for the minus button, so the user cannot go below the
        // number of passengers holding applied dralaVik.
        minimumPassengersCount = passengerCount;
        notifyPropertyChanged(499);
    }

    @Bindable
    public int getFlightSearchOptionsVisibility() {
        // The extra options section and its toggle text both follow the single flag flipped by
        // onFlightSearchOptionsClicked.
        return shouldShowMoreSearchOptions ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getFlightSearchOptionsText() {
        return shouldShowMoreSearchOptions
                ? resources.getString(R.string.flight_booking_fewer_search_options_label)
                : resources.getString(R.string.flight_booking_more_search_options_label);
    }

    @Bindable
    public boolean getIsMilesSearch() {
        return isMilesSearch;
    }

    @Bindable
    public int getMilesOptionsVisibility() {
        return isMilesSearch ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getPassengerCount() {
        return String.valueOf(passengerCount);
    }

    @Bindable("passengerCount")
    public boolean getAddPassengerEnabled() {
        // The plus button stays enabled only while the total is below 9.
        return passengerCount < 9;
    }

    @Bindable("passengerCount")
    public boolean getMinusPassengerEnabled() {
        // Minus is enabled only above the floor, which is 1 unless applied dralaVik raised it.
        return passengerCount > minimumPassengersCount;
    }

    @Bindable
    public boolean getIsRefundableChecked() {
        return isRefundable;
    }

    @Bindable
    public String getPromoCode() {
        return promoCode;
    }

    @Bindable
    public boolean getIsBusinessSearch() {
        return isBusinessSearch;
    }

    @Bindable
    public SpinnerAdapter getCompanySpinner() {
        return spinnerAdapter;
    }

    /**
     * Stores the company adapter. It notifies two properties because both the spinner and the
     * business toggle visibility depend on the adapter.
     */
    public void setCompanySpinner(SpinnerAdapter adapter) {
        this.spinnerAdapter = adapter;
        notifyPropertyChanged(145);
        notifyPropertyChanged(83);
    }

    @Bindable
    public int getBusinessToggleVisibility() {
        // The personal/business toggle appears only once a non-empty company list has been loaded.
        return spinnerAdapter != null && !spinnerAdapter.isEmpty() ? View.VISIBLE : View.GONE;
    }

    @Bindable("isBusinessSearch")
    public int getCompanySpinnerVisibility() {
        return isBusinessSearch ? View.VISIBLE : View.GONE;
    }

    @Bindable("isBusinessSearch")
    public int getPassengerSelectionVisibility() {
        return isBusinessSearch ? View.GONE : View.VISIBLE;
    }

    @Bindable("isBusinessSearch")
    public int getCurrencySelectionVisibility() {
        return isBusinessSearch ? View.GONE : View.VISIBLE;
    }

    @Bindable("isBusinessSearch")
    public int getBusinessErrorVisibility() {
        return isBusinessSearch ? View.VISIBLE : View.GONE;
    }

    public abstract int getBestFareInfoIconVisibility();

    @Bindable
    public int getCompanyIndex() {
        // With fewer than 2 entries there is no placeholder row. For example, one company selected
        // at position 0 stores companyIndex 1, and this returns 0 so the spinner shows that same
        // row.
        if (spinnerAdapter != null && spinnerAdapter.getCount() < 2) {
            return Math.max(companyIndex - 1, 0);
        }
        return companyIndex;
    }

    public List<CorporateAgreement> getCompanies() {
        return companies;
    }

    public String getFare() {
        return this.fare;
    }

    public abstract int getLogoVisibility();

    @Bindable
    public int getAddFlightVisibility() {
        return shouldShowAddFlights ? View.VISIBLE : View.GONE;
    }

    /**
     * Despite the parameter name, this flag drives the add-flight control's visibility directly:
     * true shows it and false hides it.
     */
    public void setMaxFlightsReached(final boolean shouldShowAddFlights) {
        this.shouldShowAddFlights = shouldShowAddFlights;
        notifyPropertyChanged(14);
    }

    /**
     * Flips the extra options section rather than opening it, and records the new state in the
     * search criteria so it persists with them.
     */
    public void onFlightSearchOptionsClicked() {
        shouldShowMoreSearchOptions = !shouldShowMoreSearchOptions;
        searchCriteria.setShouldShowMoreSearchOptions(shouldShowMoreSearchOptions);
        notifyPropertyChanged(339);
        notifyPropertyChanged(340);
    }

    public void onAddEcreditsClicked() {
        launchCallbacks.launchEdocActivity();
    }

    public int getAddEcreditsVisibility() {
        // Visible only when the environment toggle "dralavik_flow" is on.
        return DeltaApplication.getEnvironmentsManager().isToggleOn("dralavik_flow") ? View.VISIBLE : View.GONE;
    }

    public String getAddEcreditsString(Context context) {
        String text;
        // The label only tells whether any dralaVik are applied. It does not count them.
        if (selectedEdocViewModelList.isEmpty()) {
            text = context.getString(R.string.flight_booking_add_ecredits_none_selected);
        } else {
            text = context.getString(R.string.flight_booking_add_ecredits_credits_added);
        }
        return text;
    }

    @Bindable
    public boolean isMoneyMilesToggleEnabled() {
        // Miles searches cannot be chosen while dralaVik are applied.
        return selectedEdocViewModelList.isEmpty();
    }

    public void onMoneyToggleClicked() {
        isMilesSearch = false;
        updateMoneyMilesToggle();
    }

    public void onMilesToggleClicked() {
        isMilesSearch = true;
        updateMoneyMilesToggle();
    }

    /**
     * Money and miles share one flag. Both toggle handlers end here so the criteria and every
     * bound view stay in step.
     */
    private void updateMoneyMilesToggle() {
        searchCriteria.setIsMilesSearch(isMilesSearch);
        notifyPropertyChanged(403);
        notifyPropertyChanged(455);
        notifyPropertyChanged(467);
    }

    public void onRefundableFaresCheckedChanged(final boolean isRefundable) {
        this.isRefundable = isRefundable;
        searchCriteria.setIsRefundable(isRefundable);
        notifyPropertyChanged(566);
    }

    /**
     * Each text change overwrites the promo code and the criteria's event code with the whole
     * current text.
     */
    public void onPromoCodeChanged(final Editable editable) {
        promoCode = editable.toString();
        searchCriteria.setEventCode(promoCode);
        notifyPropertyChanged(555);
    }

    /**
     * Personal and business modes share one flag mirrored into the criteria. The spinner,
     * passenger, currency and error visibilities all depend on it.
     */
    public void onPersonalToggleClicked() {
        isBusinessSearch = false;
        searchCriteria.setIsBusinessSearch(false);
        notifyPropertyChanged(401);
    }

    public void onBusinessToggleClicked() {
        isBusinessSearch = true;
        searchCriteria.setIsBusinessSearch(true);
        notifyPropertyChanged(401);
    }

    /**
     * Returns a fresh listener on each call. Each selection clears any business error first, so an
     * earlier "no company" error does not survive a new choice.
     */
    public AdapterView.OnItemSelectedListener onCompanySelected() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long l) {
                resetBusinessError();

                // A one-entry spinner has no placeholder, so the stored id is shifted by 1. With
                // the placeholder at position 0, the position is used as is.
                if (spinnerAdapter != null && spinnerAdapter.getCount() < 2) {
                    companyIndex = position + 1;
                } else {
                    companyIndex = position;
                }

                // The agreement is looked up by the raw spinner position, so the placeholder at
                // position 0 can also be stored in the criteria. Its display id is set to the
                // computed index before it is stored.
                if (companies != null && !companies.isEmpty()) {
                    CorporateAgreement corporateAgreement = companies.get(position);
                    corporateAgreement.setDisplayId(Integer.toString(companyIndex));
                    searchCriteria.setCorporateAgreement(corporateAgreement);
                }
                notifyPropertyChanged(144);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }
        };
    }

    /**
     * Binding adapter for the "entries" attribute. Views that are not Spinners are left unchanged.
     */
    @BindingAdapter("entries")
    public static void setEntries(View view, SpinnerAdapter adapter) {
        if (view instanceof Spinner) {
            ((Spinner) view).setAdapter(adapter);
        }
    }

    /**
     * Builds the final criteria from the search state. If dralaVik are applied, the first one's
     * cache key is attached. The criteria are serialized with Gson and handed to the callbacks to
     * start the search.
     */
    public void onFindFlightsClicked() {

        FlightBookingCriteria flightBookingCriteria = searchCriteria.createCriteria();

        if (!selectedEdocViewModelList.isEmpty()) {
            Optional<AppliedEdocItemViewModel> firstDralavik = CollectionUtilities.firstElement(selectedEdocViewModelList);
            if (firstDralavik.isPresent()) {
                flightBookingCriteria.setCacheKey(firstDralavik.get().getCacheKey());
            }
        }

        String flightBookingCriteriaJson = GsonFactory.create().toJson(flightBookingCriteria);
        launchCallbacks.launchLoganBerrySearch(flightBookingCriteriaJson);
    }

    /**
     * Loads the profile only while no company list exists. Once populateCompanyList has run, even
     * an empty list stops further requests.
     */
    public void getProfileInfo(String sessionId) {
        if (this.companies == null) {
            profilePresenter.retrieveProfileInfo(sessionId);
        }
    }

    @Bindable
    public int getDralavikDrawerVisibility() {
        return selectedEdocViewModelList != null && !selectedEdocViewModelList.isEmpty() ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDralavikExpandedDrawerVisibility() {
        return isDralavikDrawerExpanded ? View.VISIBLE : View.GONE;
    }

    public String getDralavikHeaderText(Context context) {
        return context.getString(R.string.dralavik_booking_selected_header);
    }

    /**
     * Sums every applied amount and formats the total with the first eDoc's currency code. For
     * example, 100.0 and 50.5 give 150.5 in that currency. No applied dralaVik give an empty string.
     */
    @Bindable
    public String getTotalAmount() {
        String totalMoneyAmount = "";
        Optional<AppliedEdocItemViewModel> firstEdoc = CollectionUtilities.firstElement(selectedEdocViewModelList);
        if (firstEdoc.isPresent()) {
            double totalAmount = 0;
            for (DralavikItemViewModel dralavikItemViewModel : selectedEdocViewModelList) {
                totalAmount += dralavikItemViewModel.getCurrencyAmount();
            }
            totalMoneyAmount = AirlineCurrency.formatWithSymbol(firstEdoc.get().getAlphabeticCurrencyCode(), totalAmount);
        }
        return totalMoneyAmount;
    }

    /**
     * Only flips the flag; the callbacks redraw the drawer, which reads the expanded visibility
     * and header arrow back from this object.
     */
    public void onDralavikHeaderClicked() {
        isDralavikDrawerExpanded = !isDralavikDrawerExpanded;
        launchCallbacks.updateDralavikDrawer();
    }

    public Drawable getDralavikHeaderArrow(Context context) {
        return context.getDrawable(isDralavikDrawerExpanded ? R.drawable.arrow_solid_up_white : R.drawable.arrow_solid_down_white);
    }


    /**
     * Prefills the form from a deep link. A cabin class, the refundable flag or an event code
     * flips the extra options open and copies those values in.
     */
    public void populateDeepLinkData(DeepLinkData deepLinkData, boolean applyAdultPassengerType) {
        if (!StringUtils.isNullOrEmpty(deepLinkData.getCabinFareClass()) || "true".equalsIgnoreCase(deepLinkData.getRefundableFlightsOnly())
                || !StringUtils.isNullOrEmpty(deepLinkData.getMeetingEventCode())) {
            onFlightSearchOptionsClicked();
            promoCode = deepLinkData.getMeetingEventCode();
            notifyPropertyChanged(555);
            onRefundableFaresCheckedChanged("true".equalsIgnoreCase(deepLinkData.getRefundableFlightsOnly()));
            // The cabin class is only stored here. getFareAdapter later matches it against the
            // loaded fares' brand ids to preselect one.
            fare = deepLinkData.getCabinFareClass();
        }

        if ("true".equalsIgnoreCase(deepLinkData.getAwardTravel())) {
            onMilesToggleClicked();
        }

        if (!StringUtils.isNullOrEmpty(deepLinkData.getPaxCount())) {
            // NumberUtils.toInt returns 0 for null or unparsable text, so a missing, malformed or
            // non-positive count is shown as 1 passenger. The selection entry below uses the same
            // displayed value.
            int paxCount = NumberUtils.toInt(deepLinkData.getPaxCount());
            passengerCount = paxCount > 0 ? paxCount : 1;
            paxContainer.getPassengerSelectionResultList().clear();
            // The passenger type key differs by caller. With applyAdultPassengerType it is "ADT",
            // otherwise "adultCount". Either way the whole selection list is replaced by this
            // single entry.
            if(applyAdultPassengerType)
                paxContainer.getPassengerSelectionResultList().add(new PassengerSelectionResult("ADT", passengerCount));
            else
                paxContainer.getPassengerSelectionResultList().add(new PassengerSelectionResult("adultCount", passengerCount));
            notifyPropertyChanged(499);
        }
    }

    /**
     * only if this view is classic then, it will send true to populate the passenger list from flightbooking criteria
     */
    public void populateCachedData(boolean viewIsClassicOrNot) {
        // Restores a previous search. The refundable constraint or an event code opens the extra
        // options, and the "Award" price type selects miles. Nothing happens when no cached
        // criteria were given.
        if (flightBookingCriteria != null) {
            if (CollectionUtilities.has(new CollectionUtilities.Filterable<String>() {
                @Override
                public boolean test(String constraint) {
                    return "refundable".equalsIgnoreCase(constraint);
                }
            }, flightBookingCriteria.getConstraints()) || !StringUtils.isNullOrEmpty(flightBookingCriteria.getMeetingEventCode())) {
                onFlightSearchOptionsClicked();
                promoCode = flightBookingCriteria.getMeetingEventCode();
                notifyPropertyChanged(555);
                onRefundableFaresCheckedChanged(CollectionUtilities.has(new CollectionUtilities.Filterable<String>() {
                    @Override
                    public boolean test(String constraint) {
                        return "refundable".equalsIgnoreCase(constraint);
                    }
                }, flightBookingCriteria.getConstraints()));
            }

            if ("Award".equalsIgnoreCase(flightBookingCriteria.getPriceType())) {
                onMilesToggleClicked();
            }
            // The classic view takes the full passenger list and recounts it through
            // setPassengerCount. The other view reads only the "adultCount" entry, where text that
            // is not a number gives 0.
            if(viewIsClassicOrNot){
                List<PassengerSelectionResult> passengerSelectionResultList = flightBookingCriteria.getPassengers();
                paxContainer.setPassengerSelectionResultList(passengerSelectionResultList);
                setPassengerCount(paxContainer);
            }else {
                passengerCount = NumberUtils.toInt(flightBookingCriteria.getPassenger().get("adultCount"));
                paxContainer.getPassengerSelectionResultList().clear();
                paxContainer.getPassengerSelectionResultList().add(new PassengerSelectionResult("adultCount", passengerCount));
            }
            notifyPropertyChanged(499);

        }
    }

    @Override
    public void setFareSpinnerMoneyFares(List<CabinFare> cabinFares) {
        moneyFares = cabinFares;
        notifyPropertyChanged(285);

    }

    @Override
    public void setFareSpinnerMilesFares(List<CabinFare> cabinFares) {
        milesFares = cabinFares;
        notifyPropertyChanged(285);
    }

    @Override
    public void setPaxTypeList(final List<PassengerType> paxTypeList) {
        paxContainer.setPassengerTypeList(paxTypeList);
        if (paxContainer.getPassengerSelectionResultList().isEmpty()) {
            CollectionUtilities.each(new CollectionUtilities.Block<PassengerType>() {
                @Override
                public void execute(PassengerType item) {
                    addPaxType(item);
                }

            }, paxTypeList);
        }
        setPassengerCount(paxContainer);
    }

    private void addPaxType(PassengerType paxType) {
        PassengerSelectionResult selectionResult = new PassengerSelectionResult(paxType.getType(), paxType.getDefaultCount());
        paxContainer.getPassengerSelectionResultList().add(selectionResult);
    }

    @Bindable({"isMilesSearch", "fareError"})
    public ArrayAdapter<String> getFareAdapter() {
        if (isFareError) {
            return null;
        } else if (milesFares == null || moneyFares == null) {
            List<String> loadingList = new ArrayList<>();
            loadingList.add(resources.getString(R.string.loading_dot_dot_dot));
            return new FareTypeAdapter(context, loadingList);
        } else if (isMilesSearch) {
            List<String> fareBrandIds = CollectionUtilities.map(new CollectionUtilities.HasProperty<String, CabinFare>() {
                @Override
                public String value(CabinFare obj) {
                    return obj.getCabinName();
                }
            }, milesFares);
            setFareIndex(milesFares);
            return new FareTypeAdapter(context, fareBrandIds);

        } else {
            List<String> fareBrandIds = CollectionUtilities.map(new CollectionUtilities.HasProperty<String, CabinFare>() {
                @Override
                public String value(CabinFare obj) {
                    return obj.getCabinName();
                }
            }, moneyFares);
            setFareIndex(moneyFares);
            return new FareTypeAdapter(context, fareBrandIds);
        }
    }

    /**
     * Finds the first fare whose brand id equals the pending value, ignoring case, selects it and
     * clears the pending value. Without a match the pending value is kept for the other fare list.
     */
    private void setFareIndex(List<CabinFare> fares) {
        if (!StringUtils.isNullOrEmpty(fare)) {
            for (int x = 0; x < fares.size(); x++) {
                if (fare.equalsIgnoreCase(fares.get(x).getBrandId())) {
                    fareIndex = x;
                    notifyPropertyChanged(289);
                    fare = null;
                    return;
                }
            }
        }
    }

    @Bindable
    public int getFareIndex() {
        return fareIndex;
    }

    public AdapterView.OnItemSelectedListener onFareSelected() {
        return new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parentView, final View itemView, final int position, final long idView) {
                String display = ((TextView) itemView).getText().toString();

                if (!StringUtils.isNullOrEmpty(display) && !resources.getString(R.string.loading_dot_dot_dot).equalsIgnoreCase(display)) {
                    List<CabinFare> fares = isMilesSearch ? milesFares : moneyFares;
                    setSelectedBrandId(fares.get(position).getBrandId());
                }

            }

            @Override
            public void onNothingSelected(final AdapterView<?> parentView) {
                //Do nothing
            }
        };
    }

    private void setSelectedBrandId(String fareBrandId) {
        searchCriteria.setSelectedBrandId(fareBrandId);
    }

    @Override
    public void setFareSpinnerError(final String error) {
        fareError = error;
        isFareError = true;
        notifyPropertyChanged(288);
    }

    @Bindable
    public String getFareError() {
        return fareError;
    }

    /**
     * Binding adapter for "selection", used for the fare and company index bindings.
     */
    @BindingAdapter("selection")
    public static void setSelectedItem(AdapterView view, int selectedIndex) {
        view.setSelection(selectedIndex);
    }

    /**
     * Binding adapter for "spinnerAdapter". Non-Spinner views are ignored, and a null adapter is
     * passed straight to the spinner.
     */
    @BindingAdapter("spinnerAdapter")
    public static void setSpinnerAdapter(View view, ArrayAdapter<String> adapter) {
        if (view instanceof Spinner) {
            ((Spinner) view).setAdapter(adapter);
        }

    }

    @Override
    public void populateCompanyList(RetrieveProfileResponse profileResponse) {
        companies = new ArrayList<>();

        if (ProfileAgreementUtils.hasBusinessTripAgreements(profileResponse)) {
            companies.addAll(profileResponse.getBusinessTripAgreementInfo());
        } else if (ProfileAgreementUtils.hasCorporateAgreementInfos(profileResponse)) {
            companies.addAll(profileResponse.getCustomer().getLoyaltyAccount().getCorporateAgreementInfos());
        }

        CollectionUtilities.each(new CollectionUtilities.Block<CorporateAgreement>() {
            public void execute(CorporateAgreement corporateAgreement) {
                corporateAgreement.setDisplayName(getDisplayNameForCompany(corporateAgreement));
            }
        }, companies);

        // A single company gets no placeholder, which is why the index handling elsewhere shifts
        // by one when the spinner has fewer than 2 entries.
        if (companies.size() > 1) {
            CorporateAgreement placeholder = new CorporateAgreementInfo();
            placeholder.setDisplayName(resources.getString(R.string.flight_booking_company_spinner_placeholder));
            companies.add(0, placeholder);
        }

        setCompanySpinner(AdapterFactory.createStringAdapter(context, CollectionUtilities.map(new CollectionUtilities
                .HasProperty<String, CorporateAgreement>() {

            @Override
            public String value(CorporateAgreement corporateAgreement) {
                return corporateAgreement.getDisplayName();
            }
        }, companies)));

        // Business mode is turned on automatically only when the cached criteria asked for it and
        // at least one company exists.
        if (flightBookingCriteria != null
                && "Business".equalsIgnoreCase(flightBookingCriteria.getCorporateSMTravelType())
                && !companies.isEmpty()) {
            onBusinessToggleClicked();
        }
    }

    /**
     * Uses the corporate name when the agreement-found flag parses as true or the type is "TRIP".
     * An "SME" type overrides this with the company name, or else a formatted SME name. Any other
     * case gives an empty string.
     */
    private String getDisplayNameForCompany(CorporateAgreement corporateAgreement) {
        String companyString = "";
        boolean isCorpAgreementFound = Boolean.parseBoolean(corporateAgreement.getCorporateAgreementFoundInd());
        boolean isTrip = "TRIP".equals(corporateAgreement.getCorporateAgreementTypeCode());
        if (isCorpAgreementFound || isTrip) {
            companyString = corporateAgreement.getCorporateName();
        }

        if ("SME".equalsIgnoreCase(corporateAgreement.getCorporateAgreementTypeCode())) {
            if (!StringUtils.isNullOrEmpty(corporateAgreement.getCompanyName())) {
                companyString = corporateAgreement.getCompanyName();
            } else {
                companyString = getDisplayNameForSMECompany(corporateAgreement);
            }
        }

        return companyString;
    }

    /**
     * Matches the corporate name against each SmallMediumEnterprises value's affiliation type,
     * ignoring case. A match contributes that value's display name, otherwise the raw corporate
     * name is used; both are formatted together with the agreement id.
     */
    private String getDisplayNameForSMECompany(final CorporateAgreement corporateAgreement) {
        String smeCompanyString;
        Optional<SmallMediumEnterprises> smallMediumEnterprises = CollectionUtilities.find(new CollectionUtilities.Filterable<SmallMediumEnterprises>() {
            @Override
            public boolean test(SmallMediumEnterprises item) {
                return item.getAffiliationType().equalsIgnoreCase(corporateAgreement.getCorporateName());
            }
        }, Arrays.asList(SmallMediumEnterprises.values()));

        if (smallMediumEnterprises.isPresent()) {
            smeCompanyString = resources.getString(R.string.business_name_format, smallMediumEnterprises.get().getDisplayName(), corporateAgreement.getCorporateAgreementId());
        } else {
            smeCompanyString = resources.getString(R.string.business_name_format, corporateAgreement.getCorporateName(), corporateAgreement.getCorporateAgreementId());
        }
        return smeCompanyString;
    }

    /**
     * With more than one passenger type, counts are edited on the separate passenger screen. With
     * a single type the first entry is changed in place, after being raised to at least 1.
     */
    public void onAddPaxClicked() {

        if (paxContainer.getPassengerTypeList().size() > BASE_PASSENGER_TYPE_COUNT) {
            launchAddPassengerActivity();
        } else {
            PassengerSelectionResult paxResult = CollectionUtilities.firstElement(paxContainer.getPassengerSelectionResultList()).get();
            paxResult.setCount(Math.max(paxResult.getCount(), BASE_PASSENGER_TYPE_COUNT));
            paxResult.addPassenger();
            // The displayed total is read back from the entry, so it matches whatever the entry's
            // add operation did.
            passengerCount = paxResult.getCount();
            notifyPropertyChanged(499);
        }
    }

    public void onMinusPaxClicked() {

        // Same split as onAddPaxClicked. The in-place path does not check minimumPassengersCount
        // itself; only the minus button's enabled state enforces that floor.
        if (paxContainer.getPassengerTypeList().size() > BASE_PASSENGER_TYPE_COUNT) {
            launchAddPassengerActivity();
        } else {
            PassengerSelectionResult paxResult = CollectionUtilities.firstElement(paxContainer.getPassengerSelectionResultList()).get();
            paxResult.setCount(Math.max(paxResult.getCount(), BASE_PASSENGER_TYPE_COUNT));
            paxResult.removePassenger();
            passengerCount = paxResult.getCount();
            notifyPropertyChanged(499);
        }
    }

    private void launchAddPassengerActivity() {
        launchCallbacks.launchAddPassenger(paxContainer);
    }

    /**
     * Adopts the container, also on the search criteria, and sums all selection counts into the
     * total. For example, entries of 2 and 1 give 3, and an empty list or all zeros give 1.
     */
    public void setPassengerCount(PassengerTypesContainer paxContainer) {
        this.paxContainer = paxContainer;
        searchCriteria.setPaxContainer(paxContainer);

        List<Integer> paxCounts = CollectionUtilities.map(new CollectionUtilities.HasProperty<Integer, PassengerSelectionResult>() {
            @Override
            public Integer value(PassengerSelectionResult object) {
                return object.getCount();
            }

        }, paxContainer.getPassengerSelectionResultList());

        passengerCount = 0;
        CollectionUtilities.each(new CollectionUtilities.Block<Integer>() {
            @Override
            public void execute(Integer item) {
                addPassengerResult(item);
            }
        }, paxCounts);

        passengerCount = Math.max(passengerCount, BASE_PASSENGER_TYPE_COUNT);
        notifyPropertyChanged(499);
    }

    private void addPassengerResult(int item) {
        passengerCount += item;
    }

    @Bindable
    public String getBusinessError() {
        return businessError;
    }

    /**
     * Takes a string resource id and resolves it to the message that is shown.
     */
    public void setBusinessError(final int businessErrorId) {
        this.businessError = resources.getString(businessErrorId);
        notifyPropertyChanged(79);

    }

    public void resetBusinessError() {
        this.businessError = null;
        notifyPropertyChanged(79);
    }


    /**
     * Records an error when business mode has no agreement name. It returns true only when no
     * business error is pending, including one set earlier and not yet cleared by a company
     * selection.
     */
    public boolean isValidBusinessSearch() {
        if (isBusinessSearch && StringUtils.isNullOrEmpty(searchCriteria.getCorporateAgreementName())) {
            setBusinessError(R.string.flight_booking_error_business_unselected);
        }
        return StringUtils.isNullOrEmpty(businessError);
    }

}
