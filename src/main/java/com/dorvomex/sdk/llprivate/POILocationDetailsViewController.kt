/*
 * Fills a POI detail section with the selected POI's location text, level, building and walk time.
 * The location and walk-time rows are hidden when there is nothing to show in them. applyLLUITheme
 * styles all four text views with the same font and colour, and populateWidgets reads everything
 * from llState, which must already hold a selected POI.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dorvomex.sdk.R

internal class POILocationDetailsViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * The four text views are looked up once from parentView, when the controller is constructed,
     * and reused on every populate.
     */
    private val llPOILocationTextView: TextView = parentView.findViewById(R.id.llPOILocationTextView)
    private val llPOILevelTextView: TextView = parentView.findViewById(R.id.llPOILevelTextView)
    private val llPOIBuildingTextView: TextView = parentView.findViewById(R.id.llPOIBuildingTextView)
    private val llPOIWalkTimeTextView: TextView = parentView.findViewById(R.id.llPOIWalkTimeTextView)

    /**
     * Returns true for every venue and POI, so this section is never left out.
     */
    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return true
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        applyLLUIThemeToTextView(
            llUITheme.h3Medium,
            llUITheme.globalSecondaryText,
            llPOILocationTextView
        )

        applyLLUIThemeToTextView(
            llUITheme.h3Medium,
            llUITheme.globalSecondaryText,
            llPOILevelTextView
        )

        applyLLUIThemeToTextView(
            llUITheme.h3Medium,
            llUITheme.globalSecondaryText,
            llPOIBuildingTextView
        )

        applyLLUIThemeToTextView(
            llUITheme.h3Medium,
            llUITheme.globalSecondaryText,
            llPOIWalkTimeTextView
        )
    }

    override fun populateWidgets(llState: LLState) {
        // The !! throws if no POI is selected, so this must only run once the state has a
        // selection.
        val selectedPOI = llState.selectedPOI!!
        val venue = llState.venue
        // When the state has no venue, null is passed as the category.
        val venueCategory = if (venue != null) venue.category else null
        val poiPrettyLocationText = selectedPOI.locationWithOptionalNearbyLandmarkSecurity(
            venueCategory
        )
        // Text that is empty or only whitespace hides the row rather than showing a blank line.
        if (poiPrettyLocationText.isBlank()) {
            llPOILocationTextView.visibility = View.GONE
        } else {
            llPOILocationTextView.visibility = View.VISIBLE
            llPOILocationTextView.text = poiPrettyLocationText
        }

        // Level and building text are always overwritten, so they need no reset between POIs.
        llPOILevelTextView.text = selectedPOI.level.nameWithOptionalDetails
        llPOIBuildingTextView.text = selectedPOI.level.building.name

        // Walk times are keyed by POI, and a POI that is absent from the map gets no walk-time
        // row.
        val currentWalkTimeForSelectedPOI = llState.currentWalkTimes[selectedPOI]
        if (currentWalkTimeForSelectedPOI != null) {
            llPOIWalkTimeTextView.visibility = View.VISIBLE

            llPOIWalkTimeTextView.text = calculateTimeString(
                resources,
                currentWalkTimeForSelectedPOI,
                true
            )
        } else {
            llPOIWalkTimeTextView.visibility = View.GONE
        }
    }

    /**
     * Nothing to undo here, because every populate sets the text and visibility of each row again.
     */
    override fun depopulateWidgets(llState: LLState) {}
}
