/*
 * Builds a Compose screen that tells the traveler what to upload: a top bar titled with the form
 * name, a warning description, a card holding a country-specific QR image, and an explanatory
 * text. The caller's country code is mapped to a drawable by getCountryTextResId before the
 * content is composed. The footer holds a single OK button. Tapping it first records a tracking
 * event through TripRequirementsTracker and then runs the caller's okButtonClick callback. Two
 * private previews compose the same content with a fixed QR image and a no-op button.
 */
package com.cynorix.mobile.android.triprequirement.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.gradientCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import unnamed.customBackHandler

/**
 * Public entry point: formName only feeds the top bar state, and countryCode only chooses the QR
 * drawable shown in the card.
 */
@Composable
fun WhatToUploadView(formName: String, okButtonClick: () -> Unit, countryCode: String) {
    val context = LocalContext.current
    // customBackHandler receives an empty block, so this screen passes it no action of its own.
    customBackHandler{}
    val topAppBarState = createTopAppBarState(context, formName)
    PageView(
        model = TopAppBarConfig(overridePadding = true, topAppBarState = topAppBarState),
        footerContent = {
            ButtonSectionViews(onOkButtonClick = { okButtonClick.invoke() })
        }){
        // The country code is resolved to a drawable resource id here, so WhatToUploadContent
        // never sees the raw code.
        WhatToUploadContent(getCountryTextResId(countryCode))
    }
}

/**
 * qrImage is a drawable resource id, normally the one getCountryTextResId returned, and is
 * rendered inside the gradient card.
 */
@Composable
private fun WhatToUploadContent(qrImage: Int) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.largeSpacing
            ),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
            horizontalAlignment = Alignment.Start
        ) {
            FormTitleAndDescriptionView(
                title = stringResource(StringIds.what_to_upload),
                description = stringResource(StringIds.what_to_upload_minus_3_months_warning),
                showPaxIcon = false
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // Both gradient entries use the same card color.
                gradientCard(
                    backgroundColors = listOf(AirlineDimens.colors.cardGradient(), AirlineDimens.colors.cardGradient()),
                    content = {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag(stringResource(StringIds.do_health_declaration_qr_code)),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            PrimaryImage(
                                IconItem(
                                    drawableRes = qrImage,
                                    contentDescription = stringResource(StringIds.your_qr_id_image)
                                )
                            )

                        }
                    }
                )
                Text(
                    text = stringResource(StringIds.the_qr_id_provided),
                    style = AirlineDimens.fonts.body()
                )
            }
        }
    }
}

@Composable
private fun ButtonSectionViews(onOkButtonClick: () -> Unit) {
    buttonSection {
        val context = LocalContext.current
        // The lazy delegate is not remembered, so a new one is created on each recomposition, and
        // the tracker is only constructed when the button's click runs.
        val omniture by lazy {
            TripRequirementsTracker(TrackingContext(context))
        }
            PrimaryButton(
                text = stringResource(StringIds.okay_all_caps), onClick = {
                omniture.trackGovFormOkTap()
                onOkButtonClick.invoke()
            })
    }
}

@Composable
private fun WhatToUploadViewPreview() {
    // Unlike the real screen, the preview passes no topAppBarState, turns on darkEnabled, and
    // always shows the DO QR image.
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true, overridePadding = true
        ),
        footerContent = {
            ButtonSectionViews {
            }
        }
    ) {
        WhatToUploadContent(DrawableIds.ic_do_qr_code)
    }
}

@Composable
private fun WhatToUploadViewTabletPreview() {
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true, overridePadding = true
        ),
        footerContent = {
            ButtonSectionViews {
            }
        }
    ) {
        WhatToUploadContent(DrawableIds.ic_do_qr_code)
    }
}

// Picks the country's QR image; any other country code gets the default one.
private fun getCountryTextResId(countryCode: String): Int {
    // Matching is exact and case-sensitive: "AW" gives the AW image, while "aw" falls through to
    // the else branch.
    return when (countryCode) {
        "DO" -> DrawableIds.ic_do_qr_code
        "AW" -> DrawableIds.ic_aw_qr_code
        else -> DrawableIds.ic_lc_qr_code
    }
}
