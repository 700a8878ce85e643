/*
 * Holds link text, URL and two flags that default to false; toString labels the value Link instead
 * of using the class name.
 */
package com.cynorix.mobile.android.choicebenefits.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ChoiceBenefitLink(
    val linkText: String,
    val url: String,
    val isDeepLink: Boolean = false,
    val opensInApps: Boolean = false,
) {
    override fun toString(): String =
        "Link(linkText=$linkText, url=$url, isDeepLink=$isDeepLink, opensInApps=$opensInApps)"
}
