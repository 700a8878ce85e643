/*
 * Response holding a status string and the customer's saved companions; either is null when
 * missing.
 */
package com.cynorix.mobile.services.bean.profilebff

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable
import com.google.gson.annotations.Expose

data class GetSelectiveCustomerInfoResponse(
    @Expose val status: String? = null,
    @Expose val customer: SavedCompanionList? = null
) :
    ProguardJsonMappable
