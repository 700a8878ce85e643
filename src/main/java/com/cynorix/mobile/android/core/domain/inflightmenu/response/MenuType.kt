package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * One menu of a flight (e.g. a Western and a Japanese menu) with its services. [filedName] holds
 * the order id that pre-selected meals are saved under.
 */
@Keep
data class MenuType(
    @field:Expose val menuTypeCode: String? = null,
    @field:Expose val menuTypeDesc: String? = null,
    @field:Expose val menuHeaderTitle: String? = null,
    @field:Expose val menuHeaderSubtitle: String? = null,
    @field:Expose val menuServices: List<MenuService> = emptyList(),
    @field:Expose @field:SerializedName("orderId") val filedName: String? = null,
) {
    val orderId: String? get() = filedName
}
