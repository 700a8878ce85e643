package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A course of a menu service (e.g. "Soup") with its items, or the items per traveler.
 */
@Keep
data class MenuItemType(
    @field:Expose val menuItemTypeDesc: String? = null,
    @field:Expose val menuItems: List<MenuItem> = emptyList(),
    @field:Expose val passengerDetails: List<PassengerDetail>? = null,
)
