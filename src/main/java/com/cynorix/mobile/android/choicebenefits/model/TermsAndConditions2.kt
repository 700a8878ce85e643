/*
 * Terms text with a title, a body and a link that may be null.
 */
package com.cynorix.mobile.android.choicebenefits.model

data class TermsAndConditions2(
    val body: String,
    val title: String,
    val link: ChoiceBenefitLink?,
)
