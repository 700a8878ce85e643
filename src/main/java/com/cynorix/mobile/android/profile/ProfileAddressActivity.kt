/*
 * Shows the signed-in user's saved addresses on a Compose screen and sends add and edit actions to
 * AddEditAddressActivity. onCreate builds the AddressViewModel and ProfileTracker, requests the
 * address list for the session's smNumber, and sets the content. ProfileAddressUi watches the view
 * model's uiState and draws ProfileAddressListView only for an AddressProfileList. The activity
 * implements AddressClickListener and opens the add/edit form through a result launcher; when the
 * form returns result code 1234, the list is reloaded and the view is tracked again. If there is
 * no user session, nothing is loaded.
 */
package com.cynorix.mobile.android.profile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.profile.viewmodel.AddressUiState
import com.cynorix.mobile.android.profile.viewmodel.AddressUiState.AddressProfileList
import com.cynorix.mobile.android.profile.viewmodel.AddressViewModel
import com.cynorix.mobile.library.compose.composables.elements.ListRowViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.cardListView
import com.cynorix.mobile.library.compose.composables.elements.ListRowView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.services.bean.profile.AddressProfile
import com.cynorix.mobile.services.manager.ProfileManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import json.GsonProvider
import sharedresources.R as SharedResources

@AndroidEntryPoint
class ProfileAddressActivity : Hilt_ProfileAddressActivity(), AddressClickListener {

    /**
     * Hilt fills this in during super.onCreate, so it is ready when onCreate reads userSession
     * below and when the result callback runs later.
     */
    @Inject
    lateinit var sessionManager: UserSessionManager
    /**
     * Both are created in onCreate, and the result callback and click handlers rely on that having
     * happened first.
     */
    private lateinit var viewModel: AddressViewModel
    private lateinit var omniture: ProfileTracker

    // Reload the addresses when the add/edit screen returns result code 1234
    private val activityResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1234) {
                // With no session, nothing is reloaded or tracked. The two flags are the reverse
                // of those passed in onCreate's first load.
                sessionManager.userSession?.let {
                    viewModel.loadAddresses(it.smNumber, true, false)
                    omniture.trackViewAddress()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The activity itself is passed in, and it implements AddressClickListener. Each activity
        // instance builds its own view model here.
        viewModel = AddressViewModel(this, ProfileManager.create(this))
        omniture = ProfileTracker(this)

        // The first load is requested before setContent, and the list appears only once uiState
        // holds an AddressProfileList.
        sessionManager.userSession?.let {
            viewModel.loadAddresses(it.smNumber, false, true)
            omniture.trackViewAddress()
        }

        setContent {
            PageView {
                ProfileAddressUi(viewModel, omniture)
            }
        }
    }

    override fun onAddAddressClick() {
        val intent = Intent(applicationContext, AddEditAddressActivity::class.java)
        // false marks the form as adding a new address; onEditAddressClick sends true along with
        // the address.
        intent.putExtra("com.cynorix.mobile.android.profile.addEditAddressActivity", false)
        activityResult.launch(intent)
        omniture.trackAddressEdit()
    }

    override fun onEditAddressClick(data: AddressProfile) {
        // The address goes to the form as a Gson JSON string in a second extra, not as the object
        // itself.
        val gson = GsonProvider.getGson()
        val address = gson.toJson(data)
        val intent = Intent(this, AddEditAddressActivity::class.java)
        intent.putExtra("com.cynorix.mobile.android.profile.addEditAddressActivity", true)
        intent.putExtra("com.cynorix.mobile.android.profile.addEditAddressActivityListData", address)
        activityResult.launch(intent)
        omniture.trackAddressEdit()
    }
}

/**
 * Used only by the preview footer below.
 */
@Composable
private fun AddAddressButton() {
    PrimaryButton(
        stringResource(R.string.profile_address_add_address),
        onClick = {},
    )
}

/**
 * Preview of the add button above the footer caption; it needs no view model.
 */
@Preview
@Composable
private fun AddressProfileFooter() {
    AddAddressButton()
    AddressProfileFooterText()
}

/**
 * Caption shown under the list; ProfileAddressListView shows it only when address deletion is
 * enabled.
 */
@Composable
private fun AddressProfileFooterText() {
    Text(
        text = stringResource(R.string.bespoke_address_sending_to),
        color = AirlineDimens.colors.textSecondary,
        style = AirlineDimens.fonts.caption,
    )
}

/**
 * Draws the address card, the add button and the footer for one list. Each row builds a multi-line
 * label from the address fields, and tapping either the row or its edit action calls
 * viewModel.onEditAddressClick with that address.
 */
