/*
 * Wraps AccountActivityErrorContent as the content of a PageViewScaffold, which gives the account
 * activity error its page layout.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold

@Composable
fun AccountActivityErrorPageView() {
    PageViewScaffold(
        content = {
            AccountActivityErrorContent()
        }
    )
}
