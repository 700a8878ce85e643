/*
 * Models one saved payment card and derives the label shown for it and whether it has expired.
 */
package com.cynorix.mobile.android.mydelta.wallet.viewmodel

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.payment.AcceptedCardTypes
import com.cynorix.mobile.android.util.CardType
import java.util.Date

class StoredPaymentCard(
    private val id: String,
    private val name: String,
    private val type: String,
    val number: String,
    val expiration: String,
    val isPreferred: Boolean,
    private val last4Digits: String,
    private val billingAddressId: String, private val alias: String?,
    private val expirationDate: String
) {
    val displayName: String
        get() {
            // A non-null alias is used even when it is empty; otherwise the type abbreviation is
            // mapped to a card type name.
            return alias ?: getCardTypeName(type)
        }

    private fun getCardTypeName(
        cardAbbreviation: String
    ): String {
        // Only abbreviations among the accepted card types resolve; any other abbreviation yields
        // the UNKNOWN name.
        return CardType.forAbbreviation(
            cardAbbreviation, AcceptedCardTypes().cardTypes
        )?.name ?: CardType.UNKNOWN.name
    }

    val isExpired: Boolean
        get() {
            // Expiry is checked against expirationDate, not the expiration field, and is
            // recomputed on every read as the clock moves.
            val parsedDate =
                DateFormatter.parseDateWithPattern(expirationDate, "yyyy-MM-dd")
            return Date().after(parsedDate)
        }
}
