/*
 * Retrieves the cart and, when the cart response has an upgrade-certificate eligibility flag, adds
 * the eligibility data and the brands it targets to that response. Each later step is skipped when
 * its input is missing or its call fails. Every path returns the original cart result, so the
 * extra data can change what the response holds but never replaces the result itself.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.booking.flightbooking.v6.models.BrandsResponse
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutModel
import com.cynorix.mobile.android.booking.checkout.services.model.CartRequestPayload
import com.cynorix.mobile.android.booking.checkout.services.model.CheckoutResponseModel
import com.cynorix.mobile.android.booking.model.custom.PurchaseError

internal suspend fun CheckoutViewModel.retrieveAllDeferred(
    checkoutModel: CheckoutModel,
    cartRequestPayload: CartRequestPayload): ApiResult<CheckoutResponseModel, PurchaseError>? {
    var apiResult = retrieveAll(checkoutModel.cacheKey.orEmpty(), cartRequestPayload)

    if (apiResult !is SuccessResult2) return apiResult
    val successResult = apiResult as SuccessResult2<CheckoutResponseModel>
    var checkoutResponseModel = successResult.data
    var retrieveCartResponse = checkoutResponseModel?.retrieveCartResponse ?: return apiResult
    // Only whether the flag is present is checked, not its value, so a false flag still starts the
    // eligibility lookup.
    if (retrieveCartResponse.isUpgradeCertEligible != null) {
        // Without a cartId the eligibility call is not made, and the cart result is returned
        // without the extra data.
        if (checkoutModel.cartId == null) {
            return apiResult
        }
        val upgradeEligibility = getUpgradeCertificateEligibility(
            checkoutModel.cacheKey.orEmpty(),
            checkoutModel.cartId
        )
        if (upgradeEligibility !is SuccessResult2) {
            return apiResult
        }
        var upgradeEligibilityValue = upgradeEligibility.data
        val brandIds: List<String> = upgradeEligibilityValue?.getTargetBrandIds().orEmpty()
        // Brands are requested only for a non-empty target list. If the brand call fails, brands
        // stay unset but the eligibility is still attached below.
        if (!brandIds.isEmpty()) {
            // Get brands for packaging the upgrade model
            val brandsResult = makeBrandsDataApiCall(getBrandRequest(brandIds))
            if (brandsResult is SuccessResult2) {
                val brandResponse =
                    (brandsResult as SuccessResult2<BrandsResponse>).data
                // Add brand to upgradeEligibility
                upgradeEligibilityValue?.brands = brandResponse?.getBrands()
            }
        }
        // The eligibility is set directly on the response model inside apiResult, so the value
        // returned at the end carries it.
        checkoutResponseModel?.setUpgradeCertificateEligibility(upgradeEligibility.data)
    }
    return apiResult
}
