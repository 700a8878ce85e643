/*
 * Runs the flight checkout screen. On creation it reads a CheckoutModel from saved state and
 * fetches the cart and the eligible forms of payment in parallel. It then turns both responses
 * into one CheckoutViewState: flight cards, passengers, payment options, business policy, upgrades
 * and seat upsell banners. The screen collects checkoutViewState for content and observes event
 * for one-off navigation, errors and progress, and updatePageLoadingIndicator writes to both. User
 * actions either emit an event or run a call; a successful upsell then reloads the whole cart
 * through refreshCart. Feature toggles choose between checkoutDatasource and
 * checkoutLegacyDatasource for the cart and upsell calls, and the top-level functions build the
 * brands query and read first-passenger details.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightbooking.v6.models.AdditionalPaymentOptionModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.Brands
import com.cynorix.mobile.android.booking.flightbooking.v6.models.BrandsResponse
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfoModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatContentGradientColor
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellAncillaryModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellBannerModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellBulletItem
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellPriceModel
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository
import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource
import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource
import com.cynorix.mobile.android.booking.checkout.services.model.BrandedContent
import com.cynorix.mobile.android.booking.checkout.services.model.BrandsModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.BusinessPolicyContentModel
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.DurationModel
import com.cynorix.mobile.android.booking.checkout.services.model.FlightProductCartModel
import com.cynorix.mobile.android.booking.checkout.services.model.FlightSegmentModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.InternalReferenceNumberModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.PolicyModel
import com.cynorix.mobile.android.booking.checkout.services.model.SelectedItineraryModel
import com.cynorix.mobile.android.booking.checkout.services.model.TripModel
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.UpgradeCertificateEligibility
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellBannerModel
import com.cynorix.mobile.android.booking.checkout.services.model.UpsellFareRequest
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BirthDateModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PassengersModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PhoneInfoModel
import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.PopulatePassengerResponseModel
import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.RetrieveEligibleFormOfPaymentResponse
import com.cynorix.mobile.android.booking.model.custom.CheckoutErrorHandler
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError
import com.cynorix.mobile.android.booking.model.response.UpgradePreferenceModel
import com.cynorix.mobile.android.booking.viewmodel.BusinessHeaderModel
import com.cynorix.mobile.android.booking.viewmodel.UpgradeRequestModel
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.request.BrandsRequest
import com.cynorix.mobile.android.core.domain.booking.request.Variables
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ProductExperienceGQLQuery
import com.cynorix.mobile.android.core.domain.booking.response.ErrorDetail
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.travelpolicy.request.Airport
import com.cynorix.mobile.android.core.domain.travelpolicy.request.BusinessTrip
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.android.dralavik.DralavikUtils
import com.cynorix.mobile.android.payment.repository.PaymentDataSource
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.android.util.LocationUtils
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel
import json.GsonProvider
import preferences.SharedPreferenceStore
import toggles.FeatureFlagChecker
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import org.json.JSONObject
import org.json.JSONException
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads the cart as soon as it is constructed, so the saved state must already hold
 * "checkout_model". All view data lives in one immutable CheckoutViewState that is replaced by
 * copy. Navigation, errors and progress are pushed through the separate event stream.
 */
