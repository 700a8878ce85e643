package com.cynorix.mobile.android.choicebenefits.model

/**
 * One charity of a group as the charity pickers show it: its code and its name.
 */
data class Charity2(
    val code: String,
    val name: String
)
