package com.cynorix.mobile.android.feeds.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.feeds.FeedsTabProvider
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace
import com.cynorix.mobile.android.feeds.FeedsTab
import com.cynorix.mobile.android.feeds.fragments.notifications.NotificationsFragment
import com.cynorix.mobile.android.feeds.fragments.watching.WatchingFragment
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * The feeds screen: a tab for each of FeedsTabProvider's tabs, in its order, showing that tab's
 * fragment under the tab row.
 */
class FeedsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                AirlineTheme {
                    FeedsView(FeedsTabProvider().defaultTabs)
                }
            }
        }
}

@Composable
private fun FeedsView(tabs: List<FeedsTab>) {
    var selectedIndex by rememberSaveable { mutableIntStateOf(0) }
    Column {
        TabRow(selectedTabIndex = selectedIndex, backgroundColor = AirlineDimens.colors.background, contentColor = AirlineDimens.colors.textColor) {
            tabs.forEachIndexed { index, tab ->
                Tab(
                    selected = index == selectedIndex,
                    onClick = { selectedIndex = index },
                    text = { Text(stringResource(tab.titleRes())) },
                    selectedContentColor = AirlineDimens.colors.textColor, unselectedContentColor = AirlineDimens.colors.secondaryTextColor
                )
            }
        }
        val selectedTab = tabs[selectedIndex]
        // Keyed by tab, so switching tabs replaces the hosted fragment.
        key(selectedTab) {
            FragmentContainerComposable(
                fragmentReplace = getFragmentReplace(selectedTab.fragmentClass(), selectedTab.name)
            )
        }
    }
}

private fun FeedsTab.titleRes(): Int = when (this) {
    FeedsTab.ADVISORIES -> R.string.advisories_tab
    FeedsTab.WATCHING -> R.string.watching_tab
    FeedsTab.NOTIFICATIONS -> R.string.notifications_tab
}

/** Advisories and notifications are both the messages feed; watching lists the watched flights. */
private fun FeedsTab.fragmentClass(): Class<out Fragment> = when (this) {
    FeedsTab.WATCHING -> WatchingFragment::class.java
    FeedsTab.ADVISORIES, FeedsTab.NOTIFICATIONS -> NotificationsFragment::class.java
}
