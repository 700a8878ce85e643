package com.cynorix.mobile.android.itineraries.mytrips.passengerlist.viewmodel

/**
 * The kinds of action cards that can be displayed for a passenger.
 */
enum class PassengerDetailsActionCardType {
    /**
     * Declaration order differs from DEFAULT_ACTION_CARD_TYPES, which lists MEALS before
     * UPGRADESTATUS.
     */
    ACCESSIBLESERVICES, FREQUENTFLYER, SEATS, CHECKEDBAGS, UPGRADESTATUS, MEALS
}
