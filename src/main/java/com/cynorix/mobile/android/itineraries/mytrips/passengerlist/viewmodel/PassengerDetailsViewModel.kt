package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Accessible
import androidx.compose.material.icons.filled.CardMembership
import androidx.compose.material.icons.filled.EventSeat
import androidx.compose.material.icons.filled.Luggage
import androidx.compose.material.icons.filled.Restaurant
import androidx.compose.material.icons.filled.Upgrade
import androidx.compose.ui.graphics.vector.ImageVector
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse

/** The action cards of one passenger, in the order of the passenger's menu. */
class PassengerDetailsActionCards(val actionCards: List<PassengerDetailsActionCardModel>)

/**
 * One passenger of the passenger list: the header (name and seat on this leg) and the action cards
 * of the passenger's menu (accessible services, frequent flyer, seat, checked bags, meals, upgrade
 * status), each with its state as text and, where the trip offers one, the screen that changes it.
 *
 * A card's tap picks its action; the action runs in the screen's context through the launcher that
 * [openBrowserIntent] hands the list's body.
 */
class PassengerDetailsViewModel(
    val isExpanded: Boolean,
    val passenger: PassengerDetails,
    private val pnrResponse: GetPNRResponse,
    private val segmentId: String,
    private val legId: String
) {
    /** The action of the card tapped last, run (once) by the launcher. */
    private var pendingAction: ((Context) -> Unit)? = null

    fun generateHeaderModel(): PassengerSeatViewModel = PassengerSeatViewModel(
        passenger.seatNumber ?: "",
        passenger.seatIconColors,
        passenger.firstName,
        passenger.lastName,
        passenger.isSkyPriority
    )

    fun generateActionCards(): PassengerDetailsActionCards =
        PassengerDetailsActionCards(passenger.menu.mapNotNull { type -> actionCard(type as PassengerDetailsActionCardType) })

    /** The launcher of the card actions: runs the tapped card's action with [context]. */
    fun openBrowserIntent(context: Context): () -> Unit = {
        pendingAction?.invoke(context)
        pendingAction = null
    }

    private val confirmationNumber: String get() = pnrResponse.recordLocator ?: ""

    private fun actionCard(type: PassengerDetailsActionCardType): PassengerDetailsActionCardModel = when (type) {
        PassengerDetailsActionCardType.ACCESSIBLESERVICES -> card(
            Icons.Default.Accessible, R.string.passenger_card_accessible_services,
            secondaryTextId = if (passenger.requestedServicesCount > 0) R.plurals.passenger_card_services_requested
            else R.string.passenger_card_request_services,
            pluralCount = passenger.requestedServicesCount.takeIf { it > 0 }
        ) { context ->
            MyTripsNavigationHelper.openAccessibleServices(context, passenger.passengerInfo, segmentId, pnrResponse)
        }
        PassengerDetailsActionCardType.FREQUENTFLYER -> {
            val number = passenger.loyaltyAccount?.skymilesNumber
            card(
                Icons.Default.CardMembership, R.string.passenger_card_frequent_flyer,
                secondaryTextId = if (number.isNullOrEmpty()) R.string.passenger_card_add_frequent_flyer
                else R.string.passenger_card_frequent_flyer_number,
                args = listOfNotNull(number?.takeIf { it.isNotEmpty() })
            ) { context ->
                MyTripsNavigationHelper.openFrequentFlyer(context, confirmationNumber, passenger.passengerInfo)
            }
        }
        PassengerDetailsActionCardType.SEATS -> card(
            Icons.Default.EventSeat, R.string.passenger_card_seat, R.string.passenger_card_change_seat,
            primaryText = passenger.seatNumber?.takeIf { it.isNotEmpty() }
        ) { context ->
            MyTripsNavigationHelper.navigateToSeatMap(context, confirmationNumber, segmentId, passenger.passengerInfo)
        }
        PassengerDetailsActionCardType.CHECKEDBAGS -> {
            val flight = pnrResponse.getFlight(segmentId, legId)
            card(
                Icons.Default.Luggage, R.string.passenger_card_checked_bags, R.plurals.passenger_card_bags_count,
                pluralCount = passenger.checkedBags, args = listOf(passenger.checkedBags.toString()),
                action = flight?.let { leg ->
                    { context: Context ->
                        MyTripsNavigationHelper.openAddBags(
                            context, confirmationNumber, leg.origin?.code ?: "", leg.departureDateTime ?: "", segmentId
                        )
                    }
                }
            )
        }
        PassengerDetailsActionCardType.MEALS -> card(
            Icons.Default.Restaurant, R.string.passenger_card_meals,
            if (passenger.isMealSelected) R.string.passenger_card_meal_selected else R.string.passenger_card_no_meal,
            action = null
        )
        PassengerDetailsActionCardType.UPGRADESTATUS -> {
            val flight = pnrResponse.getFlight(segmentId, legId)
            card(
                Icons.Default.Upgrade, R.string.passenger_card_upgrade_status,
                if (passenger.isUpgradeStatusRequested) R.string.passenger_card_upgrade_requested
                else R.string.passenger_card_request_upgrade,
                action = flight?.takeIf { !passenger.isUpgradeStatusRequested }?.let { leg ->
                    { context: Context -> MyTripsNavigationHelper.openUpgradeRequest(context, leg, confirmationNumber) }
                }
            )
        }
    }

    private fun card(
        icon: ImageVector,
        primaryTextId: Int,
        secondaryTextId: Int,
        primaryText: String? = null,
        pluralCount: Int? = null,
        args: List<String> = emptyList(),
        action: ((Context) -> Unit)?
    ) = PassengerDetailsActionCardModel(
        passenger = passenger,
        headerLeadingIcon = IconItem(imageVector = icon),
        headerPrimaryText = primaryText,
        headerPrimaryTextId = primaryTextId,
        headerSecondaryTextId = secondaryTextId,
        headerSecondaryPluralCount = pluralCount,
        headerSecondaryTextOnClick = { pendingAction = action },
        secondaryTextArgs = args.toTypedArray(),
        infantInArms = passenger.infantInArms
    )
}
