/*
 * Turns flight search results and shopping-screen interactions into analytics calls on the
 * injected TrackingContext, using doTrack for page views and doTrackAction for clicks. The two
 * page-view methods, trackFlightDetails and trackFlightShopDetails, read different response shapes
 * from FlightSearchResultsResponse. Each builds a context-data map whose contents depend on slice
 * index and trip type, may append corporate-agreement pairs, and picks a page name. Page names and
 * most click labels come from one chain: getFormattedShopType and getFormattedTripType normalize
 * the raw shop and trip codes, then a key builder maps trip type and slice index to an outbound,
 * return or numbered multi-city label. Click methods put that label between a "shopping:" prefix
 * and an event suffix, and usually send the same text as both action name and customlink.linkname
 * value.
 */
package com.cynorix.mobile.android.booking.tracking

import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.SearchResultAvailableBrand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SearchResultsOmniture(private val tracker: TrackingContext) {
    companion object {

        /**
         * Slice indexes count from zero. Index 0 is the first leg, and a larger value marks a
         * later leg, whose page view sends a reduced set of data.
         */
        const val SLICE_INDEX_ZERO: Int = 0
        const val SLICE_INDEX_ONE: Int = 1

        /**
         * ON_PREM and SFAF are the two values of flightresults.experience: trackFlightDetails
         * sends the first and trackFlightShopDetails the second.
         */
        const val ON_PREM: String = "on-prem"

        const val SFAF: String = "sfaf"

        /**
         * Trip type values produced by getFormattedTripType from the raw codes MULTICITY,
         * ROUND_TRIP and ONE_WAY; the key builders compare against these exact strings.
         */
        const val ONE_WAY: String = "oneway"
        const val ROUNDTRIP: String = "roundtrip"
        const val MULTI_CITY: String = "multicity"
        /**
         * Compared with the output of getFormattedShopType, which uppercases the first letter, so
         * a raw revenue code matches only after formatting.
         */
        const val REVENUE: String = "Revenue"

        /**
         * AWARD and REVENUE also drive getFormattedPriceType: Award becomes miles, Revenue becomes
         * money, and every other value falls through to MILES_PLUS_CASH.
         */
        const val AWARD: String = "Award"
        const val MILES: String = "Miles"
        const val MILES_PLUS_CASH: String = "Miles + Cash"
        const val MONEY: String = "money"

        /**
         * Link descriptions that trackSortAndFilterOptions matches exactly; TRAVEL_TIME and
         * ARRIVAL both report the arrival sort.
         */
        const val TRAVEL_TIME: String = "Travel Time"
        const val USD: String = "USD"
        const val SCHEDULE: String = "Schedule"
        const val DURATION: String = "Duration"
        const val DEPARTURE: String = "Departure"
        const val ARRIVAL: String = "Arrival"
        const val BEST_MATCH: String = "Best Match"

        /**
         * Action names for sort and price-unit choices. Each is sent with a shorter
         * KEY_SHOPPING_SORT_* value as the link name, so action and link name differ by the
         * sort&filter segment.
         */
        const val SORT_SCHEDULE: String = "shopping:sort&filter:shopping:sort by:schedule"
        const val SORT_ARRIVAL: String = "shopping:sort&filter:shopping:sort by:arrival"
        const val SORT_DEPARTURE: String = "shopping:sort&filter:shopping:sort by:departure"
        const val SORT_SHOW_PRICE_IN_MONEY: String = "shopping:sort&filter:show price in:money"
        const val SORT_DURATION: String = "shopping:sort&filter:shopping:sort by:duration"
        /**
         * Suffixes returned by getShoppingTypeForSortToggle for the award and cash_plus_miles
         * codes.
         */
        const val SORT_MILES: String = "miles"
        const val SORT_MILES_PLUS_CASH: String = "miles+cash"
        const val SORT_SHOW_PRICE_IN_MILES: String = "shopping:sort&filter:show price in:miles"
        const val SORT_SHOW_PRICE_IN_MILES_PLUS_CASH = "shopping:sort&filter:show price in:milespluscash"
        const val SORT_IN_BEST_MATCH: String = "shopping:sort&filter:shopping:sort by:best match"

        /**
         * Context-data keys filled by the two page-view methods.
         */
        const val KEY_SEARCH_FLIGHT_TYPE = "search.flighttype"
        const val KEY_SEARCH_TYPE = "search.type"
        const val KEY_PROCESS_FLOWTYPE = "process.flowtype"
        const val KEY_SEARCH_FLIGHT = "search.flight"
        const val KEY_TICKET_TYPE = "ticket.type"
        const val KEY_SEARCH_CABIN_PREFERENCE = "search.cabinpreference"
        const val KEY_FLIGHT_RESULTS_EXPERIENCE = "flightresults.experience"
        const val KEY_EDP_CODE = "edp.code"
        const val KEY_EMDUPSELL_CODE = "emdupsell.code"

        const val TRACK_ACTION_ACCEPT_RESTRICTION = "select without accept restrictions"
        const val KEY_ACCEPT_RESTRICTION_ERROR = "shopredesign.acceptrestrictionserror"
        const val VALUE_ONE = "1"
        const val DRAWER_MOBILE_SWIPE = ":drawer mobile swipe:"
        const val KEY_CUSTOM_LINK_LINK_NAME = "customlink.linkname"
        const val KEY_PRODUCTS = "&&products"

        /**
         * Value of shopredesign.experience, chosen by the isMerchShopExperience flag in both
         * page-view methods.
         */
        const val BAU_SHOP_REDESIGN_EXPERIENCE_VALUE = "BAU"
        const val MERCH_SHOP_REDESIGN_EXPERIENCE_VALUE = "Drawers"
        const val BUSINESS_ACCOUNT = "Business Account"
        const val CAROUSEL_POSITION = "carousel position "
        const val DDCFB = "DDCFB"
        const val DDCFB_PERSONAL = "DDCFB Personal"
        const val DRAWER_CLICK = ":drawer click:"
        const val FULL_SEARCH = "full search"
        const val SIMPLE_SEARCH = "simple search"
        const val MORE_RESULTS = "moreResults"
        const val PERSONAL = "Personal"
        const val PERSONAL_ACCOUNT = "Personal Account"
        const val TYPE_CNA = "CNA"
        const val TYPE_SME = "SME"
        const val UNKNOWN = "unknown"

        /**
         * Page names returned by the page-view key builders; multi-city names get a space and a
         * leg number appended.
         */
        const val KEY_AWARD_SELECT_MULTI_CITY_FLIGHT = "Awards: Select Multi-City Flight"
        const val KEY_AWARD_SELECT_OUTBOUND_FLIGHT = "Awards: Select Outbound Flight"
        const val KEY_AWARD_SELECT_RETURN_FLIGHT = "Awards: Select Return Flight"
        const val KEY_SELECT_MULTI_CITY_FLIGHT = "Select Multi-City Flight"
        const val KEY_SELECT_OUTBOUND_FLIGHT = "Select Outbound Flight"
        const val KEY_SELECT_RETURN_FLIGHT = "Select Return Flight"
        /**
         * Lowercase labels used inside click action names. The award variants come only from
         * getTrackKeyForFlightSearchMerch, while getTrackKeyForTripTypeFlightSearch uses only the
         * non-award ones.
         */
        const val KEY_SHOP_AWARD_SELECT_MULTI_CITY_FLIGHT = "award select multicity"
        const val KEY_SHOP_AWARD_SELECT_OUTBOUND_FLIGHT = "award select outbound"
        const val KEY_SHOP_AWARD_SELECT_RETURN_FLIGHT = "award select return"
        const val KEY_SHOP_SELECT_MULTI_CITY_FLIGHT = "select multicity"
        const val KEY_SHOP_SELECT_OUTBOUND_FLIGHT = "select outbound"
        const val KEY_SHOP_SELECT_RETURN_FLIGHT = "select return"

        const val KEY_DDCFB_ACCOUNT_TYPE = "ddcfb.accounttype"
        const val KEY_DDCFB_DISTRIBUTION_METHOD = "ddcfb.distributionmethod"
        const val KEY_DDCFB_SALES_PROGRAM = "ddcfb.salesprogram"
        const val KEY_TRIPLINK_COMPANY = "triplink.company"
        const val KEY_DRAWER_FARES_PRESENTED = "shopredesign.drawerproductpresented"
        const val KEY_DRAWER_FARE_SELECTED = "shopredesign.drawerproductselected"
        const val KEY_SHOP_REDESIGN_EXPERIENCE = "shopredesign.experience"

        const val KEY_REISSUE_RESULT = "reissue.result"
        const val KEY_REISSUE_RESULT_DESTINATION = "reissueresult.destination"
        const val KEY_REISSUE_RESULT_ORIGIN = "reissueresult.origin"
        const val KEY_REISSUE_RESULT_ORIGIN_DESTINATION = "reissueresult.origindestination"
        const val KEY_REISSUE_RESULT_PASSENGERS = "reissueresult.passengers"
        /**
         * Format pattern for the reissue page name; %s is replaced by the page index, so index 2
         * yields Reissue Flight 2 Results.
         */
        const val REISSUE_FLIGHT_RESULTS = "Reissue Flight %s Results"

        const val KEY_SEARCH_DAYS_TO_DEPARTURE = "search.daystodeparture"
        const val KEY_SEARCH_DEPARTURE_DATE = "search.departuredate"
        const val KEY_SEARCH_DESTINATION_AIRPORT = "search.destinationairport"
        const val KEY_SEARCH_ORIGIN_AIRPORT = "search.originairport"
        const val KEY_SEARCH_ORIGIN_DESTINATION_AIRPORT = "search.origindestination"
        const val KEY_SEARCH_PAX = "search.pax"
        const val KEY_SEARCH_RETURN_DATE = "search.returndate"
        const val KEY_SEARCH_RETURN_FLIGHT = "search.returnflight"
        const val KEY_SEARCH_TRIP_DURATION = "search.tripduration"

        const val KEY_SHOPPING_BACK = "shopping:back icon"
        const val KEY_SHOPPING_COLUMN_HEADER = "shopping:column header"
        const val KEY_SHOPPING_COLUMN_SWIPE = "shopping:column swipe"
        const val KEY_SHOPPING_COMPARE_EXPERIENCE = "shopping:compare experiences"
        const val KEY_SHOPPING_FLIGHT_DETAILS = "shopping:flight cell:details"
        const val KEY_SHOPPING_FLIGHT_SELECTION = "shopping:flight cell:flight selection"
        const val KEY_SHOPPING_FLIGHT_SELECTION_BRAND_FARE = "brandedfare.selected"
        const val KEY_SHOPPING_MODIFY = "shopping:modify icon"
        const val KEY_SHOPPING_MODIFY_SEARCH = "shopping:modify search cta"
        const val KEY_SHOPPING_SEAT_MAP = "shopping:flight cell:seats"
        const val KEY_SHOPPING_SEE_MORE_RESULTS = "shopping:see more results cta"
        const val KEY_SHOPPING_SORT_ARRIVAL = "shopping:sort by:arrival"
        const val KEY_SHOPPING_SORT_BEST_MATCH = "shopping:sort by:best match"
        const val KEY_SHOPPING_SORT_DEPARTURE = "shopping:sort by:departure"
        const val KEY_SHOPPING_SORT_DURATION = "shopping:sort by:duration"
        const val KEY_SHOPPING_SORT_MILES = "shopping:show price in:miles"
        const val KEY_SHOPPING_SORT_MILES_PLUS_CASH = "shopping:show price in:milespluscash"
        const val KEY_SHOPPING_SORT_MONEY = "shopping:show price in:money"
        const val KEY_SHOPPING_SORT_SCHEDULE = "shopping:sort by:schedule"

        const val ORIGINAL_FLIGHT_VALUE_MODAL_PRESENTED = "change or add flights:original flight value:modal presented"
        const val REISSUE_FLIGHT_INFANT_IN_ARMS_DROPDOWN_SELECTED = "reissue flight results:infant in arms:dropdown selected"

        /**
         * Raw lowercase shop type codes, matched exactly by trackShoppingWithToggle and
         * getShoppingTypeForSortToggle.
         */
        const val SHOP_TYPE_AWARD = "award"
        const val SHOP_TYPE_CASH_PLUS_MILES = "cash_plus_miles"
        const val SHOP_TYPE_REVENUE = "revenue"
        const val SHOP_TYPE_MILES = "shopping:shop type toggle:miles"
        const val SHOP_TYPE_MILES_PLUS_CASH = "shopping:shop type toggle:milespluscash"
        const val SHOP_TYPE_MONEY = "shopping:shop type toggle:money"

        const val TRACK_ACTION_DRAWER_FARES_PRESENTED = "drawer fares presented"
        const val TRACK_ACTION_FLIGHT_CARD_DRAWER_CLOSE = "flight card drawer close"
        const val TRACK_ACTION_TERMS_CONDITIONS = "view terms & conditions"
        const val TRACK_ACTION_VIEW_ALL_FEATURES = "view all features"
        const val TRACK_ACTION_VIEW_ALL_RESTRICTIONS = "view all restrictions"
        const val TRACK_DRAWER_FARE_SELECTED = "drawer fares selected"

        /**
         * Click suffixes appended after the shopping: prefix and a trip label; each starts with a
         * colon so the pieces join without extra separators.
         */
        const val TRACK_SHOP_BAGGAGE_CLICK = ":results header info click:baggage"
        const val TRACK_SHOP_CABIN_EXPERIENCE_CLICK = ":results header info click:compare our cabin experiences"
        const val TRACK_SHOP_COLUMN_HEADER_CLICK = ":column header click:"
        const val TRACK_SHOP_DROPDOWN_OPEN_CLICK = ":results header info click:dropdown open"
        const val TRACK_SHOP_FLIGHT_DETAILS_CLICK = ":flight detail card click:details"
        const val TRACK_SHOP_FLIGHT_SEATS_CLICK = ":flight detail card click:seats"
        const val TRACK_SHOP_MODIFY_SEARCH_CTA_CLICK = ":modify search click"
        const val TRACK_SHOP_SEE_MORE_RESULTS_CTA_CLICK = ":see more results click"
        const val TRACK_SHOP_TYPE_TOGGLE_CLICK = ":shop type toggle click:"

        const val VALUE_INFANT_IN_ARMS_DROPDOWN_SELECTED = "reissue flight results:infant in arms:dropdown selected"
        const val VALUE_MODAL_PRESENTED = "change or add flights:original flight value:modal presented"
        /**
         * Prefix that starts every composed drawer and card label, as in shopping:select
         * outbound:see more results click.
         */
        const val VALUE_SHOP_DRAWER_CLICK_SHOPPING = "shopping:"
        const val VALUE_SHOP_DRAWER_FLIGHT_CELL = ":flight cell click:"
        const val VALUE_UPGRADE_CERTIFICATE_INFO_LINK_LABEL = "shopping:%s:upgrade certificate info:link tap"
        const val VALUE_UPGRADE_CERTIFICATE_MODEL_LEARN_MORE_LINK = "shopping:upgrade certificate modal:learn more:link tap"

        /**
         * Maps an agreement type code to the distribution name used by getDistributionMethod; a
         * code with no entry is reported as unknown.
         */
        val distributionType: Map<String, String> = mapOf(
            "TRIP" to "TripLink",
            TYPE_CNA to "EDP",
            "NTVL" to "Nutravel"
        )

        /**
         * Maps an SME sales affiliation program code to its reported name; getSalesProgramValue
         * substitutes unknown for codes with no entry.
         */
        val salesProgramsType: Map<String, String> = mapOf(
            "BBIZ" to "BlueBiz",
            "CRAM" to "AM CPC",
            "SKYB" to "SkyBonus"
        )
    }

    /**
     * Chooses the page name for trackFlightDetails. Order matters: the outbound and return checks
     * run before the multi-city branch. Anything left over, such as a one-way slice 1 or an empty
     * trip type, falls back to the award outbound name whatever the shop type.
     */
    private fun getTrackKeyForFlightSearch(shopType: String?, tripType: String?, sliceIndex: Int): String = when {
        isOutbound(tripType, sliceIndex) -> oneWayTripTypeKey(shopType)
        isReturn(tripType, sliceIndex) -> roundTripTypeKey(shopType)

        // Multi-city legs get a number from multiCityTripTypeKey.
        tripType == MULTI_CITY -> multiCityTripTypeKey(shopType, sliceIndex)
        else -> KEY_AWARD_SELECT_OUTBOUND_FLIGHT
    }

    /**
     * Exact, case-sensitive match on Revenue; any other shop type, including Milescash or empty,
     * gets the award name.
     */
    private fun oneWayTripTypeKey(shopType: String?) =
        if (shopType == REVENUE) KEY_SELECT_OUTBOUND_FLIGHT else KEY_AWARD_SELECT_OUTBOUND_FLIGHT

    /**
     * Numbers legs from one: Revenue with slice 0 gives Select Outbound Flight, and Revenue with
     * slice 2 gives Select Multi-City Flight 3. A shop type that is neither Revenue nor Award,
     * such as Milescash, reaches the last branch even at slice 0, giving Awards: Select Multi-City
     * Flight 1.
     */
    private fun multiCityTripTypeKey(shopType: String?, sliceIndex: Int): String = when {
        shopType == REVENUE && sliceIndex == 0 -> KEY_SELECT_OUTBOUND_FLIGHT
        shopType == REVENUE -> KEY_SELECT_MULTI_CITY_FLIGHT + " ${sliceIndex + 1}"

        shopType == AWARD && sliceIndex == 0 -> KEY_AWARD_SELECT_OUTBOUND_FLIGHT
        else -> KEY_AWARD_SELECT_MULTI_CITY_FLIGHT + " ${sliceIndex + 1}"
    }

    /**
     * Unlike oneWayTripTypeKey this match ignores case, so revenue and REVENUE both give Select
     * Return Flight.
     */
    private fun roundTripTypeKey(shopType: String?) =
        if (shopType.equals(REVENUE, true)) KEY_SELECT_RETURN_FLIGHT else KEY_AWARD_SELECT_RETURN_FLIGHT

    /**
     * True for the first slice of a one-way or round trip; multi-city slice 0 is left to the
     * multi-city builders.
     */
    private fun isOutbound(tripType: String?, sliceIndex: Int): Boolean =
        (tripType == ONE_WAY || tripType == ROUNDTRIP) && sliceIndex == 0

    private fun isReturn(tripType: String?, sliceIndex: Int): Boolean =
        tripType == ROUNDTRIP && sliceIndex == 1

    /**
     * Page-name chooser for trackFlightShopDetails. It shares the outbound and return rules with
     * getTrackKeyForFlightSearch but numbers multi-city legs through multiCityTripTypeKeyShop,
     * which does not add one to the slice index.
     */
    private fun getTrackKeyForFlightSearchShop(shopType: String?, tripType: String?, sliceIndex: Int): String = when {
        isOutboundShop(tripType, sliceIndex) -> oneWayTripTypeKey(shopType)
        isReturnShop(tripType, sliceIndex) -> roundTripTypeKey(shopType)

        tripType == MULTI_CITY -> multiCityTripTypeKeyShop(shopType, sliceIndex)
        else -> KEY_AWARD_SELECT_OUTBOUND_FLIGHT

    }

    /**
     * Same truth table as isOutbound, written as two clauses.
     */
    private fun isOutboundShop(tripType: String?, sliceIndex: Int): Boolean =
        (tripType == ONE_WAY && sliceIndex == 0) || (tripType == ROUNDTRIP && sliceIndex == 0)

    private fun isReturnShop(tripType: String?, sliceIndex: Int): Boolean =
        tripType == ROUNDTRIP && sliceIndex == 1

    /**
     * Uses the slice index unchanged as the leg number and treats slice 1 as the outbound leg.
     * Revenue with slice 1 gives Select Outbound Flight; Revenue with slice 2 gives Select
     * Multi-City Flight 2.
     */
    private fun multiCityTripTypeKeyShop(shopType: String?, sliceIndex: Int): String = when {
        shopType == REVENUE && sliceIndex == 1 -> KEY_SELECT_OUTBOUND_FLIGHT
        shopType == REVENUE -> KEY_SELECT_MULTI_CITY_FLIGHT + " $sliceIndex"

        shopType == AWARD && sliceIndex == 1 -> KEY_AWARD_SELECT_OUTBOUND_FLIGHT
        else -> KEY_AWARD_SELECT_MULTI_CITY_FLIGHT + " $sliceIndex"
    }

    /**
     * Lowercase labels for drawer events. The case-insensitive match means Revenue and revenue
     * both give select outbound; anything else gives award select outbound.
     */
    private fun oneWayTripTypeKeyMerch(shopType: String?) =
        if (shopType.equals(REVENUE, true)) KEY_SHOP_SELECT_OUTBOUND_FLIGHT else KEY_SHOP_AWARD_SELECT_OUTBOUND_FLIGHT

    private fun roundTripTypeKeyMerch(shopType: String?) =
        if (shopType.equals(REVENUE, true)) KEY_SHOP_SELECT_RETURN_FLIGHT else KEY_SHOP_AWARD_SELECT_RETURN_FLIGHT

    /**
     * Same numbering as multiCityTripTypeKey with the lowercase labels: Award with slice 1 gives
     * award select multicity 2.
     */
    private fun multiCityTripTypeKeyMerch(shopType: String?, sliceIndex: Int): String = when {
        shopType == REVENUE && sliceIndex == 0 -> KEY_SHOP_SELECT_OUTBOUND_FLIGHT
        shopType == REVENUE -> KEY_SHOP_SELECT_MULTI_CITY_FLIGHT + " ${sliceIndex + 1}"

        shopType == AWARD && sliceIndex == 0 -> KEY_SHOP_AWARD_SELECT_OUTBOUND_FLIGHT
        else -> KEY_SHOP_AWARD_SELECT_MULTI_CITY_FLIGHT + " ${sliceIndex + 1}"
    }

    /**
     * Only a Revenue shop type at slice 0 is called the outbound leg; every other case, award
     * slice 0 included, gets select multicity with a one-based number. The match is exact and
     * case-sensitive.
     */
    private fun multiCityTripTypeKeyForSearch(shopType: String?, sliceIndex: Int): String = when {
        shopType == REVENUE && sliceIndex == 0 -> KEY_SHOP_SELECT_OUTBOUND_FLIGHT
        else -> KEY_SHOP_SELECT_MULTI_CITY_FLIGHT + " ${sliceIndex + 1}"
    }

    /**
     * Builds shop-type-neutral labels for header and flight-card clicks: outbound and return never
     * carry an award prefix, and unmatched combinations fall back to select outbound. The shop
     * type only matters in the multi-city branch.
     */
    fun getTrackKeyForTripTypeFlightSearch(shopType: String?, tripType: String?, sliceIndex: Int): String = when {
        isOutbound(tripType, sliceIndex) -> KEY_SHOP_SELECT_OUTBOUND_FLIGHT
        isReturn(tripType, sliceIndex) -> KEY_SHOP_SELECT_RETURN_FLIGHT
        tripType == MULTI_CITY -> multiCityTripTypeKeyForSearch(shopType, sliceIndex)
        else -> KEY_SHOP_SELECT_OUTBOUND_FLIGHT
    }

    /**
     * Builds drawer-event labels from a formatted shop type; unmatched combinations, such as an
     * empty trip type, fall back to award select outbound.
     */
    fun getTrackKeyForFlightSearchMerch(shopType: String?, tripType: String?, sliceIndex: Int): String = when {
        isOutbound(tripType, sliceIndex) -> oneWayTripTypeKeyMerch(shopType)
        isReturn(tripType, sliceIndex) -> roundTripTypeKeyMerch(shopType)
        tripType == MULTI_CITY -> multiCityTripTypeKeyMerch(shopType, sliceIndex)
        else -> KEY_SHOP_AWARD_SELECT_OUTBOUND_FLIGHT
    }

    /**
     * Sends the page view for results built from nativeSearchResultsResponse. Slice 0 sends the
     * full search context. A later round-trip slice sends only the return flag, experience and
     * product, and a later multi-city slice sends experience, return date and product. Any other
     * case, such as a one-way slice 1, sends an empty map but still calls doTrack with the page
     * name.
     */
    fun trackFlightDetails(
        flightSearchResultsResponse: FlightSearchResultsResponse,
        shopRequest: ShopRequest?,
        isBusinessAgreementsAvailable: Boolean,
        isMerchShopExperience: Boolean
    ) {
        // Fields below are read through safe calls, so a missing native response yields nulls;
        // only the airport codes come straight from the wrapper.
        val searchResultsResponse = flightSearchResultsResponse.nativeSearchResultsResponse
        val moreResult = searchResultsResponse?.moreResult
        // Declared var because multi-city searches replace these with the first segment's origin
        // and the last segment's destination below.
        var orig = flightSearchResultsResponse.originAirportCode
        var dest = flightSearchResultsResponse.destinationAirportCode
        val formatedTicketType = getFormattedShopType(searchResultsResponse?.shopType)
        val formattedTripType = getFormattedTripType(searchResultsResponse?.tripType)
        val searchCriteria = searchResultsResponse?.searchCriteria
        val criteria = searchCriteria?.request
        val currentTrip = criteria?.currentSolution

        // A missing current solution is treated as the first slice, which selects the full page
        // view.
        val sliceIndex: Int = currentTrip?.sliceIndex ?: 0
        // A non-null moreResult marks the search as simple; otherwise it is reported as full.
        val litModel = if (moreResult != null) SIMPLE_SEARCH else FULL_SEARCH

        val segment = criteria?.segments?.firstOrNull()
        val monthDate = segment?.departureDate

        // With a single segment, first and last are the same segment, so the return date equals
        // the departure date.
        val returnSegment = criteria?.segments?.lastOrNull()
        val returnDate = returnSegment?.departureDate

        // For multi-city the codes are replaced so the product string spans the whole itinerary.
        // Missing segments leave them null, which string templates render as the text null.
        if (formattedTripType == MULTI_CITY) {
            orig = criteria?.segments?.firstOrNull()?.origin
            dest = criteria?.segments?.lastOrNull()?.destination
        }
        // Passenger count of the first itinerary; when absent, toString below sends the text null.
        val paxCount = searchResultsResponse?.let {
            it.itineraries?.firstOrNull()?.paxCount
        }
        // Both day entries reuse getDaysToDeparture: null as the second date measures from
        // departure to the current time, and the return date measures the trip length.
        val searchType = if (sliceIndex == SLICE_INDEX_ZERO) {
            // The product value has the shape ;Ticket-trip-origin-destination;;;, for example
            // ;Revenue-roundtrip-AAA-BBB;;; for formatted inputs.
            mapOf(
                KEY_SEARCH_ORIGIN_AIRPORT to orig,
                KEY_SEARCH_DESTINATION_AIRPORT to dest,
                KEY_SEARCH_ORIGIN_DESTINATION_AIRPORT to "$orig-$dest",
                KEY_SEARCH_DEPARTURE_DATE to monthDate.getFormattedDate(),
                KEY_SEARCH_RETURN_DATE to returnDate.getFormattedDate(),
                KEY_SEARCH_DAYS_TO_DEPARTURE to getDaysToDeparture(monthDate, null),
                KEY_SEARCH_PAX to paxCount.toString(),
                KEY_SEARCH_TRIP_DURATION to getDaysToDeparture(monthDate, returnDate),
                KEY_SEARCH_FLIGHT_TYPE to formattedTripType,
                KEY_SEARCH_TYPE to litModel,
                KEY_PROCESS_FLOWTYPE to "booking",
                KEY_SEARCH_FLIGHT to VALUE_ONE,
                KEY_TICKET_TYPE to formatedTicketType,
                KEY_SEARCH_CABIN_PREFERENCE to getCabinPreference(
                    searchResultsResponse?.selectedDisplayFareType,
                    searchResultsResponse?.availableBrands
                ),
                KEY_FLIGHT_RESULTS_EXPERIENCE to ON_PREM,
                KEY_PRODUCTS to ";${formatedTicketType}-${formattedTripType}-${orig}-${dest};;;",
                if (isMerchShopExperience) {
                    KEY_SHOP_REDESIGN_EXPERIENCE to MERCH_SHOP_REDESIGN_EXPERIENCE_VALUE
                } else {
                    KEY_SHOP_REDESIGN_EXPERIENCE to BAU_SHOP_REDESIGN_EXPERIENCE_VALUE
                }
            )
        } else if (sliceIndex > 0 && formattedTripType == ROUNDTRIP) {
            // Later round-trip slice: only the return flag is added to the experience and product
            // entries.
            mapOf(
                KEY_SEARCH_RETURN_FLIGHT to VALUE_ONE,
                KEY_FLIGHT_RESULTS_EXPERIENCE to ON_PREM,
                KEY_PRODUCTS to ";${formatedTicketType}-${formattedTripType}-${orig}-${dest};;;"
            )
        } else if (sliceIndex > 0 && formattedTripType == MULTI_CITY) {
            // Later multi-city slice: the return date here is the last segment's departure date.
            mapOf(
                KEY_FLIGHT_RESULTS_EXPERIENCE to ON_PREM,
                KEY_SEARCH_RETURN_DATE to returnDate.getFormattedDate(),
                KEY_PRODUCTS to ";${formatedTicketType}-${formattedTripType}-${orig}-${dest};;;"
            )
        } else {
            // Reached for a negative slice index, or for a later slice of a one-way or
            // unrecognized trip type.
            mapOf()
        }

        // Corporate pairs are added only on the first slice. Map.plus with a list of pairs returns
        // a new map, and a pair whose key already exists replaces the earlier value.
        val trackData = if (sliceIndex == SLICE_INDEX_ZERO && isBusinessAgreementsAvailable) {
            searchType + getCorporateTrackData(shopRequest)
        } else {
            searchType
        }

        // Formatted values are passed so that Revenue and Award compare equal to the constants
        // used by the key builder.
        val trackKey = getTrackKeyForFlightSearch(formatedTicketType, formattedTripType, sliceIndex)

        tracker.doTrack(trackKey, trackData)
    }

    /**
     * Returns the brand name of the first brand whose fare type equals the selected one. A null
     * list or no match gives null, and two null fare types count as equal.
     */
    private fun getCabinPreference(
        selectedDisplayFareType: String?,
        availableBrands: List<SearchResultAvailableBrand>?
    ): String? {
        return availableBrands?.find {
            it.selectedDisplayFareType == selectedDisplayFareType
        }?.brandName
    }

    /**
     * Page view for results built from flightSearchShopResultsResponse. Unlike trackFlightDetails,
     * it always starts from the full map and then keeps, extends or empties it by slice and trip
     * type. It reads the trip type from the request instead of the response.
     */
    fun trackFlightShopDetails(
        flightSearchResultsResponse: FlightSearchResultsResponse,
        shopRequest: ShopRequest?,
        isBusinessAgreementsAvailable: Boolean,
        isMerchShopExperience: Boolean
    ) {
        val searchResultsResponse = flightSearchResultsResponse.flightSearchShopResultsResponse
        val itineraryResponse = searchResultsResponse?.itineraries?.firstOrNull()

        // Airports and dates come only from the first trip of the first itinerary; with no
        // itineraries these are null and the formatted dates become empty strings.
        val criteria = itineraryResponse?.trips?.firstOrNull()
        val tripType = shopRequest?.tripType

        // The response shop type wins; the request price type is used only when the response has
        // none.
        val formatedTicketType =
            getFormattedShopType(searchResultsResponse?.shopType ?: shopRequest?.priceType)
        val formattedTripType = getFormattedTripType(tripType)
        val origAirport = criteria?.originAirportCode
        val destAirport = criteria?.destinationAirportCode

        // The slice index comes from the wrapper itself, not from the response.
        val sliceIndex: Int = flightSearchResultsResponse.sliceIndex
        // Simple search when any link has relation moreResults; a null link list counts as full
        // search.
        val litModel =
            if (searchResultsResponse?.links?.firstOrNull { getShopSeeMoreResult(it) } != null) SIMPLE_SEARCH else FULL_SEARCH

        val departDate = criteria?.tripDepartureTime
        val returnDate = criteria?.tripArrivalTime
        var searchType = mapOf(
            KEY_SEARCH_ORIGIN_AIRPORT to criteria?.originAirportCode,
            KEY_SEARCH_DESTINATION_AIRPORT to criteria?.destinationAirportCode,
            KEY_SEARCH_ORIGIN_DESTINATION_AIRPORT to "$origAirport-$destAirport",
            KEY_SEARCH_DEPARTURE_DATE to departDate.getFormattedDate(),
            KEY_SEARCH_RETURN_DATE to returnDate.getFormattedDate(),
            KEY_SEARCH_DAYS_TO_DEPARTURE to getDaysToDeparture(departDate, null),
            KEY_SEARCH_TRIP_DURATION to getDaysToDeparture(departDate, returnDate),
            KEY_SEARCH_FLIGHT_TYPE to formattedTripType,
            KEY_SEARCH_TYPE to litModel,
            KEY_PROCESS_FLOWTYPE to "booking",
            KEY_SEARCH_FLIGHT to VALUE_ONE,
            KEY_TICKET_TYPE to formatedTicketType,
            KEY_FLIGHT_RESULTS_EXPERIENCE to SFAF,
            KEY_PRODUCTS to ";${formatedTicketType}-${formattedTripType}-${origAirport}-${destAirport};;;",
            if (isMerchShopExperience) {
                KEY_SHOP_REDESIGN_EXPERIENCE to MERCH_SHOP_REDESIGN_EXPERIENCE_VALUE
            } else {
                KEY_SHOP_REDESIGN_EXPERIENCE to BAU_SHOP_REDESIGN_EXPERIENCE_VALUE
            }
        )

        // Slice 0 or a one-way trip keeps the full map, and a later multi-city slice also keeps
        // it. A later round-trip slice adds the return flag. Anything else, such as a negative
        // slice or a later slice with an empty trip type, sends an empty map.
        searchType = when {
            sliceIndex == SLICE_INDEX_ZERO || formattedTripType == ONE_WAY -> searchType
            sliceIndex > SLICE_INDEX_ZERO && formattedTripType == ROUNDTRIP -> searchType + mapOf(KEY_SEARCH_RETURN_FLIGHT to VALUE_ONE)
            sliceIndex > SLICE_INDEX_ZERO && formattedTripType == MULTI_CITY -> searchType
            else -> mapOf()
        }

        val trackData = if (sliceIndex == SLICE_INDEX_ZERO && isBusinessAgreementsAvailable) {
            searchType + getCorporateTrackData(shopRequest)
        } else {
            searchType
        }

        val trackKey = getTrackKeyForFlightSearchShop(formatedTicketType, formattedTripType, sliceIndex)

        tracker.doTrack(trackKey, trackData)
    }

    /**
     * Returns pairs, not a map, so callers append them with Map.plus. No agreement yields the
     * three personal entries. An agreement always adds Business Account; an SME agreement adds at
     * most a sales program, while any other type also adds a distribution method and one company
     * entry.
     */
    private fun getCorporateTrackData(shopRequest: ShopRequest?): List<Pair<String, String?>> {
        val corporate = shopRequest?.selectedCorporateAgreement
        return if (corporate == null) {
            val list = mutableListOf<Pair<String, String?>>()
            list.add(Pair(KEY_DDCFB_ACCOUNT_TYPE, PERSONAL))
            list.add(Pair(KEY_DDCFB_SALES_PROGRAM, PERSONAL_ACCOUNT))
            list.add(Pair(KEY_DDCFB_DISTRIBUTION_METHOD, DDCFB_PERSONAL))
            list
        } else {
            // A null type code counts as not SME, so it goes through the distribution and company
            // branch.
            val isSME = corporate.corporateAgreementTypeCode == TYPE_SME
            val list = mutableListOf<Pair<String, String?>>()
            list.add(Pair(KEY_DDCFB_ACCOUNT_TYPE, BUSINESS_ACCOUNT))

            // The pair is skipped when no program is found: a null affiliation program for SME,
            // otherwise a null programType.
            getSalesProgram(isSME, corporate)?.let {
                list.add(Pair(KEY_DDCFB_SALES_PROGRAM, it))
            }

            if (corporate.corporateAgreementTypeCode != TYPE_SME) {
                list.add(Pair(KEY_DDCFB_DISTRIBUTION_METHOD, getDistributionMethod(corporate)))
                // Chooses between edp.code and triplink.company by comparing the agreement type
                // code with "CNA". A null name is sent as the text "null" through toString.
                if (corporate.corporateAgreementTypeCode == TYPE_CNA) {
                    list.add(Pair(KEY_EDP_CODE, corporate.corporateName))
                } else {
                    list.add(Pair(KEY_TRIPLINK_COMPANY, corporate.corporateName.toString()))
                }
            }
            list
        }
    }

    /**
     * Looks the type code up in distributionType and prefixes DDCFB: CNA gives DDCFB EDP, while a
     * null or unmapped code gives DDCFB unknown.
     */
    private fun getDistributionMethod(corporateAgreementInfo: ShopRequest.CorporateAgreement?): String {
        val distributionName = if (corporateAgreementInfo?.corporateAgreementTypeCode != null)
            distributionType[corporateAgreementInfo.corporateAgreementTypeCode]
        else null

        return "DDCFB ${distributionName ?: UNKNOWN}"
    }

    /**
     * BBIZ gives BlueBiz; a null or unmapped code gives unknown.
     */
    private fun getSalesProgramValue(corporateAgreementInfo: String?) =
        salesProgramsType[corporateAgreementInfo] ?: UNKNOWN

    /**
     * SME agreements translate salesAffiliationProgram through salesProgramsType; other agreements
     * send programType untranslated.
     */
    private fun getSalesProgram(isSME: Boolean, agreementInfo: ShopRequest.CorporateAgreement?): String? =
        if (isSME) {
            agreementInfo?.salesAffiliationProgram?.let {
                getSalesProgramValue(it)
            }
        } else {
            agreementInfo?.programType
        }

    /**
     * Exact match only: Award gives miles, Revenue gives money, and null, lowercase codes or any
     * other value give Miles + Cash.
     */
    private fun getFormattedPriceType(priceType: String?): String = when {
        priceType == AWARD -> MILES.lowercase()
        priceType == REVENUE -> MONEY
        else -> MILES_PLUS_CASH
    }

    /**
     * Maps uppercase request codes to the lowercase trip constants. Any other value, null
     * included, becomes an empty string, which no key builder matches, so each falls to its
     * fallback label.
     */
    private fun getFormattedTripType(tripType: String?): String = when (tripType) {
        "MULTICITY" -> MULTI_CITY
        "ROUND_TRIP" -> ROUNDTRIP
        "ONE_WAY" -> ONE_WAY
        else -> ""
    }

    /**
     * Only the exact lowercase cash_plus_miles becomes Milescash, and null or empty gives an empty
     * string. Anything else keeps its text with the first character uppercased, so award becomes
     * Award and revenue becomes Revenue.
     */
    fun getFormattedShopType(shopType: String?): String = when {
        "CASH_PLUS_MILES".lowercase() == shopType -> "Milescash"
        shopType.isNullOrEmpty() -> ""
        else -> shopType.substring(0, 1).uppercase() + shopType.substring(1)
    }

    /**
     * Both dates are parsed as yyyy-MM-dd in the US locale. With both parsed, the result is the
     * day count between departure and the second date; with only departure, it is the day count
     * between departure and the current time. If departure yields no calendar the result is an
     * empty string.
     */
    private fun getDaysToDeparture(departureDate: String?, arrivalDate: String?): String {
        val dateCalendar = DateFormatter.parseCalendar(departureDate, "yyyy-MM-dd", Locale.US)
        val arrivalDateCalendar = DateFormatter.parseCalendar(arrivalDate, "yyyy-MM-dd", Locale.US)
        if (dateCalendar != null && arrivalDateCalendar != null) {
            val daysToDeparture = DateFormatter.daysBetweenCalendars(
                arrivalDateCalendar, dateCalendar
            )
            return daysToDeparture.toString()
        } else if (dateCalendar != null) {
            val daysToDeparture =
                DateFormatter.daysBetweenCalendars(dateCalendar, Calendar.getInstance())
            return daysToDeparture.toString()
        }
        return ""
    }

    /**
     * Null links never match.
     */
    private fun getShopSeeMoreResult(link: Link?): Boolean {
        return link != null && link.linkRelation == MORE_RESULTS
    }

    /**
     * Reformats a yyyy-MM-dd string as MM/dd/yyyy in the device locale; null gives an empty
     * string.
     */
    private fun String?.getFormattedDate(): String =
        this?.let {
            val parsedDepartDate = DateFormatter.parseDateWithPattern(it, "yyyy-MM-dd")
            SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(parsedDepartDate)
        } ?: ""

    /**
     * Maps raw shop codes to the price toggle suffix: revenue gives money, cash_plus_miles gives
     * miles+cash, award gives miles, and any other code gives an empty string.
     */
    fun getShoppingTypeForSortToggle(shopType: String) = when (shopType) {
        SHOP_TYPE_REVENUE -> MONEY
        SHOP_TYPE_CASH_PLUS_MILES -> SORT_MILES_PLUS_CASH
        SHOP_TYPE_AWARD -> SORT_MILES
        else -> ""
    }

    /**
     * Page view for reissue results. The page name embeds pageIndex, the passenger count is sent
     * as text, and origin and destination are also joined with a hyphen.
     */
    fun trackSearchResultsOpened(pageIndex: Int, numberOfPassengers: Int, origin: String, destination: String, emdCode: String) {
        val values = mapOf(
            KEY_REISSUE_RESULT_PASSENGERS to numberOfPassengers.toString(),
            KEY_REISSUE_RESULT to VALUE_ONE,
            KEY_REISSUE_RESULT_ORIGIN to origin,
            KEY_REISSUE_RESULT_DESTINATION to destination,
            KEY_EMDUPSELL_CODE to emdCode,
            "nextgenchange.flag" to "NGC",
            KEY_REISSUE_RESULT_ORIGIN_DESTINATION to "$origin-$destination"
        )
        tracker.doTrack(String.format(REISSUE_FLIGHT_RESULTS, pageIndex), values)
    }

    /**
     * Sends a single flag entry and no link name.
     */
    fun trackAcceptRestrictionError() {
        tracker.doTrackAction(TRACK_ACTION_ACCEPT_RESTRICTION, mapOf(KEY_ACCEPT_RESTRICTION_ERROR to VALUE_ONE))
    }

    fun trackViewGucRucDetailsModelLearnMore() {
        tracker.doTrackAction(VALUE_UPGRADE_CERTIFICATE_MODEL_LEARN_MORE_LINK, mapOf(KEY_CUSTOM_LINK_LINK_NAME to VALUE_UPGRADE_CERTIFICATE_MODEL_LEARN_MORE_LINK))
    }

    /**
     * Example: shop type revenue, trip type ROUND_TRIP and slice 1 give shopping:select
     * return:upgrade certificate info:link tap as both action and link name.
     */
    fun trackUpgradeCertificateInfoLink(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        val valueUpgradeCertificateInfoLink = String.format(VALUE_UPGRADE_CERTIFICATE_INFO_LINK_LABEL, trackKey)
        tracker.doTrackAction(valueUpgradeCertificateInfoLink, mapOf(KEY_CUSTOM_LINK_LINK_NAME to String.format(VALUE_UPGRADE_CERTIFICATE_INFO_LINK_LABEL, trackKey)))
    }

    /**
     * Position is zero-based and reported one-based: award, ONE_WAY, slice 0 and position 0 give
     * shopping:award select outbound:drawer mobile swipe:carousel position 1.
     */
    fun trackCarouselPosition(shopType: String?, tripType: String?, sliceIndex: Int, position: Int) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$DRAWER_MOBILE_SWIPE$CAROUSEL_POSITION${position + 1}", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$DRAWER_MOBILE_SWIPE$CAROUSEL_POSITION${position + 1}"))
    }

    /**
     * The fare type is inserted as given, without lowercasing, between the drawer click segment
     * and the view all restrictions ending.
     */
    fun trackViewAllRestrictions(shopType: String?, tripType: String?, sliceIndex: Int, selectedFareType: String) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey:drawer click:$selectedFareType:view all restrictions", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey:drawer click:$selectedFareType:view all restrictions"))
    }

    /**
     * Same label shape as trackViewAllRestrictions, ending in view all features.
     */
    fun trackViewAllFeatures(shopType: String?, tripType: String?, sliceIndex: Int, selectedFareType: String) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey:drawer click:$selectedFareType:view all features", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey:drawer click:$selectedFareType:view all features"))
    }

    /**
     * Sends a fixed action name and puts the detail in one context entry: revenue, ROUND_TRIP,
     * slice 0, price type Revenue and brand Basic give select outbound:money:basic.
     */
    fun trackDrawerFaresPresented(shopType: String?, tripType: String?, sliceIndex: Int, priceType: String, brandFareString: String) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction(TRACK_ACTION_DRAWER_FARES_PRESENTED, mapOf(KEY_DRAWER_FARES_PRESENTED to "$trackKey:${getFormattedPriceType(priceType)}:${
            brandFareString.lowercase(Locale.US)
        }"))
    }

    /**
     * The cabin name is appended unchanged after a colon and sent as both action and link name.
     */
    fun trackShoppingColumnHeader(cabinName: String) {
        val key = "$KEY_SHOPPING_COLUMN_HEADER:$cabinName"
        tracker.doTrackAction(key, mapOf(KEY_CUSTOM_LINK_LINK_NAME to key))
    }

    fun trackShoppingColumnSwipe(cabinName: String) {
        val key = "$KEY_SHOPPING_COLUMN_SWIPE:$cabinName"
        tracker.doTrackAction(key, mapOf(KEY_CUSTOM_LINK_LINK_NAME to key))
    }

    fun trackShoppingSeeMoreResults() {
        tracker.doTrackAction(KEY_SHOPPING_SEE_MORE_RESULTS, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SEE_MORE_RESULTS))
    }

    /**
     * The brand id is sent with a leading hyphen under brandedfare.selected, alongside the link
     * name.
     */
    fun trackShoppingFlightSelection(cabinName: String, brandId: String) {
        val key = "$KEY_SHOPPING_FLIGHT_SELECTION:$cabinName"
        tracker.doTrackAction(key, mapOf(KEY_CUSTOM_LINK_LINK_NAME to key, KEY_SHOPPING_FLIGHT_SELECTION_BRAND_FARE to "-$brandId"))
    }

    fun trackShoppingCompareExperience() {
        tracker.doTrackAction(KEY_SHOPPING_COMPARE_EXPERIENCE, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_COMPARE_EXPERIENCE))
    }

    fun trackShoppingFlightDetailsLink() {
        tracker.doTrackAction(KEY_SHOPPING_FLIGHT_DETAILS, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_FLIGHT_DETAILS))
    }

    fun trackShoppingSeatMapLink() {
        tracker.doTrackAction(KEY_SHOPPING_SEAT_MAP, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SEAT_MAP))
    }

    fun trackShoppingBackAction() {
        tracker.doTrackAction(KEY_SHOPPING_BACK, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_BACK))
    }

    fun trackShoppingModifyAction() {
        tracker.doTrackAction(KEY_SHOPPING_MODIFY, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_MODIFY))
    }

    fun trackShoppingModifySearch() {
        tracker.doTrackAction(KEY_SHOPPING_MODIFY_SEARCH, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_MODIFY_SEARCH))
    }

    /**
     * Label is shopping:, the drawer key, :drawer click:, then view terms & conditions.
     */
    fun trackTermsAndConditions(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$DRAWER_CLICK${TRACK_ACTION_TERMS_CONDITIONS}", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$DRAWER_CLICK${TRACK_ACTION_TERMS_CONDITIONS}"))
    }

    /**
     * Matches raw lowercase codes; any other value sends nothing.
     */
    fun trackShoppingWithToggle(shopType: String) {
        when (shopType) {
            SHOP_TYPE_REVENUE -> tracker.doTrackAction(SHOP_TYPE_MONEY, mapOf(KEY_CUSTOM_LINK_LINK_NAME to SHOP_TYPE_MONEY))
            SHOP_TYPE_CASH_PLUS_MILES -> tracker.doTrackAction(SHOP_TYPE_MILES_PLUS_CASH, mapOf(KEY_CUSTOM_LINK_LINK_NAME to SHOP_TYPE_MILES_PLUS_CASH))
            SHOP_TYPE_AWARD -> tracker.doTrackAction(SHOP_TYPE_MILES, mapOf(KEY_CUSTOM_LINK_LINK_NAME to SHOP_TYPE_MILES))
        }
    }

    /**
     * The brand name is lowercased before joining; revenue, ONE_WAY, slice 0 and brand Basic give
     * shopping:select outbound:flight cell click:basic.
     */
    fun trackShoppingDrawerClick(shopType: String?, tripType: String?, brandName: String, sliceIndex: Int) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        val key = "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$VALUE_SHOP_DRAWER_FLIGHT_CELL${brandName.lowercase()}"
        tracker.doTrackAction(key, mapOf(KEY_CUSTOM_LINK_LINK_NAME to key))
    }

    /**
     * Dispatches on the exact link description. Each branch sends a sort&filter action name with a
     * shorter link name, and unmatched descriptions send nothing.
     */
    fun trackSortAndFilterOptions(fareDeepLink: Link) {
        when (fareDeepLink.description) {
            SCHEDULE -> tracker.doTrackAction(SORT_SCHEDULE, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SORT_SCHEDULE))
            TRAVEL_TIME, ARRIVAL -> tracker.doTrackAction(SORT_ARRIVAL, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SORT_ARRIVAL))
            DEPARTURE -> tracker.doTrackAction(SORT_DEPARTURE, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SORT_DEPARTURE))
            USD -> tracker.doTrackAction(SORT_SHOW_PRICE_IN_MONEY, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SORT_MONEY))
            MILES -> tracker.doTrackAction(SORT_SHOW_PRICE_IN_MILES, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SORT_MILES))
            MILES_PLUS_CASH -> tracker.doTrackAction(SORT_SHOW_PRICE_IN_MILES_PLUS_CASH, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SORT_MILES_PLUS_CASH))
            DURATION -> tracker.doTrackAction(SORT_DURATION, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SORT_DURATION))
            BEST_MATCH -> tracker.doTrackAction(SORT_IN_BEST_MATCH, mapOf(KEY_CUSTOM_LINK_LINK_NAME to KEY_SHOPPING_SORT_BEST_MATCH))
        }
    }

    /**
     * Label ends with :drawer click:flight card drawer close.
     */
    fun trackDrawerClosed(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$DRAWER_CLICK$TRACK_ACTION_FLIGHT_CARD_DRAWER_CLOSE", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$DRAWER_CLICK$TRACK_ACTION_FLIGHT_CARD_DRAWER_CLOSE"))
    }

    /**
     * Unlike the drawer methods, the shop type goes to the key builder unformatted; a first
     * one-way slice gives shopping:select outbound:see more results click.
     */
    fun trackSeeMoreResultsCTAClick(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_SEE_MORE_RESULTS_CTA_CLICK", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_SEE_MORE_RESULTS_CTA_CLICK"))
    }

    fun trackModifySearchCTAClick(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_MODIFY_SEARCH_CTA_CLICK", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_MODIFY_SEARCH_CTA_CLICK"))
    }

    fun trackFlightCardDetailsClick(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_FLIGHT_DETAILS_CLICK", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_FLIGHT_DETAILS_CLICK"))
    }

    fun trackFlightCardSeatsClick(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_FLIGHT_SEATS_CLICK", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_FLIGHT_SEATS_CLICK"))
    }

    /**
     * The raw shop type is used twice: for the key builder and for the toggle suffix. Award gives
     * shopping:select outbound:shop type toggle click:miles on a first one-way slice, and a null
     * shop type leaves the label ending in the colon.
     */
    fun trackPriceToggleClick(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_TYPE_TOGGLE_CLICK${getShoppingTypeForSortToggle(shopType ?: "")}", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_TYPE_TOGGLE_CLICK${getShoppingTypeForSortToggle(shopType ?: "")}"))
    }

    fun trackDropDownOpenClick(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_DROPDOWN_OPEN_CLICK", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_DROPDOWN_OPEN_CLICK"))
    }

    fun trackDisclaimerBaggageClick(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_BAGGAGE_CLICK", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_BAGGAGE_CLICK"))
    }

    /**
     * Like trackDrawerFaresPresented but with a select segment before the brand, as in select
     * outbound:money:select:basic.
     */
    fun trackDrawerFaresSelected(shopType: String?, tripType: String?, sliceIndex: Int, priceType: String, brandFare: String) {
        val trackKey = getTrackKeyForFlightSearchMerch(getFormattedShopType(shopType), getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction(TRACK_DRAWER_FARE_SELECTED, mapOf(KEY_DRAWER_FARE_SELECTED to "$trackKey:${getFormattedPriceType(priceType)}:select:${brandFare.lowercase(Locale.US)}"))
    }

    fun trackFlightValueModalPresented() {
        tracker.doTrackAction(ORIGINAL_FLIGHT_VALUE_MODAL_PRESENTED, mapOf(KEY_CUSTOM_LINK_LINK_NAME to ORIGINAL_FLIGHT_VALUE_MODAL_PRESENTED))
    }

    /**
     * Action name and link name come from two constants holding the same text.
     */
    fun trackInfantInArmsSelected() {
        tracker.doTrackAction(REISSUE_FLIGHT_INFANT_IN_ARMS_DROPDOWN_SELECTED, mapOf(KEY_CUSTOM_LINK_LINK_NAME to VALUE_INFANT_IN_ARMS_DROPDOWN_SELECTED))
    }

    fun trackCabinExperienceClick(shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_CABIN_EXPERIENCE_CLICK", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_CABIN_EXPERIENCE_CLICK"))
    }

    /**
     * The cabin name is appended as given, unlike the lowercased brand name in
     * trackShoppingDrawerClick.
     */
    fun trackCabinHeaderNameClick(cabinName: String, shopType: String?, tripType: String?, sliceIndex: Int) {
        val trackKey = getTrackKeyForTripTypeFlightSearch(shopType, getFormattedTripType(tripType), sliceIndex)
        tracker.doTrackAction("$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_COLUMN_HEADER_CLICK$cabinName", mapOf(KEY_CUSTOM_LINK_LINK_NAME to "$VALUE_SHOP_DRAWER_CLICK_SHOPPING$trackKey$TRACK_SHOP_COLUMN_HEADER_CLICK$cabinName"))
    }
}
