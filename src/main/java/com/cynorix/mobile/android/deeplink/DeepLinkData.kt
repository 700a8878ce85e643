package com.cynorix.mobile.android.deeplink

import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a deep link asked for: its type, the intent that opens its screen, and the values read from
 * the link. DeltaApplication holds the one being routed; DeepLinkNavigator hands it on as an extra.
 */
@Parcelize
class DeepLinkData(
    var deepLinkType: DeepLinkType? = null,
    var intent: Intent? = null,
    var action: String? = null,
    var jsFunction: String? = null,
    var tripType: String? = null,
    var priceSchedule: String? = null,
    var origin: String? = null,
    var destination: String? = null,
    var departureDate: String? = null,
    var departureDateTime: String? = null,
    var returnDate: String? = null,
    var returnTime: String? = null,
    var paxCount: String? = null,
    var searchByCabin: Boolean = false,
    var cabinFareClass: String? = null,
    var deltaOnlySearch: Boolean = false,
    var marketingCampaign: String? = null,
    var pageName: String? = null,
    var meetingEventCode: String? = null,
    var awardTravel: String? = null,
    var refundableFlightsOnly: String? = null,
    var recordLocator: String? = null,
    var confirmationNo: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var segmentId: String? = null,
    var legId: String? = null,
    var firstTimeLaunchCheckIn: Boolean = false,
    var scannedConnectedCabinPasscode: String? = null,
    var airportCode: String? = null,
    var fromGate: String? = null,
    var toGate: String? = null,
    var token: String? = null,
    var unwrappedDeepLink: String? = null,
    var deepLinkDataErrorModel: DeepLinkDataErrorModel? = null
) : Parcelable {

    class Builder {
        private val data = DeepLinkData()

        fun setDeepLinkType(deepLinkType: DeepLinkType?) = apply { data.deepLinkType = deepLinkType }

        fun setIntent(intent: Intent?) = apply { data.intent = intent }

        fun setOrigin(origin: String?) = apply { data.origin = origin }

        fun setDestination(destination: String?) = apply { data.destination = destination }

        fun setRecordLocator(recordLocator: String?) = apply { data.recordLocator = recordLocator }

        fun setScannedConnectedCabinPasscode(passcode: String?) = apply { data.scannedConnectedCabinPasscode = passcode }

        fun build(): DeepLinkData = data
    }
}
