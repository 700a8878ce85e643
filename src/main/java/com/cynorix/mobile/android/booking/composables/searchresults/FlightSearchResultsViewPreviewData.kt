package com.cynorix.mobile.android.booking.composables.searchresults

import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripPassenger
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripsInfo
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.v6.composables.getPolicyBadgeBackgroundColor
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.travelpolicy.request.Airport
import com.cynorix.mobile.android.core.domain.travelpolicy.request.BusinessTrip
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser
import dimens.DimensionIds
import preferences.SharedPreferenceStore

/*
 * Preview data of the search results screen written for another version of FlightDisplayCardModel
 * and FlightSearchResultsBrand; nothing calls it (the previews use FlightSearchResultsResponse()).
 * Moved out of FlightSearchResultsView.6.kt unchanged so that its live helpers build; this file
 * stays out of the build.
 */

/**
 * Each brand lists the same hex twice. Header coloring reads only the first entry.
 */
private fun getAllBrands(): List<FlightSearchResultsBrand> {
    return listOf(
        FlightSearchResultsBrand(brandId = "MAIN", colors = listOf("#003169", "#003169"), brandName = "Main"),
        FlightSearchResultsBrand(brandId = "COMFORT", colors = listOf("#871E98","#871E98"), brandName = "Comfort"),
        FlightSearchResultsBrand(brandId = "DELTAFIRST", colors = listOf("#942720","#942720"), brandName = "Delta First"),
        FlightSearchResultsBrand(brandId = "BASIC", colors = listOf("#1A181E","#1A181E"), brandName = "Basic"),
    )
}

/**
 * The keys name the result sets a screen can look up. Each set is its own list of display cards.
 */
private fun createSearchResults(): Map<String, List<FlightDisplayCardModel>> {
    return mapOf(
        "oneWayAdvanceSearch" to getOneWayAdvancedSearchDisplayCardsList(),
        "DCN" to getOneWayDirectConnectDisplayCardsList(),
        "outbound" to getRoundTripOutboundDisplayCardsList(),
        "returnFly" to getRoundTripInboundDisplayCardsList(),
        "showAllBrands" to getShowAllBrandsCards()
    )
}

private fun getOneWayDirectConnectDisplayCardsList(): List<FlightDisplayCardModel> {
    return listOf(

        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Main"),
            displayPrice = "$293",
            isDirectConnect = true,
            isPremiumBrand = false,
            isElectronicAlertFareAvailable = false,
            isPopularForPremiumAvailable = true,
            dcnProvider = "LATAM Airlines",
            departTime = "7:15am",
            departDate = "Tue, Oct 18",
            arriveTime = "9:35am",
            arrivalDate = "Tue, Oct 18",
            connectionIndicators = listOf("DTW"),
            legRemark = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList(),

        ),
        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "DELTAFIRST", colors = emptyList(), brandName = "Main"),
            displayPrice = "$443",
            isDirectConnect = true,
            isPremiumBrand = true,
            isElectronicAlertFareAvailable = false,
            isPopularForPremiumAvailable = false,
            dcnProvider = "Frontier Airlines",
            departTime = "12:15pm",
            departDate = "Tue, Oct 18",
            arriveTime = "2:45pm",
            arrivalDate = "Tue, Oct 18",
            connectionIndicators = listOf("DTW"),
            legRemark = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        )
    )
}

private fun getRoundTripOutboundDisplayCardsList(): List<FlightDisplayCardModel> {
    return listOf(

        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Main"),
            displayPrice = "+260 @ $40",
            isDirectConnect = false,
            isPremiumBrand = false,
            isElectronicAlertFareAvailable = true,
            isPopularForPremiumAvailable = true,
            departTime = "7:15am",
            departDate = "Tue, Oct 18",
            departIataAirportCode = "MSP",
            arriveTime = "9:27am",
            arriveIataAirportCode = "SFO",
            arrivalDate = "Tue, Oct 18",
            tripType = "Outbound",
            legRemark = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        ),

        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Comfort"),
            displayPrice = "+260 @ $40",
            isDirectConnect = false,
            isPremiumBrand = true,
            isElectronicAlertFareAvailable = true,
            isPopularForPremiumAvailable = true,
            departTime = "7:15am",
            departDate = "Tue, Oct 18",
            departIataAirportCode = "MSP",
            arriveTime = "9:27am",
            arriveIataAirportCode = "SFO",
            arrivalDate = "Tue, Oct 18",
            connectionIndicators = listOf("DTW"),
            tripType = "Outbound",
            legRemark = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        )
    )
}

