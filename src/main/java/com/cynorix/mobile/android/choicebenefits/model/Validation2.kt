/*
 * Groups three optional checks; each defaults to a new instance, not null.
 */
package com.cynorix.mobile.android.choicebenefits.model

data class Validation2(
    val mandatoryCheck: MandatoryCheck2? = MandatoryCheck2(),
    val minLengthCheck: MinLengthCheck? = MinLengthCheck(),
    val regex: RegexCheck? = RegexCheck()
)
