/*
 * Keeps four composable lambdas for the OFAC form: a label text, a section heading, and two
 * OfacFormField samples. Both samples get one country, an empty contact-information list and no-op
 * callbacks. Without @JvmField, Java reaches these properties through getters on the object.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.MutableLiveData
import formstate.ContactInformationFormLoaded
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.library.compose.composables.elements.ElementScope
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

object OfacFormViewComposableSingletons {

    val ofacComposableLambda1: @Composable () -> Unit = {
        Text(
            text = stringResource(ResourceIds3.ofacFormLabel),
            color = AirlineDimens.colors.labelTextColor(),
            style = AirlineDimens.fonts.labelStyle()
        )
    }

    /**
     * Needs an ElementScope receiver, so it can only run inside that scope. The heading semantics
     * mark the text as a heading for accessibility services, and mergeDescendants set to false
     * keeps it as its own node. The vertical padding reuses smallIconSize.
     */
    val ofacComposableLambda2: @Composable ElementScope.() -> Unit = {
        Text(
            text = stringResource(ResourceIds3.ofacSectionHeading),
            modifier = Modifier
                .semantics(mergeDescendants = false) { heading() }
                .padding(
                    horizontal = 0.dp,
                    vertical = AirlineDimens.smallIconSize,
                ),
            color = AirlineDimens.colors.headingTextColor(),
            style = AirlineDimens.fonts.headingStyle()
        )
    }

    /**
     * Uses status false and a null traveler. The MutableLiveData and FocusRequester are created
     * anew each time this lambda runs, because neither is remembered.
     */
    val ofacComposableLambda3: @Composable () -> Unit = {
        OfacFormField(
            name = "Jordan Parker",
            countries = listOf(
                Country("USA", "USA", "United States", "91")
            ),
            ofacInformationLoaded = MutableLiveData(
            ContactInformationFormLoaded(
                listOf()
            )
        ),
            ofacCountrySpinnerItemSelected = {},
            deltaSwitchStateChanged = {},
            ofacSwitchCountryDwellingSelected =  {},
            status = false,
            requester = FocusRequester(),
            traveler = null
        )
    }

    /**
     * Has the same inputs as the previous lambda except that status is true. Status and the
     * dwelling callback appear in a different order, which has no effect because the arguments are
     * named.
     */
    val ofacComposableLambda4: @Composable () -> Unit = {
        OfacFormField(
            name = "Jordan Parker",
            countries = listOf(
                Country("USA", "USA", "United States", "91")
            ),
            ofacInformationLoaded = MutableLiveData(
            ContactInformationFormLoaded(
                listOf()
            )
        ),
            ofacCountrySpinnerItemSelected = {},
            deltaSwitchStateChanged = {},
            status = true,
            ofacSwitchCountryDwellingSelected = {},
            requester = FocusRequester(),
            traveler = null
        )
    }
}
