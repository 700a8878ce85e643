/*
 * Search parameters for ShoppingRequestValidator.isSearchRequestInvalid: trip and price type,
 * three optional codes and three toggles, with no revenue toggle.
 */
package shopping

import com.cynorix.shoppinghelper.SearchType
import com.cynorix.shoppinghelper.ShoppingRequestPriceType

data class SearchRequestModel(
    val tripType: SearchType,
    val priceType: ShoppingRequestPriceType,
    val corporateName: String?,
    val cacheKey: String?,
    val meetingEventCode: String?,
    val awardShoppingToggle: Boolean,
    val corporateShoppingToggle: Boolean,
    val dralaVikShoppingToggle: Boolean
)
