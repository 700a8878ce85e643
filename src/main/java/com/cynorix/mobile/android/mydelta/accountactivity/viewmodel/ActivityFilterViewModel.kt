/*
 * Holds filter state for account activity as two option groups, earned and redeemed, built from
 * FilterOptions, each option with a selected flag. On creation it marks the options whose codes
 * appear in the comma-separated constructor string, and selectedFilterCodes writes the selection
 * back in that same format. toFilterQuery separately turns codes into short names.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.viewmodel

import androidx.lifecycle.ViewModel
import app.miles.FilterGroup
import app.miles.FilterOption
import com.cynorix.mobile.android.mydelta.accountactivity.model.FilterConfig
import com.cynorix.mobile.android.mydelta.accountactivity.model.FilterOptions

class ActivityFilterViewModel(private val preSelectedFilterCodes: String) : ViewModel() {

    /**
     * Must stay declared above init, because the init block reads sections and would find it unset
     * otherwise.
     */
    var sections: List<FilterGroup> = buildSections()
        private set

    private val codesByOption: Map<FilterOptions, String> = mapOf(
        FilterOptions.DELTA_FLIGHTS to "df",
        FilterOptions.PARTNER_AIRLINES to "pa",
        FilterOptions.DELTA_CREDIT_CARD_MILES to "dccm",
        FilterOptions.MQD_BOOST_HEADSTART to "mqdb",
        FilterOptions.DELTA_VACATIONS to "dlv",
        FilterOptions.OTHER_MILES to "om ernd",
        FilterOptions.OTHER_MQDS to "oth mqds",
        FilterOptions.REDEEM_AWARD_TRAVEL to "a trvl",
        FilterOptions.REDEEM_OTHER_MILES to "om rdmd"
    )

    init {
        applyPreSelectedFilters()
    }

    private fun createGroup(filter: FilterConfig, filterOptions: List<FilterOptions>) =
        FilterGroup(filter.title, filterOptions.map {
            FilterOption(it.title, it.code)
        })

    private fun buildSections() = listOf(
        createGroup(
            FilterConfig.EARNED, listOf(
                FilterOptions.DELTA_FLIGHTS,
                FilterOptions.PARTNER_AIRLINES,
                FilterOptions.DELTA_CREDIT_CARD_MILES,
                FilterOptions.MQD_BOOST_HEADSTART,
                FilterOptions.DELTA_VACATIONS,
                FilterOptions.OTHER_MILES,
                FilterOptions.OTHER_MQDS
            )
        ),
        createGroup(
            FilterConfig.REDEEMED, listOf(
                FilterOptions.REDEEM_AWARD_TRAVEL,
                FilterOptions.REDEEM_OTHER_MILES
            )
        )
    )

    private fun applyPreSelectedFilters() {
        // Entries that fail toIntOrNull are dropped, so "3,12,x" selects DELTA_FLIGHTS and
        // REDEEM_AWARD_TRAVEL; repeated codes just set true again.
        val codes = preSelectedFilterCodes
            .split(",")
            .mapNotNull { it.toIntOrNull() }
        sections.flatMap { it.options }.filter { it.code in codes }
            .forEach { it.selected.value = true }
    }

    /**
     * Emits codes in section order and then option order, for example "3,13" when those two are
     * selected, or an empty string when none are.
     */
    fun selectedFilterCodes() =
        sections.flatMap { it.options }.filter { it.selected.value }
            .joinToString(",") { it.code.toString() }

    // Turns comma-separated filter codes into their short names, joined by ';'; unknown codes are skipped.
    fun toFilterQuery(preSelectedFilterCodes: String): String {
        // Reads its argument, not the constructor value of the same name; for example "3, 12"
        // gives "df;a trvl".
        return preSelectedFilterCodes
            .split(",")
            .mapNotNull { it.trim().toIntOrNull() }
            .mapNotNull { code -> FilterOptions.values().find { it.code == code } }
            .mapNotNull { codesByOption[it] }
            .joinToString(";")
    }

    /**
     * Only resets the flags; sections and its options stay the same objects.
     */
    fun clearSelections() = sections.forEach { section -> section.options.forEach { it.selected.value = false } }
}
