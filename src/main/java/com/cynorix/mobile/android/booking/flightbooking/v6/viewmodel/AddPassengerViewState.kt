/*
 * Holds the add-passenger screen state as an immutable value. The defaults give one adult and zero
 * young adults, children and infants in that fixed order, and every visibility and action flag
 * starts false. Changes are made by copying with new values.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerInfo
import com.cynorix.mobile.android.booking.flightbooking.v6.models.PassengerType

data class AddPassengerViewState(val passengers: List<PassengerInfo> =
                                         listOf(PassengerInfo(PassengerType.Adult, 1),
                                                PassengerInfo(PassengerType.YoungAdult, 0),
                                                PassengerInfo(PassengerType.Child, 0),
                                                PassengerInfo(PassengerType.Infant, 0)),
                                 val isAddPassengerViewVisible: Boolean = false,
                                 val isMoreAgeCategoryViewVisible: Boolean = false,
                                 val isContinueButtonAction: Boolean = false)
