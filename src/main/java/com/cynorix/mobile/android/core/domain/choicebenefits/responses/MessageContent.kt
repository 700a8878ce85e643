package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One text in three forms, by how many picks are left: [one] left, [some] left, or [all] taken.
 */
@Keep
data class MessageContent(
    @field:Expose val one: String = "",
    @field:Expose val some: String = "",
    @field:Expose val all: String = "",
) {
    /**
     * The form for [totalSelected] of [totalPossible] picks: all taken gives [all], one left gives
     * [one], more left gives [some].
     */
    fun message(totalPossible: Int, totalSelected: Int): String = when (totalPossible - totalSelected) {
        in Int.MIN_VALUE..0 -> all
        1 -> one
        else -> some
    }
}
