package com.cynorix.mobile.android.bso.baggage.viewmodel

import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageSearchViewModel.Companion.BaggageSearchForm
import org.junit.Assert.assertEquals
import org.junit.Test

/** The bag search form: which bag tags, file references and last names it lets through to a search. */
class BaggageSearchFormTest {

    private fun valid(type: BaggageSearchType, bagId: String, lastName: String = "Smith"): Boolean =
        BaggageSearchForm().run {
            searchType.value = type
            this.bagId.value = bagId
            this.lastName.value = lastName
            formValidState.value
        }

    @Test
    fun tagsOfEightTenOrTwelveCharactersAndFileReferencesCarryingVsPass() {
        assertEquals(
            listOf(true, true, true, false, false),
            listOf("DL123456", "0006123456", "000612345678", "DL1234567", "DL-23456").map { valid(BaggageSearchType.BagTagNumber, it) },
        )
        // "VS" opens an 8-character reference and follows the station code in a 10-character one.
        assertEquals(
            listOf(true, true, false, false),
            listOf("VS123456", "ATLvs12345", "ATL12345", "ATLVS1234").map { valid(BaggageSearchType.FileReferenceNumber, it) },
        )
        assertEquals(listOf(false, false), listOf("", "O'Neil").map { valid(BaggageSearchType.BagTagNumber, "DL123456", it) })
    }
}
