/*
 * Holds the state of the benefit selection screen and derives what its header shows. Medallion
 * status picks the color and background resources, and the cart size sets how many choices remain.
 * The header title and subtitle pass through formatHeaderText, which fills placeholders from the
 * remaining-choice total and the formatted end date.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.services.bean.frequentflier.MedallionStatus

data class ChoiceBenefitSelectionViewState(
    internal val medallionStatus: MedallionStatus = MedallionStatus.PLATINUM,
    val choiceBenefitYear: Int = 0,
    val choiceBenefitCards: List<ChoiceBenefitModel> = emptyList(),
    val shoppingCart: List<SelectedChoiceBenefit> = emptyList(),
    val confirmedBenefits: List<ChoiceBenefitModel> = emptyList(),
    val totalPossibleNumberOfChoices: Int = 0,
    val choiceBenefitEndLocalDate: String = "",
    val choiceBenefitTitle: String = "",
    private val selectionViewHeaderTitle: String = "",
    private val selectionViewHeaderSubTitle: String = "",
    val totalRemainingNumberOfChoices: Int = 0,
) {
    @get:ColorRes
    val statusColorRes: Int
        get() = when (this.medallionStatus) {
            MedallionStatus.DIAMOND -> R.color.white
            else -> R.color.delta_dark_blue
        }

    /**
     * Uses the cart-based count rather than totalRemainingNumberOfChoices, so this turns false
     * once the cart holds as many entries as totalPossibleNumberOfChoices.
     */
    fun hasRemainingChoices(): Boolean = remainingChoicesCount > 0

    @get:DrawableRes
    val statusDrawableRes: Int
        get() = when (this.medallionStatus) {
            MedallionStatus.DIAMOND -> R.drawable.diamond_medallion_background
            else -> R.drawable.platinum_medallion_background
        }

    /**
     * With 3 possible choices and 1 item in the cart this is 2. Nothing bounds it, so a cart
     * larger than the total gives a negative value.
     */
    val remainingChoicesCount: Int
        get() = totalPossibleNumberOfChoices - shoppingCart.size

    val yearAndTitle: String
        get() = "$choiceBenefitYear $choiceBenefitTitle"

    /**
     * An empty end date gives an empty string without calling the formatter. Otherwise the
     * yyyy-MM-dd text is rewritten into the month-name form shown in the header.
     */
    val formattedEndDate: String
        get() = choiceBenefitEndLocalDate.ifEmpty { null }?.let {
            DateFormatter.reformatDate(
                it,
                "yyyy-MM-dd",
                "MMMM d, yyyy"
            )
        } ?: ""

    // Unescapes line breaks and fills in the [total_choices] and [program_end_date] placeholders.
    fun formatHeaderText(headerText: String?): String =
        headerText
            ?.replace("\\n", "\n")
            ?.replace("[total_choices]", totalRemainingNumberOfChoices.toString())
            ?.replace("[program_end_date]", formattedEndDate) ?: ""

    /**
     * The header fields are private, so callers only ever see the placeholder-filled text.
     */
    fun getSelectionViewHeaderSubTitle() = formatHeaderText(selectionViewHeaderSubTitle)

    fun getSelectionViewHeaderTitle() = formatHeaderText(selectionViewHeaderTitle)
}
