/*
 * Carries a brand name and product id with nullable amenity and meal lists, kept from shrinking
 * for Gson.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ProductsByBrand(
    @Expose
    val amenities: List<Amenity>?,
    @Expose
    val brandName: String,
    @Expose
    val brandProductId: String,
    @Expose
    val meals: List<Meal>?
)
