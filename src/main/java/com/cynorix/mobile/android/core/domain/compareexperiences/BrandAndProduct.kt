/*
 * Pairs an optional brand with an untyped product list for comparison.
 */
package com.cynorix.mobile.android.core.domain.compareexperiences

import com.google.gson.annotations.Expose

data class BrandAndProduct(
    @Expose val products: List<Any>,
    @Expose val brand: Brand?
)
