/*
 * Renders a travel-safety advisory from MilaNixAdvisoryViewModel, either as a full page or as a
 * dialog. It shows a body of titled sections and a footer with link text and a continue button.
 * During composition, the body composables write each bullet's isAcknowledged flag into the shared
 * bullet models and then push an overall status to the view model through updateAcknowledgeStatus.
 * The footer reads that status back through isAcknowledged() to set the button's enabled state.
 * Within each bullet the order matters: the flag is first reset from isAcknowledgementRequired,
 * and only then does a checkbox bullet overwrite it with its checked state.
 */
package com.cynorix.mobile.android.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cynorix.mobile.android.basemodule.flydeltaui.components.dialog.DialogView
import com.cynorix.mobile.android.checkin.model.MilaNixBulletModel
import com.cynorix.mobile.android.checkin.model.MilaNixResponseModel
import com.cynorix.mobile.android.checkin.model.MilaNixSectionModel
import com.cynorix.mobile.android.checkin.viewmodel.MilaNixAdvisoryViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Stacks the title, the optional body and the bullets with mediumMargin gaps. The view model is
 * passed down only so that checkbox bullets can update the shared acknowledgement status.
 */
@Composable
private fun SaferAdvisorySection(advisorySection: MilaNixSectionModel, milaNixAdvisoryViewModel: MilaNixAdvisoryViewModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        SaferAdvisorySectionTitle(advisorySection.title)
        advisorySection.body?.let {
            SaferAdvisorySectionBody(it)
        }
        // A null list and an empty list are handled the same way. A section without bullets has
        // nothing to acknowledge: MilaNixAdvisoryBody sets the status over every section's bullets.
        if (advisorySection.bullets != null && advisorySection.bullets.isNotEmpty()) {
            SaferAdvisorySectionBullets(advisorySection.bullets, milaNixAdvisoryViewModel)
        }
    }
}

@Composable
private fun SaferAdvisorySectionBody(advisoryBody: String) {
    Text(
        text = advisoryBody,
        style = AirlineDimens.fonts.body
    )
}

/**
 * Runs again on every recomposition, so each pass resets every bullet's flag before the checkbox
 * bullets write their current checked value over it.
 */
@Composable
fun SaferAdvisorySectionBullets(bullets: List<MilaNixBulletModel>, milaNixAdvisoryViewModel: MilaNixAdvisoryViewModel) {
    bullets.forEachIndexed { index, item ->
        // Bullets that need no checkbox count as acknowledged
        item.isAcknowledged = !item.isAcknowledgementRequired
        if (item.isAcknowledgementRequired) {
            MilaNixAdvisoryBodyWithCheckBox(bullets, index, milaNixAdvisoryViewModel)
        } else {
            MilaNixAdvisoryBodyWithoutCheckBox(item)
        }
        // Dividers go only between bullets. With three bullets, one divider follows index 0 and
        // one follows index 1, and none follows index 2.
        if (index != bullets.size - 1) {
            PrimaryDivider()
        }
    }
}

@Composable
private fun SaferAdvisorySectionTitle(advisorySectionTitle: String) {
    Text(
        text = advisorySectionTitle,
        style = AirlineDimens.fonts.heading
    )
}

/**
 * Decides the status for the whole advisory. With no sections, nothing is drawn and the status is
 * set to true. Otherwise every section is composed first, so all bullet flags are set, and only
 * then is the status recomputed over all bullets.
 */
@Composable
private fun MilaNixAdvisoryBody(milaNixAdvisoryViewModel: MilaNixAdvisoryViewModel) {
    val advisoryHeaderItems = milaNixAdvisoryViewModel.sections
    if (advisoryHeaderItems.isEmpty()) {
        milaNixAdvisoryViewModel.updateAcknowledgeStatus(true)
    } else {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
            horizontalAlignment = Alignment.Start
        ) {
            advisoryHeaderItems.forEach {
                SaferAdvisorySection(it, milaNixAdvisoryViewModel)
            }
            // Placed after the forEach so that bullets without a checkbox, whose flags were just
            // set in SaferAdvisorySectionBullets, are included. This repeats the check that each
            // checkbox bullet makes, and it also covers advisories that have no checkbox bullets
            // at all.
            milaNixAdvisoryViewModel.updateAcknowledgeStatus(allSectionBulletsAcknowledged(milaNixAdvisoryViewModel))
        }
    }
}

/**
 * Takes the list and an index rather than the bullet itself, so it can write the flag back into
 * the shared model. The checked state is remembered per call site and starts unchecked, so a
 * required bullet begins unacknowledged whenever this composable enters composition.
 */
@Composable
private fun MilaNixAdvisoryBodyWithCheckBox(
    advisoryBulletItems: List<MilaNixBulletModel>,
    index: Int,
    milaNixAdvisoryViewModel: MilaNixAdvisoryViewModel
) {
    val isChecked = remember {
        mutableStateOf(false)
    }
    // Passing the MutableState lets primaryCheckbox change it. Because isChecked.value is read
    // below, any change recomposes this call and rewrites the flag and the status.
    primaryCheckbox(isChecked, advisoryBulletItems[index].text)
    // Writes into the shared model during composition, then recomputes the status over the bullets
    // of every section.
    advisoryBulletItems[index].isAcknowledged = isChecked.value
    milaNixAdvisoryViewModel.updateAcknowledgeStatus(allSectionBulletsAcknowledged(milaNixAdvisoryViewModel))
}

