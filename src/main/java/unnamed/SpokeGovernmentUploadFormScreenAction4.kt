/*
 * Navigates with navigateSafely to a route made of the what-to-upload path, the link text and the
 * country code. A null link or text leaves an empty segment, so country "US" gives path//US.
 */
package unnamed

import androidx.navigation.NavHostController
import com.cynorix.mobile.android.core.domain.triprequirements.response.Link
import trip.requirements.routes.WhatToUploadRoute

class SpokeGovernmentUploadFormScreenAction4(
    private val link: Link?,
    private val countryCode: String,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        navigateSafely("${WhatToUploadRoute.path}/" + "${link?.text ?: ""}/$countryCode", navController)
    }
}
