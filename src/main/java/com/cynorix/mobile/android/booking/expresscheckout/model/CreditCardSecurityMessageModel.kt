package com.cynorix.mobile.android.booking.expresscheckout.model

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

/**
 * The card security code help: a title, a header and where the code is on the front and on the
 * back of a card.
 */
data class CreditCardSecurityMessageModel(
    @field:Expose val title: String? = null,
    @field:Expose val message: Message? = null
) : ProguardJsonMappable {

    data class Message(
        @field:Expose val header: String? = null,
        @field:Expose val frontOfCardMessage: CardSideMessage? = null,
        @field:Expose val backOfCardMessage: CardSideMessage? = null
    ) : ProguardJsonMappable

    data class CardSideMessage(
        @field:Expose val title: String? = null,
        @field:Expose val body: String? = null
    ) : ProguardJsonMappable
}
