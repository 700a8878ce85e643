/*
 * Renders a city's membership panel in Compose from a load state, drawing content only for a
 * success state. On success it builds one column: a header whose tagged text and info icon start
 * other activities, a picker of membership type names, and then either one block per detail entry
 * (location, hours, carriers, amenity icons) or an error row when there are no entries. The chosen
 * type is hoisted: the picker reports the picked name and its index through onItemSelected, and
 * the caller passes the chosen name back in as selectedType. The amenities block owns a remembered
 * dialog model that one of its icons opens. Two preview functions render sample data and the error
 * row alone.
 */
package com.cynorix.mobile.android.citydetail.composables

import app.analytics.AnalyticsFacade
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.citydetail.CityPeltaNiaInfo
import com.cynorix.mobile.android.citydetail.viewmodel.PeltaNiaState
import com.cynorix.mobile.android.webview.DeltaEmbeddedWeb
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import com.cynorix.mobile.library.compose.util.ComposeTextUtils.toAnnotatedString
import resources.DrawableIds
import city.models.CityPeltaNiaDetailModel
import city.models.CityPeltaNiaMembershipTypeDetailsModel

/**
 * Shows the sky club membership details when [cityPeltaNiaDetails] holds them.
 *
 * @param cityPeltaNiaDetails   The UI state [PeltaNiaState] for sky club data.
 * @param onItemSelected   Callback used when a membership type is selected
 * @param selectedType   The membership type that is currently selected within the list View
 */
@Composable
fun DeltaPeltaNiaView(
    cityPeltaNiaDetails: PeltaNiaState,
    onItemSelected: (String, Int) -> Unit,
    selectedType: String
    ) {
    // Only the success state draws anything. Loading, error or any other PeltaNiaState renders
    // nothing here, so a failed load leaves this area blank rather than showing
    // PeltaNiaErrorMessage.
    cityPeltaNiaDetails.let { state ->
        when (state) {
            is PeltaNiaState.Success -> {
                // The success state is unwrapped to its model, and the callback and selection are
                // passed through unchanged.
                DeltaPeltaNiaMembershipView(state.peltaNiaDetails, onItemSelected, selectedType)
            }
            else -> {}
        }
    }
}

/**
 * Lays out the success content top to bottom in one padded column, and the header and picker are
 * drawn on every path. selectedType only reaches the picker as its shown value, so every entry in
 * listDetails is drawn whatever type is selected.
 */
@Composable
fun DeltaPeltaNiaMembershipView(
    peltaNiaDetails: CityPeltaNiaDetailModel,
    onItemSelected: (String, Int) -> Unit,
    selectedType: String
) {
    val paddingModifier = Modifier.padding(all = AirlineDimens.mediumPadding)

    Column(
        modifier = paddingModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PeltaNiaHeaderView(peltaNiaDetails.peltaNiaRulesUrl, peltaNiaDetails.guestPermissionsUrl)
        PeltaNiaItemList(
            list = peltaNiaDetails.membershipTypeList,
            onItemSelected = onItemSelected,
            selectedType = selectedType)

        // An empty detail list puts the error row under the picker instead of any blocks, so the
        // header and picker still appear above it.
        if (peltaNiaDetails.listDetails.isNotEmpty()) {
            // Each entry gets its own column, spaced from the previous one by the large top
            // spacing, and draws its four rows in this fixed order, each row starting with its own
            // divider.
            peltaNiaDetails.listDetails.forEachIndexed { _, details ->
                Column(
                    modifier = Modifier.padding(top = AirlineDimens.largeSpacing),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    PeltaNiaLocationView(details.location, details.locationNote)
                    PeltaNiaHoursView(details.hours)
                    PeltaNiaCarriersView(details.carrier)
                    PeltaNiaAmenitiesView(details.hasAmenities, details.localAmenities)
                }
            }
        } else {
            PeltaNiaErrorMessage()
        }
    }
}

/**
 * The location heading is upper-cased here, so "Concourse b" in the model displays as "CONCOURSE
 * B". An empty locationNote means no note row and no second divider; any non-empty note gets an
 * alert icon beside it.
 */
