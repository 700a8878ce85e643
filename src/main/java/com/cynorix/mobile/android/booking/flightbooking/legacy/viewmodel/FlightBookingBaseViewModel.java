/*
 * Backs a data-bound flight search form. Its @Bindable getters give the layout visibility, enabled
 * state, text and adapters. UI events such as toggles, spinner picks, passenger buttons and promo
 * edits are written into the shared FlightBookingSearchCriteria, and notifyPropertyChanged makes
 * the layout read the dependent getters again. The constructor registers this object as fare,
 * e-document and company view with the presenters, which later call back with fares, applied
 * documents and profile data. Prefill comes from cached criteria, deep links or a saved trip.
 * onFindFlightsClicked then builds the final criteria and, based on feature flags and business or
 * personal mode, sends it down one of several search paths.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.cynorix.mobile.android.BR;
import com.cynorix.mobile.android.DeltaApplication;
import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.inspiration.InspirationSavedTrip;
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.booking.flightbooking.ShoppingUtilities;
import com.cynorix.mobile.android.booking.flightbooking.adapter.FareTypeAdapter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.CompanySpinnerView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.DralavikBookingView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FareDetailsView;
import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.CabinFare;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.SearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.TripTypeOption;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.CabinFarePresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.ProfilePresenter;
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.FlightSearchMultiPaxUtils;
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest;
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.viewmodel.ShopCorporateBookingRequestMapping;
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.BookFlightNavigator;
import com.cynorix.mobile.android.booking.checkout.services.model.SmallMediumEnterprises;
import com.cynorix.mobile.android.booking.legacy.flightsearch.model.NativeFlightSearchResultsAirlineRequest;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerSelectionResult;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.core.domain.profile.model.SalesAffiliationType;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.dralavik.DralavikUtils;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocDetailsViewModel;
import com.cynorix.mobile.android.dralavik.viewmodel.EdocSummaryViewModel;
import com.cynorix.mobile.android.util.ListUtils;
import com.cynorix.mobile.android.view.AdapterFactory;
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel;
import com.cynorix.mobile.services.bean.itineraries.LoyaltyAccount;
import com.cynorix.mobile.services.bean.profile.CorporateAgreement;
import com.cynorix.mobile.services.bean.profile.CorporateAgreementInfo;
import com.cynorix.mobile.services.bean.profile.LoyaltyMemberCorporateAgreement;
import com.cynorix.mobile.services.bean.profile.RetrieveProfileResponse;
import com.cynorix.mobile.services.bean.profile.SalesAffiliation;
import com.cynorix.mobile.services.bean.profile.TierLevelInfo;
import com.cynorix.mobile.services.ProfileAgreementUtils;
import com.cynorix.mobile.services.util.ServicesConstants;

import app.dralavik.DralavikDetailsListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

import json.GsonProvider;

import currency.CurrencyFormatter;

import preferences.SharedPreferenceStore;

import drawable.DrawableIds;

/**
 * Subclasses supply only the logo and best-fare info icon visibility. Everything else is shared
 * state and binding logic driven by the presenters and the search criteria object passed in.
 */
