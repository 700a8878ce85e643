package com.cynorix.mobile.android.booking.flightbooking.v6.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The answer to the brands query (ProductExperienceGQLQuery): `data.getBrandData.brandsAndProducts.brands`.
 */
@Keep
data class BrandsResponse(
    @Expose val data: Data?
) {
    /** The brands of the answer, or null when the answer holds none. */
    fun getBrands(): List<Brands>? = data?.getBrandData?.brandsAndProducts?.brands
}
