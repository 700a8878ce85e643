/*
 * Describes each way to look up a trip by its label string id, its minimum character count and
 * whether it is shown.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.findtrip

import resources.StringIds

enum class FindByOptions(val resourceId: Int, val minChar: Int, val visible: Boolean) {
    CONFIRMATION_NUMBER(StringIds.findByConfirmationNumber, 6, true),
    TICKET_NUMBER(StringIds.findByTicketNumber, 13, true),
    /**
     * The only option with visible set to false.
     */
    CREDIT_CARD_NUMBER(StringIds.findByCreditCardNumber, 15, false)
}