public abstract class FlightBookingBaseViewModel extends BaseObservable implements
		FareDetailsView, DralavikBookingView, CompanySpinnerView {

	/**
	 * Set only by buildPersonalUserUpgradeCertificateRequest from profile data and read by
	 * getLoyaltyMember. Both stay false until a profile has been populated.
	 */
	public boolean payWithMilesEligible;
	public boolean upgradeEligible;

	/**
	 * Compared with the cached criteria price type. populateCachedData ignores case for AWARD,
	 * while buildPersonalUserUpgradeCertificateRequest matches REVENUE, AWARD and CASH_PLUS_MILES
	 * exactly.
	 */
	private static final String AWARD = "Award";
	private static final String REVENUE = "Revenue";
	private static final String CASH_PLUS_MILES = "CashPlusMiles";
	/**
	 * Sent as the version field of every ShopRequest built by shopRequestMapping.
	 */
	private static final String VERSION = "2";
	/**
	 * Matched, ignoring case, against the affiliation type code of a corporate reward program when
	 * deciding whether business searches may be shown in miles.
	 */
	private static final String SKYB_TYPE_CODE = "SKYB";
	/**
	 * Serves as both the starting passenger count and the default minimum until setPassengersCount
	 * replaces the bounds.
	 */
	private static final int BASE_PASSENGER_TYPE_COUNT = 1;
	/**
	 * shopRequestMapping uses this option when the price type equals REVENUE, ignoring case. Every
	 * other price type gets the award option below.
	 */
	private static final String REVENUE_SORTABLE_OPTION = "customScore";
	private static final String AWARD_SORTABLE_OPTION = "awardCustomScore";

	public static final String TIER_LEVEL_CODE_360 = "TS";
	/**
	 * The FO code counts toward upgrade eligibility only for revenue searches. GM, PM and DM count
	 * for revenue, award and cash-plus-miles searches.
	 */
	private static final String CUSTOMER_PROGRAM_CODE_FO = "FO";
	private static final String CUSTOMER_PROGRAM_CODE_GM = "GM";
	private static final String CUSTOMER_PROGRAM_CODE_DM = "DM";
	private static final String CUSTOMER_PROGRAM_CODE_PM = "PM";

	/**
	 * Position to preselect in the fare spinner. It changes only when setFareIndex finds the
	 * pending brand id in the active fare list.
	 */
	private int fareIndex;
	/**
	 * Null or empty means the business search is valid, as isValidBusinessSearch checks.
	 */
	protected String businessError;
	public boolean isBusinessSearch;
	private boolean shouldShowMoreSearchOptions;
	private boolean isDralavikDrawerExpanded;
	/**
	 * Recomputed from the selected documents in setEdocViewModels. It switches labels and which
	 * document screen the drawer link opens.
	 */
	private boolean isGiftCardApplied;
	private boolean shouldShowAddFlights;
	/**
	 * The enabled flags below start true and are turned off only through setViewsFromCriteria.
	 */
	private boolean isRefundableFaresEnabled = true;
	private boolean isPromoCodeEnabled = true;
	private boolean isBestFaresEnabled = true;
	private boolean isMoneyMilesToggleEnabled = true;
	private boolean isBusinessToggleEnabled = true;
	/**
	 * May sit one above the spinner position; see onCompanySelected. It is used as the companies
	 * index by the SKYB checks, clamped by getSafeCompanyIndex.
	 */
	private int companyIndex;
	/**
	 * Raw spinner position. It indexes companies directly in onBusinessToggleClicked, and that
	 * works because the prompt row, when present, sits at index 0 of both the adapter and the
	 * list.
	 */
	private int agreementPosition = 0;
	private boolean isRefundable;
	private boolean isMilesSearch;
	private String promoCode;
	/**
	 * Pending brand id to preselect in the fare spinner. setFareIndex clears it once it is found
	 * in a fare list.
	 */
	private String fare;
	private String ticketDesignatorCode;
	private String fareError;
	/**
	 * Passenger bounds default to 1..9 until e-document search criteria supply their own in
	 * setPassengersCount.
	 */
	private int passengerCount = BASE_PASSENGER_TYPE_COUNT;
	private int minimumPassengersCount = BASE_PASSENGER_TYPE_COUNT;
	private int maximumPassengersCount = 9;

	/**
	 * Real fare choices appear only after the presenter has supplied both lists. Until then
	 * getFareAdapter shows a single any-fare row.
	 */
	private List<CabinFare> milesFares;
	private List<CabinFare> moneyFares;
	/**
	 * Replaced as a whole in setEdocViewModels. Its first element sets the header text, the
	 * currency of the total, the companion certificate text and the cache key used for search.
	 */
	private List<EdocDetailsViewModel> selectedEdocViewModelList = new ArrayList<>();
	@Nullable
	private List<CorporateAgreement> companies;
	@Nullable
	private SpinnerAdapter spinnerAdapter;
	@Nullable
	private final FlightBookingCriteria flightBookingCriteria;
	/**
	 * Once set by setFareSpinnerError, getFareAdapter returns null instead of an adapter.
	 */
	private boolean isFareError;
	private final FlightBookingSearchCriteria searchCriteria;
	/**
	 * Starts as the search criteria's own container. setPassengerCount swaps in a new one and
	 * hands it back to the criteria, so both keep referring to the same object.
	 */
	private PassengerTypesContainer paxContainer;
	private final Context context;
	private final FlightBookingLaunchCallbacks launchCallbacks;
	private final ProfilePresenter profilePresenter;
	private final Resources resources;
	/**
	 * Whether a non-refundable fare may be booked under the current business agreement. It is
	 * recomputed on business toggle and company selection and reset to true for personal searches.
	 */
	private boolean nonRefundableFareBookingEnabled = true;
	private boolean canBookMultiPaxForBusiness = false;
	private boolean nonRefundableFareBookingCheckboxChecked = false;
	/**
	 * Empty until the profile response supplies them. The SKYB checks and the travel policy
	 * preferences match against these lists by company name.
	 */
	private List<LoyaltyMemberCorporateAgreement> loyaltyMemberCorporateAgreement = new ArrayList<>();
	private List<SalesAffiliation> salesAffiliations = new ArrayList<>();
	/**
	 * Set once any profile has been applied. It is passed along with every search launch.
	 */
	private boolean isBusinessAgreementsAvailable = false;
	/**
	 * Document flags for the shop request. shopRequestMapping resets all of them and then lets
	 * setSelectedEdocItem set at most one.
	 */
	private boolean eCredit = false;
	private boolean eCert = false;
	private boolean companionCert = false;
	private boolean giftCert = false;
	private boolean eCoupon = false;

	@Nullable
	public String loyaltyProgramTierCode = "";
	private final DralavikDetailsListener appliedDralaVikListener;
	private final BookFlightNavigator bookFlightNavigator;
	private final UserSessionManager sessionManager;

	/**
	 * Registers this object with the fare presenter and requests fares before searchCriteria and
	 * paxContainer are assigned. Callbacks from getFares that touch those fields therefore must
	 * arrive after the constructor returns.
	 */
	protected FlightBookingBaseViewModel(@NonNull Context context,
										 @NonNull FlightBookingLaunchCallbacks launchCallbacks,
										 @NonNull FlightBookingSearchCriteria searchCriteria,
										 @NonNull CabinFarePresenter cabinFarePresenter,
										 @NonNull ProfilePresenter profilePresenter,
										 @Nullable FlightBookingCriteria flightBookingCriteria,
										 @NonNull DralavikDetailsListener appliedDralaVikListener,
										 @NonNull BookFlightNavigator bookFlightNavigator,
										 UserSessionManager sessionManager) {
		this.context = context;
		this.resources = context.getResources();
		this.launchCallbacks = launchCallbacks;
		// Registration has to come before getFares so that the fares, pax types and criteria the
		// presenter delivers reach this instance.
		cabinFarePresenter.setFareDetailsView(this);
		cabinFarePresenter.setDralavikBookingView(this);
		cabinFarePresenter.getFares();
		this.profilePresenter = profilePresenter;
		profilePresenter.setCompanySpinnerView(this);
		this.flightBookingCriteria = flightBookingCriteria;
		this.searchCriteria = searchCriteria;
		// Shares the container with the search criteria, so selection results changed here are
		// also seen by the criteria.
		this.paxContainer = searchCriteria.getPaxContainer();
		this.appliedDralaVikListener = appliedDralaVikListener;
		this.bookFlightNavigator = bookFlightNavigator;
		this.sessionManager = sessionManager;
	}

	/**
	 * Supplied by the subclass for its own layout.
	 */
	public abstract int getBestFareInfoIconVisibility();

	public abstract int getLogoVisibility();

	@Bindable
	public int getAddDralaVikVisibility() {
		// Hidden once a gift card is applied, as well as when the dralavik feature is off.
		return (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("dralavik_flow")) &&
				!isGiftCardApplied ? View.VISIBLE : View.GONE;
	}

	/**
	 * The label changes from "add" to "another" as soon as any document is selected.
	 */
	public String getAddEcreditsString(Context context) {
		return (selectedEdocViewModelList.isEmpty()) ? context.getString(R.string.global_add_ecredits) :
				context.getString(R.string.global_another_ecredit);
	}

	/**
	 * Shown while setMaxFlightsReached last received true.
	 */
	@Bindable
	public int getAddFlightVisibility() {
		return shouldShowAddFlights ? View.VISIBLE : View.GONE;
	}

	@Bindable
	@StringRes
	public int getAddGiftCardString() {
		return (isGiftCardApplied) ? R.string.add_another_gift_card : R.string.add_a_gift_card;
	}

	/**
	 * Tied to passengerCount so it is evaluated again on every count change. For example, a count
	 * of 9 against the default maximum of 9 disables the add button.
	 */
	@Bindable("passengerCount")
	public boolean getAddPassengerEnabled() {
		return passengerCount < maximumPassengersCount;
	}

	@Bindable
	public boolean getBestFaresEnabled() {
		return isBestFaresEnabled;
	}

	@Bindable
	public String getBusinessError() {
		return businessError;
	}

	@Bindable("isBusinessSearch")
	public int getBusinessErrorVisibility() {
		return isBusinessSearch ? View.VISIBLE : View.GONE;
	}

	/**
	 * Needs an adapter with at least one row and no exchange or hold document that has disabled
	 * the toggle through setBusinessToggleEnabled.
	 */
	@Bindable
	public int getBusinessToggleVisibility() {
		return (spinnerAdapter != null && !spinnerAdapter.isEmpty()) && (isBusinessToggleEnabled) ? View.VISIBLE : View.GONE;
	}

	@VisibleForTesting
	@Nullable
	public List<CorporateAgreement> getCompanies() {
		return companies;
	}

	@Bindable
	public String getCompanionCertText() {
		// Only the first selected document contributes. An empty list yields an empty string.
		Optional<EdocDetailsViewModel> edocDetailsViewModel = CollectionUtils2.firstOptional(selectedEdocViewModelList);

		StringBuilder builder = new StringBuilder("");
		if (edocDetailsViewModel.isPresent()) {
			// appendMessage puts a space before each trimmed message, and the final trim removes
			// the leading one, so ["a ", "b"] becomes "a b".
			CollectionUtils2.forEach((String message) -> appendMessage(message, builder),
					edocDetailsViewModel.get().getMessages());
		}

		return builder.toString().trim();
	}

	/**
	 * Visible only when the first selected document's type code counts as an account in
	 * DralavikUtils, which is the companion certificate case.
	 */
	@Bindable
	public int getCompanionCertVisibility() {
		Optional<EdocDetailsViewModel> edocDetailsViewModel =
				CollectionUtils2.firstOptional(selectedEdocViewModelList);

		return (selectedEdocViewModelList != null && edocDetailsViewModel.isPresent() &&
				DralavikUtils.isAccount(edocDetailsViewModel.get().getDocumentTypeCode())) ?
				View.VISIBLE : View.GONE;
	}

	@Bindable
	public int getCompanyIndex() {
		// Paired with onCompanySelected, which stores position + 1 while the adapter holds fewer
		// than two entries (a single company, so no prompt row). Here that offset is taken back
		// off, e.g. position 0 is stored as 1 and read as 0.
		if (spinnerAdapter != null && (spinnerAdapter.getCount() < 2)) {
			return Math.max(companyIndex - 1, 0);
		}
		return companyIndex;
	}

	@Bindable
	public SpinnerAdapter getCompanySpinner() {
		return spinnerAdapter;
	}

	@Bindable("isBusinessSearch")
	public int getCompanySpinnerVisibility() {
		return isBusinessSearch ? View.VISIBLE : View.GONE;
	}

	/**
	 * This getter changes state as well as reporting visibility. In business mode it sets
	 * isMilesSearch and the session manager's miles permission, and onFindFlightsClicked calls it
	 * again after each search launch. Personal searches show the section only while
	 * multi-passenger booking is allowed, which onPersonalToggleClicked turns on.
	 */
	@Bindable("isBusinessSearch")
	public int getCurrencySelectionVisibility() {
		if (isBusinessSearch) {
			// The SKYB check looks up the agreement at the clamped companyIndex, so changing the
			// company can change the result.
			if (isSkyBonusAffiliatedUserAccount(loyaltyMemberCorporateAgreement)) {
				sessionManager.setCanShopInMilesForBusinessBooking(true);
				this.isMilesSearch = true;
				return View.VISIBLE;
			}

			this.isMilesSearch = false;
			// Pushes the money choice into the search criteria and notifies the toggle bindings.
			// Only this branch does so; the SKYB branch just sets the field.
			updateMoneyMilesToggle();
			sessionManager.setCanShopInMilesForBusinessBooking(false);
			// INVISIBLE keeps the section's space when multi-passenger booking is allowed, while
			// GONE collapses it.
			return isCanBookMultiPaxForBusiness() ? View.INVISIBLE : View.GONE;
		} else {
			return priceAndMilesSectionForPersonal() ? View.VISIBLE : View.GONE;
		}
	}

	@Bindable
	public int getDralavikDrawerVisibility() {
		return (selectedEdocViewModelList != null && !selectedEdocViewModelList.isEmpty()) ?
				View.VISIBLE : View.GONE;
	}

	@Bindable
	public int getDralavikExpandedDrawerVisibility() {
		return isDralavikDrawerExpanded ? View.VISIBLE : View.GONE;
	}

	/**
	 * Arrow up while the drawer is open, down while it is closed. onDralavikHeaderClicked flips
	 * the flag.
	 */
	public Drawable getDralavikHeaderArrow(Context context) {
		return ContextCompat.getDrawable(context,
				isDralavikDrawerExpanded ? DrawableIds.arrowUp : DrawableIds.arrowDown);
	}

	public String getDralavikHeaderText(Context context) {
		String headerText = context.getString(R.string.global_dralavik);
		Optional<EdocDetailsViewModel> edocDetailsViewModel =
				CollectionUtils2.firstOptional(selectedEdocViewModelList);

		if (edocDetailsViewModel.isPresent()) {
			EdocDetailsViewModel viewModel = edocDetailsViewModel.get();
			// The checks run in order: gift card, then e-document type, then account (companion
			// certificate), with e-certificate as the fallback. A document that matches several of
			// them takes the first label.
			headerText = (DralavikUtils.isGiftCard(viewModel.getDocumentTypeCode())) ?
					context.getString(R.string.flight_book_flow_gift_card) :
					(viewModel.isEdocType() ?
							context.getString(R.string.flight_book_flow_ecredit) :
							(DralavikUtils.isAccount(viewModel.getDocumentTypeCode()) ?
									context.getString(R.string.flight_book_flow_companion_cert) :
									context.getString(R.string.flight_book_flow_ecert)
							)
					);
		}

		return headerText;
	}

	@VisibleForTesting
	public String getFare() {
		return fare;
	}

	/**
	 * Depends on isMilesSearch and fareError, so switching between money and miles rebuilds the
	 * list. A fare error gives a null adapter. When both lists are loaded it shows the active
	 * list's cabin names; otherwise it shows a single any-fare placeholder.
	 */
	@Bindable({"isMilesSearch", "fareError"})
	public ArrayAdapter<String> getFareAdapter() {
		if (isFareError) {
			return null;
		} else if (milesFares != null && moneyFares != null) {
			if (isMilesSearch) {
				List<String> sortedFareTypeList = CollectionUtils2.mapList(CabinFare::getCabinName, milesFares);
				// Building the adapter may consume the pending brand id and move fareIndex to its
				// position in this list.
				setFareIndex(milesFares);
				return new FareTypeAdapter(context, sortedFareTypeList);
			} else {
				List<String> sortedMoneyFareTypeList = CollectionUtils2.mapList(CabinFare::getCabinName, moneyFares);
				setFareIndex(moneyFares);
				return new FareTypeAdapter(context, sortedMoneyFareTypeList);
			}
		} else {
			List<String> fareTypeList = new ArrayList<>();
			// The placeholder row's text is what onFareSelected ignores, so picking it never sets
			// a brand id.
			fareTypeList.add(resources.getString(R.string.global_anyFare));
			return new FareTypeAdapter(context, fareTypeList);
		}
	}

	@Bindable
	public String getFareError() {
		return fareError;
	}

	@Bindable
	public int getFareIndex() {
		return fareIndex;
	}

	@Bindable
	public String getFlightSearchOptionsText() {
		// Uses the same condition as getFlightSearchOptionsVisibility, and both properties are
		// notified together. Any applied document keeps the options open and labeled "hide".
		return (shouldShowMoreSearchOptions || isGiftCardApplied || !selectedEdocViewModelList.isEmpty()) ?
				resources.getString(R.string.flight_book_hide_search_options) : resources.getString(R.string.flight_book_more_search_options);
	}

	@Bindable
	public int getFlightSearchOptionsVisibility() {
		return (shouldShowMoreSearchOptions || isGiftCardApplied || !selectedEdocViewModelList.isEmpty()
		) ? View.VISIBLE : View.GONE;
	}

	@Bindable
	public int getGiftCardsVisibility() {
		// With the feature on, gift cards stay available until a non-gift document is applied. For
		// example, an applied e-credit hides this section while a gift card keeps it.
		return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("dralavik_flow") && hasAppliedGiftCardOrNoDralavikApplied()
				? View.VISIBLE : View.GONE;
	}

	@Bindable
	public boolean getIsBusinessSearch() {
		return isBusinessSearch;
	}

	@Bindable
	public boolean getIsMilesSearch() {
		return isMilesSearch;
	}

	@Bindable
	public boolean getIsRefundableChecked() {
		return isRefundable;
	}

	public ShopRequest.LoyaltyMember getLoyaltyMember() {
		// Sent only for signed-in personal searches. Business or signed-out searches get null.
		return personalUserRequest() ? new
				ShopRequest.LoyaltyMember(upgradeEligible, payWithMilesEligible,loyaltyProgramTierCode) : null;
	}

	public List<LoyaltyMemberCorporateAgreement> getLoyaltyMemberCorporateAgreement() {
		return loyaltyMemberCorporateAgreement;
	}

	@Bindable
	public int getMilesOptionsVisibility() {
		// The miles-related options show only while searching in money.
		return isMilesSearch ? View.GONE : View.VISIBLE;
	}

	@Bindable("passengerCount")
	public boolean getMinusPassengerEnabled() {
		return passengerCount > minimumPassengersCount;
	}

	@Bindable
	public String getPassengerCount() {
		return String.valueOf(passengerCount);
	}

	@Bindable("isBusinessSearch")
	public int getPassengerSelectionVisibility() {
		return displayMultiPaxSelectionSection() ? View.VISIBLE : View.GONE;
	}

	/**
	 * Fetches the profile at most once per company list: populateCompanyList makes companies
	 * non-null. setCompanies(null) allows a new fetch.
	 */
	public void getProfileInfo(String url) {
		if (companies == null) {
			profilePresenter.retrieveProfileInfo(url);
		}
	}

	@Bindable
	public String getPromoCode() {
		return promoCode;
	}

	@Bindable
	public boolean getPromoCodeEnabled() {
		return isPromoCodeEnabled;
	}

	@Bindable
	public boolean getRefundableFaresEnabled() {
		return isRefundableFaresEnabled;
	}

	/**
	 * A signed-in personal search and a business search both pass the criteria travel type
	 * through. A signed-out personal search gets null.
	 */
	public String getSMCorporateTravelType(FlightBookingCriteria criteria) {
		if (personalUserRequest()) {
			return criteria.getCorporateSMTravelType();
		}

		return isBusinessSearch ? criteria.getCorporateSMTravelType() : null;
	}

	public List<SalesAffiliation> getSalesAffiliation() {
		return salesAffiliations;
	}

	@Bindable
	public String getTotalAmount() {
		// The amounts of all selected documents are added and formatted in the first document's
		// currency. For example, 50.0 and 25.5 give 75.5 in that currency, and an empty list gives
		// "".
		Optional<EdocDetailsViewModel> edocDetailsViewModel =
				CollectionUtils2.firstOptional(selectedEdocViewModelList);

		if (edocDetailsViewModel.isPresent()) {
			double sum = 0.0;

			for (EdocSummaryViewModel edocViewModel: selectedEdocViewModelList) {
				sum += edocViewModel.amountValue();
			}

			return CurrencyFormatter.format(edocDetailsViewModel.get().alphabeticCurrencyText(), sum);
		}

		return "";
	}

	@Bindable
	public boolean isCanBookMultiPaxForBusiness() {
		return canBookMultiPaxForBusiness;
	}

	@Bindable
	public boolean isMoneyMilesToggleEnabled() {
		return isMoneyMilesToggleEnabled;
	}

	@Bindable
	public boolean isNonRefundableFareBookingCheckboxChecked() {
		// Also reads as checked whenever refundable fares were chosen, whatever the stored
		// checkbox flag is.
		return nonRefundableFareBookingCheckboxChecked || isRefundable;
	}

	@Bindable
	public boolean isNonRefundableFareBookingEnabled() {
		// Both the agreement's permission and the criteria-level refundable setting must allow it.
		return nonRefundableFareBookingEnabled && isRefundableFaresEnabled;
	}

	/**
	 * A missing agreement name only adds an error. Errors set elsewhere also fail the check until
	 * resetBusinessError runs on the next company selection.
	 */
	public boolean isValidBusinessSearch() {
		if (isBusinessSearch && StringUtils2.isNullOrEmpty(searchCriteria.getCorporateAgreementName())) {
			setBusinessError(R.string.flight_book_flow_corporate_agreement_error);
		}
		return StringUtils2.isNullOrEmpty(businessError);
	}

	public void onAddEcreditsClicked() {
		launchCallbacks.launchEdocActivity();
	}

	public void onAddDralavikDrawerLinkClicked() {
		// With a gift card applied, the drawer link opens the gift card flavor of the document
		// screen.
		if (isGiftCardApplied) {
			launchCallbacks.launchEdocActivityForGC();
		} else {
			launchCallbacks.launchEdocActivity();
		}
	}

	public void onAddGiftCardsClicked() {
		launchCallbacks.launchEdocActivityForGC();
	}

	public void onAddPaxClicked() {
		// With several passenger types the separate passenger screen handles counts. With one type
		// the first selection result is changed in place, and that list must not be empty because
		// the Optional is read without a check.
		if (paxContainer.getPassengerTypeList().size() > 1) {
			// launch add passenger activity
			launchAddPassengerActivity();
		} else {
			// increment pax count
			PassengerSelectionResult selectionResult =
					CollectionUtils2.firstOptional(paxContainer.getPassengerSelectionResultList()).get();
			selectionResult.addPassenger();
			// The displayed count is read back from the selection result so that both stay equal.
			// The upper bound is kept by getAddPassengerEnabled disabling the button.
			passengerCount = selectionResult.getCount();
			notifyPropertyChanged(BR.passengerCount);
		}
	}

	/**
	 * Switches to business mode and, when the agreement at agreementPosition has a display name,
	 * applies its permissions. If non-refundable booking is not allowed, the checkbox flag becomes
	 * true and refundable is forced on.
	 */
	public void onBusinessToggleClicked() {
		isBusinessSearch = true;
		searchCriteria.setIsBusinessSearch(true);
		notifyPropertyChanged(BR.isBusinessSearch);
		if (!ListUtils.isNullOrEmpty(companies) && companies.get(agreementPosition) != null &&
				!StringUtils2.isNullOrEmpty(companies.get(agreementPosition).getDisplayName())) {
			String loyaltyMemberAgreementInfoDisplayName = companies.get(agreementPosition).getDisplayName();
			// The agreement's display name is matched against the loyalty member agreements to get
			// the non-refundable permission.
			nonRefundableFareBookingEnabled = ProfileAgreementUtils.canBookNonRefundable(loyaltyMemberCorporateAgreement, loyaltyMemberAgreementInfoDisplayName);
			CorporateAgreement corporateAgreement = companies.get(agreementPosition);
			canBookMultiPaxForBusiness = ProfileAgreementUtils.isMultiPaxAllowed(loyaltyMemberCorporateAgreement, salesAffiliations, corporateAgreement);
			setNonRefundableFareBookingEnabled(nonRefundableFareBookingEnabled);
			setCanBookMultiPaxEnabled(canBookMultiPaxForBusiness);
			setNonRefundableFareBookingCheckboxState(nonRefundableFareBookingEnabled);
			// Passes false so the checkbox flag set on the line above is kept and not overwritten
			// with the refundable value.
			setRefundableFareBooking(!nonRefundableFareBookingEnabled, false);
		}
	}

	/**
	 * Returns a new listener on each call. Both index fields are updated before the agreement
	 * lookup, because the SKYB checks read companyIndex later.
	 */
	public AdapterView.OnItemSelectedListener onCompanySelected() {
		return new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				resetBusinessError();

				// With one company there is no prompt row, so position 0 is stored as 1. With a
				// prompt row and three companies the adapter holds four rows and position 2 stays
				// 2.
				if (spinnerAdapter != null && (spinnerAdapter.getCount() < 2)) {
					companyIndex = position + 1;
				} else {
					companyIndex = position;
				}
				agreementPosition = position;
				if (companies != null && !companies.isEmpty()) {
					// The raw position indexes companies directly, since the list and the adapter
					// rows line up, including the prompt row.
					CorporateAgreement corporateAgreement = companies.get(position);
					// The agreement carries the stored index as a string, for example "1" for the
					// only company in a one-entry list.
					corporateAgreement.setDisplayId(Integer.toString(companyIndex));
					searchCriteria.setCorporateAgreement(corporateAgreement);
					String agreementDisplayName = corporateAgreement.getDisplayName();
					if (!StringUtils2.isNullOrEmpty(agreementDisplayName)) {
						nonRefundableFareBookingEnabled = ProfileAgreementUtils.canBookNonRefundable(loyaltyMemberCorporateAgreement, agreementDisplayName);
						canBookMultiPaxForBusiness = ProfileAgreementUtils.isMultiPaxAllowed(loyaltyMemberCorporateAgreement, salesAffiliations, corporateAgreement);
					}
					// When the display name is empty, the previously computed permissions are
					// applied again unchanged.
					setNonRefundableFareBookingEnabled(nonRefundableFareBookingEnabled);
					setCanBookMultiPaxEnabled(canBookMultiPaxForBusiness);
					setNonRefundableFareBookingCheckboxState(nonRefundableFareBookingEnabled);
					setRefundableFareBooking(!nonRefundableFareBookingEnabled, false);
				}
				notifyPropertyChanged(BR.companyIndex);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		};
	}

	/**
	 * The drawer is refreshed through the launch callback, not through a property notification.
	 */
	public void onDralavikHeaderClicked() {
		isDralavikDrawerExpanded = !isDralavikDrawerExpanded;
		launchCallbacks.updateDralavikDrawer();
	}

	public AdapterView.OnItemSelectedListener onFareSelected() {
		return new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, @Nullable View view, int position,
									   long id) {
				// A null row view means there is nothing to read, so the selection is ignored.
				if (view != null) {
					CharSequence text = ((TextView) view).getText();
					if (!StringUtils2.isEmpty(text) && !resources.getString(R.string.global_anyFare).equalsIgnoreCase(text.toString())) {
						// Assumes the adapter rows follow the active list's order, which holds
						// because getFareAdapter builds both from the same list.
						List<CabinFare> fareList = isMilesSearch ? milesFares : moneyFares;

						setSelectedBrandId(fareList.get(position).getBrandId());
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		};
	}

	/**
	 * Builds the criteria, attaches the first document's cache key, and routes the search. The
	 * zulu flag path maps to a ShopRequest; otherwise native personal, native corporate or the
	 * legacy JSON launch is chosen. Business paths first store travel policy preferences.
	 */
	public void onFindFlightsClicked() {
		FlightBookingCriteria bookingCriteria = searchCriteria.createCriteria(canBookMultiPaxForBusiness);
		if (!selectedEdocViewModelList.isEmpty()) {
			Optional<EdocDetailsViewModel> edocDetailsViewModel =
					CollectionUtils2.firstOptional(selectedEdocViewModelList);
			if (edocDetailsViewModel.isPresent()) {
				bookingCriteria.setCacheKey(edocDetailsViewModel.get().cacheKeyValue());
			}
		}
		ShoppingUtilities shoppingUtilities = new ShoppingUtilities();
		// Serialized once here. Later display name changes on the selected agreement are not part
		// of this string.
		String json = GsonProvider.getGson().toJson(bookingCriteria);
		// The zulu path runs only when requiresAdapter returns FALSE. A null result falls through
		// to the other branches because Boolean.FALSE.equals(null) is false.
		if (DeltaApplication.getEnvironmentsManager().isFeatureEnabled("zulu_search_for_a_flight") && Boolean.FALSE.equals(shoppingUtilities.requiresAdapter(bookingCriteria))) {
			if (searchCriteria.isBusinessSearch()) {
				// Recomputes the selected agreement's display name with the same rules used for
				// the spinner entries.
				bookingCriteria.getSelectedCorporateAgreement().setDisplayName(getDisplayNameForCompany(bookingCriteria.getSelectedCorporateAgreement()));
				passDataToFlightSearch(searchCriteria);
			}
			// shopRequestMapping also resets and sets the document flags and reads the loyalty
			// member for personal searches.
			launchCallbacks.performShopSearch(shopRequestMapping(bookingCriteria), isBusinessAgreementsAvailable);
		} else {
			if (!searchCriteria.isBusinessSearch() && DeltaApplication.getEnvironmentsManager().isFeatureEnabled("native_shopping")) {
				launchNativeShoppingSearch(bookingCriteria, json);
			} else if (searchCriteria.isBusinessSearch() && DeltaApplication.getEnvironmentsManager().isFeatureEnabled("native_corporate_shopping")) {
				bookingCriteria.getSelectedCorporateAgreement().setDisplayName(getDisplayNameForCompany(bookingCriteria.getSelectedCorporateAgreement()));
				passDataToFlightSearch(searchCriteria);
				launchNativeShoppingSearch(bookingCriteria, json);
			} else {
				// Used when neither native shopping flag matches the current mode; this path
				// receives only the serialized criteria.
				passDataToFlightSearch(searchCriteria);
				launchCallbacks.launchLoganBerrySearch(json);
			}
		}
		// Calling the getter here repeats its side effects on isMilesSearch and the session
		// manager before the result is saved.
		SharedPreferenceStore.getInstance(context).putBoolean("CurrencyMiles", getCurrencySelectionVisibility() == View.VISIBLE);
	}

	public void onFlightSearchOptionsClicked() {
		// Toggles, so callers that want the options open must only call it while they are closed.
		shouldShowMoreSearchOptions = !shouldShowMoreSearchOptions;
		searchCriteria.setShouldShowMoreSearchOptions(shouldShowMoreSearchOptions);
		notifyPropertyChanged(BR.flightSearchOptionsText);
		notifyPropertyChanged(BR.flightSearchOptionsVisibility);
	}

	public void onMilesToggleClicked() {
		isMilesSearch = true;
		updateMoneyMilesToggle();
	}

	public void onMinusPaxClicked() {
		// Mirrors onAddPaxClicked. The lower bound is kept by getMinusPassengerEnabled disabling
		// the button.
		if (paxContainer.getPassengerTypeList().size() > 1) {
			// launch add passenger activity
			launchAddPassengerActivity();
		} else {
			// decrement pax count
			PassengerSelectionResult selectionResult =
					CollectionUtils2.firstOptional(paxContainer.getPassengerSelectionResultList()).get();
			selectionResult.removePassenger();
			passengerCount = selectionResult.getCount();
			notifyPropertyChanged(BR.passengerCount);
		}
	}

	public void onMoneyToggleClicked() {
		isMilesSearch = false;
		updateMoneyMilesToggle();
	}

	/**
	 * Lifts all business restrictions. The checkbox state call clears the checkbox flag, and the
	 * following setRefundableFareBooking call then sets it to the current refundable value, so the
	 * second call wins; with refundable on, the checkbox ends checked.
	 */
	public void onPersonalToggleClicked() {
		isBusinessSearch = false;
		searchCriteria.setIsBusinessSearch(false);
		notifyPropertyChanged(BR.isBusinessSearch);
		setNonRefundableFareBookingEnabled(true);
		setNonRefundableFareBookingCheckboxState(true);
		setRefundableFareBooking(isRefundable, true);
		setCanBookMultiPaxEnabled(true);
		// Repeats notifications that setCanBookMultiPaxEnabled already sent, so dependent
		// visibilities refresh.
		notifyPropertyChanged(BR.canBookMultiPaxForBusiness);
		notifyPropertyChanged(BR.passengerSelectionVisibility);
		notifyPropertyChanged(BR.currencySelectionVisibility);
	}

	public void onPromoCodeChanged(Editable s) {
		promoCode = s.toString();
		// The promo code is sent to the criteria as the event code.
		searchCriteria.setEventCode(promoCode);
		notifyPropertyChanged(BR.promoCode);
	}

	public void onRefundableFaresCheckedChanged(boolean isChecked) {
		isRefundable = isChecked;
		searchCriteria.setIsRefundable(isRefundable);
		notifyPropertyChanged(BR.isRefundableChecked);
	}

	/**
	 * Opens the options when the cached constraints contain "refundable", ignoring case, or when a
	 * meeting code exists, and restores both. An award price type switches to miles. Passenger
	 * counts come from the cached list in multi mode or from the adult count map entry otherwise.
	 */
	public void populateCachedData(boolean isMulti) {
		if (flightBookingCriteria != null) {
			String refundable = "refundable";
			if (CollectionUtils2.anyMatch(refundable::equalsIgnoreCase, flightBookingCriteria.getConstraints()) ||
					!StringUtils2.isNullOrEmpty(flightBookingCriteria.getMeetingEventCode())) {
				// Runs only when prefill is needed, so it opens the options when they start
				// closed.
				onFlightSearchOptionsClicked();
				promoCode = flightBookingCriteria.getMeetingEventCode();
				notifyPropertyChanged(BR.promoCode);
				onRefundableFaresCheckedChanged(
						CollectionUtils2.anyMatch(refundable::equalsIgnoreCase,
								flightBookingCriteria.getConstraints()));
			}
			if (AWARD.equalsIgnoreCase(flightBookingCriteria.getPriceType())) {
				onMilesToggleClicked();
			}

			if (isMulti) {
				List<PassengerSelectionResult> passengerSelectionResultList =
						flightBookingCriteria.getPassengers();
				paxContainer.setPassengerSelectionResultList(passengerSelectionResultList);
				// Sums all cached selection counts, so adults 2 and children 1 give a displayed
				// count of 3.
				setPassengerCount(paxContainer);
			} else {
				// NumberUtils.toInt returns 0 for a missing or non-numeric value, so the count can
				// be 0 here, unlike the deep link path.
				passengerCount =
						NumberUtils.toInt(flightBookingCriteria.getPassenger().get("adultCount"));
				paxContainer.getPassengerSelectionResultList().clear();
				paxContainer.getPassengerSelectionResultList().add(
						new PassengerSelectionResult("adultCount", passengerCount));
			}
			notifyPropertyChanged(BR.passengerCount);
		}
	}

	/**
	 * Business trip agreements take priority over loyalty account agreement infos. Display names
	 * are computed before the prompt row is inserted, so the prompt keeps its own text. The
	 * adapter rows follow the list order.
	 */
	@Override
	public void populateCompanyList(RetrieveProfileResponse profileResponse) {
		companies = new ArrayList<>();

		if (ProfileAgreementUtils.hasBusinessTripAgreements(profileResponse)) {
			companies.addAll(profileResponse.getBusinessTripAgreementInfo());
		} else if(ProfileAgreementUtils.hasCorporateAgreementInfos(profileResponse)) {
			companies.addAll(profileResponse.getCustomer().getLoyaltyAccount().getCorporateAgreementInfos());
		}
		CollectionUtils2.forEach(agreement -> agreement.setDisplayName(getDisplayNameForCompany(agreement)), companies);
		// Set even when no agreements were found.
		isBusinessAgreementsAvailable = true;
		// A single agreement gets no prompt row, and that is why the spinner index logic adds one
		// for adapters with fewer than two rows.
		if (companies.size() > 1) {
			CorporateAgreementInfo prompt = new CorporateAgreementInfo();
			prompt.setDisplayName(resources.getString(R.string.flight_select_companyPrompt));
			companies.add(0, prompt);
		}
		List<String> sortedCompanyList =
				CollectionUtils2.mapList(CorporateAgreement::getDisplayName, companies);

		setCompanySpinner(AdapterFactory.createStringAdapter(context, sortedCompanyList));
		// A cached business travel type switches straight to business mode once agreements exist.
		if (flightBookingCriteria != null &&
				"Business".equalsIgnoreCase(flightBookingCriteria.getCorporateSMTravelType())) {
			if (!companies.isEmpty()) {
				onBusinessToggleClicked();
			}
		}
		if (ProfileAgreementUtils.hasLoyaltyMemberCorporateAgreement(profileResponse)) {
			setLoyaltyMemberCorporateAgreement(profileResponse.getCustomer().getLoyaltyMemberCorporateAgreement());
		}
		if (ProfileAgreementUtils.hasSalesAffiliations(profileResponse)) {
			setSalesAffiliation(profileResponse.getCustomer().getSalesAffiliations());
		}

		// Tier code and eligibility flags come from the nested profile's loyalty account.
		buildPersonalUserUpgradeCertificateRequest(profileResponse.getProfileResponse().
				getCustomer().getLoyaltyAccount());
	}

	/**
	 * A found indicator of "true" or a TRIP type gives the corporate name. An SME type then
	 * overrides that with the company name, or a formatted name when the company name is empty.
	 * Anything else gives "".
	 */
	private String getDisplayNameForCompany(CorporateAgreement agreement) {
		String agreementName = "";
		if (Boolean.parseBoolean(agreement.getCorporateAgreementFoundInd())
				|| "TRIP".equals(agreement.getCorporateAgreementTypeCode())) {
			agreementName = agreement.getCorporateName();
		}
		if ("SME".equalsIgnoreCase(agreement.getCorporateAgreementTypeCode())) {
			agreementName = (!StringUtils2.isNullOrEmpty(agreement.getCompanyName())) ? agreement.getCompanyName() : getDisplayNameForSMECompany(agreement);
		}
		return agreementName;
	}

	private String getDisplayNameForSMECompany(CorporateAgreement agreement) {
		String agreementName;
		// Looks for an enum entry whose affiliation type equals the corporate name, ignoring case.
		// The resulting name is formatted with the agreement id whether or not an entry matched.
		Optional<SmallMediumEnterprises> smAgreement = CollectionUtils2.findOptional(sme -> sme.getAffiliationType().equalsIgnoreCase(agreement.getCorporateName()), Arrays.asList(SmallMediumEnterprises.values()));
		if (smAgreement.isPresent()) {
			agreementName = resources.getString(R.string.sm_corporate_agreement_name_format, smAgreement.get().getDisplayName(), agreement.getCorporateAgreementId());
		} else {
			agreementName = resources.getString(R.string.sm_corporate_agreement_name_format, agreement.getCorporateName(), agreement.getCorporateAgreementId());
		}
		return agreementName;
	}

	public void populateDeepLinkData(@NonNull DeepLinkData deepLinkData, boolean isMulti) {
		// Any of cabin class, refundable only or meeting code opens the options section and
		// restores all three together.
		if (!StringUtils2.isNullOrEmpty(deepLinkData.getCabinFareClass())
				|| "true".equalsIgnoreCase(deepLinkData.getRefundableFlightsOnly()) ||
				!StringUtils2.isNullOrEmpty(deepLinkData.getMeetingEventCode())) {
			onFlightSearchOptionsClicked();
			promoCode = deepLinkData.getMeetingEventCode();
			notifyPropertyChanged(BR.promoCode);
			onRefundableFaresCheckedChanged(
					"true".equalsIgnoreCase(deepLinkData.getRefundableFlightsOnly()));
			// Kept as a pending brand id, which getFareAdapter applies once fare lists arrive.
			fare = deepLinkData.getCabinFareClass();
		}

		if ("true".equalsIgnoreCase(deepLinkData.getAwardTravel())) {
			onMilesToggleClicked();
		}

		if (!StringUtils2.isNullOrEmpty(deepLinkData.getPaxCount())) {
			int paxCount = NumberUtils.toInt(deepLinkData.getPaxCount());
			// A missing, zero or unparsable count displays as 1, e.g. "abc" gives 0 and then 1.
			// The selection result uses the same displayed value.
			passengerCount = paxCount > 0 ? paxCount : 1;
			paxContainer.getPassengerSelectionResultList().clear();
			// Multi mode keys the count by passenger type code, single mode by the adult count
			// key, matching the keys used in the other prefill paths.
			if (isMulti) {
				paxContainer.getPassengerSelectionResultList().add(
						new PassengerSelectionResult("ADT", passengerCount));
			} else {
				paxContainer.getPassengerSelectionResultList().add(
						new PassengerSelectionResult("adultCount", passengerCount));
			}
			notifyPropertyChanged(BR.passengerCount);
		}
	}

	/**
	 * In multi mode a null passenger map leaves the selection list empty. An empty map seeds four
	 * type entries with the saved total on the first. Otherwise the map entries are copied as
	 * given.
	 */
	public void populateInspirationSavedTrip(@NonNull InspirationSavedTrip inspirationSavedTrip, boolean isMultiPax) {
		this.passengerCount = inspirationSavedTrip.getNumberOfPassengers();
		List<PassengerSelectionResult> passList = paxContainer.getPassengerSelectionResultList();
		passList.clear();
		if (isMultiPax) {
			Map<String, Integer> passengers = inspirationSavedTrip.getPassengers();
			if (passengers != null) {
				if (passengers.isEmpty()) {
					passList.add(new PassengerSelectionResult("ADT", passengerCount));
					passList.add(new PassengerSelectionResult("GBE", 0));
					passList.add(new PassengerSelectionResult("CNN", 0));
					passList.add(new PassengerSelectionResult("INF", 0));
				} else {
					passengers.forEach((key, value) -> passList.add(new PassengerSelectionResult(key, value)));
				}
			}
		} else {
			passList.add(new PassengerSelectionResult("adultCount", passengerCount));
		}

		// A saved brand id opens the options, becomes the pending spinner choice and is stored in
		// the criteria right away. The options flag is not pushed to the criteria or notified
		// here.
		if (!StringUtils2.isNullOrEmpty(inspirationSavedTrip.getBrandId())) {
			this.shouldShowMoreSearchOptions = true;
			this.fare = inspirationSavedTrip.getBrandId();
			setSelectedBrandId(inspirationSavedTrip.getBrandId());
		}

		notifyPropertyChanged(BR.passengerCount);
	}

	public boolean priceAndMilesSectionForPersonal() {
		// Despite its name, personal searches also read the multi-passenger flag;
		// onPersonalToggleClicked sets it true.
		return !isBusinessSearch && canBookMultiPaxForBusiness;
	}

	public void resetBusinessError() {
		businessError = null;
		notifyPropertyChanged(BR.businessError);
	}

	public void setBusinessError(int id) {
		// Resolves the string resource now, so isValidBusinessSearch sees a non-empty error
		// immediately.
		businessError = resources.getString(id);
		notifyPropertyChanged(BR.businessError);
	}

	/**
	 * The passenger selection and currency visibility getters both read this flag, so they are
	 * notified too.
	 */
	public void setCanBookMultiPaxEnabled(boolean enable) {
		this.canBookMultiPaxForBusiness = enable;
		notifyPropertyChanged(BR.canBookMultiPaxForBusiness);
		notifyPropertyChanged(BR.passengerSelectionVisibility);
		notifyPropertyChanged(BR.currencySelectionVisibility);
	}

	public void setCompanies(@Nullable List<CorporateAgreement> companies) {
		this.companies = companies;
	}

	/**
	 * businessToggleVisibility depends on whether the adapter has rows.
	 */
	public void setCompanySpinner(SpinnerAdapter adapter) {
		this.spinnerAdapter = adapter;
		notifyPropertyChanged(BR.companySpinner);
		notifyPropertyChanged(BR.businessToggleVisibility);
	}

	/**
	 * Replaces the whole selection, then recomputes the gift card flag and the properties that
	 * depend on it. A ticket designator is flagged unless its code is "NONE", ignoring case; a
	 * null code also counts as flagged. Each new view model starts expanded.
	 */
	@Override
	public void setEdocViewModels(List<DralavikResponseModel> items) {
		List<EdocDetailsViewModel> viewModels = new ArrayList<>();
		CollectionUtils2.forEach(dralavikResponseModel -> {
			dralavikResponseModel.setTicketDesignator(
					!"NONE".equalsIgnoreCase(dralavikResponseModel.getTicketDesignatorCode()));
			EdocDetailsViewModel viewModel =
					new EdocDetailsViewModel(dralavikResponseModel, context, appliedDralaVikListener,
							null, ServicesConstants.getInstance());
			viewModel.setShowDetailsExpanded(true);
			viewModels.add(viewModel);
		}, items);

		selectedEdocViewModelList = viewModels;
		isGiftCardApplied = setIsGiftCardApplied();
		notifyPropertyChanged(BR.addDralaVikVisibility);
		notifyPropertyChanged(BR.giftCardsVisibility);
		notifyPropertyChanged(BR.addGiftCardString);
		notifyPropertyChanged(BR.flightSearchOptionsVisibility);
		notifyPropertyChanged(BR.flightSearchOptionsText);
		launchCallbacks.setupDralavikRecyclerView(selectedEdocViewModelList);
		launchCallbacks.updateDralavikDrawer();
	}

	@Override
	public void setFareSpinnerError(String errorMessage) {
		// Sets the flag that makes getFareAdapter return null, then notifies fareError, which that
		// adapter getter also depends on.
		fareError = errorMessage;
		isFareError = true;
		notifyPropertyChanged(BR.fareError);
	}

	@Override
	public void setFareSpinnerMilesFares(List<CabinFare> cabinFares) {
		// Each fare list notifies fareAdapter, which stays a placeholder until the other list has
		// arrived too.
		milesFares = cabinFares;
		notifyPropertyChanged(BR.fareAdapter);
	}

	@Override
	public void setFareSpinnerMoneyFares(List<CabinFare> cabinFares) {
		moneyFares = cabinFares;
		notifyPropertyChanged(BR.fareAdapter);
	}

	public void setLoyaltyMemberCorporateAgreement(List<LoyaltyMemberCorporateAgreement> loyaltyAgreements) {
		this.loyaltyMemberCorporateAgreement = loyaltyAgreements;
	}
	/**
	 * True shows the add-flight control.
	 */
	public void setMaxFlightsReached(boolean isMaxReached) {
		shouldShowAddFlights = isMaxReached;
		notifyPropertyChanged(BR.addFlightVisibility);
	}

	@Override
	public void setMoneyMilesToggleDefault(boolean isMilesDefault) {
		// The presenter's default goes through the same path as a user toggle, so the criteria and
		// bindings stay in step.
		isMilesSearch = isMilesDefault;
		updateMoneyMilesToggle();
	}

	/**
	 * Inverted: passing true (booking allowed) clears the checkbox flag, and passing false sets
	 * it.
	 */
	public void setNonRefundableFareBookingCheckboxState(boolean enable) {
		this.nonRefundableFareBookingCheckboxChecked = !enable;
		notifyPropertyChanged(BR.nonRefundableFareBookingCheckboxChecked);
	}

	public void setNonRefundableFareBookingEnabled(boolean enable) {
		this.nonRefundableFareBookingEnabled = enable;
		notifyPropertyChanged(BR.nonRefundableFareBookingEnabled);
	}

	/**
	 * Adopts the given container, shares it with the criteria and recomputes the total. Counts 2,
	 * 1 and 0 give 3.
	 */
	public void setPassengerCount(PassengerTypesContainer paxContainer) {
		this.paxContainer = paxContainer;
		searchCriteria.setPaxContainer(paxContainer);
		passengerCount = 0;
		List<Integer> passNumber = CollectionUtils2.mapList(PassengerSelectionResult::getCount,
				paxContainer.getPassengerSelectionResultList());

		CollectionUtils2.forEach(this::addPassengerResult, passNumber);
		notifyPropertyChanged(BR.passengerCount);
	}

	@Override
	public void setPaxTypeList(List<PassengerType> passengerTypeList) {
		paxContainer.setPassengerTypeList(passengerTypeList);
		// Default counts are seeded only when no selection exists yet, so prefilled selections
		// survive.
		if (paxContainer.getPassengerSelectionResultList().isEmpty()) {
			CollectionUtils2.forEach(this::addPaxType, passengerTypeList);
		}
	}

	public void setRefundableFareBooking(boolean isRefundable, boolean updateNonRefundableCheckboxState) {
		this.isRefundable = isRefundable;
		// The checkbox flag follows the refundable value only on request. The business paths pass
		// false so their inverted checkbox state stays.
		if (updateNonRefundableCheckboxState) {
			this.nonRefundableFareBookingCheckboxChecked = isRefundable;
			notifyPropertyChanged(BR.nonRefundableFareBookingCheckboxChecked);
		}
		notifyPropertyChanged(BR.isRefundableChecked);
	}

	public void setSalesAffiliation(List<SalesAffiliation> salesAffiliations) {
		this.salesAffiliations = salesAffiliations;
	}

	public void setSelectedEdocItem(EdocDetailsViewModel edocViewModel) {
		this.ticketDesignatorCode = edocViewModel.getTicketDesignatorCode();
		this.eCoupon = edocViewModel.isECoupon();
		String documentType = edocViewModel.getDocumentTypeCode();

		// The first matching branch wins, and each flag is only ever set true here.
		// shopRequestMapping clears them before calling.
		if (edocViewModel.isCompanionCert() && DralavikUtils.isAccount(documentType)) {
			companionCert = true;
		} else if (edocViewModel.isECredit() && DralavikUtils.isEcr(documentType)) {
			eCredit = true;
		} else if (edocViewModel.isECert() && DralavikUtils.isEntOrHrd(documentType)) {
			eCert = true;
		} else if (edocViewModel.isGiftCert() && DralavikUtils.isGiftCard(documentType)) {
			giftCert = true;
		}
	}

	@Override
	public void setViewsFromCriteria(SearchCriteria criteria) {
		// Resets passengers to a single adult entry with the e-document default and bounds.
		setPassengersCount(criteria);
		setRefundableFaresEnabled(criteria.isDisableRefundableFares());
		setPromoCodeEnabled(criteria.isDisableMeetingCode());
		setBestFaresDisabled(criteria.isDisableBestFaresFor());
		setTripOptionsDisabled(criteria.getTripTypeOptions());
		setMoneyMilesToggleDisabled(criteria.isDisableShowPriceIn());
		// Runs last because it may switch to personal mode, which resets the refundable and
		// multi-passenger state set by the steps above.
		setBusinessToggleEnabled();
	}

	private void addPassengerResult(int count) {
		passengerCount += count;
	}

	private void addPaxType(PassengerType passengerType) {
		PassengerSelectionResult selectionResult =
				new PassengerSelectionResult(passengerType.getType(),
						passengerType.getDefaultCount());
		paxContainer.getPassengerSelectionResultList().add(selectionResult);
	}

	private StringBuilder appendMessage(String message, StringBuilder builder) {
		// The leading space separates messages; getCompanionCertText trims the result afterward.
		String messageText = message.trim();
		builder.append(" ").append(messageText);
		return builder;
	}

	private void buildPersonalUserUpgradeCertificateRequest(LoyaltyAccount loyaltyAccount) {

		// The tier code is always taken from the membership level. The eligibility flags change
		// only when cached criteria with a price type exist.
		loyaltyProgramTierCode = loyaltyAccount.getMembershipStatusInfo().getMembershipLevel();
		if (flightBookingCriteria != null && flightBookingCriteria.getPriceType() != null) {
			// Pay with miles is allowed unless the search is revenue and the eligibility code is D
			// or I. Revenue with D gives false, while Award with D gives true.
			payWithMilesEligible = (!flightBookingCriteria.getPriceType().equals(REVENUE) ||
					!Arrays.asList("D", "I").contains(loyaltyAccount.getPayWithMilesEligibilty()));

			// Only the first tier level's program code is checked. An empty tier list gives "",
			// which matches nothing.
			upgradeEligible = (flightBookingCriteria.getPriceType().equals(REVENUE) &&
					Arrays.asList(CUSTOMER_PROGRAM_CODE_FO, CUSTOMER_PROGRAM_CODE_GM,
							CUSTOMER_PROGRAM_CODE_PM, CUSTOMER_PROGRAM_CODE_DM).
							contains(loyaltyAccount.getTierLevelInfos().stream().
							findFirst().map(TierLevelInfo::getCustomerProgramCode).
							orElse("")));

			// Award or cash-plus-miles searches also qualify for GM, PM or DM, but not FO.
			upgradeEligible = (upgradeEligible ||
					(Arrays.asList(AWARD, CASH_PLUS_MILES).contains(flightBookingCriteria.
							getPriceType()) && Arrays.asList(CUSTOMER_PROGRAM_CODE_GM,
							CUSTOMER_PROGRAM_CODE_PM, CUSTOMER_PROGRAM_CODE_DM).
							contains(loyaltyAccount.getTierLevelInfos().stream().
							findFirst().map(TierLevelInfo::getCustomerProgramCode).orElse(""))));

		}
	}

	private boolean hasAppliedGiftCardOrNoDralavikApplied() {
		return CollectionUtils2.isEmpty(selectedEdocViewModelList) || isGiftCardApplied;
	}

	private boolean isLoyaltyMemberCorporateAgreementAffiliationTypeEqualSKYB(@NonNull
																						  List<LoyaltyMemberCorporateAgreement> loyaltyMemberAgreements) {
		// Finds the loyalty agreement whose company name equals the display name at the clamped
		// companyIndex, ignoring case. Only the first match is checked for a SKYB reward program.
		int currentCompanyIndex = getSafeCompanyIndex();
		if (currentCompanyIndex < 0 || loyaltyMemberAgreements.isEmpty()) {
			return false;
		}
		if (companies == null) {
			return false;
		}
		return loyaltyMemberAgreements
				.stream()
				.filter(agreement -> agreement.getCorporateAccountDivision().
						getCorporateAccount().getCompanyName().equalsIgnoreCase(companies.
								get(currentCompanyIndex).getDisplayName())).findFirst()
				.filter(sme -> null != sme.getCorporateRewardProgram() && sme.getCorporateRewardProgram().getAffiliationTypeCode().equalsIgnoreCase(SKYB_TYPE_CODE)).isPresent();
	}

	/**
	 * Clamps companyIndex into the list. Size 3 with index 5 gives 2, a negative index gives 0,
	 * and a null or empty list gives -1, which callers treat as no match.
	 */
	private int getSafeCompanyIndex() {
		if (companies == null || companies.isEmpty()) {
			return -1;
		} else if (companyIndex < companies.size()) {
			return Math.max(companyIndex, 0);
		} else {
			return companies.size() - 1;
		}
	}

	private boolean isSalesAffiliationTypeEqualSKYB() {
		int currentCompanyIndex = getSafeCompanyIndex();
		if (currentCompanyIndex < 0 || salesAffiliations.isEmpty()) {
			return false;
		}

		if (companies == null) {
			return false;
		}

		// Unlike the loyalty check, this one compares the agreement's company name, not its
		// display name, and needs the SKYB enum value.
		return salesAffiliations
				.stream()
				.filter(sa -> sa.getCompanyName() != null)
				.filter(sa -> sa.getCompanyName().equalsIgnoreCase(companies.get(currentCompanyIndex).getCompanyName())).findFirst()
				.filter(sa -> null != sa.getSalesAffiliationType())
				.filter(sa -> sa.getSalesAffiliationType().equals(SalesAffiliationType.SKYB))
				.isPresent();
	}

	private boolean isSkyBonusAffiliatedUserAccount(@NonNull List<LoyaltyMemberCorporateAgreement> loyaltyMemberAgreements) {
		return isLoyaltyMemberCorporateAgreementAffiliationTypeEqualSKYB(loyaltyMemberAgreements) ||
				isSalesAffiliationTypeEqualSKYB();
	}

	private boolean personalUserRequest() {
		// A signed-in session is required, and business searches never count as personal.
		return sessionManager.isUserSessionAvailable() && !isBusinessSearch;
	}

	private void setBestFaresDisabled(boolean isDisabled) {
		isBestFaresEnabled = !isDisabled;
		notifyPropertyChanged(BR.bestFaresEnabled);
		launchCallbacks.disableBestFaresSpinner(isDisabled);
	}

	private void setBusinessToggleEnabled() {
		// Any selected document whose type counts as exchange or hold hides the business toggle
		// and forces personal mode.
		boolean checkBusinessToggle = CollectionUtils2.findOptional(selectedViewModelItem ->
				DralavikUtils.isEntOrHrd(selectedViewModelItem.getDocumentTypeCode()), selectedEdocViewModelList).
				isPresent();
		isBusinessToggleEnabled = !checkBusinessToggle;

		if (checkBusinessToggle) {
			onPersonalToggleClicked();
		}
		notifyPropertyChanged(BR.businessToggleVisibility);
	}

	@BindingAdapter("entries")
	public static void setEntries(View view, SpinnerAdapter adapter) {
		// The layout may bind this to any view. Only spinners receive the adapter, and other views
		// are left unchanged.
		if (view instanceof Spinner) {
			((Spinner) view).setAdapter(adapter);
		}
	}

	private void setFareIndex(List<CabinFare> fares) {
		// Case-insensitive brand id match. On a match the pending value is cleared, so later
		// adapter rebuilds no longer move the selection. With no match, the pending value waits
		// for the other list.
		if (!StringUtils2.isNullOrEmpty(fare)) {
			// go through list to check and see if brandID matches
			for (int index = 0; index < fares.size(); index++) {
				if (fare.equalsIgnoreCase(fares.get(index).getBrandId())) {
					fareIndex = index;
					notifyPropertyChanged(BR.fareIndex);
					fare = null;
					return;
				}
			}
		}
	}

	private boolean setIsGiftCardApplied() {
		// Reads the type code from the underlying document, where other checks read it from the
		// view model.
		return CollectionUtils2.findOptional(selectedViewModelItem ->
				DralavikUtils.isGiftCard(selectedViewModelItem.getDocument().getDocumentTypeCode()),
				selectedEdocViewModelList).isPresent();
	}

	private void setMoneyMilesToggleDisabled(boolean isDisabled) {
		isMoneyMilesToggleEnabled = !isDisabled;
		notifyPropertyChanged(BR.moneyMilesToggleEnabled);
	}

	private void setPassengersCount(SearchCriteria searchCriteria) {
		// Replaces any selection with one adult entry and adopts the e-document minimum and
		// maximum used by the plus and minus buttons.
		passengerCount = searchCriteria.getEdocDefaultPaxCount();
		paxContainer.getPassengerSelectionResultList().clear();
		paxContainer.getPassengerSelectionResultList().add(
				new PassengerSelectionResult("adultCount", passengerCount));
		minimumPassengersCount = searchCriteria.getEdocMinPaxCount();
		maximumPassengersCount = searchCriteria.getEdocMaxPaxCount();
		notifyPropertyChanged(BR.passengerCount);
	}

	/**
	 * The parameter means disabled, so true turns the promo field off.
	 */
	private void setPromoCodeEnabled(boolean isDisabled) {
		isPromoCodeEnabled = !isDisabled;
		notifyPropertyChanged(BR.promoCodeEnabled);
	}

	private void setRefundableFaresEnabled(boolean isDisabled) {
		isRefundableFaresEnabled = !isDisabled;
		notifyPropertyChanged(BR.refundableFaresEnabled);
	}

	private void setSelectedBrandId(String brandId) {
		searchCriteria.setSelectedBrandId(brandId);
	}

	@BindingAdapter("setSelected")
	public static void setSelectedItem(AdapterView view, int index) {
		view.setSelection(index);
	}

	@BindingAdapter("spinnerAdapter")
	public static void setSpinnerAdapter(View v, ArrayAdapter<String> adapter) {
		if (v instanceof Spinner) {
			((Spinner) v).setAdapter(adapter);
		}
	}

	private void setTripOptionsDisabled(List<TripTypeOption> options) {
		launchCallbacks.disableTripTypeOptions(options);
	}

	/**
	 * Also notifies the toggle's enabled property so its bindings refresh together with the
	 * choice.
	 */
	private void updateMoneyMilesToggle() {
		searchCriteria.setIsMilesSearch(isMilesSearch);
		notifyPropertyChanged(BR.isMilesSearch);
		notifyPropertyChanged(BR.milesOptionsVisibility);
		notifyPropertyChanged(BR.moneyMilesToggleEnabled);
	}

	public boolean displayMultiPaxSelectionSection() {
		// Business searches show passenger selection only when the agreement allows several
		// passengers; personal searches always show it.
		if (isBusinessSearch) {
			return isCanBookMultiPaxForBusiness();
		}
		return true;
	}

	/**
	 * Builds the shop request from the criteria plus this object's state. The document flags are
	 * reset and then derived from the first selected document. Flags that are false are sent as
	 * null. A ticket designator is sent only for an e-certificate or companion certificate, and
	 * the corporate agreement only for business searches.
	 */
	public ShopRequest shopRequestMapping(FlightBookingCriteria criteria) {
		List<ShopRequest.Segment> shoppingCriteriaSegment = new ArrayList<>();
		this.eCredit = false;
		this.eCert = false;
		this.companionCert = false;
		this.giftCert = false;
		this.eCoupon = false;
		if (!selectedEdocViewModelList.isEmpty()) {
			Optional<EdocDetailsViewModel> edocDetailsViewModel =
					CollectionUtils2.firstOptional(selectedEdocViewModelList);
			if (edocDetailsViewModel.isPresent()) {
				setSelectedEdocItem(edocDetailsViewModel.get());
			}
		}

		ShopCorporateBookingRequestMapping mapping = new ShopCorporateBookingRequestMapping();
		criteria.getSegments().forEach(segment -> shoppingCriteriaSegment.add(new ShopRequest.Segment(segment.getDepartureDate(),
				segment.getOrigin(), segment.getDestination(), segment.getConnectionAirport())));

		FlightSearchMultiPaxUtils flightSearchMultiPaxUtils = new FlightSearchMultiPaxUtils(criteria);

		List<String> constraints = criteria.getConstraints();
		String tripType = criteria.getTripType();
		ShopRequest.Passenger passenger = flightSearchMultiPaxUtils.passengerValue();
		List<ShopRequest.VSPassengers> multiPassengers = flightSearchMultiPaxUtils.passengersValue();
		String priceType = criteria.getPriceType();
		String sortableOption = criteria.getPriceType().equalsIgnoreCase(REVENUE) ? REVENUE_SORTABLE_OPTION : AWARD_SORTABLE_OPTION;
		String cacheKey = criteria.getCacheKey();
		String brandGroupId = criteria.getBestFare();
		String meetingEventCode = criteria.getMeetingEventCode();
		ShopRequest.CorporateAgreement corporateAgreement = isBusinessSearch ? mapping.getCorporateAgreement(criteria.getSelectedCorporateAgreement()) : null;
		String corporateSMTravelType = getSMCorporateTravelType(criteria);
		Boolean eCredit = this.eCredit ? true : null;
		Boolean eCert = this.eCert ? true : null;
		Boolean companionCert = this.companionCert ? true : null;
		Boolean giftCert = this.giftCert ? true : null;
		String ticketDesignatorCode = (this.eCert || this.companionCert) ? this.ticketDesignatorCode : null;
		// The mapping decides the coupon value from whether any document flag is set and from the
		// document's own coupon flag.
		Boolean eCoupon = mapping.getECoupon(this.eCredit || this.eCert || this.companionCert ||
				this.giftCert, this.eCoupon);
		BookingFlow source = BookingFlow.SHOP;
		ShopRequest.LoyaltyMember loyaltyMember = getLoyaltyMember();
		boolean isShopMerchEnabled = DeltaApplication.getEnvironmentsManager().isFeatureEnabled("shop_merch_2");

		return new ShopRequest(shoppingCriteriaSegment, constraints, VERSION, tripType, passenger, multiPassengers,
				priceType, sortableOption, cacheKey, brandGroupId, meetingEventCode, corporateAgreement,
				corporateSMTravelType, eCredit, eCert, companionCert, giftCert, ticketDesignatorCode, eCoupon, source, loyaltyMember, isShopMerchEnabled);
	}

	private void launchAddPassengerActivity() {
		launchCallbacks.launchAddPassenger(paxContainer);
	}

	private void launchNativeShoppingSearch(FlightBookingCriteria bookingCriteria, String json) {
		// The native builder creates its own request from the criteria. The JSON only goes to the
		// search and inspiration cache before navigation.
		ShopRequest shopRequest = NativeFlightSearchResultsAirlineRequest.Companion.buildNativeShopRequest(bookingCriteria);
		launchCallbacks.saveCriteriaToFlightSearchAndInspirationCache(json);
		bookFlightNavigator.navigateToSearchResults(shopRequest, isBusinessAgreementsAvailable);
	}

	// stores the travel policy details of the loyalty agreements that match the selected company
	private void passDataToFlightSearch(FlightBookingSearchCriteria criteria) {
		SharedPreferenceStore preferenceStore = SharedPreferenceStore.getInstance(context);
		// Every loyalty agreement whose company name matches writes the same three keys, so with
		// several matches the last one's values remain.
		if (criteria.getCorporateAgreement() != null && criteria.getCorporateAgreement().getCorporateName() != null) {
			getLoyaltyMemberCorporateAgreement().stream()
					.filter(agreement -> criteria.getCorporateAgreement().getCorporateName()
							.equalsIgnoreCase(agreement.getCorporateAccountDivision().getCorporateAccount().getCompanyName()))
					.forEach(agreement -> {
						preferenceStore.putString("AccountNumberForTravelPolicy", agreement.getLoyaltyAccountNumber());
						preferenceStore.putString("AgreementTypeCodeForTravelPolicy", agreement.getAgreementTypeCode());
						preferenceStore.putString("AgreementIdForTravelPolicy", agreement.getAgreementId());
					});
		}
	}
}