@Composable
fun PeltaNiaLocationView(location: String, locationNote: String) {
    PrimaryDivider()
    Text(
        text = location.uppercase(),
        modifier = Modifier.padding(
            top = AirlineDimens.smallMargin,
            bottom = AirlineDimens.smallMargin
        ),
        color = AirlineDimens.colors.valueTextColor,
        style = AirlineDimens.typography.valueStyle
    )
    if (locationNote.isNotEmpty()) {
        PrimaryDivider()
        Row(
            modifier = Modifier.padding(
                top = AirlineDimens.smallMargin,
                bottom = AirlineDimens.smallMargin),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val resourceIcon = IconItem(drawableRes = DrawableIds.alertIcon, contentDescription = stringResource(id = StringResources.alertIconDescription))
            PrimaryImage(
                model = resourceIcon,
                modifier = Modifier.size(iconSize),
            )

            Text(
                text = locationNote,
                modifier = Modifier.padding(start = AirlineDimens.smallMargin),
                color = AirlineDimens.colors.valueTextColor,
                style = AirlineDimens.typography.labelStyle
            )
        }
    }
}

/**
 * Label and value each take weight 1f, so they split the row width equally, with the value
 * right-aligned; a long hours string wraps inside its half rather than pushing the label. The
 * hours text is shown exactly as given, not parsed.
 */
@Composable
fun PeltaNiaHoursView(hours: String) {
    PrimaryDivider()
    Row(
        modifier = Modifier.padding(
            top = AirlineDimens.smallMargin,
            bottom = AirlineDimens.smallMargin),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = toAnnotatedString(stringResource(id = StringResources.hoursLabel)),
            modifier = Modifier.weight(1f),
            color = AirlineDimens.colors.labelTextColor,
            style = AirlineDimens.typography.labelStyle
        )
        Text(
            text = hours,
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f),
            color = AirlineDimens.colors.valueTextColor,
            style = AirlineDimens.typography.valueStyle
        )
    }
}

/**
 * Same half-and-half layout as the hours row, but the carrier value also goes through
 * toAnnotatedString, so it is rendered by that helper rather than passed as a plain string.
 */
@Composable
fun PeltaNiaCarriersView(carrier: String) {
    PrimaryDivider()
    Row(
        modifier = Modifier.padding(
            top = AirlineDimens.smallMargin,
            bottom = AirlineDimens.smallMargin),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = toAnnotatedString(stringResource(id = StringResources.carriersLabel)),
            modifier = Modifier.weight(1f),
            color = AirlineDimens.colors.labelTextColor,
            style = AirlineDimens.typography.labelStyle
        )
        Text(
            text = toAnnotatedString(carrier),
            textAlign = TextAlign.End,
            modifier = Modifier.weight(1f),
            color = AirlineDimens.colors.valueTextColor,
            style = AirlineDimens.typography.valueStyle
        )
    }
}

/**
 * The seven icons are (drawable, visible) pairs in fixed display order. All five general icons
 * follow hasAmenities, and the last two follow localAmenities.first and localAmenities.second.
 * Example: hasAmenities false with localAmenities (true, false) draws only the first local icon.
 * The icons sit right-aligned in the row's right half.
 */
