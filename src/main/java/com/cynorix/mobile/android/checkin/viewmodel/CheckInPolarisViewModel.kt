/*
 * Drives the check-in screens' network calls (audit, check-in, baggage offer retrieval and
 * purchase, complimentary upgrade lookup and the CybeDex request). Each call builds a request
 * object from UI data, sends it through the repository inside viewModelScope, and posts a typed
 * ApiResult to one shared LiveData. Because every operation posts to the same stream, the observer
 * tells outcomes apart by the ApiResult subtype. Most calls also report their outcome to
 * AnalyticsTracker, and a failure whose error code is "429" is reported to CustomerInsights when a
 * feature flag is on. Plain helpers map upgrade responses into app models and, after a check-in,
 * save boarding passes and mark passengers as checked in.
 */
package com.cynorix.mobile.android.checkin.viewmodel

import analytics.AnalyticsTracker
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import checkin.BoardingPassMapper
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.checkin.apiclient.response.AuditResponse
import com.cynorix.mobile.android.checkin.model.UpgradeCabin
import com.cynorix.mobile.android.checkin.model.UpgradeOption
import com.cynorix.mobile.android.checkin.model.UpgradePassenger
import com.cynorix.mobile.android.checkin.model.UpgradeSegment
import com.cynorix.mobile.android.checkin.repository.CheckInPolarisDataSource
import com.cynorix.mobile.android.core.domain.checkin.audit.request.AuditRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.ComplimentaryUpgradeSelectedPassenger
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.request.GetComplimentaryUpgradeRequest
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response.Cabin
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response.GetComplimentaryUpgradeResponse
import com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response.Option
import com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.ProcessBagRequest
import com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.ProcessBaggageOfferRequest
import com.cynorix.mobile.android.core.domain.checkin.request.CheckInRequest
import com.cynorix.mobile.android.core.domain.checkin.request.SeamlessPnrDetails
import com.cynorix.mobile.android.core.domain.checkin.request.SelectedPassenger
import com.cynorix.mobile.android.core.domain.checkin.response.AdvisoryDetail
import com.cynorix.mobile.android.core.domain.checkin.response.CheckInResponse
import com.cynorix.mobile.android.core.domain.checkin.retrievebaggageoffer.request.RetrieveBaggageOfferRequest
import com.cynorix.mobile.android.cybedex.model.DorveVexResponseModel
import com.cynorix.mobile.android.cybedex.model.CybeDexBookingReference
import com.cynorix.mobile.android.cybedex.model.CybeDexOriginAirport
import com.cynorix.mobile.android.cybedex.model.CybeDexPassengerModel
import com.cynorix.mobile.android.cybedex.model.CybeDexRequest
import com.cynorix.mobile.android.mirivik.services.EbpService
import com.cynorix.mobile.services.bean.baggage.SelectedBaggageInfo
import com.cynorix.mobile.services.bean.baggage.model.response.BagOfferResponse
import com.cynorix.mobile.services.bean.baggage.model.response.BagPassengerResponse
import com.cynorix.mobile.services.bean.baggage.model.response.ProcessBagOfferResponse
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferInfo
import com.cynorix.mobile.services.bean.baggage.model.response.RetrieveBagOfferResponse
import com.cynorix.mobile.services.bean.checkin.ComplimentaryUpgradeResponse
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.Passenger
import app.insights.CustomerInsights
import kotlinx.coroutines.launch
import app.ui.state.ApiResult
import toggles.FeatureFlagChecker

/**
 * Keeps no per-request state between calls; its only field is the last posted result, and the
 * repository and flag checker are supplied by the creator.
 */
