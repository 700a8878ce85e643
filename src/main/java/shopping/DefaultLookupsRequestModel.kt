/*
 * Payment reference and four shopping toggles, read by
 * ShoppingRequestValidator.isLookupsRequestIncomplete.
 */
package shopping

data class DefaultLookupsRequestModel(
    val paymentReferenceId: String?,
    val revenueShoppingToggle: Boolean,
    val awardShoppingToggle: Boolean,
    val corporateShoppingToggle: Boolean,
    val dralaVikShoppingToggle: Boolean
)
