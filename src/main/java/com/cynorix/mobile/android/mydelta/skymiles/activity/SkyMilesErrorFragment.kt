/*
 * Shows a full-screen page with a single error message inside a page scaffold, as a fragment that
 * can be a tab in a sliding-tab pager. The base fragment takes its Compose content from
 * RootViewComposable, and page-visibility callbacks are ignored.
 */
package com.cynorix.mobile.android.mydelta.skymiles.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.uikit.view.sliding.tabs.PageVisibilityListener
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

class SkyMilesErrorFragment : BaseComposeFragment(), PageVisibilityListener {

    /**
     * Does nothing, because this page holds no state to reload when it becomes the visible tab.
     */
    override fun onPageVisible(position: Int) {
        return
    }

    @Composable
    override fun RootViewComposable() {
        // The Column fills the scaffold and pads only its left and right sides, so the message
        // sits in the middle of the screen and stays clear of the side edges.
        PageViewScaffold(content = {
            Column(
                modifier = Modifier.fillMaxSize().padding(
                    start = AirlineDimens.mediumPadding,
                    end = AirlineDimens.mediumPadding
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The message comes from a string resource, so it follows the device language.
                Text(
                    text = stringResource(id = ResourceIds.skyMilesErrorMessage),
                    style = AirlineDimens.typography.body1
                )
            }
        })
    }
}
