package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One dish or drink of a menu. [productId] is the item's offer item id, which a pre-selected meal
 * is saved with; [ssrCode] is the meal code.
 */
@Keep
data class MenuItem(
    @field:Expose val resrvProductGroupId: String? = null,
    @field:Expose val menuItemPreferredDesc: String? = null,
    @field:Expose val productDesc: String? = null,
    @field:Expose val menuItemPreferredLongDesc: String? = null,
    @field:Expose val productPreSelectFlag: String? = null,
    @field:Expose val offerSupplier: OfferSupplier? = null,
    @field:Expose val menuItemOfferTypeDesc: String? = null,
    @field:Expose val menuItemOfferInfo: String? = null,
    @field:Expose val menuItemDietaryAssignments: List<MenuItemDietaryAssignment>? = null,
    /** "true" when the traveler has already pre-selected this item. */
    @field:Expose val mealIdSelected: String? = null,
    @field:Expose val ssrCode: String? = null,
    @field:Expose val productId: String? = null,
    @field:Expose val pamsProductFlag: String? = null,
    @field:Expose val gseProductFlag: Boolean? = null,
    @field:Expose val isDineAndRestEligible: Boolean? = null,
) {
    val offerItemId: String? get() = productId
}
