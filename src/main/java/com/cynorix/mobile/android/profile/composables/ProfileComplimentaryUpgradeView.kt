/*
 * Renders a page section with a checkbox for each complimentary upgrade option and a submit button
 * below them. The options section looks up each cabin code in the preference list. Where it finds
 * a match, it draws a checkbox bound to the matching view model state, with the subtitle text
 * beneath it when one is present. The footer builds a RequestInfo from the current context and
 * device info. On click, it hands that RequestInfo and the same preference list to the view
 * model's submit method.
 */
package com.cynorix.mobile.android.profile.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import appinfo.AppInfo2
import appinfo.DeviceInfoProvider
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo
import com.cynorix.mobile.android.mydelta.profile.complementaryupgrade.viewmodel.UpgradePreferenceViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.profile.UpgradePreferences

@Composable
private fun ComplimentaryUpgradeOptionsSection(
    viewModel: UpgradePreferenceViewModel,
    upgradePreferences: List<UpgradePreferences>?
) {
    // The order of these calls sets the display order (F, then P, then W), and any code missing
    // from the list draws nothing.
    CheckAndAddUpgradeRequestOption(
        upgradePreferences,
        "F",
        viewModel.firstClassUpgradeChecked()
    )
    CheckAndAddUpgradeRequestOption(upgradePreferences, "P", viewModel.premiumSelectUpgradeChecked())
    CheckAndAddUpgradeRequestOption(upgradePreferences, "W", viewModel.comfortPlusUpgradeChecked())
}

@Composable
private fun CheckAndAddUpgradeRequestOption(
    upgradePreferences: List<UpgradePreferences>?,
    cabinCode: String,
    isChecked: MutableState<Boolean>
) {
    // find takes the first entry whose cabinName matches, so a duplicate code shows only once; a
    // null list or no match skips the whole option.
    upgradePreferences?.find { it.cabinName == cabinCode }?.run {
        val upgradePrefTitle = this.title
        val upgradePrefSubTitle = this.subtitle
        // Subtitle content is only shown when the preference has a non-empty subtitle
        val modifier: (@Composable () -> Unit)? = if (
           !upgradePrefSubTitle.isNullOrEmpty()
        ) {
            {
                Text(
                    text = upgradePrefSubTitle,
                    style = AirlineDimens.typography.subtitleStyle
                )
            }
        } else {
            null
        }
        // The subtitle content, when there is one, is drawn right under the checkbox.
        primaryCheckbox(isChecked, upgradePrefTitle)
        // Safe call: when the subtitle is null or empty, nothing extra is drawn.
        modifier?.invoke()
    }
}

@Composable
private fun ComplimentaryUpgradeFooterSection(
    viewModel: UpgradePreferenceViewModel,
    upgradePreferences: List<UpgradePreferences>?
) {
    // requestInfo is built during composition and captured by the click lambda, so a submit uses
    // the value from the latest composition.
    val requestInfo = LocalContext.current.let { localContext ->
        RequestInfo.create(AppInfo2.from(localContext), DeviceInfoProvider.provide())
    }
    buttonSection {
        // The full preference list is sent on click; which boxes are ticked is held only in the
        // view model's MutableState values, not in this list.
        PrimaryButton(stringResource(ResourceIds3.upgradeRequestSubmitLabel), onClick = {
            viewModel.submitUpgradePreferences(requestInfo, upgradePreferences)
        })
    }
}

@Composable
fun ProfileComplimentaryUpgradeView(viewModel: UpgradePreferenceViewModel,
                                            upgradePreferences: List<UpgradePreferences>?) {
    PageView {
        PageSectionView(title = stringResource(ResourceIds3.complimentaryUpgradesTitle)) {
            ComplimentaryUpgradeOptionsSection(viewModel, upgradePreferences)
            ComplimentaryUpgradeFooterSection(viewModel, upgradePreferences)
        }
    }
}

@ExperimentalAnimationApi
@Composable
private fun PreviewProfileComplimentaryUpgradeView() {
    // Only the third sample has a subtitle, so the preview shows both the subtitle and no-subtitle
    // cases.
    val mockUpgradePreferences = listOf(
        UpgradePreferences(
            "F", "Y", "Y",
            title = "Request upgrade for First/Business class"
        ),
        UpgradePreferences(
            "P", "Y", "Y",
            title = "Request upgrade for Example Air Premium Select"
        ),
        UpgradePreferences(
            "W", "Y", "Y",
            "Aisle, middle or window seats will be assigned based on availability",
            "Request upgrade for Example Air Comfort+™"
        )
    )
    val viewModel = UpgradePreferenceViewModel(null)
    // All three sample codes match the looked-up codes, so every checkbox appears.
    ProfileComplimentaryUpgradeView(viewModel, mockUpgradePreferences)
}
