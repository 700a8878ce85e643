package com.cynorix.mobile.android.booking.expresscheckout.model

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

/**
 * The title and message of an express checkout information popup, as the page sends them.
 */
data class ExpressCheckoutPopupModel(
    @field:Expose val title: String? = null,
    @field:Expose val message: String? = null
) : ProguardJsonMappable
