package activitymodel

import app.miles.MilesAndMqdsModel
import com.cynorix.mobile.android.mydelta.accountactivity.model.LinkTypeCode

/**
 * What an expanded posted activity shows: when it posted, the miles and MQDs it earned, the
 * flights (operated and marketed), ticket or certificate, partner product and which link the card
 * offers. The card reads some of these under its own names (see the properties at the end).
 */
data class ActivityDetails(
    val postingDate: String? = null,
    val milesReward: MilesAndMqdsModel? = null,
    val operatedFlightCode: String = "",
    val operatedAirline: String? = null,
    val designatedAirline: String = "",
    val designatedFlightCode: String = ""
) {
    var operatedAirlineCode: String = ""
    var organizationCode: String? = null
    var mqdReward: MilesAndMqdsModel? = null
    var ticketNumber: String? = null
    var redemptionCertificateNumber: String? = null
    var linkType: LinkTypeCode? = null
    var partnerProductLocationCode: String? = null
    var productCode: String? = null
    var hasAmex: Boolean = false

    val linkTypeCode: LinkTypeCode? get() = linkType
    val bookingNumber: String? get() = ticketNumber ?: redemptionCertificateNumber
    val locationCode: String? get() = partnerProductLocationCode
    val carrierCode: String? get() = designatedAirline.ifEmpty { null }
    val flightNumber: String get() = designatedFlightCode
}
