package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A meal service of a menu (e.g. "Dinner") with its courses; [offerId] is the offer its items belong to.
 */
@Keep
data class MenuService(
    @field:Expose val offerId: String? = null,
    @field:Expose val menuServiceTypeCode: String? = null,
    @field:Expose val menuServiceTypeDesc: String? = null,
    @field:Expose val salesSummaryLocDate: String? = null,
    @field:Expose val localDepartureDateTime: String? = null,
    @field:Expose val menuServiceIcon: MenuServiceIcon? = null,
    @field:Expose val menuItemTypes: List<MenuItemType> = emptyList(),
    @field:Expose val menuServiceId: String? = null,
)