class CheckoutViewModel(
    savedStateHandle: SavedStateHandle,
    private val checkoutLegacyDatasource: CheckoutLegacyDatasource,
    private val checkoutDatasource: CheckoutDatasource,
    private val paymentDataSource: PaymentDataSource,
    internal val userSessionManager: UserSessionManager,
    private val togglesManager: FeatureFlagChecker,
    private val spaTravelPolicyRepository: SpaTravelPolicyRepository,
    private val sharedPref: SharedPreferenceStore
) : ViewModel() {
    /**
     * Read only in getAdditionalPaymentOptionModel, where it combines with the cart's price type
     * to decide the additionalPaymentOption flag.
     */
    private val isInDralaVikFlow = togglesManager.isFeatureEnabled("dralavik_flow")
    /**
     * Compared against the cart's priceType in getAdditionalPaymentOptionModel, not against any
     * other field.
     */
    private val PRICE_TYPE_REVENUE = "Rev"
    /**
     * Every write goes through update with a copy, so a collector always sees a whole state and
     * never a half-built one.
     */
    private val _checkoutViewState = MutableStateFlow(CheckoutViewState())

    val checkoutViewState: StateFlow<CheckoutViewState> = _checkoutViewState

    /**
     * Each assignment to _event.value sets the LiveData value, which must happen on the main
     * thread. Every shown assignment runs either directly in a public method or inside
     * viewModelScope.launch, which uses the main dispatcher.
     */
    private val _event = SingleEvent<CheckoutEvent>()
    val event: LiveData<CheckoutEvent> = _event

    /**
     * Set once in init and never reassigned in this class. Its cacheKey, cartId, linkList and
     * business fields feed every later call and the passenger info screen, and each such use is
     * null-safe.
     */
    private var checkoutModel: CheckoutModel?

    init {
        // Loading is switched on before the cart request starts. Both loadCartData and
        // handlePageLoadingError switch it off again.
        updatePageLoadingIndicator(true)
        // A missing key, or a first link that CollectionUtils2.firstOrNull reports as null, skips
        // loading and shows a generic network error instead. This check is what lets loadCartData
        // call linkList.first() at startup.
        checkoutModel = savedStateHandle.get<CheckoutModel>("checkout_model")
        checkoutModel?.takeIf { CollectionUtils2.firstOrNull(it.linkList) != null }
            ?.let { loadCartData(it) }
            ?: handlePageLoadingError()
    }

    /**
     * Builds the whole loaded view from the two responses and publishes it in one state update. It
     * changes nothing unless both results are SuccessResult, so an error or a null result leaves
     * the state as it was. loadCartData calls it only after ruling out ErrorResult for both.
     */
    internal fun handleCartLoadResponse(
        retrieveAllResult: ApiResult<CheckoutResponseModel, PurchaseError>?,
        retrieveEligibleResult: ApiResult<RetrieveEligibleFormOfPaymentResponse, PurchaseError>?
    ) {
        if (retrieveAllResult is SuccessResult && retrieveEligibleResult is SuccessResult) {
            val successResult = retrieveAllResult.data as CheckoutResponseModel
            val eligibleFormOfPaymentResponse = retrieveEligibleResult.data as RetrieveEligibleFormOfPaymentResponse
            // The flattened dralavik of all eCredit groups. It only feeds the dralavik passenger
            // list of the additional payment option.
            val dralavikPassengersList = getDralavikData(eligibleFormOfPaymentResponse)
            val businessHeaderModel = getBusinessHeaderModel(checkoutModel, successResult)
            val earningEstimatorModel = getEarningEstimatorModel(
                successResult.loyaltyMileageInfoResponse.mqds.orEmpty(),
                successResult.loyaltyMileageInfoResponse.totalMiles.orEmpty()
            )
            val internalReferenceNumberModel = getInternalReferenceNumberModel(successResult)
            val populatePassengerResponse = successResult.populatePassengerResponse
            // Only the first applied eCredit group feeds appliedDralavik and the passengers'
            // not-traveling check. getDralavikData, by contrast, collects the dralavik of every group.
            val appliedDralavik =
                eligibleFormOfPaymentResponse.appliedECredits.firstOrNull()
                    ?.dralavikResponseModels.orEmpty()
            val passengersModelList = getPassengersModel(successResult, appliedDralavik)
            val additionalPaymentOptionModel =
                getAdditionalPaymentOptionModel(successResult, dralavikPassengersList)
            val upgradeOptionsModel = getUpgradeOptionsModel(successResult)
            // Computed once here and shared by the seat upsell banners and the cabin upgrade
            // request, so the branded content JSON is parsed only once per load.
            val brandsModelList = getBrandsList(successResult)
            val seatUpsellBannerModelList =
                getSeatUpsellBannerModelList(successResult, brandsModelList)
            val flightDisplayCardsModel = getFlightDisplayCardsModel(successResult)
            val selectedItineraryModel = getSelectedItineraryModel(successResult)
            val isEligibleForExpCheckout = isUserEligibleForExpressCheckout(successResult)
            val cabinUpgradeRequestModel =
                getCabinUpgradeRequestModel(successResult, brandsModelList)
            // isCartLoaded turns true in the same copy that fills every section, so the screen
            // never shows a loaded cart with empty sections.
            _checkoutViewState.update {
                it.copy(
                    isCartLoaded = true,
                    flightDisplayCardsModel = flightDisplayCardsModel,
                    earningEstimatorModel = earningEstimatorModel,
                    internalReferenceNumberModel = internalReferenceNumberModel,
                    passengers = passengersModelList,
                    populatePassengerResponse = populatePassengerResponse,
                    appliedDralaVik = appliedDralavik,
                    isUserEligibleForExpCheckout = isEligibleForExpCheckout,
                    additionalPaymentOptionModel = additionalPaymentOptionModel,
                    businessHeaderModel = businessHeaderModel,
                    seatUpsellBannerModelList = seatUpsellBannerModelList,
                    upgradeRequestModel = upgradeOptionsModel,
                    selectedItineraryModel = selectedItineraryModel,
                    cabinUpgradeRequestModel = cabinUpgradeRequestModel
                )
            }
        }
    }

    /**
     * Hides the progress indicator and emits DisplayError with a default NetworkError, because no
     * purchase error is available when the saved model is unusable.
     */
    private fun handlePageLoadingError() {
        updatePageLoadingIndicator(false)
        _event.value = CheckoutEvent.DisplayError(
            CheckoutErrorHandler(
                networkError = NetworkError()
            )
        )
    }

    /**
     * Returns null unless the booking is a business booking with non-empty banner text and the
     * cart response holds a flight product cart. The airport codes come from the first trip of the
     * first selected itinerary; any missing code, currency or trip type becomes "". For example, a
     * first trip from ATL to LAX gives originCode "ATL" and destCode "LAX".
     */
    @VisibleForTesting
    fun getBusinessHeaderModel(
        checkoutModel: CheckoutModel?, checkoutResponseModel: CheckoutResponseModel
    ): BusinessHeaderModel? {
        return checkoutModel?.takeIf { it.isBusinessBooking && !it.businessBannerText.isNullOrEmpty() }
            ?.let {
                checkoutResponseModel.retrieveCartResponse?.flightProductCart?.let { flightProductCartModel ->

                    val originCode: String =
                        flightProductCartModel.selectedItineraryList?.firstOrNull()?.tripsList?.firstOrNull()?.originAirportCode
                            ?: ""
                    val destCode: String =
                        flightProductCartModel.selectedItineraryList?.firstOrNull()?.tripsList?.firstOrNull()?.destAirportCode
                            ?: ""
                    val currencyCode =
                        flightProductCartModel.currencyCode ?: ""
                    val tripType = flightProductCartModel.tripType ?: ""

                    BusinessHeaderModel(
                        it.businessBannerText,
                        it.hasPolicy,
                        originCode,
                        destCode,
                        currencyCode,
                        tripType
                    )
                }
            }
    }

    /**
     * Runs both requests concurrently with async and awaits both before deciding. A retrieveAll
     * error is reported first and hides a payment error. Only when neither result is an
     * ErrorResult are the responses turned into view state. It requires linkList to have at least
     * one entry, because first() throws on an empty list.
     */
    private fun loadCartData(checkoutModel: CheckoutModel) {
        viewModelScope.launch {
            val cacheKey = checkoutModel.cacheKey.orEmpty()
            // The same payload supplies the cart id for the payment request, so both calls target
            // the same cart.
            val cartRequestPayload = checkoutModel.linkList.first().cartRequestPayload
            val retrieveAsync = async { retrieveAll(cacheKey, cartRequestPayload) }
            val cartId = cartRequestPayload.cartId
            val retrieveFopAsync = async { retrieveEligibleFop(cacheKey, cartId) }

            val retrieveAllResult = retrieveAsync.await()
            val retrieveFopResult = retrieveFopAsync.await()

            when {
                retrieveAllResult is ErrorResult<*> -> _event.value =
                    CheckoutEvent.DisplayError(
                        CheckoutErrorHandler(
                            purchaseError = retrieveAllResult.error as PurchaseError?
                        )
                    )

                retrieveFopResult is ErrorResult<*> -> _event.value =
                    CheckoutEvent.DisplayError(
                        CheckoutErrorHandler(
                            purchaseError = retrieveFopResult.error as PurchaseError?
                        )
                    )

                else -> handleCartLoadResponse(retrieveAllResult, retrieveFopResult)
            }
            // Runs after every branch, so a failed load also hides the progress indicator.
            updatePageLoadingIndicator(false)
        }
    }

    /**
     * Forwards the brands request to the new checkout datasource and returns its result unchanged,
     * with ErrorDetail as the error type.
     */
    internal suspend fun makeBrandsDataApiCall(brandsRequest: BrandsRequest): ApiResult<BrandsResponse, ErrorDetail> =
        checkoutDatasource.getAvailableBrands(brandsRequest)

    /**
     * The "zulu_checkout_bff_migration" toggle picks the datasource on every call. On the new path
     * the channel id is set on the payload before it is sent, and a second toggle,
     * "brown_out_retrieveAll", is read and passed through as the third argument.
     */
    suspend fun retrieveAll(cacheKey: String, cartRequestPayload: CartRequestPayload) =
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            cartRequestPayload.setChannelId("mobile_new_way")
            checkoutDatasource.getRetrieveAll(
                cacheKey,
                cartRequestPayload,
                togglesManager.isFeatureEnabled("brown_out_retrieveAll")
            )
        } else {
            checkoutLegacyDatasource.getRetrieveAll(cacheKey, cartRequestPayload)
        }

    /**
     * loadCartData passes only cacheKey and cartId, so the request goes out with a null
     * skyMilesNumber and isConcur false.
     */
    suspend fun retrieveEligibleFop(
        cacheKey: String,
        cartId: String,
        skyMilesNumber: String? = null,
        isConcur: Boolean = false
    ) =
        paymentDataSource.retrieveEligibleFormOfPaymentV1(
            cacheKey, cartId, skyMilesNumber, isConcur
        )

    /**
     * For each selected itinerary, only the first fare marked selected is used, and only its
     * brands whose tripId equals this trip's are kept. The set drops repeated names and keeps the
     * order they were first seen. For example, brands "Main", "Main" and "Comfort" on trip 1 give
     * the list ["Main", "Comfort"] joined with ", ". With no selected fare, an empty list is
     * joined.
     */
    fun getCabinName(
        flightProductCartModel: FlightProductCartModel, trip: TripModel
    ): String {
        val cabinNames = mutableSetOf<String>()
        flightProductCartModel.selectedItineraryList?.forEach { itinerary ->
            itinerary.fareList.firstOrNull { it.isSelected }?.brandList?.forEach { brand ->
                if (trip.tripId == brand.tripId) {
                    brand.brandName?.let { cabinNames.add(it) }
                }
            }
        }
        return CollectionUtils2.joinList(", ", cabinNames.toList())
    }

    /**
     * The cart's trip type is upper-cased with Locale.US, so any casing matches. "round_trip" with
     * tripId 2 gives "RETURN", and "MULTICITY" with tripId 3 gives "FLIGHT3". A null or unknown
     * trip type gives null.
     */
    @VisibleForTesting
    fun getFlightTripType(flightProductCartModel: FlightProductCartModel, trip: TripModel) =
        when (flightProductCartModel.tripType?.uppercase(Locale.US)) {
            "ONE_WAY" -> "OUTBOUND"
            "ROUND_TRIP" -> when (trip.tripId) {
                1 -> "OUTBOUND"
                else -> "RETURN"
            }

            "MULTICITY" -> "FLIGHT${trip.tripId}"
            else -> null
        }

    /**
     * Only the first leg of each segment is checked, and a line is written only when that leg is
     * not flown by the owner airline. For example, marketing carrier "XX", flight number "12" and
     * operating carrier "Partner" give "XX12: Operated by Partner". Returns null when every first
     * leg is the owner airline's or the list is empty.
     */
    @VisibleForTesting
    fun getOperatedBy(flightSegments: List<FlightSegmentModel>): String? {
        var operatedBy: String? = null
        for (flightSegment in flightSegments) {
            val leg = flightSegment.flightLegList?.firstOrNull()
            if (leg != null && !leg.isOwnerAirline) {
                val operatedByText = String.format(
                    "%s%s: Operated by %s",
                    flightSegment.marketingCarrier?.code.orEmpty(),
                    flightSegment.marketingFlightNum.orEmpty(),
                    leg.operatingCarrier?.name.orEmpty()
                )
                // Later lines are appended after a space and a newline, so two partner segments
                // give "A: ... \nB: ...".
                operatedBy = if (!operatedBy.isNullOrBlank()) {
                    "$operatedBy \n$operatedByText"
                } else {
                    operatedByText
                }
            }
        }
        return operatedBy
    }

    /**
     * A missing cart or flight product cart counts as not eligible, because only an explicit true
     * passes the comparison.
     */
    @VisibleForTesting
    fun isUserEligibleForExpressCheckout(checkoutResponseModel: CheckoutResponseModel) =
        checkoutResponseModel.retrieveCartResponse?.flightProductCart?.isEligibleForExpCheckout == true

    private fun getEarningEstimatorModel(
        mqds: String, miles: String
    ) = EarningEstimatorModel(mqds, miles)

    /**
     * Null when the trip total has no travel policy status or the static content is missing.
     * Otherwise the static content's InternalReferenceNumberModel is returned after its
     * referenceNumber is overwritten in place with the cart's travel policy reference number, or
     * orEmpty when that is missing.
     */
    private fun getInternalReferenceNumberModel(
        checkoutResponseModel: CheckoutResponseModel
    ) =
        if (checkoutResponseModel.tripTotalForAllPaxResponseModel.travelPolicyStatus.isNullOrEmpty())
            null
        else checkoutResponseModel.checkoutStaticContentModel?.let { staticContent ->
            staticContent.businessPolicyContent.internalReferenceNumber.also {
                it.referenceNumber =
                    checkoutResponseModel.retrieveCartResponse.travelPolicyModel?.referenceNumber.orEmpty()
            }
        }

    /**
     * Yields one PassengerModel per entry in the passenger list, in order, and an empty list when
     * the passenger response is missing. Phone info, email and departure date come from shared
     * booking data, so every passenger gets the same values.
     */
    private fun getPassengersModel(
        checkoutResponseModel: CheckoutResponseModel,
        appliedDralavik: List<DralavikResponseModel>
    ): List<PassengerModel> {
        val bookingPassengerDetails =
            checkoutResponseModel.populatePassengerResponse?.bookingPassengerDetails
        return bookingPassengerDetails?.passengerData?.passengersList.orEmpty().mapIndexed { index, passengers ->
            val basicInfo = passengers?.basicInfo
            // Left null when the passenger has no birth date or getFormattedBirthDate rejects it.
            val birthDate = basicInfo?.birthDate?.let { getFormattedBirthDate(it) }
            val phoneInfo: PhoneInfoModel? = checkoutResponseModel.populatePassengerResponse?.bookingPassengerDetails?.phoneInfo
            // The departure time of the first trip of the first itinerary, used for every
            // passenger; "" when there is no trip.
            val departureDate: String =
                checkoutResponseModel.retrieveCartResponse.flightProductCart.selectedItineraryList.firstOrNull()?.tripsList?.firstOrNull()?.scheduledDepartureLocalTime
                    ?: ""

            // Only the first passenger is checked for the not-traveling option; every other
            // passenger gets false without the check.
            val isIAmNotTravelingEnabled = if(index == 0) isIAmNotTravelingEnabled(
                passengers,
                bookingPassengerDetails,
                appliedDralavik
            ) else false
            PassengerModel(
                firstName = basicInfo?.name?.firstName,
                lastName = basicInfo?.name?.lastName,
                skyMilesNumber = passengers?.loyaltyAccount?.loyaltyNumber,
                genderCode = basicInfo?.gender,
                dob = birthDate,
                phoneInfoModel = phoneInfo,
                email = checkoutResponseModel.populatePassengerResponse?.bookingPassengerDetails?.emailAddressModel?.emailAddress,
                departureDate = departureDate,
                isIAmNotTravelingEnabled = isIAmNotTravelingEnabled
            )
        }
    }


    /**
     * Returns null when the model is null or any of day, month or year is 0. For example, year
     * 1990, month 3 and day 7 give "Mar 7, 1990". Formatting uses Locale.US, so the month
     * abbreviation does not follow the device locale.
     */
    private fun getFormattedBirthDate(birthDate: BirthDateModel?): String? {
        return if (birthDate != null && birthDate.day != 0 && birthDate.month != 0 && birthDate.year != 0) {
            val dateObject = LocalDate.of(birthDate.year, birthDate.month, birthDate.day)
            dateObject.format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US))
        } else {
            null
        }
    }

    /**
     * Combines the caller's arguments with cacheKey, cartId and the business fields of the saved
     * checkoutModel. Each of those fields is null when no model was loaded.
     */
    private fun getPassengerInfoModel(
        populatePassengerResponse: PopulatePassengerResponseModel?,
        appliedDralaVik: List<DralavikResponseModel>?,
        passengerPosition: Int,
        passengerLaunchMode: String,
        departureDate: String?
    ) = PassengerInfoModel(
        passengerPosition = passengerPosition,
        passengerLaunchMode = passengerLaunchMode,
        passengerInformation = populatePassengerResponse,
        cacheKey = checkoutModel?.cacheKey,
        cartId = checkoutModel?.cartId,
        businessBannerText = checkoutModel?.businessBannerText,
        companyName = checkoutModel?.businessBannerText,
        isFromBusinessBooking = checkoutModel?.isBusinessBooking,
        departureDate = departureDate,
        appliedDralavik = appliedDralaVik
    )

    /**
     * Null when there are no upgrade preferences, or when the list is empty. Each preference's
     * label follows its cabin code: "W" uses the comfort plus text, "F" the first class text and
     * "P" the premium class text. If that text is null or the code is unknown, the preference's
     * brandID is used when it is non-empty, and otherwise the label is null.
     */
    private fun getUpgradeOptionsModel(checkoutResponseModel: CheckoutResponseModel): UpgradeRequestModel? =
        checkoutResponseModel.upgradeEligibility?.cabinUpgradePreferences?.let { cabinUpgradePreferences ->

            if (cabinUpgradePreferences.isEmpty()) return@let null
            val comfortPlusUpgradeText =
                checkoutResponseModel.checkoutStaticContentModel?.complimentaryUpgradeLabels?.comfortPlusUpgradeText
            val firstClassUpgradeText =
                checkoutResponseModel.checkoutStaticContentModel?.complimentaryUpgradeLabels?.firstClassUpgradeText
            val premiumClassUpgradeText =
                checkoutResponseModel.checkoutStaticContentModel?.complimentaryUpgradeLabels?.premiumClassUpgradeText

            UpgradeRequestModel(
                cabinUpgradePreferences.map { upgradePreference ->
                    UpgradePreferenceModel(
                        upgradePreference.cabinName,
                        upgradePreference.isOptIn,
                        when (upgradePreference.cabinCode) {
                            "W" -> comfortPlusUpgradeText
                            "F" -> firstClassUpgradeText
                            "P" -> premiumClassUpgradeText
                            else -> null
                        } ?: upgradePreference.brandID.takeIf { it.isNotEmpty() }
                    )
                }
            )
        }

    /**
     * Returns the arrival date only when the duration's day count is above zero. For example, day
     * "1" returns arrivalDate, while day "0", an empty or null day, or a null duration returns
     * null.
     */
    private fun getArrivalDate(durationModel: DurationModel?, arrivalDate: String): String? {
        return if (durationModel != null && !durationModel.day.isNullOrEmpty() && durationModel.day.toInt() > 0
        ) {
            arrivalDate
        } else {
            null
        }
    }

    /**
     * True when any leg of any segment is flagged red-eye; a trip with no segments gives false.
     */
    private fun isRedEyeTrip(trip: TripModel): Boolean {
        return if (trip.flightSegmentModelList.isNotEmpty()) {
            trip.flightSegmentModelList.any { flightSegmentModel ->
                flightSegmentModel.flightLegList.any {
                    it.isRedEye
                }
            }
        } else {
            false
        }
    }

    /**
     * additionalPaymentOption needs both the dralavik toggle and a revenue price type, for example
     * priceType "rev" with the toggle on. The three applied flags are copied straight from the
     * cart response.
     */
    private fun getAdditionalPaymentOptionModel(
        checkoutResponseModel: CheckoutResponseModel,
        appliedECreditsAndCerts: List<DralavikResponseModel>?
    ): AdditionalPaymentOptionModel {
        // The dralavik toggle is read once at construction. The price type matches "Rev" ignoring
        // case, and a null price type never forces dralavik.
        val priceType =
            checkoutResponseModel.retrieveCartResponse.flightProductCart?.priceType
        return AdditionalPaymentOptionModel(
            additionalPaymentOption = isInDralaVikFlow && PRICE_TYPE_REVENUE.equals(
                priceType,
                true
            ),
            isECreditsApplied = checkoutResponseModel.retrieveCartResponse.iseCreditApplied(),
            isGiftCardApplied = checkoutResponseModel.retrieveCartResponse.isGiftCardApplied,
            isCertificateApplied = checkoutResponseModel.retrieveCartResponse.isCertificateApplied,
            dralavikPassengerModel = getDralavikPassengersList(
                checkoutResponseModel,
                appliedECreditsAndCerts
            ),
        )
    }

    /**
     * Joins carrier code and flight number per segment with ", ", for example "AA1, AA22". The
     * separator is added only when the builder is already non-empty, so a first segment with an
     * empty code and number adds no leading comma.
     */
    private fun getFlightNumbers(trip: TripModel) = buildString {
        trip.flightSegmentModelList?.forEach {
            if (isNotEmpty()) {
                append(", ")
            }
            append(it?.marketingCarrier?.code.orEmpty())
            append(it?.marketingFlightNum ?: "")
        }
    }

    /**
     * Keeps segment order and skips segments without a layover, for example [ATL, DFW] for a
     * two-stop trip.
     */
    private fun getLayovers(flightSegments: List<FlightSegmentModel>): List<String> =
        flightSegments.filter { it.layover != null }.map { it.layover.layoverAirportCode }

    /**
     * Builds one card per trip of the first selected itinerary, in trip order. Returns an empty
     * list when the cart, its itinerary list or its trips are missing.
     */
    private fun getFlightDisplayCardsModel(checkoutResponseModel: CheckoutResponseModel): MutableList<FlightDisplayCardDataModel> {
        val flightCards: MutableList<FlightDisplayCardDataModel> = mutableListOf()

        val flightProductCart =
            checkoutResponseModel.retrieveCartResponse.flightProductCart
        flightProductCart?.selectedItineraryList?.firstOrNull()?.tripsList?.forEach{
            val originAirportCode = it.originAirportCode
            val destAirportCode = it.destAirportCode
            val tripDepartureTime = it.tripDepartureTime
            val tripArrivalTime = it.tripArrivalTime
            val layovers = getLayovers(it.flightSegmentModelList)
            val flightNumber = getFlightNumbers(it)
            val formattedTotalTime = it.durationModel?.formatted ?: ""
            val departureDate = it.scheduledDepartureLocalTime
            // The local departure time is parsed with the pattern "yyyy-MM-dd'T'HH:mm", and
            // DateFormatter renders the parsed date with the given style constant.
            val formattedDate =  DateFormatter.formatDateWithStyle(
                DateFormatter.parseDateWithPattern(departureDate, "yyyy-MM-dd'T'HH:mm"),
                524314
            )

            val operatedBy = getOperatedBy(it.flightSegmentModelList)

            val isRedEye = isRedEyeTrip(it)
            // Set only when the trip ends on a later day than it starts, according to
            // getArrivalDate.
            val arrivalDate = getArrivalDate(it.durationModel, it.tripArrivalDate)
            val tripType = getFlightTripType(flightProductCart, it)
            val cabinName = getCabinName(flightProductCart, it)
            // Marks the card as a train connection when any segment of the trip is a train
            // segment.
            val isTrain = it.flightSegmentModelList.firstOrNull { segment -> segment.isTrainSegment } != null

            val flightCard = FlightDisplayCardDataModel(
                flightNumber = flightNumber,
                origin = originAirportCode,
                destination = destAirportCode,
                departureDate = formattedDate,
                arrivalDate = arrivalDate,
                departureTime = tripDepartureTime,
                arrivalTime = tripArrivalTime,
                layovers = layovers,
                totalDuration = formattedTotalTime,
                flightTripType = tripType,
                isRedEye = isRedEye,
                operatedBy = operatedBy,
                trainConnection = isTrain,
                cabinName = cabinName
            )
            flightCards.add(flightCard)
        }
        return flightCards
    }

    /**
     * Searches the brands of every fare of every itinerary and takes the first brand with a
     * matching id. first throws NoSuchElementException when no brand matches. A matching brand
     * without a name falls back to brandId before StringUtils2.formatName is applied.
     */
    private fun getBrandNameWithId(
        flightProductCartModel: FlightProductCartModel,
        brandId: String
    ): String {
        val brand = flightProductCartModel.selectedItineraryList.map { it.fareList }
            .flatten()
            .map { it.brandList }
            .flatten()
            .first {
                brandId == it.brandId
            }
        return StringUtils2.formatName(brand.brandName ?: brandId).orEmpty()
    }

    /**
     * For each passenger, keeps the applied items whose passengerReferenceId equals the
     * passenger's. If the applied list is null, every passenger is dropped and the result is
     * empty. Otherwise every passenger yields a model, even with an empty item list. For example,
     * items for passengers P1 and P1 give P1 a list of two and P2 an empty list.
     */
    private fun getDralavikPassengersList(
        checkoutResponseModel: CheckoutResponseModel, appliedECreditsAndCerts: List<DralavikResponseModel>?
    ) = checkoutResponseModel.populatePassengerResponse.bookingPassengerDetails.passengerData.passengersList.mapNotNull {
        val currentPassengerDralavik =
            appliedECreditsAndCerts?.filter { edoc -> edoc.passengerReferenceId == it.travelInfo.passengerReferenceId }
        currentPassengerDralavik?.let { dralavikMap ->
            DralavikPassengerModel(it, dralavikMap, null)
        }
    }

    /**
     * The first selected itinerary, or null when the cart or its itinerary list is missing. It is
     * stored in state for flight detail navigation.
     */
    private fun getSelectedItineraryModel(checkoutResponseModel: CheckoutResponseModel) =
        checkoutResponseModel.retrieveCartResponse.flightProductCart?.selectedItineraryList?.firstOrNull()

    /**
     * Built only when the upgrade certificate eligibility exists and its
     * shouldShowUpgradeCertificateRequestModel check passes. The model pairs that eligibility with
     * the express checkout flag of the same response.
     */
    private fun getCabinUpgradeRequestModel(
        checkoutResponseModel: CheckoutResponseModel, brandContentList: List<BrandsModel>
    ) = checkoutResponseModel.upgradeCertificateEligibility?.takeIf { it.shouldShowUpgradeCertificateRequestModel() }
        ?.let {
            CabinUpgradeRequestModel(
                upgradeCertificateEligibility = it,
                isUserEligibleForExpressCheckout(checkoutResponseModel)
            )
        }

    /**
     * An empty list when the branded content is null or empty or fails to parse, so callers never
     * need a null check.
     */
    private fun getBrandsList(checkoutResponseModel: CheckoutResponseModel): List<BrandsModel> =
        checkoutResponseModel.retrieveCartResponse.brandedContent?.let {
            if (it.isNotEmpty()) {
                getUpsellBrandedContent(it)?.let { brandedContent ->
                    brandedContent.brandsAndProductsModel.brandsModelList
                }
            } else null
        } ?: emptyList()

    /**
     * Adds a banner for every pair of branded content and upsell eligible brand whose ids match,
     * but only when the first itinerary has a selected fare. A brand id that appears twice in
     * either list yields one banner per matching pair. With no selected fare the list stays empty.
     */
    private fun getSeatUpsellBannerModelList(
        checkoutResponseModel: CheckoutResponseModel, brandContentList: List<BrandsModel>
    ) = buildList {
        val upsellEligibleBrands = checkoutResponseModel.retrieveCartResponse.upsellBannerModelMap.values.toList()
        val selectedItinerary = checkoutResponseModel.retrieveCartResponse.flightProductCart
            ?.selectedItineraryList?.firstOrNull()
        val selectedFare = selectedItinerary?.fareList?.firstOrNull { fare -> fare.isSelected }

        // Match each branded content entry to its upsell eligible brand
        brandContentList.forEach { brandContent ->
            upsellEligibleBrands.forEach { upsellBrand ->
                if (selectedFare != null && brandContent.brandsModelId == upsellBrand.brandId) {
                    // selectedItinerary!! cannot fail here, because a non-null selectedFare was
                    // read from that itinerary.
                    val seatUpsellBannerModel = SeatUpsellBannerModel(
                        upsellBrandId = upsellBrand.brandId,
                        headerImageUrl = brandContent.upsellHeaderImage,
                        brandName = getUpsellCabinName(brandContent, upsellBrand),
                        fareOptionName = getUpsellFareOptionName(brandContent),
                        bulletItems = getUpsellBulletItems(brandContent),
                        upgradeAncillaryModel = getSeatUpgradeAncillaryModel(
                            checkoutResponseModel, upsellBrand
                        ),
                        isUpgradeSelected = upsellBrand.isSelected,
                        brandColors = SeatContentGradientColor(
                            brandContent.startColor, brandContent.endColor
                        ),
                        priceOptions = getUpsellPriceOptions(upsellBrand),
                        strikeThroughAmount = upsellBrand.strikeThroughAmount,
                        targetUpsellFareId = getFareId(upsellBrand, selectedItinerary!!),
                        targetUpsellSegmentId = upsellBrand.fareId,
                    )
                    add(seatUpsellBannerModel)
                }
            }
        }

        // sortBy is stable and false sorts before true, so banners that are already selected move
        // to the front and the rest keep their matching order.
        sortBy { !it.isUpgradeSelected }
    }

    /**
     * For a banner that is already selected, the target is the fareId of the itinerary's first
     * fare. For any other banner, it is the banner's own fareId. onUpgradeClick converts this
     * value to an Int.
     */
    private fun getFareId(upsellBannerModel: UpsellBannerModel, selectedItineraryModel: SelectedItineraryModel): String =
        if (upsellBannerModel.isSelected) {
            selectedItineraryModel.fareList.first().fareId
        } else {
            upsellBannerModel.fareId
        }

    /**
     * Keeps only icons whose displayDefault equals "y" in any case. Each item uses the first
     * mobile icon's URL, resolved through ListUtils, or null when there are no icons. The result
     * is cut to the first three items, so five qualifying icons give three bullets.
     */
    private fun getUpsellBulletItems(brandsModel: BrandsModel) = brandsModel.productModal.seatExperience.upsellIcons.mapNotNull {
        if (it.displayDefault.equals("y", true)) {
            SeatUpsellBulletItem(
                text = it.description,
                imageUrl = if (!it.mobileIcons.isNullOrEmpty()) {
                    ListUtils.resolveUrl(it.mobileIcons.firstOrNull()?.iconURL)
                } else {
                    null
                }
            )
        } else {
            null
        }
    }.let { if (it.size > 3) it.subList(0, 3) else it }

    /**
     * Prefers the short fare option text when it is not empty. Next comes the flex promo text for
     * refundable fares, and otherwise the short brand primary name. The chosen text is passed
     * through ListUtils.formatName.
     */
    private fun getUpsellCabinName(
        brandsModel: BrandsModel, upsellBannerModel: UpsellBannerModel
    ) = ListUtils.formatName(
        if (!StringUtils2.isEmpty(brandsModel.productModal.shortFareOption?.shortFareOptionText)) {
            brandsModel.productModal.shortFareOption?.shortFareOptionText.toString()
        } else if (upsellBannerModel.isRefundableFare) {
            brandsModel.flexPromo.flexPromoHeader?.flexPromoText.orEmpty()
        } else {
            brandsModel.shortBrandPrimaryName.brandNameText
        }
    )

    /**
     * Null when the highlight is empty by StringUtils2.isEmpty; otherwise its string form.
     */
    private fun getUpsellFareOptionName(brandsModel: BrandsModel) =
        brandsModel.productModal.shortFareOptionHighlight.takeUnless {
            StringUtils2.isEmpty(
                it
            )
        }?.toString()

    /**
     * A revenue upsell takes precedence over a miles upsell and gives one cash price. A miles
     * upsell gives one price marked isMiles. Neither gives an empty list, which onUpgradeClick
     * then treats as "cash".
     */
    private fun getUpsellPriceOptions(upsellBannerModel: UpsellBannerModel) = mutableListOf<SeatUpsellPriceModel>().apply {
        if (upsellBannerModel.isRevenueUpsell) {
            add(
                SeatUpsellPriceModel(
                    amount = upsellBannerModel.formattedPriceDifference
                )
            )
        } else if (upsellBannerModel.isMilesUpsell) {
            add(
                SeatUpsellPriceModel(
                    amount = upsellBannerModel.mileDifference,
                    isMiles = true
                )
            )
        }
    }

    /**
     * The JSON may be either the bare brand data or a wrapper with data.getBrandData, which is
     * unwrapped first. A wrapper without getBrandData, malformed JSON or a Gson mismatch all
     * return null instead of throwing.
     */
    private fun getUpsellBrandedContent(brandedContentJson: String): BrandedContent? {
        var json = brandedContentJson
        return try {
            if (JSONObject(json).has("data")) {
                json = JSONObject(json).getJSONObject("data").getJSONObject("getBrandData")
                    .toString()
            }
            GsonProvider.getGson().fromJson(json, BrandedContent::class.java)
        } catch (e: JSONException) {
            null
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * The seat upsell ancillary row appears only when the response has a travel policy; otherwise
     * it is null.
     */
    private fun getSeatUpgradeAncillaryModel(
        checkoutResponseModel: CheckoutResponseModel, upsellBannerModel: UpsellBannerModel
    ) = if (checkoutResponseModel.hasTravelPolicy()) SeatUpsellAncillaryModel(
        text = getTravelPolicyStatusText(checkoutResponseModel, upsellBannerModel),
        imageUrl = getTravelPolicyStatusIcon(checkoutResponseModel, upsellBannerModel)
    ) else null

    /**
     * A travel policy status equal to "OUT-POLICY" in any case selects the out-of-policy icons.
     * Any other status, including null, selects the in-policy icons. Null when no icon matches or
     * the content is missing.
     */
    private fun getTravelPolicyStatusIcon(
        checkoutResponseModel: CheckoutResponseModel, upsellBannerModel: UpsellBannerModel
    ): String? {
        val businessPolicyContent = checkoutResponseModel.checkoutStaticContentModel?.businessPolicyContent
        val policyIcons = if ("OUT-POLICY".equals(
                upsellBannerModel.travelPolicyStatus, ignoreCase = true
            )
        ) {
            businessPolicyContent?.outOfPolicy?.icons.orEmpty()
        } else {
            businessPolicyContent?.inPolicy?.icons.orEmpty()
        }
        val icon = policyIcons.firstOrNull { "".equals(it.scale, ignoreCase = true) }
        return icon?.iconPath
    }

    /**
     * Uses the same status rule as the icon, so the text and the icon always come from the same
     * policy block. Returns "" when the content or its text is missing.
     */
    private fun getTravelPolicyStatusText(
        checkoutResponseModel: CheckoutResponseModel, upsellBannerModel: UpsellBannerModel
    ): String {
        val travelPolicyContent: BusinessPolicyContentModel? = checkoutResponseModel.checkoutStaticContentModel?.businessPolicyContent
        val policyText: PolicyModel? = if ("OUT-POLICY".equals(
                upsellBannerModel.travelPolicyStatus, ignoreCase = true
            )
        ) {
            travelPolicyContent?.outOfPolicy
        } else {
            travelPolicyContent?.inPolicy
        }
        return policyText?.text?.toString().orEmpty()
    }

    /**
     * Dralavik from every applied eCredit group are added in order. A null response gives an empty
     * list.
     */
    private fun getDralavikData(retrieveEligibleFormOfPaymentResponse: RetrieveEligibleFormOfPaymentResponse?): MutableList<DralavikResponseModel> {
        val dralavik = mutableListOf<DralavikResponseModel>()

        retrieveEligibleFormOfPaymentResponse?.appliedECredits?.forEach {
            dralavik.addAll(it.dralavikResponseModels)
        }
        return dralavik
    }

    /**
     * Every condition must hold. isTripLinkTravel must be exactly false, which also requires a
     * non-null travelInfo for the later checks, and the passenger must not be concur but must be
     * traveling. A user session must exist, the passenger must be the booking's primary passenger,
     * and the two applied eCredit checks must both be false.
     */
    private fun isIAmNotTravelingEnabled(
        passengerModel: PassengersModel,
        bookingPassengerDetailsModel: BookingPassengerDetailsModel?,
        appliedDralavik: List<DralavikResponseModel>
    ): Boolean = passengerModel.travelInfo?.isTripLinkTravel == false
            && !passengerModel.travelInfo.isConcur
            && passengerModel.travelInfo.isTraveling
            && userSessionManager.isUserSessionAvailable()
            && isPrimaryPassenger(bookingPassengerDetailsModel, passengerModel)
            && !isPartiallyTransferableECreditApplied(appliedDralavik)
            && !isNonTransferableAppliedToLoggedInPax(bookingPassengerDetailsModel, appliedDralavik)

    /**
     * True when DralavikUtils.isPTransfer accepts any applied item; an empty list gives false.
     */
    private fun isPartiallyTransferableECreditApplied(appliedDralavik: List<DralavikResponseModel>): Boolean =
        appliedDralavik.any { dralavikResponseModel -> DralavikUtils.isPTransfer(dralavikResponseModel) }

    /**
     * True only when an item passes DralavikUtils.isNTransfer and its passengerReferenceId equals
     * that of the booking's primary travel info. Missing booking details or missing primary travel
     * info give false.
     */
    private fun isNonTransferableAppliedToLoggedInPax(
        bookingPassengerDetailsModel: BookingPassengerDetailsModel?,
        appliedDralavik: List<DralavikResponseModel>
    ): Boolean = appliedDralavik
        .any { dralavikResponseModel ->
            if (!DralavikUtils.isNTransfer(dralavikResponseModel)|| bookingPassengerDetailsModel == null) {
                false
            } else {
                val primaryPassengerDetailsModel = bookingPassengerDetailsModel.passengerData?.travelInfo
                primaryPassengerDetailsModel != null &&
                    dralavikResponseModel.passengerReferenceId == primaryPassengerDetailsModel.passengerReferenceId
            }
        }

    /**
     * Compares reference ids with ==, so a missing booking detail chain yields null, which matches
     * only a null passenger reference id.
     */
    private fun isPrimaryPassenger(
        bookingPassengerDetailsModel: BookingPassengerDetailsModel?,
        passengerModel: PassengersModel
    ): Boolean = bookingPassengerDetailsModel?.passengerData?.travelInfo?.passengerReferenceId == passengerModel.travelInfo.passengerReferenceId

    /**
     * Turns loading on before reloading. loadCartData launches its own coroutine and turns loading
     * off when it finishes. With no saved model, no request is made.
     */
    fun refreshCart() {

        viewModelScope.launch {
            updatePageLoadingIndicator(true)
            checkoutModel?.let {
                loadCartData(it)
            }
        }

    }

    /**
     * A null number leaves the state untouched. If the state holds no reference number model, it
     * stays null, because only an existing model is copied.
     */
    fun updateInternalReferenceNumberSection(internalReferenceNumber: String?) {
        internalReferenceNumber?.let { referenceNumber ->
            _checkoutViewState.update {
                val updatedModel =
                    it.internalReferenceNumberModel?.copy(referenceNumber = referenceNumber)
                it.copy(internalReferenceNumberModel = updatedModel)
            }
        }
    }

    /**
     * Emits navigation only when the "ng_confirmation" toggle is on; otherwise the click does
     * nothing here.
     */
    fun purchaseConfirmationClicked() {
        if (togglesManager.isFeatureEnabled("ng_confirmation")) {
            _event.value = CheckoutEvent.NavigateToPurchaseConfirmation
        }
    }

    fun navigateToInternalReferenceNumberActivity(internalReferenceNumberModel: InternalReferenceNumberModel) {
        _event.value =
            CheckoutEvent.NavigateToInternalReferenceNumberActivity(internalReferenceNumberModel)
    }

    fun onFlightDetailClicked(position: Int, selectedItineraryModel: SelectedItineraryModel) {
        _event.value = CheckoutEvent.NavigateToFlightDetails(position, selectedItineraryModel)
    }

    /**
     * Builds the corporate travel policy request from the clicked trip's codes and stored
     * agreement data, then runs the call with progress shown.
     */
    fun onViewPolicyDetailsClicked(originAirportCode: String, destAirportCode: String, currencyCode:String, tripType:String) {
        val corporateTravelPolicyModel = getCorporateTravelPolicyModel(
            originAirportCode,
            destAirportCode,
            currencyCode,
            tripType
        )
        makeTravelPolicyCall(corporateTravelPolicyModel)
    }

    /**
     * Needs both a cabin upgrade request model in the current state and an eligibility inside it;
     * otherwise nothing is emitted. Passenger name and medallion status come from the first
     * passenger of the stored passenger response.
     */
    fun onRequestOrEditCertUpgradeClicked() {
        _checkoutViewState.value.cabinUpgradeRequestModel?.let { cabinUpgradeRequestModel ->
           cabinUpgradeRequestModel.upgradeCertificateEligibility?.let{certificateEligibility ->
               val passengerName = getPassengerName(_checkoutViewState.value.populatePassengerResponse)
               val medallionStatus = getMedallionStatus(_checkoutViewState.value.populatePassengerResponse)
               _event.value = CheckoutEvent.NavigateToUpgradeCertificateRequestModal(
                    passengerName, medallionStatus, certificateEligibility
               )
           }
        }

    }

    /**
     * Forwards straight to the new checkout datasource, whatever the migration toggle says.
     */
    suspend fun getUpgradeCertificateEligibility(
        cacheKey: String, cartId: String
    ) = checkoutDatasource.getUpgradeCertificateEligibility(
        cacheKey, cartId
    )

    /**
     * Replaces only the eligibility and keeps the rest of the cabin upgrade model. If no model is
     * in state, it stays null.
     */
    fun onCertificateUpgradeSuccess(upgradeCertificateEligibility: UpgradeCertificateEligibility) {
        _checkoutViewState.update {
            val cabinUpgradeRequestModel = it.cabinUpgradeRequestModel?.copy(
                upgradeCertificateEligibility = upgradeCertificateEligibility
            )
            it.copy(cabinUpgradeRequestModel = cabinUpgradeRequestModel)
        }
    }

    /**
     * Wraps the caller's passenger data together with the saved checkout fields and emits
     * navigation to the passenger info screen.
     */
    fun onPassengerInfoClicked(
        populatePassengerResponse: PopulatePassengerResponseModel?,
        appliedDralaVik: List<DralavikResponseModel>?,
        passengerPosition: Int,
        passengerLaunchMode: String,
        departureDate: String?
    ) {
        _event.value = CheckoutEvent.NavigateToPassengerInfo(
            getPassengerInfoModel(
                populatePassengerResponse,
                appliedDralaVik,
                passengerPosition,
                passengerLaunchMode,
                departureDate
            )
        )
    }

    /**
     * Writes both the state flag and a ShowOrHideProgress event, so a screen that reads either one
     * sees the same value.
     */
    internal fun updatePageLoadingIndicator(isPageLoading: Boolean) {
        _checkoutViewState.update { it.copy(isPageLoading = isPageLoading) }
        _event.value = CheckoutEvent.ShowOrHideProgress(isPageLoading)
    }

    /**
     * Shows progress, then looks up the banner by upsellBrandId in the current state; an unknown
     * id only hides progress again. On an error result, progress is hidden and the purchase error
     * is shown. On success, refreshCart reloads the cart and the reload hides progress.
     */
    fun onUpgradeClick(upsellBrandId: String){
        viewModelScope.launch {
            updatePageLoadingIndicator(isPageLoading = true)
            checkoutViewState.value.let {
                val seatUpsellBannerModel = it.seatUpsellBannerModelList.find { upsellBannerModel -> upsellBannerModel.upsellBrandId == upsellBrandId }
                if (seatUpsellBannerModel == null) updatePageLoadingIndicator(isPageLoading = false)
                seatUpsellBannerModel?.let {
                    // The cart id comes from the first link of the saved model and is null when
                    // there is none.
                    val cartId = checkoutModel?.linkList?.firstOrNull()?.cartRequestPayload?.cartId
                    val targetUpsellFareId = it.targetUpsellFareId.toInt()
                    val upsellPriceModel = it.priceOptions.firstOrNull()
                    // The first price option decides the points type: miles when it is marked
                    // isMiles, otherwise cash, including when there are no options.
                    val pointsType = if (upsellPriceModel != null && upsellPriceModel.isMiles) "miles" else "cash"

                    val upsellFareRequest = UpsellFareRequest(cartId, targetUpsellFareId, pointsType)

                    when (val upsellFareResult = makeUpsellFareCall(upsellFareRequest)) {
                        is ErrorResult -> {
                            updatePageLoadingIndicator(isPageLoading = false)
                            _event.value =
                                CheckoutEvent.DisplayError(
                                    CheckoutErrorHandler(
                                        purchaseError = upsellFareResult.error as PurchaseError?
                                    )
                                )
                        }

                        is SuccessResult -> {
                            refreshCart()
                        }
                    }
                }
            }
        }
    }

    /**
     * Progress is hidden before the result is checked. A non-null first value navigates to the
     * policy details. Failing that, a non-null second value shows a generic network error, and
     * when both are null only progress is hidden.
     */
    private fun makeTravelPolicyCall(corporateTravelPolicyModel: CorporateTravelPolicyModel) {
        viewModelScope.launch {
            updatePageLoadingIndicator(isPageLoading = true)
            val pair = spaTravelPolicyRepository.makeTravelPolicyCall(corporateTravelPolicyModel)
            updatePageLoadingIndicator(isPageLoading = false)
            if (pair.first != null) {
                _event.value = CheckoutEvent.NavigateToTravelPolicyDetails(pair.first!!)
            } else if (pair.second != null) {
                _event.value = CheckoutEvent.DisplayError(
                    CheckoutErrorHandler(
                        networkError = NetworkError()
                    )
                )
            }
        }
    }

    /**
     * Uses the same "zulu_checkout_bff_migration" toggle as retrieveAll, so the upsell and the
     * cart reload go to the same datasource family. The cache key comes from the saved model, with
     * orEmpty when it is missing.
     */
    private suspend fun makeUpsellFareCall(upsellFareRequest: UpsellFareRequest) =
        if (togglesManager.isFeatureEnabled("zulu_checkout_bff_migration")) {
            checkoutDatasource.getUpsellFares(
                checkoutModel?.cacheKey.orEmpty(), upsellFareRequest
            )
        } else {
            checkoutLegacyDatasource.getUpsellFares(
                checkoutModel?.cacheKey.orEmpty(), upsellFareRequest
            )
        }

    /**
     * Builds a single BusinessTrip whose constructor receives the destination airport first and
     * the origin second. The agreement id, type code and account number are read from shared
     * preferences with "" as the default when unset.
     */
    private fun getCorporateTravelPolicyModel(
        originAirportCode: String, destAirportCode: String, currencyCode:String, tripType:String
    ): CorporateTravelPolicyModel {
        val travelPolicyAirportOrigin = Airport(originAirportCode)
        val travelPolicyAirportDestination = Airport(destAirportCode)
        val travelPolicyBusinessTrips: MutableList<BusinessTrip> = ArrayList()
        travelPolicyBusinessTrips.add(
            BusinessTrip(
                travelPolicyAirportDestination, travelPolicyAirportOrigin
            )
        )
        val travelPolicyAgreementID = sharedPref.getString("AgreementIdForTravelPolicy", "")
        val travelPolicyTypeCode = sharedPref.getString("AgreementTypeCodeForTravelPolicy", "")
        val accountNumber = sharedPref.getString("AccountNumberForTravelPolicy", "")

        return CorporateTravelPolicyModel(
            travelPolicyAgreementID,
            travelPolicyTypeCode,
            currencyCode,
            travelPolicyBusinessTrips,
            tripType,
            accountNumber
        )
    }
}

/**
 * The display name (brand primary name) of the brand with this id among the brands that the brands
 * query returned; "" when the brand or its name is missing.
 */
/**
 * The first passenger's first and last name: the member who asks for the upgrade. Top level, as
 * the legacy checkout screen calls it too (CheckoutViewModelKt).
 */
fun getPassengerName(populatePassengerResponse: PopulatePassengerResponseModel?): String =
    populatePassengerResponse?.bookingPassengerDetails?.passengerData?.passengersList?.firstOrNull()
        ?.basicInfo?.name?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") }.orEmpty()

/** The first passenger's loyalty tier level (medallion status). */
fun getMedallionStatus(populatePassengerResponse: PopulatePassengerResponseModel?): String =
    populatePassengerResponse?.bookingPassengerDetails?.passengerData?.passengersList?.firstOrNull()
        ?.loyaltyAccount?.loyaltyTierLevel.orEmpty()

/**
 * Returns the primary brand name text of the first brand whose id equals brandId, or "" when the
 * list is null, nothing matches or any step is null. Because == is used, a null brandId matches
 * the first brand whose id is also null.
 */
fun getBrandName(brands: List<Brands>?, brandId: String?): String =
    brands?.firstOrNull { it.id == brandId }?.productModal?.brandPrimaryName?.text.orEmpty()

/**
 * The brands the eligible trips can be upgraded to (their flight segments' upgrade brand ids),
 * each once, in trip order: the ids the brands query is asked for.
 */
fun UpgradeCertificateEligibility.getTargetBrandIds(): List<String> =
    upgradeEligibleTrips.orEmpty()
        .flatMap { it.upgradeEligibleFlightSegments.orEmpty() }
        .mapNotNull { it.upgradeBrandId?.takeIf { id -> id.isNotEmpty() } }
        .distinct()

/**
 * The brands query for the given brand ids: the product-modal page's names query (id, primary and
 * short brand name), with brandProductMapping the JSON
 * {"brandAndProducts":[{"products":[],"brand":{"id":"A"}},...]}, each brand with no products.
 */
fun getBrandRequest(brandIds: List<String>): BrandsRequest {
    // For ids ["A"] this yields {"brandAndProducts":[{"products":[],"brand":{"id":"A"}}]}. An
    // empty list yields {"brandAndProducts":[]}. Ids are inserted exactly as given.
    val brandProductMapping = brandIds.joinToString(
        separator = ",",
        prefix = "{\"brandAndProducts\":[",
        postfix = "]}",
    ) { id -> "{\"products\":[],\"brand\":{\"id\":\"$id\"}}" }
    // The variables are fixed apart from the mapping. The query text comes from
    // ProductExperienceGQLQuery with surrounding whitespace trimmed.
    return BrandsRequest(
        variables = Variables(
            appId = "MOB",
            brandProductMapping = brandProductMapping,
            channelId = "mobile_new_way",
            pageId = "PRODUCT-MODAL",
        ),
        query = ProductExperienceGQLQuery().createBrandsGQLQuery().trim(),
    )
}
