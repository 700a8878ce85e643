/*
 * Fills the information section of a POI's details: title, phone, website, meeting-room capacity
 * and opening hours. shouldShow decides whether the section appears at all. populateWidgets then
 * shows or hides each row and wires the phone and website taps to dispatch actions to the view
 * model. Hours are handed to a POIInformationHoursViewController that works on the same view
 * group. That child only stores the theme passed through applyLLUITheme, so theming must come
 * before the hours are populated.
 */
package com.dorvomex.sdk.llprivate

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorvomex.sdk.R

internal class POIInformationViewController(parentView: View, poiContentItemViewGroup: ViewGroup, private val llViewModel: LLViewModel) : POIContentItemViewController(parentView, poiContentItemViewGroup) {
    /**
     * Created once per controller; its view lookups run against poiContentItemViewGroup at
     * construction.
     */
    private val poiInformationHoursViewController =
        POIInformationHoursViewController(poiContentItemViewGroup)

    override fun shouldShow(venue: Venue, poi: POI): Boolean {
        // True when at least one row below would be visible, using the same tests as
        // populateWidgets. For example, a POI with only a capacity in a venue whose category is
        // not "smartcampus" gives false.
        return if (!poi.phone.isNullOrBlank() || !poi.website().isNullOrBlank()) {
            true
        } else if ("smartcampus" == venue.category && !poi.meetingRoomCapacity.isNullOrBlank()) {
            true
        } else if (poi.hasHours()) {
            true
        } else {
            false
        }
    }

    override fun populateWidgets(llState: LLState) {
        // Both non-null assertions throw if the state has no venue or selected POI, so callers
        // must set both first.
        val venue = llState.venue!!
        val selectedPOI = llState.selectedPOI!!

        val llPOIInformationSectionTitle = parentView.findViewById<TextView>(R.id.llPOIInformationSectionTitle)
        // The "smartcampus" category switches the heading to the room-info title string; every
        // other category gets the general title.
        if ("smartcampus" == venue.category) {
            llPOIInformationSectionTitle.setText(R.string.ll_poi_information_section_room_info_title)
        } else {
            llPOIInformationSectionTitle.setText(R.string.ll_poi_information_section_title)
        }

        // Phone
        val llPOIPhoneLayout = parentView.findViewById<ViewGroup>(R.id.llPOIPhoneLayout)
        if (!selectedPOI.phone.isNullOrBlank()) {
            llPOIPhoneLayout.visibility = View.VISIBLE

            val llPOIPhone = parentView.findViewById<TextView>(R.id.llPOIPhone)
            llPOIPhone.text = selectedPOI.phone
            // The lambda reads selectedPOI.phone when tapped, from the POI captured during this
            // populate call.
            llPOIPhone.setOnClickListener(LLFaultTolerantClickListener {
                llViewModel.dispatchAction(LLAction.TapExternalActionPhoneStart(selectedPOI.phone))
            })
        } else {
            llPOIPhoneLayout.visibility = View.GONE
        }

        // Website
        val llPOIWebSiteLayout = parentView.findViewById<ViewGroup>(R.id.llPOIWebSiteLayout)
        // Read once, so the shown row and the dispatched action use the same value. The row itself
        // shows a fixed label, not the address.
        val website = selectedPOI.website()
        if (!website.isNullOrBlank()) {
            llPOIWebSiteLayout.visibility = View.VISIBLE

            val llPOIWebSite = parentView.findViewById<TextView>(R.id.llPOIWebSite)
            llPOIWebSite.setText(R.string.ll_view_website)
            llPOIWebSite.setOnClickListener(LLFaultTolerantClickListener {
                llViewModel.dispatchAction(LLAction.TapExternalActionWebSiteStart(website))
            })
        } else {
            llPOIWebSiteLayout.visibility = View.GONE
        }

        // Meeting Room Capacity
        val llPOIMeetingRoomCapacityLayout = parentView.findViewById<ViewGroup>(R.id.llPOIMeetingRoomCapacityLayout)
        // Capacity is only shown for "smartcampus" venues, matching the same test in shouldShow.
        if ("smartcampus" == venue.category && !selectedPOI.meetingRoomCapacity.isNullOrBlank()) {
            llPOIMeetingRoomCapacityLayout.visibility = View.VISIBLE

            val llPOIMeetingRoomCapacity = parentView.findViewById<TextView>(R.id.llPOIMeetingRoomCapacity)
            llPOIMeetingRoomCapacity.text = selectedPOI.meetingRoomCapacity
        } else {
            llPOIMeetingRoomCapacityLayout.visibility = View.GONE
        }

        // Hours
        val llPOIContentHoursLayout = parentView.findViewById<ViewGroup>(R.id.llPOIContentHoursLayout)
        if (selectedPOI.hasHours()) {
            llPOIContentHoursLayout.visibility = View.VISIBLE

            // The child decides between the compressed and expanded hours and keeps its own expand
            // state across calls.
            poiInformationHoursViewController.populateWidgets(venue = venue, poi = selectedPOI)
        } else {
            llPOIContentHoursLayout.visibility = View.GONE
        }
    }

    override fun depopulateWidgets(llState: LLState) {
    }

    /**
     * Dividers and text views are themed directly. The hours child gets only the theme object,
     * which it uses on its next populate.
     */
    override fun applyLLUITheme(llUITheme: LLUITheme) {
        val llPOIInformationSectionTitleTopDivider: View = parentView.findViewById(R.id.llPOIInformationSectionTitleTopDivider)
        val llPOIInformationSectionTitle: TextView = parentView.findViewById(R.id.llPOIInformationSectionTitle)

        val llPOIWebSiteTopDivider: View = parentView.findViewById(R.id.llPOIWebSiteTopDivider)
        val llPOIWebSite: TextView = parentView.findViewById(R.id.llPOIWebSite)

        val llPOIPhoneTopDivider: View = parentView.findViewById(R.id.llPOIPhoneTopDivider)
        val llPOIPhone: TextView = parentView.findViewById(R.id.llPOIPhone)

        val llPOIMeetingRoomCapacityTopDivider: View = parentView.findViewById(R.id.llPOIMeetingRoomCapacityTopDivider)
        val llPOIMeetingRoomCapacity: TextView = parentView.findViewById(R.id.llPOIMeetingRoomCapacity)

        applyLLUIThemeToPOIInformationDivider(llUITheme, llPOIInformationSectionTitleTopDivider)
        applyLLUIThemeToPOIInformationSectionTitle(llUITheme, llPOIInformationSectionTitle)
        applyLLUIThemeToPOIInformationTextView(llUITheme, llPOIWebSiteTopDivider, llPOIWebSite)
        applyLLUIThemeToPOIInformationTextView(llUITheme, llPOIPhoneTopDivider, llPOIPhone)
        applyLLUIThemeToPOIInformationTextView(llUITheme, llPOIMeetingRoomCapacityTopDivider, llPOIMeetingRoomCapacity)

        poiInformationHoursViewController.applyLLUITheme(llUITheme)
    }
}
