package shopping

/**
 * Every toggle, dralaVikPaymentToggle included, must be true, or the validator calls the request
 * incomplete.
 */
data class DralaVikPaymentRequestModel(
    val revenueShoppingToggle: Boolean,
    val awardShoppingToggle: Boolean,
    val corporateShoppingToggle: Boolean,
    val dralaVikShoppingToggle: Boolean,
    val dralaVikPaymentToggle: Boolean
)
