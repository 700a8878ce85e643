/*
 * Request body listing which customer data types to fetch; empty by default.
 */
package com.cynorix.mobile.services.bean.profilebff

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class GetSelectiveCustomerInfoRequest(
    @Expose val dataTypes: List<String> = listOf()
)