class CheckInPolarisViewModel(
    private val repository: CheckInPolarisDataSource,
    private val togglesManager: FeatureFlagChecker
) : ViewModel() {
    /**
     * Every public network method posts here, so the value reflects whichever operation finished
     * last. postValue hands the value to the main thread, and if two posts land before it runs,
     * observers see only the later one. A null value is posted when an audit response lacks its
     * inner response.
     */
    private val mutableResult: MutableLiveData<ApiResult?> = MutableLiveData<ApiResult?>()
    val result: LiveData<ApiResult?> = mutableResult

    /**
     * Called only from the failure branch of processCheckIn; a successful check-in goes through
     * logCheckIn instead, which sends this processor event as well.
     */
    private fun logCheckInProcessor(isInternational: Boolean) {
        if (isInternational) {
            AnalyticsTracker.track("Checkin Processor International")
        } else {
            AnalyticsTracker.track("Checkin Processor Domestic")
        }
    }

    /**
     * Sends two events for one successful check-in: the check-in event first, then the processor
     * event for the same region.
     */
    private fun logCheckIn(isInternational: Boolean){
        if (isInternational) {
            AnalyticsTracker.track("Checkin International")
            AnalyticsTracker.track("Checkin Processor International")
        } else {
            AnalyticsTracker.track("Checkin Domestic")
            AnalyticsTracker.track("Checkin Processor Domestic")
        }
    }

    /**
     * Called from both the success and failure branches of processBaggageOffer, so this event
     * counts calls that returned rather than successful purchases.
     */
    private fun logBagsProcess(isInternational: Boolean){
        if (isInternational) {
            AnalyticsTracker.track("Checkin Bags Process International")
        } else {
            AnalyticsTracker.track("Checkin Bags Process Domestic")
        }
    }

    /**
     * Like logBagsProcess, this is sent on both outcomes of retrieveBaggageOffer.
     */
    private fun logBagsRetrieve(isInternational: Boolean){
        if (isInternational) {
            AnalyticsTracker.track("Checkin Bags Retrieve International")
        } else {
            AnalyticsTracker.track("Checkin Bags Retrieve Domestic")
        }
    }

    /**
     * Sent on both outcomes of getComplimentaryUpgrade.
     */
    private fun logCompUpgradeRetrieve(isInternational: Boolean){
        if (isInternational) {
            AnalyticsTracker.track("Checkin Comp Upgrade Retrieve International")
        } else {
            AnalyticsTracker.track("Checkin Comp Upgrade Retrieve Domestic")
        }
    }

    /**
     * Builds one purchase entry for each selected passenger whose offer can be matched. Entries
     * that cannot be matched are dropped without notice, so the result can be shorter than
     * selectedBagsMap or empty. Map keys are offer passenger IDs. Names are found by comparing
     * those IDs with passengerNumber in selectedPassengers.
     */
    private fun buildBagPassengers(
        selectedBagsMap: Map<String, SelectedBaggageInfo>,
        isBagCCInfoAvailable: Boolean,
        retrieveBagOfferInfo: RetrieveBagOfferInfo,
        selectedPassengers: List<Passenger>?
    ): List<com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.Passenger> {
        val passengers: MutableList<com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.Passenger> =
            ArrayList<com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.Passenger>()
        for ((key, value) in selectedBagsMap) {
            val passengerID: String = key
            val selectedOption: SelectedBaggageInfo = value

            // Takes the first retrieved passenger whose offerPassengerId equals the map key; a key
            // with no such passenger gives null here.
            val passengerResponse: BagPassengerResponse? =
                retrieveBagOfferInfo.getPassengers().stream()
                    .filter({ passenger -> passenger.offerPassengerId == passengerID }).findFirst()
                    .orElse(null)

            // Skips the passenger when no retrieved passenger matched or the match carries no
            // offers list.
            if (passengerResponse?.offers == null) {
                continue
            }

            // Picks the first offer whose bagCount, parsed as an integer, equals the selected
            // count. Example: a selection of 2 bags against offers with bagCount "1" and "2" picks
            // the "2" offer. A null selected count matches no offer. A bagCount that is not a
            // plain integer makes parseInt throw NumberFormatException out of this method.
            val selectedBagOffer: BagOfferResponse? =
                passengerResponse.offers.stream()
                    .filter({ offer -> Integer.parseInt(offer.bagCount) == getBagCount(selectedOption) })
                    .findFirst().orElse(null)

            // No offer for the chosen count drops this passenger from the request.
            if (selectedBagOffer == null) {
                continue
            }

            // Arguments are positional, so their order must follow the Passenger constructor.
            // Names default to empty strings when no selected passenger matches. When
            // isBagCCInfoAvailable is true the offer's pricingOptionId is sent, otherwise its
            // milesPricingOptionId. Price, type and miles go through the helpers below so that
            // special bags are overridden.
            val selectedPassenger = com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.Passenger(
                passengerResponse.offerPassengerId,
                findFirstName(
                    selectedPassengers,
                    passengerResponse.offerPassengerId
                ),
                findLastName(
                    selectedPassengers,
                    passengerResponse.offerPassengerId
                ),
                passengerResponse.offerId,
                getBagPrice(selectedOption, selectedBagOffer),
                selectedBagOffer.decimalPrecisionCount,
                selectedBagOffer.bagCount,
                passengerResponse.baggageStatus.numberOfPendingBags,
                passengerResponse.baggageStatus.numberOfBagsChecked,
                getBagType(selectedOption, selectedBagOffer),
                selectedBagOffer.countryCode,
                selectedBagOffer.currency,
                selectedBagOffer.offerItemId,
                if (isBagCCInfoAvailable) selectedBagOffer.pricingOptionId else selectedBagOffer.milesPricingOptionId,
                getBagMiles(selectedOption, selectedBagOffer),
                selectedBagOffer.measurementUnit
            )
            passengers.add(selectedPassenger)

        }
        return passengers
    }

    private fun getBagCount(selected: SelectedBaggageInfo): Int? {
        return selected.bagCount
    }

    /**
     * A special bag is sent with price 0 whatever the offer says. Otherwise the offer amount is
     * parsed with toIntOrNull, so an amount that is not a whole number, such as "35.00", becomes
     * null rather than 35.
     */
    private fun getBagPrice(selected: SelectedBaggageInfo, selectedBagOffer: BagOfferResponse): Int? {
        return if (selected.isSpecialBag) 0 else selectedBagOffer.amount?.toIntOrNull()
    }

    /**
     * Special bags replace the offer's bag type with the literal "SPECIAL"; other bags keep the
     * offer's type, which may be null.
     */
    private fun getBagType(selected: SelectedBaggageInfo, selectedBagOffer: BagOfferResponse): String? {
        return if (selected.isSpecialBag) "SPECIAL" else selectedBagOffer.bagType
    }

    /**
     * Mirrors getBagPrice for miles: 0 for special bags, otherwise the parsed miles value, or null
     * if it is missing or not a whole number.
     */
    private fun getBagMiles(selected: SelectedBaggageInfo, selectedBagOffer: BagOfferResponse): Int? {
        return if (selected.isSpecialBag) 0 else selectedBagOffer.miles?.toIntOrNull()
    }

    /**
     * Compares passengerNumber with the offer passenger ID and takes the first match. A null list,
     * a null ID with no null-numbered passenger, or no match gives an empty string instead of
     * null.
     */
    private fun findFirstName(selectedPassengers: List<Passenger>?, passengerNumber: String?): String {
        return selectedPassengers
            ?.firstOrNull { p -> p.passengerNumber == passengerNumber }
            ?.firstName ?: ""
    }

    /**
     * Same lookup as findFirstName. Each helper scans the list on its own, so one entry costs two
     * linear scans.
     */
    private fun findLastName(selectedPassengers: List<Passenger>?, passengerNumber: String?): String {
        return selectedPassengers
            ?.firstOrNull { p -> p.passengerNumber == passengerNumber }
            ?.lastName ?: ""
    }

    /**
     * Copies each passenger's id, names and infant flag into a CybeDex passenger, keeping list
     * order. It then adds the origin airport and booking reference to the request. An empty
     * passenger list still yields a request, with no passengers in it.
     */
    private fun buildCybeDexRequest(
        passengerList: List<Passenger>,
        originAirportCode: String?,
        bookingReference: String?
    ): CybeDexRequest {
        val cybeDexPassengers: MutableList<CybeDexPassengerModel> =
            ArrayList<CybeDexPassengerModel>()
        for (passenger in passengerList) {
            val cybeDexPassengerModel: CybeDexPassengerModel = CybeDexPassengerModel()
            cybeDexPassengerModel.setCustomerId(passenger.id)
            cybeDexPassengerModel.setGivenNames(passenger.firstName)
            cybeDexPassengerModel.setSurname(passenger.lastName)
            cybeDexPassengerModel.setInfant(passenger.isInfantPassenger)
            cybeDexPassengers.add(cybeDexPassengerModel)
        }
        val dorveVexRequest: CybeDexRequest = CybeDexRequest()
        dorveVexRequest.setPassengers(cybeDexPassengers)

        val originAirport: CybeDexOriginAirport = CybeDexOriginAirport()
        originAirport.setCode(originAirportCode)
        dorveVexRequest.setOriginAirport(originAirport)

        val reference: CybeDexBookingReference = CybeDexBookingReference()
        reference.setId(bookingReference)
        dorveVexRequest.setBookingReference(reference)

        return dorveVexRequest
    }


    /**
     * Produces one UpgradePassenger per response passenger, in order; unlike the cabin and option
     * mappers, this one takes a non-null list.
     */
    private fun toUpgradePassengers(passengers: List<com.cynorix.mobile.android.core.domain.checkin.complimentaryupgrade.response.Passenger>): List<UpgradePassenger> {
        val upgradePassengers: MutableList<UpgradePassenger> = ArrayList<UpgradePassenger>()
        for (passenger in passengers) {
            val upgradePassenger: UpgradePassenger = UpgradePassenger()
            upgradePassenger.setPassengerNin(passenger.passengerNIN)
            upgradePassenger.setFirstName(passenger.firstName)
            upgradePassenger.setLastName(passenger.lastName)
            upgradePassenger.setCustomerId(passenger.customerId)
            upgradePassengers.add(upgradePassenger)
        }
        return upgradePassengers
    }

    /**
     * A null option list maps to an empty list, never to null, so cabins always carry a list.
     */
    private fun toUpgradeOptions(options: List<Option>?): List<UpgradeOption> {
        val upgradeOptions: MutableList<UpgradeOption> = ArrayList<UpgradeOption>()
        if (options != null) {
            for (option in options) {
                val upgradeOption: UpgradeOption = UpgradeOption()
                upgradeOption.setKey(option.key)
                upgradeOption.setDescription(option.description)
                // Comparing with the boxed TRUE turns a null or false isDefault into false.
                upgradeOption.setDefault(java.lang.Boolean.TRUE == option.isDefault)
                upgradeOptions.add(upgradeOption)
            }
        }
        return upgradeOptions
    }

    /**
     * A null cabin list maps to an empty list; each cabin's options are converted through
     * toUpgradeOptions.
     */
    private fun toUpgradeCabins(cabins: List<Cabin>?): List<UpgradeCabin> {
        val upgradeCabins: MutableList<UpgradeCabin> = ArrayList<UpgradeCabin>()
        if (cabins != null) {
            for (cabin in cabins) {
                val upgradeCabin: UpgradeCabin = UpgradeCabin()
                upgradeCabin.setProductCode(cabin.productCode)
                upgradeCabin.setProductName(cabin.productName)
                upgradeCabin.setBrandId(cabin.brandId)
                upgradeCabin.setDescription(cabin.description)
                upgradeCabin.setMainText(cabin.mainText)
                upgradeCabin.setCallOutText(cabin.callOutText)
                // A missing window-or-aisle flag is treated as false.
                upgradeCabin.setHasWindowOrAisleOption(cabin.hasWindowOrAisleOption ?: false)
                upgradeCabin.setDefault(java.lang.Boolean.TRUE == cabin.isDefault)
                upgradeCabin.setOptions(toUpgradeOptions(cabin.options))
                upgradeCabins.add(upgradeCabin)
            }
        }
        return upgradeCabins
    }

    /**
     * Maps an audit response to success only when its inner status equals "SUCCESS" exactly, with
     * case counting. Any other status becomes an AuditError built from the inner error code,
     * message and header. A null response or null inner response returns null, and executeAudit
     * posts that null as the result value.
     */
    private fun toAuditResult(auditResponse: AuditResponse?): ApiResult? {
        val ociResponse = auditResponse?.ociResponse
        if (ociResponse != null) {
            return if (ociResponse.status == "SUCCESS") {
                ApiResult.AuditSuccess(auditResponse)
            } else {
                ApiResult.AuditError(
                    NetworkError(
                        ociResponse.errorCode,
                        ociResponse.errorMessage,
                        ociResponse.errorHeader
                    )
                )
            }
        }
        return null
    }

    /**
     * A check-in call that got a response can still fail. An advisoryDetail in the body turns it
     * into CheckInError, and missing error fields become empty strings. A null response carries no
     * advisory, so it is reported as CheckInSuccess(null).
     */
    private fun toCheckInResult(checkInResponse: CheckInResponse?): ApiResult {
        val advisoryDetail: AdvisoryDetail? = checkInResponse?.advisoryDetail
        return if (advisoryDetail != null) {
            ApiResult.CheckInError(
                NetworkError(
                    advisoryDetail.errorCode ?: "",
                    advisoryDetail.errorMessage ?: "",
                    advisoryDetail.errorHeader ?: ""
                )
            )
        } else {
            ApiResult.CheckInSuccess(checkInResponse)
        }
    }

    /**
     * Names come only from the first passenger on the record. A missing record, passenger or
     * confirmation number falls back to empty strings. cityCode goes into the request and also
     * picks which itinerary decides the international flag. The last constructor argument is
     * always false here.
     */
    @VisibleForTesting
    fun buildAuditRequest(
        cityCode: String,
        getPNRResponse: GetPNRResponse?
    ): AuditRequest {
        val confirmationNumber: String = getPNRResponse?.pnrDto?.confirmationNumber ?: ""
        val firstName: String =
            getPNRResponse?.getPassengers()?.firstOrNull()?.firstName ?: ""
        val lastName: String =
            getPNRResponse?.getPassengers()?.firstOrNull()?.lastName ?: ""
        val internationalItinerary: Boolean = isInternationalItinerary(
            getPNRResponse?.getItineraries(),
            cityCode
        )

        return AuditRequest(
            confirmationNumber, cityCode, firstName, lastName,
            internationalItinerary, false
        )
    }

    // Uses the itinerary departing from the given airport, or the first one when none matches.
    fun isInternationalItinerary(itineraries: List<Itinerary>?, originAirportCode: String?): Boolean {
        // Matches on the itinerary's origin code; a null list leaves itinerary null through both
        // lookups.
        var itinerary: Itinerary? =
            itineraries?.firstOrNull { i -> i.getOriginCode() == originAirportCode }
        if (itinerary == null) {
            itinerary = itineraries?.firstOrNull()
        }

        // Country codes are read through the chosen itinerary's origin and destination addresses;
        // any missing link in the chain yields null.
        val origin: String? = itinerary?.getOrigin()?.address?.country?.code
        val dest: String? = itinerary?.getDestination()?.address?.country?.code

        val isOriginUS: Boolean = "US" == origin
        val isDestUS: Boolean = "US" == dest

        // Only a trip whose two ends are both coded "US" counts as domestic. Example: US to US
        // gives false, US to MX gives true. A null or empty itinerary list leaves both codes null
        // and gives true.
        return !isOriginUS || !isDestUS
    }

    /**
     * Turns each entry of the upgrade response list into an UpgradeSegment, copying indicators,
     * flight data, passengers and cabins in order. The segments are then wrapped in a
     * ComplimentaryUpgradeResponse. An empty response list yields a response with no segments.
     */
    fun toComplimentaryUpgradeResponse(
        getComplimentaryUpgradeResponse: GetComplimentaryUpgradeResponse
    ): ComplimentaryUpgradeResponse {
        val upgradeSegments: MutableList<UpgradeSegment> = ArrayList<UpgradeSegment>()
        for (response in getComplimentaryUpgradeResponse.ociResponse.retrieveComplimentaryUpgradeResponseList) {
            val upgradeSegment: UpgradeSegment = UpgradeSegment()
            upgradeSegment.setCrewIndicator(response.crewIndicator)
            upgradeSegment.setEmployeeCobusIndicator(response.employeeCobusIndicator)
            upgradeSegment.setCorporateBooking(response.isCorporateBooking)
            upgradeSegment.setSegmentId(response.segmentId)
            upgradeSegment.setFlightNumber(response.flightNumber)
            upgradeSegment.setOrigin(response.origin)
            upgradeSegment.setDestination(response.destination)
            upgradeSegment.setDate(response.date)
            upgradeSegment.setPassengers(toUpgradePassengers(response.passengers))
            upgradeSegment.setCabins(toUpgradeCabins(response.cabins))
            upgradeSegments.add(upgradeSegment)
        }
        val complimentaryUpgradeResponse: ComplimentaryUpgradeResponse = ComplimentaryUpgradeResponse()
        complimentaryUpgradeResponse.setUpgradeSegments(upgradeSegments)
        return complimentaryUpgradeResponse
    }

    /**
     * Combines the order id from the retrieved offer with the passenger entries built from the
     * selections. The request is still built when no selection matched and the passenger list is
     * empty.
     */
    @VisibleForTesting
    fun buildProcessBaggageOfferRequest(
        paymentReferenceId: String?,
        confirmationNum: String,
        originCityCode: String,
        selectedBagsMap: Map<String, SelectedBaggageInfo>,
        isBagCCInfoAvailable: Boolean,
        retrieveBagOfferInfo: RetrieveBagOfferInfo,
        selectedPassengers: List<Passenger>?
    ): ProcessBaggageOfferRequest {
        val orderId: String? = retrieveBagOfferInfo.orderId()
        val passengers: List<com.cynorix.mobile.android.core.domain.checkin.processbaggageoffer.request.Passenger> =
            buildBagPassengers(
                selectedBagsMap,
                isBagCCInfoAvailable,
                retrieveBagOfferInfo,
                selectedPassengers
            )

        val bagRequest: ProcessBagRequest = ProcessBagRequest(
            paymentReferenceId,
            orderId,
            passengers,
            confirmationNum,
            originCityCode
        )
        return ProcessBaggageOfferRequest(bagRequest)
    }

    /**
     * Builds the request inside the coroutine, calls the repository's executeAudit and posts the
     * mapped result. Here the analytics events always use the domestic names. executeAuditPnr runs
     * the same flow with the international names and the repository's PNR audit call.
     */
    fun executeAudit(cityCode: String, getPNRResponse: GetPNRResponse) {
        viewModelScope.launch {
            val nativeAuditRequest = buildAuditRequest(cityCode, getPNRResponse)
            when (val result = repository.executeAudit(nativeAuditRequest)) {
                is SuccessResult2 -> {
                    AnalyticsTracker.track("Checkin Audit Domestic")
                    // Can post null when the response lacks its inner response; see toAuditResult.
                    mutableResult.postValue(toAuditResult(result.data as AuditResponse?))
                }

                is ErrorResult -> {
                    // A failed audit also sends the plain domestic check-in event, not only the
                    // audit event.
                    AnalyticsTracker.track("Checkin Audit Domestic")
                    AnalyticsTracker.track("Checkin Domestic")
                    // The cast allows a null error. A null or different error code skips the
                    // report, because the nullable equals then returns false. Because &&
                    // short-circuits, the feature flag is queried only when the code matches.
                    if ((result.error as NetworkError?)?.errorCode.equals("429", ignoreCase = true) &&
                        togglesManager.isFeatureEnabled("quantum_metric_enabled")
                    ) {
                        // Sends the error message, or an empty string when it is absent.
                        CustomerInsights.trackEvent(
                            4,
                            (result.error as NetworkError?)?.errorMessage ?: ""
                        )
                    }
                    // Posts the error even when it is null, so observers must handle an AuditError
                    // without details.
                    mutableResult.postValue(ApiResult.AuditError(result.error as NetworkError?))
                }

            }
        }
    }

    /**
     * Differs from executeAudit only in the repository method it calls and in sending the
     * international event names.
     */
    fun executeAuditPnr(cityCode: String, getPNRResponse: GetPNRResponse) {
        viewModelScope.launch {
            val nativeAuditRequest = buildAuditRequest(cityCode, getPNRResponse)
            when (val result = repository.executeAuditPnr(nativeAuditRequest)) {
                is SuccessResult2 -> {
                    AnalyticsTracker.track("Checkin Audit International")
                    mutableResult.postValue(toAuditResult(result.data as AuditResponse?))
                }

                is ErrorResult -> {
                    AnalyticsTracker.track("Checkin Audit International")
                    AnalyticsTracker.track("Checkin International")
                    if ((result.error as NetworkError?)?.errorCode.equals("429", ignoreCase = true) &&
                        togglesManager.isFeatureEnabled("quantum_metric_enabled")
                    ) {
                        CustomerInsights.trackEvent(
                            4,
                            (result.error as NetworkError?)?.errorMessage ?: ""
                        )
                    }
                    mutableResult.postValue(ApiResult.AuditError(result.error as NetworkError?))
                }

            }
        }
    }

    /**
     * The region event is sent through trackOnce before the call starts, and sent again through
     * logBagsProcess when the call returns, whether it succeeded or failed.
     */
    fun processBaggageOffer(
        paymentReferenceId: String?,
        confirmationNum: String,
        originCityCode: String,
        selectedBagsMap: Map<String, SelectedBaggageInfo>,
        isBagCCInfoAvailable: Boolean,
        retrieveBagOfferInfo: RetrieveBagOfferInfo,
        selectedPassengers: List<Passenger>?,
        isInternational: Boolean
    ) {
        if (isInternational) {
            AnalyticsTracker.trackOnce("Checkin Bags Process International")
        } else {
            AnalyticsTracker.trackOnce("Checkin Bags Process Domestic")
        }
        viewModelScope.launch {
            // The request is built inside the coroutine, so an exception while building it, such
            // as an unparsable bag count, is thrown there rather than to the caller of this
            // method.
            val nativeProcessBagRequest = buildProcessBaggageOfferRequest(
                paymentReferenceId,
                confirmationNum,
                originCityCode,
                selectedBagsMap,
                isBagCCInfoAvailable,
                retrieveBagOfferInfo,
                selectedPassengers
            )
            when (val result = repository.processBaggageOffer(nativeProcessBagRequest)) {
                is SuccessResult2 -> {
                    logBagsProcess(isInternational)
                    mutableResult.postValue(
                        ApiResult.ProcessBaggageOfferSuccess(
                            result.data as ProcessBagOfferResponse?
                        )
                    )
                }

                is ErrorResult -> {
                    logBagsProcess(isInternational)
                    if ((result.error as NetworkError?)?.errorCode.equals("429", ignoreCase = true) &&
                        togglesManager.isFeatureEnabled("quantum_metric_enabled")
                    ) {
                        CustomerInsights.trackEvent(
                            4,
                            (result.error as NetworkError?)?.errorMessage ?: ""
                        )
                    }
                    mutableResult.postValue(
                        ApiResult.ProcessBaggageOfferError(
                            result.error as NetworkError?
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts the raw upgrade response on success. Turning it into the app's segment model is a
     * separate step done by toComplimentaryUpgradeResponse.
     */
    fun getComplimentaryUpgrade(
        confirmationNumber: String,
        originAirportCode: String,
        selectedPassengers: List<ComplimentaryUpgradeSelectedPassenger>,
        travelPartyID: String?,
        isInternational: Boolean
    ) {
        viewModelScope.launch {
            val nativeComplimentaryUpgradeRequest = GetComplimentaryUpgradeRequest(
                confirmationNumber,
                originAirportCode,
                selectedPassengers,
                travelPartyID
            )
            when (val result = repository.getComplimentaryUpgrade(nativeComplimentaryUpgradeRequest)) {
                is SuccessResult2 -> {
                    logCompUpgradeRetrieve(isInternational)
                    mutableResult.postValue(
                        ApiResult.GetComplimentaryUpgradeSuccess(
                            result.data as GetComplimentaryUpgradeResponse
                        )
                    )
                }

                is ErrorResult -> {
                    logCompUpgradeRetrieve(isInternational)
                    if ((result.error as NetworkError?)?.errorCode.equals("429", ignoreCase = true) &&
                        togglesManager.isFeatureEnabled("quantum_metric_enabled")
                    ) {
                        CustomerInsights.trackEvent(
                            4,
                            (result.error as NetworkError?)?.errorMessage ?: ""
                        )
                    }
                    mutableResult.postValue(
                        ApiResult.GetComplimentaryUpgradeError(
                            result.error as NetworkError?
                        )
                    )
                }

            }
        }
    }

    /**
     * appDeviceId comes first in CheckInRequest although it is last in this signature, and the
     * constructor is positional. On success the body still goes through toCheckInResult, so a
     * response with an advisory posts CheckInError. Success logs both the check-in and processor
     * events; failure logs only the processor event.
     */
    fun processCheckIn(
        recordLocatorId: String,
        cityCode: String,
        standbyPriorityCode: String?,
        selectedPassengers: List<SelectedPassenger>,
        seamlessPnrDetails: SeamlessPnrDetails?,
        isInternational: Boolean,
        appDeviceId: String?
    ) {
        viewModelScope.launch {
            val nativeCheckInRequest = CheckInRequest(
                appDeviceId,
                recordLocatorId,
                cityCode,
                standbyPriorityCode,
                selectedPassengers,
                seamlessPnrDetails
            )
            when (val result = repository.processCheckIn(nativeCheckInRequest)) {
                is SuccessResult2 -> {
                    logCheckIn(isInternational)
                    mutableResult.postValue(toCheckInResult(result.data as CheckInResponse?))
                }

                is ErrorResult -> {
                    logCheckInProcessor(isInternational)
                    if ((result.error as NetworkError?)?.errorCode.equals("429", ignoreCase = true) &&
                        togglesManager.isFeatureEnabled("quantum_metric_enabled")
                    ) {
                        CustomerInsights.trackEvent(
                            4,
                            (result.error as NetworkError?)?.errorMessage ?: ""
                        )
                    }
                    mutableResult.postValue(ApiResult.CheckInError(result.error as NetworkError?))
                }

            }
        }
    }

    /**
     * Logs the retrieve event on both outcomes, then posts either the raw offer response or the
     * error.
     */
    fun retrieveBaggageOffer(
        confirmationNum: String,
        originAirportCode: String,
        travelPartyID: String?,
        isInternational: Boolean
    ) {
        viewModelScope.launch {
            val nativeRetrieveBagRequest = RetrieveBaggageOfferRequest(
                confirmationNum,
                originAirportCode,
                travelPartyID
            )
            when (val result = repository.retrieveBaggageOffer(nativeRetrieveBagRequest)) {
                is SuccessResult2 -> {
                    logBagsRetrieve(isInternational)
                    mutableResult.postValue(
                        ApiResult.RetrieveBaggageOfferSuccess(
                            result.data as RetrieveBagOfferResponse?
                        )
                    )
                }

                is ErrorResult -> {
                    logBagsRetrieve(isInternational)
                    if ((result.error as NetworkError?)?.errorCode.equals("429", ignoreCase = true) &&
                        togglesManager.isFeatureEnabled("quantum_metric_enabled")
                    ) {
                        CustomerInsights.trackEvent(
                            4,
                            (result.error as NetworkError?)?.errorMessage ?: ""
                        )
                    }
                    mutableResult.postValue(
                        ApiResult.RetrieveBaggageOfferError(
                            result.error as NetworkError?
                        )
                    )
                }
            }
        }
    }

    /**
     * The only network call here that sends no AnalyticsTracker event. It still reports "429"
     * errors to CustomerInsights like the others.
     */
    fun retrieveDorveVex(
        passengerList: List<Passenger>,
        originAirportCode: String,
        bookingReference: String
    ) {
        viewModelScope.launch {
            val nativeCybeDexRequest = buildCybeDexRequest(
                passengerList,
                originAirportCode,
                bookingReference
            )
            when (val result = repository.retrieveDorveVex(nativeCybeDexRequest)) {
                is SuccessResult2 -> {
                    mutableResult.postValue(
                        ApiResult.RetrieveDorveVexSuccess(
                            result.data as DorveVexResponseModel?
                        )
                    )
                }

                is ErrorResult -> {
                    if ((result.error as NetworkError?)?.errorCode.equals("429", ignoreCase = true) &&
                        togglesManager.isFeatureEnabled("quantum_metric_enabled")
                    ) {
                        CustomerInsights.trackEvent(
                            4,
                            (result.error as NetworkError?)?.errorMessage ?: ""
                        )
                    }
                    mutableResult.postValue(
                        ApiResult.RetrieveDorveVexError(
                            result.error as NetworkError?
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs on the calling thread, not in viewModelScope. Every boarding pass mapped from the
     * response is saved first, and notifications are registered afterwards. Registration happens
     * even when the mapper returns no passes.
     */
    fun saveBoardingPasses(ebpManager: EbpService, checkInResponse: CheckInResponse?) {
        val boardingPassMapper: BoardingPassMapper = BoardingPassMapper()
        for (boardingPass in boardingPassMapper.toBoardingPasses(checkInResponse)) {
            ebpManager.save(boardingPass)
        }
        ebpManager.registerBoardingPassNotifications()
    }

    /**
     * Sets checkedIn on a passenger only when the boarding pass data lists that passenger's
     * customerId. It never clears the flag and changes the passenger objects inside the response
     * itself. Example: passengers A and B with pax data for A only leaves A marked and B
     * unchanged. A null response or null passenger list does nothing.
     */
    fun markCheckedInPassengers(checkInResponse: CheckInResponse?) {
        for (passenger in checkInResponse?.passengers ?: emptyList()) {
            // Scans all pax data entries for each passenger, so the work grows as passengers times
            // entries. A missing boarding pass block counts as no match.
            val markPassengerAsCheckedIn: Boolean =
                checkInResponse?.boardingPassData?.boardingPassPaxData
                    ?.firstOrNull { data -> data.customerId == passenger.customerId } != null
            if (markPassengerAsCheckedIn) {
                passenger.setCheckedIn(true)
            }
        }
    }

    companion object
}