private fun getRoundTripInboundDisplayCardsList(): List<FlightDisplayCardModel> {
    return listOf(

        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Main"),
            displayPrice = "+260 @ $40",
            isDirectConnect = false,
            isPremiumBrand = false,
            isElectronicAlertFareAvailable = true,
            isPopularForPremiumAvailable = true,
            departTime = "7:15am",
            departDate = "Tue, Oct 18",
            departIataAirportCode = "MSP",
            arriveTime = "9:27am",
            arriveIataAirportCode = "SFO",
            arrivalDate = "Tue, Oct 18",
            tripType = "Return",
            legRemark = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        ),

        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Comfort"),
            displayPrice = "+260 @ $40",
            isDirectConnect = false,
            isPremiumBrand = true,
            isElectronicAlertFareAvailable = true,
            isPopularForPremiumAvailable = true,
            departTime = "7:15am",
            departDate = "Tue, Oct 20",
            departIataAirportCode = "SFO",
            arriveTime = "9:27am",
            arriveIataAirportCode = "MSP",
            arrivalDate = "Tue, Oct 20",
            connectionIndicators = listOf("DTW"),
            tripType = "Return",
            legRemark = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        )

    )
}

private fun getOneWayAdvancedSearchDisplayCardsList(): List<FlightDisplayCardModel> {
    return listOf(
        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Main"),
            displayPrice = "$120",
            isDirectConnect = false,
            isPremiumBrand = false,
            isElectronicAlertFareAvailable = false,
            isPopularForPremiumAvailable = true,
            departTime = "7:15am",
            departDate = "Tue, Oct 20",
            arriveTime = "9:34am",
            arrivalDate = "Tue, Oct 20",
            tripType = "Outbound",
            legRemark= "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        ),
        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Alex & Sam"),
            displayPrice = "$248",
            isDirectConnect = false,
            isPremiumBrand = false,
            isElectronicAlertFareAvailable = false,
            isPopularForPremiumAvailable = false,
            departTime = "1:20pm",
            departDate = "Tue, Oct 20",
            arriveTime = "2:34pm",
            arrivalDate = "Wed, Oct 21",
            connectionIndicators = listOf("SVO", "YKS"),
            tripType = "Outbound",
            legRemark= "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        ),
        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Robin & Casey"),
            displayPrice = "$208",
            isDirectConnect = false,
            isPremiumBrand = false,
            isElectronicAlertFareAvailable = false,
            isPopularForPremiumAvailable = false,
            departTime = "4:55pm",
            departDate = "Tue, Oct 20",
            arriveTime = "9:52pm",
            arrivalDate = "Tue, Oct 20",
            connectionIndicators = listOf("AMS"),
            tripType = "Outbound",
            legRemark= "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        ),
        FlightDisplayCardModel(
            brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Main"),
            displayPrice = "$122",
            isDirectConnect = false,
            isPremiumBrand = false,
            isElectronicAlertFareAvailable = false,
            isPopularForPremiumAvailable = false,
            departTime = "6:10am",
            departDate = "Tue, Oct 20",
            arriveTime = "9:29am",
            arrivalDate = "Tue, Oct 20",
            tripType = "Outbound",
            legRemark= "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList()
        ),
    )
}

/**
 * All three cards share the identifier "showAllBrands" and the same times. They differ only in
 * brand name, price and the premium flag.
 */
private fun getShowAllBrandsCards(): List<FlightDisplayCardModel> {
    return listOf(
        FlightDisplayCardModel(
        identifier = "showAllBrands",
        brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Main"),
        displayPrice = "$80",
        isDirectConnect = false,
        isPremiumBrand = false,
        isElectronicAlertFareAvailable = false,
        isPopularForPremiumAvailable = true,
        departTime = "8:55pm",
        departDate = "Tue, Oct 30",
        arriveTime = "12:42am",
        arrivalDate = "Wed, Om 1",
        tripType = "Outbound",
        legRemark= "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList(),
        ),
        FlightDisplayCardModel(
        identifier = "showAllBrands",
        brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Comfort"),
        displayPrice = "$120",
        isDirectConnect = false,
        isPremiumBrand = false,
        isElectronicAlertFareAvailable = false,
        isPopularForPremiumAvailable = true,
        departTime = "8:55pm",
        departDate = "Tue, Oct 30",
        arriveTime = "12:42am",
        arrivalDate = "Wed, Om 1",
        tripType = "Outbound",
        legRemark= "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList(),
        ),
        FlightDisplayCardModel(
        identifier = "showAllBrands",
        brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Delta First"),
        displayPrice = "$190",
        isDirectConnect = false,
        isPremiumBrand = true,
        isElectronicAlertFareAvailable = false,
        isPopularForPremiumAvailable = false,
        departTime = "8:55pm",
        departDate = "Tue, Oct 30",
        arriveTime = "12:42am",
        arrivalDate = "Wed, Om 1",
        tripType = "Outbound",
        legRemark= "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply.",
            flightsRefundableBadgeList = emptyList(),
        )
        )
}



