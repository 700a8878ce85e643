/*
 * Registers the merch terms and conditions route, which hosts MerchTermsConditionFragment in a
 * fragment container.
 */
package com.cynorix.mobile.android.navigation.destinations

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import com.cynorix.mobile.android.booking.v6.MerchTermsConditionFragment
import com.cynorix.mobile.android.core.commons.navigation.FragmentContainerComposable
import com.cynorix.mobile.android.core.commons.navigation.getFragmentReplace

fun NavGraphBuilder.addMerchTermsConditionScreen(extras: Bundle?) {
    composable(
        route = AppDestination.MerchTermsConditionsDestination.routePath
    ) {
        // The extras captured when the graph is built are passed on unchanged, so a null value
        // reaches getFragmentReplace as null, unlike the routes that read their bundle from the
        // NavController.
        FragmentContainerComposable(
            getFragmentReplace(
                MerchTermsConditionFragment::class.java,
                extras,
                AppDestination.MerchTermsConditionsDestination.routePath,
            )
        )
    }
}
