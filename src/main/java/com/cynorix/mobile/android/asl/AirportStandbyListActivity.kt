package com.cynorix.mobile.android.asl

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto
import com.cynorix.mobile.android.asl.view.ASLStandbyFragment
import com.cynorix.mobile.android.asl.view.ASLUpgradeFragment
import com.cynorix.mobile.android.asl.viewmodel.AirportStandbyListViewModel
import com.cynorix.mobile.android.asl.viewmodel.AirportUpgradeStandbyViewModel
import com.google.android.material.tabs.TabLayout
import javax.inject.Provider

/**
 * The upgrade and standby lists of one flight leg (extra "upgrade_standby_flight_details", a
 * FlightLegDetailDto). When the flight has both lists, a tab switches between them.
 */
class AirportStandbyListActivity : Hilt_AirportStandbyListActivity() {

    @JvmField
    var analytics: Provider<AnalyticsFacade>? = null

    private val viewModel: AirportStandbyListViewModel by viewModels()

    private lateinit var tabs: TabLayout
    private lateinit var progress: ProgressBar
    private lateinit var error: TextView
    private lateinit var retry: Button
    private var upgradeStandby: AirportUpgradeStandbyViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_airport_standby_list)
        setTitle(R.string.upgrade_standby)
        tabs = findViewById(R.id.asl_tabs)
        progress = findViewById(R.id.asl_progress)
        error = findViewById(R.id.asl_error)
        retry = findViewById(R.id.asl_retry)

        @Suppress("DEPRECATION")
        val flightLegDetail = intent.getParcelableExtra<FlightLegDetailDto>(FLIGHT_DETAILS_EXTRA)
        if (flightLegDetail == null) {
            finish()
            return
        }
        retry.setOnClickListener { viewModel.retry(flightLegDetail) }
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = showList(tab.position == UPGRADE_TAB)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        viewModel.state.observe(this) { state -> render(state) }
        viewModel.load(flightLegDetail)
    }

    private fun render(state: AirportStandbyListViewModel.State?) {
        progress.visibility = if (state is AirportStandbyListViewModel.State.Loading) View.VISIBLE else View.GONE
        val failed = state is AirportStandbyListViewModel.State.Failed
        error.visibility = if (failed) View.VISIBLE else View.GONE
        retry.visibility = if (failed) View.VISIBLE else View.GONE
        if (state is AirportStandbyListViewModel.State.Failed && !state.message.isNullOrEmpty()) {
            error.text = state.message
        }
        if (state is AirportStandbyListViewModel.State.Loaded) {
            showLists(state.upgradeStandby)
        }
    }

    /** Upgrade list first; the standby list alone when the flight has no upgrade list. */
    private fun showLists(lists: AirportUpgradeStandbyViewModel) {
        if (upgradeStandby === lists) return
        upgradeStandby = lists
        tabs.removeAllTabs()
        val both = lists.isUpgradeAvailable && lists.isStandbyAvailable
        tabs.visibility = if (both) View.VISIBLE else View.GONE
        if (both) {
            tabs.addTab(tabs.newTab().setText(R.string.upgradeLabel), UPGRADE_TAB, true)
            tabs.addTab(tabs.newTab().setText(R.string.standbyLabel), STANDBY_TAB, false)
        } else {
            showList(lists.isUpgradeAvailable || !lists.isStandbyAvailable)
        }
    }

    private fun showList(upgrade: Boolean) {
        val lists = upgradeStandby ?: return
        val fragment: Fragment = if (upgrade) {
            ASLUpgradeFragment.newInstance(lists.upgradeViewModel)
        } else {
            ASLStandbyFragment.newInstance(lists.standbyViewModel)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.asl_fragment_container, fragment)
            .commitAllowingStateLoss()
    }

    companion object {
        const val FLIGHT_DETAILS_EXTRA = "upgrade_standby_flight_details"
        private const val UPGRADE_TAB = 0
        private const val STANDBY_TAB = 1
    }
}