@Composable
fun PeltaNiaAmenitiesView(hasAmenities: Boolean, localAmenities: Pair<Boolean, Boolean>) {
    val omniture = AnalyticsFacade(LocalContext.current)
    // remember keeps one dialog model across recompositions, so the state set by show() is not
    // replaced by a fresh model on the next redraw.
    val alertDialogModel = remember { AlertDialogModel() }
    val amenitiesList = listOf(
        Pair(ResourceIds.firstAmenityIcon, hasAmenities),
        Pair(ResourceIds.secondAmenityIcon, hasAmenities),
        Pair(ResourceIds.thirdAmenityIcon, hasAmenities),
        Pair(ResourceIds.fourthAmenityIcon, hasAmenities),
        Pair(ResourceIds.fifthAmenityIcon, hasAmenities),
        Pair(ResourceIds.firstLocalAmenityIcon, localAmenities.first),
        Pair(ResourceIds.secondLocalAmenityIcon, localAmenities.second)
    )

    PrimaryDivider()
    Row(
        modifier = Modifier.padding(
            top = AirlineDimens.smallMargin,
            bottom = AirlineDimens.smallMargin
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = StringResources.amenitiesLabel).uppercase(),
            modifier = Modifier.weight(1f),
            style = AirlineDimens.typography.labelStyle,
            color = AirlineDimens.colors.labelTextColor
        )

        Row(
            modifier = Modifier
                .padding(start = AirlineDimens.largeSpacing, top = AirlineDimens.smallMargin)
                .weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // Pairs whose flag is false are skipped entirely rather than drawn dimmed, so the
            // remaining icons close up toward the row's end.
            amenitiesList.forEachIndexed { _, (drawable, isAvailable) ->
                if (isAvailable) {
                    val iconItem = IconItem(drawableRes = drawable, contentDescription = stringResource(id = StringResources.iconDescription))
                    // Padding comes before size and clickable, so the tap area is only the
                    // iconSize box and not the start margin. Every visible icon is clickable, but
                    // taps on icons other than the first local one do nothing.
                    val iconModifier = Modifier
                        .padding(start = AirlineDimens.smallMargin)
                        .size(iconSize)
                        .clickable {
                            // Only the first local amenity opens its info dialog
                            if (drawable == ResourceIds.firstLocalAmenityIcon) {
                                // Showing the dialog and recording the analytics event happen
                                // together on every tap of that icon.
                                alertDialogModel.show()
                                omniture.trackLocalAmenityClick()
                            }
                        }
                    PrimaryImage(
                        model = iconItem,
                        modifier = iconModifier,
                        contentScale = ContentScale.FillBounds
                    )
                }
            }
        }
    }
    // Each row opens with its own divider, so this closing divider is the only line under the
    // amenities row and ends the block.
    PrimaryDivider()

    // The dialog is declared on every composition, and alertDialogModel decides whether it is
    // visible. The same model is also passed into the dialog content.
    AlertDialog(alertDialogModel) {
        AmenitiesAlertDialogView(
            stringResource(id = StringResources.localAmenityDialogTitle),
            ResourceIds.firstLocalAmenityIcon,
            stringResource(id = StringResources.localAmenityDialogMessage),
            stringResource(id = StringResources.localAmenityDialogDetail),
            alertDialogModel
        )
    }
}

/**
 * The header pairs a tappable info text with a label and an info icon. The icon opens a separate
 * info screen instead of a web page.
 */
