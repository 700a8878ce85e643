/*
 * Groups a list of charities under a display name and code.
 */
package com.cynorix.mobile.android.choicebenefits.model

data class CharityGroups(
    val charities: List<Charity2>,
    val name: String,
    val code: String
)
