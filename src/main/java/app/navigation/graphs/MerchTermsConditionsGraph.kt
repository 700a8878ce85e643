/*
 * Registers the MerchTermsConditions nested graph with a single terms-and-conditions screen, which
 * receives the optional extras bundle as given, including null.
 */
package app.navigation.graphs

import android.os.Bundle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navigation
import com.cynorix.mobile.android.navigation.destinations.AppDestination
import com.cynorix.mobile.android.navigation.destinations.addMerchTermsConditionScreen

fun NavGraphBuilder.addMerchTermsConditionsGraph(extras: Bundle?){
    navigation(
        startDestination = AppDestination.MerchTermsConditionsDestination.route(),
        route = GraphDestination.MerchTermsConditionsDestination.route
    ){
        addMerchTermsConditionScreen(extras)
    }
}
