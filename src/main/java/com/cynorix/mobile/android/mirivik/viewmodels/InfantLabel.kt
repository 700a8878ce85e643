/*
 * Builds the infant-related text for one passenger from that passenger's infant association. A
 * passenger with an infant gets a label built from the associated passenger's first and last name,
 * an infant passenger gets a seat label, and everyone else gets the empty-string resource.
 * getSupportingText adds text only for the infant passenger type.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import baseresources.StringIds
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.models.InfantAssociation
import com.cynorix.mobile.android.mirivik.models.Passenger
import com.cynorix.mobile.android.mirivik.models.PassengerType

class InfantLabel(private val context: Context, private val passenger: Passenger) {

  fun getLabel(): String {
    val infantAssociationInfo = passenger.infantAssociationInfo
    // A null association falls to the else branch along with any other type.
    return when (infantAssociationInfo?.passengerType) {
      PassengerType.PASSENGER_WITH_INFANT ->
          infantLabelWithName(infantAssociationInfo)
      PassengerType.INFANT_PASSENGER -> seatLabel()
      else -> {
        context.getString(StringIds.emptyString)
      }
    }
  }

  private fun seatLabel(): String {
    val seatNumber = passenger.seats?.firstOrNull()?.seatNumber
    // A first seat of "12A" gives infantWithSeat formatted with "12A"; null seats, an empty list
    // or an empty number give infantWithoutSeat.
    return if (!seatNumber.isNullOrEmpty()) {
      context.getString(
          MiriVikResIds.infantWithSeat,
          passenger.seats?.firstOrNull()?.seatNumber,
      )
    } else {
      context.getString(MiriVikResIds.infantWithoutSeat)
    }
  }

  private fun infantLabelWithName(infantAssociationInfo: InfantAssociation?): String {
    // Only reached for PASSENGER_WITH_INFANT, and the cast needs the associated passenger to be
    // present.
    val associatedPassenger = infantAssociationInfo?.associatedPassenger as Passenger
    val infantName =
        context.getString(
            MiriVikResIds.infantFullName,
            associatedPassenger.firstName,
            associatedPassenger.lastName,
        )
    return context.getString(MiriVikResIds.infantWithName, infantName)
  }

  fun getSupportingText(): String? {
    // Every other type, including a null association, gets null rather than an empty string.
    return if (passenger.infantAssociationInfo?.passengerType == PassengerType.INFANT_PASSENGER) {
      context.getString(MiriVikResIds.infantSupportingText)
    } else {
      null
    }
  }

  fun getStandbySeatSymbol(): String = context.getString(MiriVikResIds.standbySeatSymbol)
}
