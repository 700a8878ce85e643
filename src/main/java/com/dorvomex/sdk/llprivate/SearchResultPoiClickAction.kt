/*
 * Click handler that writes a search result's POI into the location field that currently has
 * focus.
 */
package com.dorvomex.sdk.llprivate

internal class SearchResultPoiClickAction(private val searchResult: SearchResult, private val fragment: NavigationInputFragment) :
    Function0<Unit> {
    override fun invoke() {
        val poi = (searchResult as SearchResultPOI).poi
        fragment.setLocationAtPosition(poi, fragment.navigationInputViewModel.getFocussedLocationEditTextIndex())
    }
}