/**
 * Flattens the bullets of every section into one list, treating a null bullet list as empty,
 * before handing it to allBulletsAcknowledged. For example, a section with null bullets plus a
 * section with three bullets gives a list of three.
 */
private fun allSectionBulletsAcknowledged(milaNixAdvisoryViewModel: MilaNixAdvisoryViewModel): Boolean =
    milaNixAdvisoryViewModel.allBulletsAcknowledged(milaNixAdvisoryViewModel.sections.flatMap { it.bullets.orEmpty() })

/**
 * Draws a bullet that needs no interaction: a bullet glyph and the text in a top-aligned row,
 * separated by smallIconSize.
 */
@Composable
private fun MilaNixAdvisoryBodyWithoutCheckBox(advisoryBullet: MilaNixBulletModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = "\u2022",
            style = AirlineDimens.fonts.secondaryBody
        )
        Text(
            text = advisoryBullet.text,
            style = AirlineDimens.fonts.secondaryBody
        )
    }
}

/**
 * Shared by both layouts and always composed after the body, so isAcknowledged() reads the status
 * the body has just written. Link taps in the footer text are forwarded unchanged to onLinkClick.
 */
@Composable
private fun MilaNixAdvisoryFooter(milaNixAdvisoryViewModel: MilaNixAdvisoryViewModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        attributedText(
            text = milaNixAdvisoryViewModel.footer,
            onClick = {
                 milaNixAdvisoryViewModel.onLinkClick(it)
            },
            style = AirlineDimens.fonts.body
        )
        buttonSection {
            PrimaryButton(
                text = milaNixAdvisoryViewModel.primaryCta,
                enabled = milaNixAdvisoryViewModel.isAcknowledged(),
                onClick = { milaNixAdvisoryViewModel.onContinueClick() }
            )
        }
    }
}

/**
 * isLongForm picks the container. When true, body and footer sit inside a PageView. When false,
 * the default, they go into a DialogView titled from the view model, whose dismissal calls
 * onCancelClick.
 */
@Composable
fun MilaNixAdvisoryView(milaNixAdvisoryViewModel: MilaNixAdvisoryViewModel, isLongForm: Boolean = false) {

    if (isLongForm) {
        PageView {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                MilaNixAdvisoryBody(milaNixAdvisoryViewModel)
                MilaNixAdvisoryFooter(milaNixAdvisoryViewModel)
            }
        }
    } else {
        DialogView(
            title = milaNixAdvisoryViewModel.title,
            onDismissMethod = { milaNixAdvisoryViewModel.onCancelClick() }
        ) {
            // Top padding is added only in the dialog form.
            Column(
                modifier = Modifier.padding(top = AirlineDimens.mediumPadding),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                MilaNixAdvisoryBody(milaNixAdvisoryViewModel)
                MilaNixAdvisoryFooter(milaNixAdvisoryViewModel)
            }
        }
    }
}

/**
 * Uses the default isLongForm of false, so the sample renders as a dialog.
 */
@Composable
private fun MilaNixAdvisoryViewPreview() {
    val viewModel = createSampleViewModel()
    MilaNixAdvisoryView(viewModel)
}

/**
 * Builds a two-section sample. The first section has a body and no bullets, so it shows no bullet
 * list. The second has three bullets that all skip acknowledgement, so no checkbox appears and
 * each bullet is marked acknowledged as it is composed.
 */
private fun createSampleViewModel() : MilaNixAdvisoryViewModel {
    val milaNixResponseModel = MilaNixResponseModel()
    milaNixResponseModel.title = "Standards for Safer Travel"
    milaNixResponseModel.footer = "Please read our <_link>https://www.airline.example/|travel policy</_link> to delay or cancel your trip if you are unable to accept the above commitments."
    milaNixResponseModel.primaryCTA = "ACKNOWLEDGE"
    val firstSection = MilaNixSectionModel()
    firstSection.title = "NORTHWIND’S COMMITMENT TO YOU"
    firstSection.body = "Our Northwind CareStandard focuses on creating a safer and cleaner experience at every point in your journey. For your safety, Northwind employees will wear a mask and your aircraft will be cleaned and sanitized before every flight."
    val secondSection = MilaNixSectionModel()
    secondSection.title = "YOUR COMMITMENT TO SAFETY"
    val bulletOne = MilaNixBulletModel()
    bulletOne.text = "If traveling within the United States, I/we confirm that I/we are not currently required to isolate or quarantine due to COVID-19 exposure, symptoms or a positive diagnosis under the current CDC COVID-19 guidelines."
    bulletOne.isAcknowledgementRequired = false
    val bulletTwo = MilaNixBulletModel()
    bulletTwo.text = "If traveling internationally, I/we confirm that I/we are not currently required to isolate or quarantine due to COVID-19 exposure, symptoms or a positive diagnosis under the current public health regulations at the origin and destination."
    bulletTwo.isAcknowledgementRequired = false
    val bulletThree = MilaNixBulletModel()
    bulletThree.text = "I/we will wear a face mask throughout the airport, in Northwind Sky Clubs and onboard the aircraft, even if fully vaccinated, unless I meet the criteria for exemptions."
    bulletThree.isAcknowledgementRequired = false
    secondSection.bullets = arrayListOf(bulletOne, bulletTwo, bulletThree)
    milaNixResponseModel.sections = arrayListOf(firstSection, secondSection)
    // Only the response model is supplied; the other two constructor arguments are null.
    return MilaNixAdvisoryViewModel(milaNixResponseModel, null, null)
}
