/*
 * Lists a security checkpoint's other lanes in a RecyclerView, under a themed header and a
 * background built from three image layers. The section is shown only for POIs that report other
 * lanes. The adapter is given this controller, and the controller's handleSelectDifferentPOI
 * forwards a chosen POI to the owning POIViewFragment.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvomex.sdk.R

internal class POIOtherSecurityLanesViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val poiViewFragment: POIViewFragment
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {
    /**
     * The background is made of three stacked images: a top rim, a middle fill and a bottom rim.
     */
    private val llPOIOtherSecurityLanesBackgroundTopRim: ImageView =
            parentView.findViewById<ImageView>(R.id.llPOIOtherSecurityLanesBackgroundTopRim)
    private val llPOIOtherSecurityLanesBackground: ImageView =
            parentView.findViewById<ImageView>(R.id.llPOIOtherSecurityLanesBackground)
    private val llPOIOtherSecurityLanesBackgroundBottomRim: ImageView =
            parentView.findViewById<ImageView>(R.id.llPOIOtherSecurityLanesBackgroundBottomRim)
    private val llPOIOtherSecurityLanesHeaderTextView: TextView =
            parentView.findViewById<TextView>(R.id.llPOIOtherSecurityLanesHeaderTextView)
    /**
     * Public and lateinit, and set by applyLLUITheme; reading it before that call throws.
     */
    lateinit var llUITheme: LLUITheme

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        return poi.hasOtherSecurityLanes()
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme

        applyLLUIThemeToTextView(
            llUITheme.h5Medium,
            llUITheme.globalPrimaryText,
            llPOIOtherSecurityLanesHeaderTextView
        )

        // Both rims are tinted with the primary text colour, while the middle fill uses the
        // primary colour.
        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryText,
            llPOIOtherSecurityLanesBackgroundTopRim
        )

        applyLLUIThemeToImageView(
            llUITheme.globalPrimary,
            llPOIOtherSecurityLanesBackground
        )

        applyLLUIThemeToImageView(
            llUITheme.globalPrimaryText,
            llPOIOtherSecurityLanesBackgroundBottomRim
        )
    }

    override fun populateWidgets(llState: LLState) {
        val selectedPOI = llState.selectedPOI!!

        val otherSecurityLanesRecyclerView =
            parentView.findViewById<RecyclerView>(R.id.llPOIOtherSecurityLanesRecyclerView)
        // A new adapter is created on every populate and then filled with this POI's lanes, so no
        // lanes from a previous POI are carried over.
        otherSecurityLanesRecyclerView.adapter = OtherSecurityLanesAdapter(this)
        (otherSecurityLanesRecyclerView.adapter as OtherSecurityLanesAdapter).updateDataItems(
            selectedPOI.otherSecurityLanes
        )
    }

    /**
     * Nothing to reset here, because the next populate replaces the adapter.
     */
    override fun depopulateWidgets(llState: LLState) {}

    /**
     * Passes the chosen POI straight to the fragment; this controller keeps no selection state of
     * its own.
     */
    fun handleSelectDifferentPOI(poi: POI) {
        poiViewFragment.handleSelectDifferentPOI(poi)
    }
}
