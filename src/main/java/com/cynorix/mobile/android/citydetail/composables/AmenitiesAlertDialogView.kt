/*
 * Renders the body of an amenity alert dialog: a title, then a row with a small icon beside a
 * heading and subheading, then a button that dismisses the dialog through the passed
 * AlertDialogModel. The view keeps no state of its own, and the button's only action is the
 * model's dismiss call. DialogPreview fills the same view with fixed resource strings and an icon
 * inside PageView.
 */
package com.cynorix.mobile.android.citydetail.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

import resources.SharedStrings

/**
 * The icon is drawn as a fixed 16 by 16 dp square, and FillBounds below stretches the drawable to
 * that square whatever its own aspect ratio.
 */
private val imageSize = 16.dp

@Composable
fun AmenitiesAlertDialogView(
    title: String,
    image: Int,
    heading: String,
    subHeading: String,
    alertDialogModel: AlertDialogModel
) {
    // Stacks the title, the icon row and the button from top to bottom, all aligned to the start
    // edge.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = title, style = AirlineDimens.fonts.titleStyle())
        // Medium padding above and below separates this row from the title and the button.
        Row(
            modifier = Modifier.padding(top = AirlineDimens.mediumPadding, bottom = AirlineDimens.mediumPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // image is a drawable resource id, while the content description is one fixed resource
            // string, the same for every amenity.
            PrimaryImage(
                IconItem(drawableRes = image, contentDescription = stringResource(id = ResourceIds3.amenityIconDescription)),
                modifier = Modifier.padding(start = AirlineDimens.smallMargin).size(imageSize),
                contentScale = ContentScale.FillBounds
            )
            // fillMaxWidth lets this text column take the width left after the icon, so its start
            // padding sits just past the icon.
            Column(Modifier.fillMaxWidth().padding(start = AirlineDimens.mediumPadding), Arrangement.Top, Alignment.Start) {
                Text(text = heading, style = AirlineDimens.fonts.bodyStyle())
                Text(
                    text = subHeading,
                    modifier = Modifier.padding(top = AirlineDimens.xSmallMargin),
                    style = AirlineDimens.fonts.bodyStyle()
                )
            }
        }
        SecondaryButton(
            text = stringResource(id = SharedStrings.dialogButtonLabel)
        ) {
            // Tapping the button only calls dismiss on the model.
            alertDialogModel.dismiss()
        }
    }
}

@Composable
fun DialogPreview() {
    // This model only gives the preview's button something to dismiss.
    val alertDialogModel = AlertDialogModel()
    PageView {
        AmenitiesAlertDialogView(
            title = stringResource(id = ResourceIds3.previewDialogTitle),
            image = ResourceIds4.previewAmenityIcon,
            heading = stringResource(id = ResourceIds3.previewDialogHeading),
            subHeading = stringResource(id = ResourceIds3.previewDialogSubHeading),
            alertDialogModel = alertDialogModel
        )
    }
}