@Composable
fun ProfileAddressListView(profileAddresses: List<AddressProfile>, viewModel: AddressViewModel) {
    // An empty list shows no card; the add button and footer below are shown for it too.
    if (profileAddresses.isNotEmpty()) {
        primaryCard {
            cardListView(
                padding = AirlineDimens.smallMargin,
                data = profileAddresses,
            ) {
                Column(
                    Modifier.clickable {
                        viewModel.onEditAddressClick(it)
                    },
                    verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Only addresses flagged as primary get the badge.
                    if (it.isPrimaryAddressIndicator) {
                        BadgeView(
                            color = AirlineDimens.colors.badgeBackground,
                            textColor = AirlineDimens.colors.badgeText,
                            label = stringResource(id = R.string.airline_address_primary),
                        )
                    }
                    // The chosen alias string becomes the receiver, so this in the text below is
                    // the formatted alias, or the shared empty_string resource when the alias is
                    // null or blank.
                    with(
                        if (!it.alias.isNullOrBlank() && it.alias.isNotEmpty()) {
                            stringResource(R.string.bespoke_alias_with_string, it.alias)
                        } else {
                            stringResource(SharedResources.string.empty_string)
                        },
                    ) {
                        // The check passes for any non-null, non-empty name, including one made
                        // only of spaces, because the second clause is true for that case.
                        val name = if (!it.name.isNullOrBlank() || !it.name.isNullOrEmpty()
                            ) {
                                stringResource(
                                    R.string.bespoke_name_with_string,
                                    it.name,
                                )
                            } else {
                                stringResource(SharedResources.string.empty_string)
                            }
                        val addressLine1 =
                            it.addressLine1 ?: stringResource(SharedResources.string.empty_string)
                        var addressLine2 = if (!it.addressLine2.isNullOrBlank() || !it.addressLine2.isNullOrEmpty()
                            ) {
                                stringResource(
                                    R.string.address_address_line2,
                                    it.addressLine2,
                                )
                            } else {
                                stringResource(SharedResources.string.empty_string)
                            }
                        // addressLine4 fills the city slot, addressLine7 the state, addressLine9
                        // the zip and addressLine8 the country; each null falls back to the shared
                        // empty_string resource.
                        val cityStr = it.addressLine4 ?: stringResource(SharedResources.string.empty_string)
                        val stateStr = it.addressLine7 ?: stringResource(SharedResources.string.empty_string)
                        // addressLine5 is shown only when address sync is enabled; otherwise the
                        // province slot gets the empty_string resource.
                        val provinceStr = if (viewModel.isAddressSyncEnabled()) {
                            (it.addressLine5 ?: stringResource(SharedResources.string.empty_string))
                        } else {
                            stringResource(SharedResources.string.empty_string)
                        }
                        val zipStr = it.addressLine9 ?: stringResource(SharedResources.string.empty_string)
                        val countryStr = it.addressLine8 ?: stringResource(SharedResources.string.empty_string)
                        // Alias, name and street lines first, then city, state, province and zip, then country.
                        val text =
                           this + name + addressLine1 + " " + addressLine2 + " \n" + cityStr +
                                    ", " + stateStr + provinceStr + " " + zipStr +
                                    " \n" + countryStr
                        // Example: with city Austin, state TX, province P with sync on, and zip
                        // 73301, the second line reads "Austin, TXP 73301", because state and
                        // province are joined with no separator.
                        ListRowView(
                            ListRowViewModel(
                                title = text,
                                actionTitle = stringResource(id = R.string.address_profile_edit),
                                action = { viewModel.onEditAddressClick(it) },
                            ),
                        )
                    }
                }
            }
        }
    }
    // The button section is always drawn, even for an empty list; whether it holds a button
    // depends on isAddressEditEnabled.
    buttonSection {
        if (viewModel.isAddressEditEnabled()) {
            // Adding is disabled once six addresses exist.
            PrimaryButton(
                stringResource(R.string.profile_address_add_address),
                enabled = (profileAddresses.size < 6),
                onClick = { viewModel.onAddAddressClick() },
            )
        }
    }

    if (viewModel.isAddressDeleteEnabled()) {
        AddressProfileFooterText()
    }
}

@Composable
private fun ProfileAddressUi(
    viewModel: AddressViewModel,
    omniture: ProfileTracker,
) {
    val context = LocalContext.current as Activity
    // uiState is null before the first emission, and the when then falls through, so the screen
    // stays blank until a list arrives; any other state also draws nothing.
    val uiState: AddressUiState? by viewModel.uiState.observeAsState()
    when (uiState) {
        is AddressProfileList ->
            ProfileAddressListView((uiState as AddressProfileList).profileAddresses, viewModel)

        else -> {
        }
    }

}