private fun getAirlineBrandImages(
    context: Context,
    brands : List<FlightSearchResultsBrand>,
    sharedPref: SharedPreferenceStore
): HashMap<String, String> {
    val brandListWithUrls = HashMap<String, String>()
    // The CDN base comes from shared preferences and falls back to an empty string when the key is
    // absent. It is formatted into R.string.cdn_url and then prefixed to every brand image URL.
    val urlban = context.getString(
        R.string.cdn_url,
        sharedPref[K_CDN_URL, ""]
    )
    // The same asset key is formatted into each brand's string resource.
    val assetApiKey = "brand_card_cd"
    brands.forEach {
        // An unrecognised brand id maps to an empty URL rather than being skipped. Every input
        // brand therefore has an entry in the result.
        val urlLink = when (it.brandId) {
            "MAIN" -> "$urlban${context.getString(R.string.main_svg_cd, assetApiKey)}"
            "COMFORT" -> "$urlban${context.getString(R.string.comfort_svg_cd, assetApiKey)}"
            "DELTAFIRST" -> "$urlban${context.getString(R.string.deltafirst_svg_cd, assetApiKey)}"
            "DCN" -> "$urlban${context.getString(R.string.dcn_svg_cd, assetApiKey)}"
            "BASIC" -> "$urlban${context.getString(R.string.basic_svg_cd, assetApiKey)}"
            "SHOW_ALL_BRANDS" -> "$urlban${context.getString(R.string.magnifying_glass_svg_cd, assetApiKey)}"
            else -> ""
        }
        // If two brands share an id, the later one overwrites the earlier. HashMap does not keep
        // the input order.
        brandListWithUrls[it.brandId] = urlLink
    }
    return brandListWithUrls
}

/**
 * The keys are passenger type codes, with "ALL" meaning the whole booking. Their labels are the
 * texts shown beside a price.
 */
private fun getMixedPassengerTripCostOptions(): Map<String, String> {
    return mapOf(
        "ALL" to "For All Passengers",
        "ADT" to "Per Adult",
        "INF" to "Per Infant In Arms",
    )
}

/**
 * The total is the sum of the passenger costs. Two passengers at $204.20 give $408.40, and the
 * infant in arms costs $0. The third passenger has no type code, so its type takes the constructor
 * default.
 */
private fun getOriginalTrip() : FlightSearchOriginalTripsInfo {
    return FlightSearchOriginalTripsInfo(
        "$408.40",
        passengers = listOf(
            FlightSearchOriginalTripPassenger(
                "Lauren Kim",
                "$0",
                true,
                "INF"
            ),
            FlightSearchOriginalTripPassenger(
                "Jordan Parker",
                "$204.20",
                false,
                "ADT"
            ),
            FlightSearchOriginalTripPassenger(
                "Chris Kim",
                "$204.20",
                false,
            ),
        ),
        itineraries = listOf(
            FlightDisplayCardModel(
                brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Main"),
                displayPrice = null,
                isElectronicAlertFareAvailable = true,
                isPopularForPremiumAvailable = true,
                departTime = "7:15am",
                departDate = "Tue, Oct 18",
                departIataAirportCode = "MSP",
                arriveTime = "9:27am",
                arriveIataAirportCode = "SFO",
                arrivalDate = "Tue, Oct 18",
                connectionIndicators = emptyList(),
                tripType = "Outbound",
                legRemark="DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply."
            ),
            FlightDisplayCardModel(
                brand = FlightSearchResultsBrand(brandId = "MAIN", colors = emptyList(), brandName = "Main"),
                displayPrice = null,
                isElectronicAlertFareAvailable = false,
                isPopularForPremiumAvailable = true,
                departTime = "9:15am",
                departDate = "Tue, Oct 18",
                departIataAirportCode = "SFO",
                arriveTime = "12:10pm",
                arriveIataAirportCode = "MSP",
                arrivalDate = "Tue, Oct 18",
                connectionIndicators = listOf("DTW"),
                tripType = "Return",
                legRemark="DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply."
            ),
        )
    )
}
