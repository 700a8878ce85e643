/*
 * Hosts the receipts list screen: it applies the app's default theme and sets the container
 * layout. On first creation only, it places a ReceiptsListFragment that takes the activity's
 * intent extras as its arguments.
 */
package com.cynorix.mobile.android.receipts.views

import android.os.Bundle
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity

class ReceiptsListActivity : BaseActivity() {
    companion object {
        const val RECEIPTS_LIST_FRAGMENT = "RECEIPTS_LIST_FRAGMENT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(DeltaApplication.getAppThemeManager().defaultStyle)
        setContentView(R.layout.receipts_list_container_activity)
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            val receiptsListFragment = ReceiptsListFragment()
            receiptsListFragment.arguments = intent.extras
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.receiptsContainer, receiptsListFragment, RECEIPTS_LIST_FRAGMENT)
                .commit()
        }
    }
}
