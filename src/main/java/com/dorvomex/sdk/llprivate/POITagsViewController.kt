/*
 * Builds one clickable, themed TextView for each display tag of the selected POI and lets a
 * ConstraintLayout Flow arrange them. Each populate clears the group, adds the Flow back, creates
 * the tags with freshly generated ids and hands those ids to the Flow. Tapping a tag builds
 * proximity-search actions for that tag and dispatches them through the fragment. applyLLUITheme
 * must run before populateWidgets, because tag styling reads the stored theme.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.helper.widget.Flow

import java.text.Collator

import com.dorvomex.sdk.R

internal class POITagsViewController(
    parentView: View,
    poiContentItemViewGroup: ViewGroup,
    private val poiViewFragment: POIViewFragment
) : POIContentItemViewController(parentView, poiContentItemViewGroup) {

    /**
     * The Flow is kept in a field because clearing the group detaches it, and it must be added
     * back afterwards.
     */
    private val llPOIViewTagFlow: Flow = parentView.findViewById<Flow>(R.id.llPOIViewTagFlow)

    private lateinit var llUITheme: LLUITheme

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        // The section shows only when the POI has at least one display tag.
        return poi.displayTags.isNotEmpty()
    }

    override fun applyLLUITheme(llUITheme: LLUITheme) {
        this.llUITheme = llUITheme // we keep it to use in populateWidgets below
    }

    override fun populateWidgets(llState: LLState) {
        val selectedPOI = llState.selectedPOI!!

        // remove existing TextViews but keep llPOIViewTagFlow
        removeExistingTextViewsButNotFlow()

        // ids of the tag TextViews referenced by llPOIViewTagFlow
        val textViewIds: MutableList<Int> = mutableListOf<Int>()

        // add tags
        val sorted = selectedPOI.displayTags.sortedWith(
            Collator.getInstance(locale(parentView.context))
        )
        // The Collator orders tags by the device locale's rules rather than by raw character
        // codes.
        for (tag in sorted) {
            val poiTagTextView = TextView(poiContentItemViewGroup.context)

            // A Flow references its children by id, so each new TextView needs a unique id, which
            // is collected in textViewIds.
            overwriteResourceIdOfTemplateWithNewUniqueId(poiTagTextView)
            textViewIds.add(poiTagTextView.id)

            poiTagTextView.text = tag

            poiTagTextView.setOnClickListener(
                LLFaultTolerantClickListener {

                    // The tag is both the search text and the only label. The !! throws if the
                    // view model holds no state when the tag is tapped.
                    val labels = listOf(tag)
                    val actions = actionsForProximitySearchForSuggestedLocationsThatWillBeHighlightedOnMap(
                        poiViewFragment.llViewModel,
                        poiViewFragment.llViewModel.llState.value!!,
                        tag,
                        labels,
                        locale(poiContentItemViewGroup.context),
                        "tag"
                    )
                    poiViewFragment.dispatchHideActions(
                        actions,
                        true
                    )
                }
            )

            // The horizontal padding is twice the vertical: if dipToPx returns 8 px, the tag gets
            // 16 px left and right and 8 px top and bottom.
            val poiTagSidePaddingDP = dipToPx(poiContentItemViewGroup.context, 4.0f)

            poiTagTextView.setPadding(
                poiTagSidePaddingDP * 2,
                poiTagSidePaddingDP,
                poiTagSidePaddingDP * 2,
                poiTagSidePaddingDP)

            applyLLUIThemeToTextView(
                llUITheme.h3Regular,
                llUITheme.globalPrimaryButton,
                poiTagTextView
            )
            // The tag's outline is drawn in the same primary-button colour as its text, over the
            // global background colour.
            applyLLUIThemeToRoundedViewWithBorder(
                llUITheme.globalBackground,
                llUITheme.globalPrimaryButton,
                llUITheme.globalPrimaryButton,
                1.0f,
                poiTagTextView
            )

            // Tags are added as siblings of the Flow, which positions them through referencedIds.
            poiContentItemViewGroup.addView(poiTagTextView)
        }

        // The ids are replaced as a whole, so the Flow arranges only this POI's tags.
        llPOIViewTagFlow.referencedIds = textViewIds.toIntArray()
    }

    override fun depopulateWidgets(llState: LLState) {
        // This removes the Flow as well; the next populate adds it back through
        // removeExistingTextViewsButNotFlow.
        poiContentItemViewGroup.removeAllViews()
    }

    /**
     * Removes all child views from `poiContentItemViewGroup` and adds the ConstraintLayout Flow view
     * `llPOIViewTagFlow` back, so that only the tag TextViews are removed.
     */
    private fun removeExistingTextViewsButNotFlow() {
        poiContentItemViewGroup.removeAllViews()

        poiContentItemViewGroup.addView(llPOIViewTagFlow)
    }

    /**
     * Assigns a newly generated unique id to the view so that llPOIViewTagFlow can reference it.
     */
    private fun overwriteResourceIdOfTemplateWithNewUniqueId(view: View) {
        view.id = View.generateViewId()
    }
}
