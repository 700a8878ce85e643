package com.cynorix.mobile.android.basemodule.commons.notification.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payload of a rich push notification, read from its JSON: the kind of notification
 * ([subCategory]: "irop", "virtualQueueing", "custom", ...), its text paragraphs, what a tap does,
 * the analytics action to report, and the trip and flight it is about. It travels between the
 * notification, its action receiver and the screens as the "notificationDetails" extra.
 */
@Parcelize
data class Details(
    var subCategory: String? = null,
    var paragraphs: List<String> = emptyList(),
    var defaultAction: Action? = null,
    var actions: List<Action> = emptyList(),
    var trackAction: String? = null,
    var entities: Entities? = null
) : Parcelable

/** A button or tap of a notification: what to do ([action]), its data (a URL) and its analytics action. */
@Parcelize
data class Action(
    var action: String? = null,
    var title: String? = null,
    var userInfo: String? = null,
    var trackAction: String? = null
) : Parcelable

/** What a notification is about: the trip and the flight. */
@Parcelize
data class Entities(
    var pnr: PNR? = null,
    var flightStatus: NotificationFlightStatus? = null
) : Parcelable

/** The trip of a notification: its confirmation number, the traveller's name and the flight leg. */
@Parcelize
data class PNR(
    var confirmationNumber: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var flightLeg: NotificationFlightLeg? = null
) : Parcelable

/** The leg of the trip: the protected (rebooked) segment, the boarding zone and how to show it. */
@Parcelize
data class NotificationFlightLeg(
    var protectedSegmentId: String? = null,
    var boardingZone: String? = null,
    var content: NotificationContent? = null
) : Parcelable

/**
 * How the notification looks, colours as hex strings: the notification's colour and the start
 * colour of the banner's gradient (IROP notifications colour themselves with it).
 */
@Parcelize
data class NotificationContent(
    var notificationColor: String? = null,
    var bannerStartColor: String? = null
) : Parcelable

/** The flight of a notification. */
@Parcelize
data class NotificationFlightStatus(
    var airlineCode: String? = null,
    var flightNumber: String? = null,
    var departureAirport: String? = null,
    var arrivalAirport: String? = null,
    var scheduledDepartureTime: String? = null
) : Parcelable
