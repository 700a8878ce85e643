package com.cynorix.mobile.android.receipts.views

import android.content.Intent
import android.view.View
import com.cynorix.mobile.android.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The receipts list, opened as the wallet's receipts section does: it shows the list screen with its sort choice. */
@RunWith(RobolectricTestRunner::class)
class ReceiptsListActivityTest {

    @Test
    fun opensTheReceiptsList() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(ReceiptsListActivity::class.java, Intent(app, ReceiptsListActivity::class.java)).setup().get()
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.findFragmentByTag(ReceiptsListActivity.RECEIPTS_LIST_FRAGMENT)!!
        assertTrue(fragment.isResumed)
        assertTrue(activity.findViewById<View>(R.id.receiptsRecyclerView)!!.isShown)
        assertTrue(activity.findViewById<View>(R.id.sortSpinner)!!.isShown)
    }
}
