package app.miles

import activitymodel.ActivityDetails
import com.cynorix.mobile.android.mydelta.accountactivity.model.ActivityStatus

/**
 * One row of the account activity list: its title and date, the miles and MQD amounts, its status, the partner
 * icon, the airports and flight of air activities, and the details shown when the row is expanded.
 * The card reads some of these under its own names (see the properties below the constructor).
 */
data class ActivityItem(
    val milesBalance: String? = null,
    val mqdBalance: String? = null,
    val title: String? = null,
    val activityDate: String? = null,
    val activityStatus: ActivityStatus,
    val details: ActivityDetails? = null,
    val iconUrl: String = "",
    val originAirport: String? = null,
    val destinationAirport: String? = null,
    val activityTypeCode: String? = null,
    val operatedAirline: String? = null,
    val flightNumber: String = ""
) {
    val activityTitle: String? get() = title
    val activitySubtitle: String? get() = activityDate
    val amountText: String? get() = milesBalance
    val pointsEarned: String? get() = mqdBalance
    val status: ActivityStatus get() = activityStatus
    val activityDetails: ActivityDetails? get() = details
    val logoImageName: String get() = iconUrl
    val originAirportCode: String? get() = originAirport
    val destinationAirportCode: String? get() = destinationAirport
}
