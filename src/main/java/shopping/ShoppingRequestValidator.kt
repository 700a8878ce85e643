/*
 * Judges shopping requests against both the toggles carried in each request and global feature
 * toggles from a provider fetched once at construction and queried on every call. Each method
 * returns true when the request must not proceed. The lookups and payment checks demand that every
 * relevant toggle is on. The search check walks ordered rules where the first match decides.
 */
package shopping

import com.cynorix.shoppinghelper.SearchType
import com.cynorix.shoppinghelper.ShoppingRequestPriceType
import featuretoggles.FeatureTogglesProvider

class ShoppingRequestValidator {

    private val featureToggles = FeatureTogglesProvider.get()

    /**
     * A null reference with all seven toggles on still returns true, since the reference test
     * comes first.
     */
    fun isLookupsRequestIncomplete(requestModel: DefaultLookupsRequestModel) =
        requestModel.paymentReferenceId.isNullOrEmpty() ||
                !featureToggles.isDralaVikShoppingEnabled() || !featureToggles.isAwardShoppingEnabled() ||
                !featureToggles.isCorporateShoppingEnabled() ||
                !requestModel.dralaVikShoppingToggle || !requestModel.revenueShoppingToggle ||
                !requestModel.corporateShoppingToggle || !requestModel.awardShoppingToggle

    /**
     * Same toggle checks as lookups plus dralaVikPaymentToggle, but no payment reference is
     * needed.
     */
    fun isDralaVikPaymentRequestIncomplete(requestModel: DralaVikPaymentRequestModel) =
        !featureToggles.isDralaVikShoppingEnabled() || !featureToggles.isAwardShoppingEnabled() ||
                !featureToggles.isCorporateShoppingEnabled() ||
                !requestModel.dralaVikShoppingToggle || !requestModel.revenueShoppingToggle ||
                !requestModel.corporateShoppingToggle || !requestModel.awardShoppingToggle ||
                !requestModel.dralaVikPaymentToggle

    fun isSearchRequestInvalid(requestModel: SearchRequestModel): Boolean {
        when {
            // A cached search needs DralaVik, award and corporate on both globally and in the
            // request; revenue is not checked.
            requestModel.cacheKey.isNullOrEmpty().not() &&
                    (!featureToggles.isDralaVikShoppingEnabled() || !featureToggles.isAwardShoppingEnabled() ||
                            !featureToggles.isCorporateShoppingEnabled() ||
                            !requestModel.dralaVikShoppingToggle || !requestModel.awardShoppingToggle ||
                            !requestModel.corporateShoppingToggle) -> return true

            // A plain null check, so an empty corporate name still triggers these checks.
            requestModel.corporateName != null &&
                    (!featureToggles.isCorporateShoppingEnabled() || !requestModel.corporateShoppingToggle ||
                            !requestModel.awardShoppingToggle) -> return true

            // Rejects only while meeting-event shopping is globally on; with it off, a
            // meeting-event code passes this rule.
            requestModel.meetingEventCode.isNullOrEmpty().not() &&
                    featureToggles.isMeetingEventShoppingEnabled() &&
                    requestModel.priceType == ShoppingRequestPriceType.Revenue &&
                    !requestModel.awardShoppingToggle -> return true

            // Award pricing needs both the global and request award toggles; these two branches
            // act as one OR.
            requestModel.priceType == ShoppingRequestPriceType.Award &&
                    !featureToggles.isAwardShoppingEnabled() -> return true

            requestModel.priceType == ShoppingRequestPriceType.Award &&
                    !requestModel.awardShoppingToggle -> return true

            requestModel.priceType == ShoppingRequestPriceType.CashPlusMiles &&
                    !featureToggles.isCashPlusMilesEnabled() -> return true

            else -> return when (requestModel.tripType) {
                // Reached only when no rule above matched; as an expression over the enum, any new
                // SearchType needs a branch here.
                SearchType.ONE_WAY -> !featureToggles.isOneWayEnabled()
                SearchType.ROUND_TRIP -> !featureToggles.isRoundTripEnabled()
                SearchType.MULTICITY -> !featureToggles.isMultiCityEnabled()
            }
        }
    }
}
