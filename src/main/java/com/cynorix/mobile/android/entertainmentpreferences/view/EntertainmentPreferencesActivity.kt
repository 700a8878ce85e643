package com.cynorix.mobile.android.entertainmentpreferences.view

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.profile.graphql.OptInPreferences
import app.profile.graphql.ProfileGraphQlRequest
import app.profile.graphql.ProfilePreferencesRequest
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.entertainmentpreferences.viewmodel.EntertainmentPreferencesViewModel
import com.cynorix.mobile.android.basemodule.commons.util.RawResourceReader
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import common.CommonStrings
import common.R as CommonR
import entertainment2.EmptyState
import entertainment2.EntertainmentPreferencesError
import entertainment2.IdleState
import entertainmentquery.EntertainmentRawIds
import resources.RawResourceIds

/**
 * The in-flight entertainment preferences a member opts into (SkyMiles, flight, food and beverage
 * and entertainment information): fetched from the profile GraphQL service, shown as checkboxes
 * with select-all and clear, and saved back with the opt-in preferences mutation. A saved update
 * closes the screen; a failed one restores the saved choices and shows the error.
 */
class EntertainmentPreferencesActivity : BaseActivity() {

    private val viewModel: EntertainmentPreferencesViewModel by viewModels { EntertainmentPreferencesViewModel.factory }

    override fun applyTheme() {
        setTheme(DeltaApplication.getAppThemeManager().defaultStyle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.fetchEntertainmentPreferences(
            this,
            ProfileGraphQlRequest(RawResourceReader.readRawResourceText(resources, EntertainmentRawIds.preferencesQuery))
        )
        setContent {
            PageView(model = TopAppBarConfig(title = stringResource(CommonR.string.entertainment_preferences_heading))) {
                when (val state = viewModel.state.observeAsState().value) {
                    is IdleState -> PreferencesForm()
                    is EntertainmentPreferencesError -> Text(
                        text = state.error ?: stringResource(StringResources.defaultErrorMessage),
                        modifier = Modifier.padding(AirlineDimens.smallPadding)
                    )
                    is EmptyState -> LaunchedEffect(state) { finish() }
                    else -> {}
                }
            }
        }
    }

    @Composable
    private fun PreferencesForm() {
        val holder = viewModel.preferencesHolder
        // One checkbox per known preference, starting from the saved choice.
        val checkboxes: Map<String, MutableState<Boolean>> = remember(holder) {
            OptInPreferences.defaultOptIns(false).keys.associateWith { key ->
                mutableStateOf(holder.preferenceValues[key] ?: false)
            }.also { holder.setPreferencesCheckboxMap(it) }
        }
        Column(modifier = Modifier.fillMaxWidth().padding(AirlineDimens.smallPadding)) {
            checkboxes.forEach { (key, checked) ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Checkbox(checked = checked.value, onCheckedChange = { checked.value = it }, colors = CheckboxDefaults.colors(checkedColor = AirlineDimens.colors.primary, uncheckedColor = AirlineDimens.colors.secondaryTextColor, checkmarkColor = AirlineDimens.colors.onPrimary()))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = stringResource(OptInPreferences.getTitleRes(key)), style = AirlineDimens.fonts.titleStyle())
                        Text(text = stringResource(OptInPreferences.getDescriptionRes(key)), style = AirlineDimens.fonts.captionStyle())
                    }
                }
            }
            SecondaryButton(text = stringResource(R.string.entertainment_preferences_select_all)) {
                holder.selectAllCheckboxes()
            }
            SecondaryButton(text = stringResource(R.string.entertainment_preferences_clear)) {
                holder.clearCheckboxes()
            }
            PrimaryButton(text = stringResource(StringResources.save)) {
                save(checkboxes.mapValues { it.value.value })
            }
        }
    }

    private fun save(choices: Map<String, Boolean>) {
        viewModel.updateEntertainmentPreferences(
            this,
            ProfilePreferencesRequest(RawResourceReader.readRawResourceText(resources, RawResourceIds.optInPreferences), choices)
        ) { context, message ->
            DialogHelper.showMessageDialog(
                context,
                message ?: context.getString(StringResources.defaultErrorMessage),
                null,
                CommonStrings.positiveButton,
                null
            )
        }
    }
}
