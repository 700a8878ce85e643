package com.cynorix.mobile.android.booking.flightbooking.v6.models

/**
 * How checkout shows a passenger card: ADD_TYPE asks for the passenger's details, EDIT_TYPE shows
 * the details already given with an edit action.
 */
enum class PassengerInfoCardType {
    ADD_TYPE,
    EDIT_TYPE,
}
