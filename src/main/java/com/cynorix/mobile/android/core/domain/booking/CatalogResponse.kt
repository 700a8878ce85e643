package com.cynorix.mobile.android.core.domain.booking

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Data class for Catalog API response
 */
@Keep
data class CatalogResponse @JvmOverloads  constructor(
    @Expose val fareBrandsByMiles: CatalogBrandsByMiles,
    @Expose val fareBrandsByMoney: CatalogBrandsByMoney
)
