package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Content of one benefit; [affiliationLinked] tells the variant for members with a linked
 * affiliation.
 */
@Keep
data class ContentChoice(
    @field:Expose val choiceCode: String = "",
    @field:Expose val affiliationLinked: Boolean = false,
    @field:Expose val header: ContentChoiceHeader = ContentChoiceHeader(),
    @field:Expose val description: String = "",
    @field:Expose val termsAndConditions: List<ContentTermsAndConditions> = emptyList(),
    @field:Expose val options: List<ContentChoiceOption> = emptyList(),
)