@Composable
fun PeltaNiaHeaderView(peltaNiaRulesUrl: String, guestPermissionsUrl: String) {
    val context = LocalContext.current
    val peltaNiaInfo = stringResource(id = StringResources.peltaNiaHeaderInfo)
    // attributedText reports the tag of the tapped span. Each of the two known tags opens its own
    // URL from the model in the embedded web screen, and any other tag is ignored.
    attributedText(
        text = peltaNiaInfo,
        onClick = {stringTag ->
            when (stringTag) {
                "delta_sky_club" -> launchEmbeddedWeb(context, peltaNiaRulesUrl)
                "guest_permissions" -> launchEmbeddedWeb(context, guestPermissionsUrl)
            }
        },
        style = AirlineDimens.typography.bodyStyle
    )
    Row(
        modifier = Modifier.padding(
            top = AirlineDimens.mediumPadding,
            bottom = AirlineDimens.smallMargin
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(id = StringResources.peltaNiaInfoLabel),
            color = AirlineDimens.colors.valueTextColor,
            style = AirlineDimens.typography.valueStyle
        )
        val resourceIcon = IconItem(drawableRes = ResourceIds.peltaNiaInfoIcon, contentDescription = stringResource(id = StringResources.iconDescription))
        // Padding comes before clickable, so only the iconSize box responds to taps and the
        // surrounding margin does not.
        val iconModifier = Modifier
            .padding(start = AirlineDimens.smallMargin, top = AirlineDimens.smallSpacing)
            .clickable { launchPeltaNiaInfo(context) }
            .size(iconSize)
        PrimaryImage(
            model = resourceIcon,
            modifier = iconModifier,
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Picker over the membership names, whose options are ImageTitle wrappers in list order. A picked
 * value is mapped back to its position with indexOf, so with duplicate names the first index is
 * always reported, and a value not in the list (index -1) fires no callback. Example: with
 * ["Standard", "Central"], picking "Central" calls onItemSelected("Central", 1).
 */
@Composable
fun PeltaNiaItemList(list: List<String>, onItemSelected: (String, Int) -> Unit, selectedType: String) {
    val isDropDownExpanded = remember { mutableStateOf(false) }

    val items = list.map { ImageTitle(title = it) }
        .toMutableList()

    primaryTextField(
        textFieldViewModel = TextFieldViewModel(
            type = TextFieldType.PICKER,
            title = stringResource(id = StringResources.membershipTypeLabel),
            options = items,
            onOptionSelected = { newValue ->
                val itemIndex = list.indexOf(newValue)
                if (itemIndex >= 0) {
                    isDropDownExpanded.value = false
                    onItemSelected.invoke(newValue, itemIndex)
                }
            },
            value = selectedType
        )
    )
}

/**
 * A full-width alert row under a divider. It is shown when a success state has no detail entries
 * and in the error preview.
 */
@Composable
fun PeltaNiaErrorMessage() {
    PrimaryDivider()
    Row(
        modifier = Modifier
            .padding(top = AirlineDimens.mediumPadding, bottom = AirlineDimens.mediumPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val resourceIcon = IconItem(drawableRes = DrawableIds.alertIcon, contentDescription = stringResource(id = StringResources.alertIconDescription))
        PrimaryImage(
            model = resourceIcon,
            modifier = Modifier.size(iconSize)
        )

        Text(
            text = stringResource(id = StringResources.peltaNiaErrorMessage),
            modifier = Modifier.padding(
                start = AirlineDimens.smallMargin
            ),
            color = AirlineDimens.colors.labelTextColor,
            style = AirlineDimens.typography.labelStyle
        )
    }
}

/**
 * Starts the embedded web activity from the given context, passing the URL plus a fixed integer
 * type extra under the keys that activity defines.
 */
private fun launchEmbeddedWeb(context: Context,
                              destinationUrl: String
) {
    val intent = Intent(context, DeltaEmbeddedWeb::class.java)

    intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_TYPE_EXTRA, 20)
    intent.putExtra(DeltaEmbeddedWeb.LOAD_URL_VALUE_EXTRA, destinationUrl)
    context.startActivity(intent)
}

/**
 * Opens the info activity with a fixed integer under a literal extra key; no value from the model
 * is passed.
 */
private fun launchPeltaNiaInfo(context: Context) {
    val intent = Intent(context, CityPeltaNiaInfo::class.java)
    intent.putExtra("com.cynorix.mobile.android.id", 3)
    context.startActivity(intent)
}

/**
 * One size shared by every icon drawn in this file: the alert, amenity and info icons all render
 * at 12dp square, which also bounds their tap areas.
 */
private val iconSize = 12.dp

/**
 * Sample with one detail entry: its empty note means no note row, and every amenity flag is true,
 * so all seven icons draw. The first title is the selection and the callback does nothing.
 */
@Composable
fun DeltaPeltaNiaViewPreview() {
    PageView {
        val membershipTitleList = listOf(
            "Standard",
            "Central",
            "Lounge Business Class")

        val guestPermissionsUrl = "https://www.airline.example/lounges/guest-permissions"
        val peltaNiaRulesUrl = "https://www.airline.example/lounges"
        val peltaNiaDetails = CityPeltaNiaDetailModel(
            membershipTypeList = membershipTitleList,
            peltaNiaRulesUrl = peltaNiaRulesUrl,
            guestPermissionsUrl = guestPermissionsUrl,
            listDetails = listOf(
                CityPeltaNiaMembershipTypeDetailsModel(
                    location = "CONCOURSE B",
                    locationNote = "",
                    hours = "05:30 - 22:30",
                    carrier = "DL",
                    hasAmenities = true,
                    localAmenities = Pair(
                        first = true,
                        second = true
                    ))
            )
        )
        DeltaPeltaNiaView(
            cityPeltaNiaDetails = PeltaNiaState.Success(
                peltaNiaDetails = peltaNiaDetails),
            onItemSelected = { _ , _ -> },
            selectedType = membershipTitleList.first())
    }
}

/**
 * Renders the error row alone, outside the success layout, so it appears without the header or
 * picker.
 */
@Composable
fun DeltaPeltaNiaViewErrorPreview() {
    PageView {
        PeltaNiaErrorMessage()
    }
}
