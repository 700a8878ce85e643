/*
 * Works out how the e-credit and gift card payment sections are shown from the applied flags:
 * which button each section gets, and whether its body counts as applied or disabled. E-credits
 * and certificates act as one group, so applying that group or a gift card disables the other
 * section's body and gives it the EMPTY button. It also classifies document type codes and formats
 * an applied document's total as a currency symbol followed by the amount.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.models

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.dralavik.DralavikUtils
import com.cynorix.mobile.services.bean.dralavik.DralavikPassengerModel
import com.cynorix.mobile.android.core.domain.booking.request.DralavikResponseModel
import java.util.Locale
import currency.CurrencyFormatter

data class AdditionalPaymentOptionModel(
    val additionalPaymentOption: Boolean = false,
    val isECreditsApplied: Boolean = false,
    val isGiftCardApplied: Boolean = false,
    val isCertificateApplied: Boolean = false,
    val dralavikPassengerModel: List<DralavikPassengerModel?>? = null
) {
    /**
     * Declared in the class body, so it is not part of equals or copy; it joins the symbol and
     * amount with no separator.
     */
    private val ORIGINAL_FARE_FORMAT = "%s%s"

    /**
     * Applied options on a section give ADD_EDIT, whatever the other section holds. Otherwise the
     * section is EMPTY when the other group is applied, else ADD. Example: only isGiftCardApplied
     * true gives ECREDIT → EMPTY and GIFT_CARD → ADD_EDIT; with both groups applied, each section
     * gets ADD_EDIT.
     */
    fun buttonViewType(additionalPaymentOptionViewType: AdditionalPaymentOptionViewType) =
        if (additionalPaymentOptionViewType == AdditionalPaymentOptionViewType.ECREDIT) {
            if (isECreditsApplied || isCertificateApplied)
                AdditionalPaymentOptionButtonViewType.ADD_EDIT
            else {
                if (isGiftCardApplied)
                    AdditionalPaymentOptionButtonViewType.EMPTY
                else
                    AdditionalPaymentOptionButtonViewType.ADD

            }
        } else {
            if (isGiftCardApplied)
                AdditionalPaymentOptionButtonViewType.ADD_EDIT
            else if (isECreditsApplied || isCertificateApplied)
                AdditionalPaymentOptionButtonViewType.EMPTY
            else
                AdditionalPaymentOptionButtonViewType.ADD

        }


    /**
     * Mirrors the ADD_EDIT condition of buttonViewType for each section.
     */
    fun isBodyApplied(additionalPaymentOptionViewType: AdditionalPaymentOptionViewType) =
        when (additionalPaymentOptionViewType) {
            AdditionalPaymentOptionViewType.ECREDIT -> isECreditsApplied || isCertificateApplied
            AdditionalPaymentOptionViewType.GIFT_CARD -> isGiftCardApplied
        }

    /**
     * A section's body is disabled exactly when the other section's group is applied.
     */
    fun isBodyDisabled(additionalPaymentOptionViewType: AdditionalPaymentOptionViewType) =
        when (additionalPaymentOptionViewType) {
            AdditionalPaymentOptionViewType.ECREDIT -> isGiftCardApplied
            AdditionalPaymentOptionViewType.GIFT_CARD -> isECreditsApplied || isCertificateApplied
        }

    /**
     * True for any code that DralavikUtils classes as neither a gift card nor an Ent or Hrd code.
     */
    fun isECredit(documentTypeCode: String?) =
        !DralavikUtils.isGiftCard(documentTypeCode) && !DralavikUtils.isEntOrHrdCode(documentTypeCode)

    fun getFormattedAmount(appliedECreditsAndCert: DralavikResponseModel): String {
        val currencyCode: String =
            appliedECreditsAndCert.documentTotalAmount.currencyEquivalentPriceAmount.currencyCode
        // A non-empty alphabetic currency code wins over the price amount's code. Example: with a
        // symbol of "$" and an amount of 120.00, the result is "$120.00".
        val currencyCodeToShow = if (!StringUtils2.isEmpty(appliedECreditsAndCert.alphabeticCurrencyCode)) appliedECreditsAndCert.alphabeticCurrencyCode else currencyCode
        return String.format(
            Locale.US,  ORIGINAL_FARE_FORMAT,
            CurrencyFormatter.getCurrencySymbol(currencyCodeToShow),
            appliedECreditsAndCert.documentTotalAmount.currencyEquivalentPriceAmount.currencyAmount)
    }


}
