/*
 * Holds one named list of seven product code strings.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.model

enum class ProductCode(val code: List<String>) {
    AMEX_BENEFITS(listOf("COA", "CGA", "CPA", "DRC", "DRB", "BPA", "BGA"))
}
