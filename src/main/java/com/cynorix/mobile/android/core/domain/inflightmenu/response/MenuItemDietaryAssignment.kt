package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A dietary note of a menu item, e.g. code "Vegetarian".
 */
@Keep
data class MenuItemDietaryAssignment(
    @field:Expose val dietaryTypeDesc: String? = null,
    @field:Expose val dietaryTypeCode: String? = null,
)
