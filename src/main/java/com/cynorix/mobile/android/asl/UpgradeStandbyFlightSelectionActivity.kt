package com.cynorix.mobile.android.asl

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.view.ViewGroup
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto
import com.cynorix.mobile.android.asl.viewmodel.FlightLegsViewModel
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import mytrips.tracking.MyTripsTracker

/**
 * Lets the traveller pick which flight of the trip to see the upgrade and standby lists for
 * (extras "upgrade_standby_eligible_flight_details", the eligible legs, and
 * "com.cynorix.mobile.android.departureTime", the trip's departure "yyyy-MM-dd'T'HH:mm:ss").
 * Picking a flight opens AirportStandbyListActivity for it.
 */
class UpgradeStandbyFlightSelectionActivity : BaseActivity() {

    private val flightLegs = FlightLegsViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.upgrade_standby)
        @Suppress("DEPRECATION")
        val legs: List<FlightLegDetailDto> =
            intent.getParcelableArrayListExtra<FlightLegDetailDto>(ELIGIBLE_FLIGHTS_EXTRA) ?: emptyList()
        flightLegs.load(intent.getStringExtra(DEPARTURE_TIME_EXTRA), legs)

        val root = layoutInflater.inflate(R.layout.upgrade_standby_flight_selection, null) as LinearLayout
        val padding = (16 * resources.displayMetrics.density).toInt()
        // The trip date heads the list when the departure time is given in the expected form.
        val tripDate = intent.getStringExtra(DEPARTURE_TIME_EXTRA)?.let { runCatching { flightLegs.formattedDate }.getOrNull() }
        if (tripDate != null) {
            root.addView(TextView(this).apply {
                text = tripDate
                setPadding(padding, padding, padding, padding)
            })
        }
        val legList = ListView(this)
        legList.adapter = ArrayAdapter(
            this, android.R.layout.simple_list_item_1,
            flightLegs.legs.map { it.flightLabel + it.originCode + " - " + it.destinationCode }
        )
        legList.setOnItemClickListener { _, _, position, _ -> openStandbyList(flightLegs.legs[position].legDetail) }
        root.addView(legList, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setContentView(root)

        if (savedInstanceState == null) {
            MyTripsTracker(applicationContext).trackUpgradeStandbySegment()
        }
    }

    private fun openStandbyList(leg: FlightLegDetailDto) {
        startActivity(
            Intent(this, AirportStandbyListActivity::class.java)
                .putExtra(AirportStandbyListActivity.FLIGHT_DETAILS_EXTRA, leg)
        )
    }

    companion object {
        const val ELIGIBLE_FLIGHTS_EXTRA = "upgrade_standby_eligible_flight_details"
        const val DEPARTURE_TIME_EXTRA = "com.cynorix.mobile.android.departureTime"
    }
}
