package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One address of a manage-profile address change; addressCategoryCode says add, update or delete. */
@Keep
data class ManageAddresses(
    @Expose val addressCategoryCode: String?,
    @Expose val addressTypeCode: String?,
    @Expose val companyName: String?,
    @Expose val addressEffectiveDate: String?,
    @Expose val aliasName: String?,
    @Expose val primaryAddressFlag: Boolean?,
    @Expose val changesFlag: Boolean?,
    @Expose val addressId: String?,
    @Expose val addressLine1: String?,
    @Expose val addressLine2: String?,
    @Expose val city: String?,
    @Expose val state: String?,
    @Expose val countryCode: String?,
    @Expose val zipPostalCode: String?,
)
