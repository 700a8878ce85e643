// Stand-in for the indoor-map SDK's map fragment (a map renderer over the SDK maker's venue data,
// not rebuilt; its decompiled internals in src/main/java/com/dorvomex/sdk stay out of the build).
// It draws no map: a plain text view names the venue and the last thing it was asked to show.
package com.dorvomex.sdk.llpublic

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class LLLocusMapsFragment : Fragment() {

    private var venue: LLVenue? = null
    private var request: String = ""
    private var textView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = TextView(inflater.context)
        view.gravity = Gravity.CENTER
        textView = view
        render()
        return view
    }

    override fun onDestroyView() {
        textView = null
        super.onDestroyView()
    }

    fun showVenue(venue: LLVenue) {
        this.venue = venue
        request = ""
        render()
    }

    fun showPOI(poiID: String) {
        request = poiID
        render()
    }

    fun showSearchResults(query: String) {
        request = query
        render()
    }

    fun showDirections(
        originNavigationPoint: LLNavigationPoint?,
        destinationNavigationPoint: LLNavigationPoint?,
        accessibilityType: LLNavAccessibilityType,
        selectedQueueSubtypes: Map<String, List<String>>
    ) {
        request = "${pointName(originNavigationPoint)} \u2192 ${pointName(destinationNavigationPoint)}"
        render()
    }

    private fun pointName(point: LLNavigationPoint?): String =
        (point as? LLNavigationPointForPOI)?.poiID ?: ""

    private fun render() {
        textView?.text = listOfNotNull(venue?.name, request.ifEmpty { null }).joinToString("\n")
    }
}
