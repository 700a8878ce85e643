package com.cynorix.mobile.android.bottombar

import android.content.Intent
import androidx.core.content.IntentCompat
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.cdp.DefaultCdpManager
import com.cynorix.mobile.android.core.data.injection.CoreDataModule
import com.cynorix.mobile.android.core.database.di.DaoModule
import com.cynorix.mobile.android.core.database.di.DatabaseModule
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManagerImpl
import com.cynorix.mobile.android.deeplink.DeepLinkData
import com.cynorix.mobile.android.deeplink.DeepLinkType
import com.cynorix.mobile.android.mydelta.MyDeltaTabs
import com.cynorix.mobile.android.navigation.destinations.toTripSearchParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A deep link kept for a signed-in member: the tab of the bottom bar, and the screen within it, that it opens. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkNavigatorTest {

    private val context = RuntimeEnvironment.getApplication()
    private val sessionManager = UserSessionManagerImpl(
        CoreDataModule.getLoginSharedPrefManager(context), DefaultCdpManager(),
        DaoModule.provideUserDao(DatabaseModule.provideUserDatabase(context)), context)

    private fun navigate(data: DeepLinkData): Intent {
        DeltaApplication.getInstance().setDeepLinkData(data)
        val intent = DeepLinkNavigator.buildDeepLinkIntent(data, context, sessionManager)
        // The kept link is handled once.
        assertNull(DeltaApplication.getInstance().deepLinkData)
        assertEquals(BottomNavigationBarActivity::class.java.name, intent.component?.className)
        return intent
    }

    @Test
    fun eachLinkOpensItsTabAndScreen() {
        val profile = navigate(DeepLinkData(deepLinkType = DeepLinkType.MY_PROFILE))
        assertEquals(BottomNavigationBarActivity.ACTION_NAVIGATE_TO_BOTTOM_BAR_ITEM, profile.action)
        assertEquals(BottomNavigationBarActivity.BOTTOM_BAR_ITEM_ACCOUNTS, profile.getStringExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM))
        assertEquals(MyDeltaTabs.PROFILE_TAB.index, profile.getIntExtra("com.cynorix.mobile.android.selectTabInMyDelta", -1))

        val miles = navigate(DeepLinkData(deepLinkType = DeepLinkType.MY_SKYMILES))
        assertEquals(MyDeltaTabs.SKYMILES_TAB.index, miles.getIntExtra("com.cynorix.mobile.android.selectTabInMyDelta", -1))

        // Manage-trips links carry the traveller that the Trips tab searches for.
        val trips = navigate(DeepLinkData(deepLinkType = DeepLinkType.MANAGE_TRIPS, firstName = "Ada", lastName = "Lovelace", confirmationNo = "HX4QZT"))
        assertEquals(BottomNavigationBarActivity.BOTTOM_BAR_ITEM_MY_TRIPS, trips.getStringExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM))
        assertEquals(
            mapOf("com.cynorix.mobile.android.firstName" to "Ada", "com.cynorix.mobile.android.lastName" to "Lovelace",
                "com.cynorix.mobile.android.pnr.confirmationNumber" to "HX4QZT"),
            toTripSearchParams(trips))

        val search = navigate(DeepLinkData(deepLinkType = DeepLinkType.BOOK_A_FLIGHT, origin = "ATL", destination = "LAX"))
        assertEquals(BottomNavigationBarActivity.BOTTOM_BAR_ITEM_BOOK, search.getStringExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM))
        assertEquals("LAX", IntentCompat.getParcelableExtra(search, "deeplinkFlightSearchData", DeepLinkData::class.java)?.destination)

        val bags = navigate(DeepLinkData(deepLinkType = DeepLinkType.BAG_TRACKER))
        assertEquals(BottomNavigationBarActivity.BOTTOM_BAR_ITEM_MORE, bags.getStringExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM))
        assertEquals("destinationTrackMyBags", bags.getStringExtra("MORE_CHILD_DESTINATION"))

        val certificates = navigate(DeepLinkData(deepLinkType = DeepLinkType.MY_PROFILE_CERTIFICATES))
        assertEquals(BottomNavigationBarActivity.ACTION_SECONDARY_SCREEN_NAVIGATION, certificates.action)
        assertEquals(MyDeltaTabs.MY_WALLET_TAB.index, certificates.getIntExtra("com.cynorix.mobile.android.selectTabInMyDelta", -1))
        assertEquals(SecondLevelNavigation.DRALAVIK.secondLevelNavigation,
            certificates.getStringExtra(BottomNavigationBarActivity.SECONDARY_NAVIGATION_SCREEN))

        // A kind that names no tab opens the bottom bar where it was.
        val home = navigate(DeepLinkData(deepLinkType = DeepLinkType.HOME))
        assertNull(home.action)
        assertNull(home.getStringExtra(BottomNavigationBarActivity.BOTTOM_BAR_ITEM))
    }
}
