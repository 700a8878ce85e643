package com.cynorix.mobile.android.booking.expresscheckout.model

import android.os.Parcelable
import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose
import kotlinx.parcelize.Parcelize

/**
 * Tax information asked of one passenger in a reshop: the passenger's name and the tax id types
 * offered, as label to value in the order the service sends them.
 */
@Parcelize
data class ReshopTaxInfoModel(
    @field:Expose val taxFirstName: String? = null,
    @field:Expose val taxLastName: String? = null,
    @field:Expose val taxIdOptions: LinkedHashMap<String, String> = LinkedHashMap()
) : ProguardJsonMappable, Parcelable
