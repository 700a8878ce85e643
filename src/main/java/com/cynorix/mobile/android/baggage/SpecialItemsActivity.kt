/*
 * Shows the special items information screen: it tracks the visit, sets the action bar title and
 * up button, and renders specialItemView with Compose. It takes no extras and returns no result to
 * SelectBaggageActivity.
 */
package com.cynorix.mobile.android.baggage

import android.os.Bundle
import androidx.activity.compose.setContent
import app.analytics.AnalyticsFacade
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity

class SpecialItemsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tracking runs in onCreate, so it fires again when the activity is recreated.
        AnalyticsFacade(application).trackSpecialItems()

        supportActionBar?.let {
            it.title = getString(ResourceIds3.str_special_item)
            it.setHomeButtonEnabled(true)
            it.setDisplayHomeAsUpEnabled(true)
        }
        setContent {
            specialItemView()
        }
    }
}
