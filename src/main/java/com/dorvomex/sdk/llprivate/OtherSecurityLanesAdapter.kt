/*
 * Feeds a RecyclerView with POIs, one row per other security lane. Each row shows an icon when the
 * lane's queue subtype has a drawable, or else the subtype's display text. Tapping a row hands
 * that row's POI back to the owning view controller through handleSelectDifferentPOI. The rows
 * come from the base class's dataItems. A debug flag changes the row count and the item bound to
 * each row.
 */
package com.dorvomex.sdk.llprivate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvomex.sdk.R

class OtherSecurityLanesAdapter(private val poiOtherSecurityLanesViewController: POIOtherSecurityLanesViewController) :
    LLFaultTolerantRecyclerViewAdapter<OtherSecurityLanesAdapter.OtherSecurityLaneViewHolder, POI>() {

    /**
     * When true, the adapter reports 10 rows and binds dataItems[0] to every one of them; only
     * this class can change it.
     */
    var debug = false
        private set

    inner class OtherSecurityLaneViewHolder(otherSecurityLaneView: View) :
        RecyclerView.ViewHolder(otherSecurityLaneView) {
        private var otherSecurityImage: ImageView
        private var otherSecurityText: TextView
        private var otherSecurityPOI: POI? = null

        init {
            otherSecurityImage =
                itemView.findViewById(R.id.llPOIOtherSecurityLaneImageView)
            otherSecurityText =
                itemView.findViewById(R.id.llPOIOtherSecurityLaneTextView)
        }

        fun onBind(otherSecurityLane: POI) {
            // The !! throws if the POI has no subtype for its queue type, so every item handed to
            // this adapter must have one.
            val queueSubtype = otherSecurityLane.queueSubtypeForQueueType!!
            val securityQueueSubtype: QueueSubtype = queueSubtype.value
            otherSecurityPOI = otherSecurityLane
            // A null result means there is no icon for this subtype, so the row falls back to
            // showing text.
            val drawableId = QueueSubtype.getDrawableIdIfAvailable(securityQueueSubtype)

            if (drawableId != null) {
                // Both visibilities are set on every bind, because recycled holders may still show
                // the other view from an earlier row.
                otherSecurityText.visibility = View.GONE
                otherSecurityImage.visibility = View.VISIBLE
                otherSecurityImage.setImageResource(drawableId)
                // The icon background comes from the controller's current theme, read at bind
                // time.
                applyLLUIThemeToImageViewBackground(poiOtherSecurityLanesViewController.llUITheme.globalBackground, otherSecurityImage)
            } else {
                otherSecurityText.visibility = View.VISIBLE
                otherSecurityImage.visibility = View.GONE
                otherSecurityText.text = securityQueueSubtype.displayText
            }
        }
    }

    override fun llFaultTolerantOnCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): OtherSecurityLaneViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false, so the RecyclerView attaches the row itself while parent still
        // supplies layout params.
        val otherSecurityLaneView: View = layoutInflater.inflate(
            R.layout.ll_poi_view_other_security_lanes_item,
            parent, false
        )
        return OtherSecurityLaneViewHolder(otherSecurityLaneView)
    }

    override fun llFaultTolerantOnBindViewHolder(
        holder: OtherSecurityLaneViewHolder,
        position: Int
    ) {
        // In debug mode every row shows the first lane
        val otherSecurityLane = dataItems[if (debug) 0 else position]
        // A new listener is set on each bind, so a recycled row's tap always refers to the lane it
        // now shows.
        holder.itemView.setOnClickListener(LLFaultTolerantClickListener {
            poiOtherSecurityLanesViewController.handleSelectDifferentPOI(otherSecurityLane)
        })

        holder.onBind(otherSecurityLane)
    }

    override fun llFaultTolerantGetItemCount(): Int {
        // Example: with 3 lanes the count is 3, but with debug it is 10, and each row then binds
        // dataItems[0], which needs at least one item.
        var itemCount = dataItems.size
        if (debug) {
            itemCount = 10
        }
        return itemCount
    }
}
