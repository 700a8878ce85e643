/*
 * Compose building blocks for the choice-benefit screens: shared dialogs, card and section
 * headers, and preview renders with fixed sample values. ChoiceBenefitsCommonDialogView is the
 * shell the three dialogs use. It draws a DialogView with a divider followed by whatever body the
 * caller passes. AllBenefitsSelectedAlert, BackConfirmationDialog and ConfirmationDialogScreen
 * fill that body with message text and a buttonSection of buttons. Nothing here changes the
 * display flags: dismissing only calls the callback or model action that was passed in, so the
 * caller owns visibility. The header composables give their containers heading semantics so
 * accessibility services treat them as headings.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.flydeltaui.components.dialog.DialogView
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitAlertDialogModel
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.FormattedStringList

@Composable
public fun AllBenefitsSelectedAlert(
  dialogModel: ChoiceBenefitAlertDialogModel,
  isDialogDisplayed: Boolean,
  closeDialog: () -> Unit,
) {
  // The primary button runs the model's primaryButtonAction, while both the secondary button and
  // dismissing the dialog call closeDialog. The model's secondaryButtonAction is therefore never
  // invoked by this alert, unlike ConfirmationDialogScreen.
  ChoiceBenefitsCommonDialogView(
    title = dialogModel.title,
    isDialogAlertDisplayed = isDialogDisplayed,
    bodyContentComposableMethod = {
      Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
        Text(
          text = dialogModel.message,
          style = AirlineDimens.fonts.body()
        )
      }

      buttonSection {
        AllBenefitsSelectedAlertButtons(
          dialogModel = dialogModel,
          closeDialog = closeDialog,
        )
      }
    },
    closeDialog = { closeDialog() }
  )
}

@Composable
public fun BackConfirmationDialog(
  isErrorAlertDisplayed: Boolean,
  onContinueButtonClick: () -> Unit,
  closeDialog: () -> Unit
) {
  // The title is a literal string, while the body message comes from a string resource. Dismissing
  // the dialog and pressing Cancel both run the same closeDialog callback.
  ChoiceBenefitsCommonDialogView(
    title = "Choice Benefits Not Submitted",
    isDialogAlertDisplayed = isErrorAlertDisplayed,
    bodyContentComposableMethod = {
      BackConfirmationDialogContent(
        primaryButtonClick = onContinueButtonClick,
        secondaryButtonClick = closeDialog
      )
    },
    closeDialog = closeDialog
  )
}

@Composable
fun BackConfirmationDialogContent(
  primaryButtonClick: () -> Unit,
  secondaryButtonClick: () -> Unit,
) {
  // The message column and the buttonSection are separate children of the section, so the buttons
  // sit below the text rather than inside its spaced column.
  PageSectionView {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
      Text(
        text = stringResource(id = ResourceIds.choice_benefits_back_confirmation_message),
        modifier = Modifier.padding(),
        style = AirlineDimens.fonts.body()
      )
    }
    buttonSection {
      BackConfirmationDialogButtons(
        primaryButtonClick = primaryButtonClick,
        secondaryButtonClick = secondaryButtonClick
      )
    }
  }
}

@Composable
public fun BenefitsSummaryCardHeaderContent(
  title: String,
  @DrawableRes startIconDrawable: Int,
  subtitle: Pair<String, TextStyle>, textColor: Color
) {
  // SpaceBetween places the icon-and-title group at the start and the subtitle at the end. The
  // whole row carries one heading node, so it is exposed as a single header.
  Row(
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.Top,
    modifier = Modifier
      .fillMaxWidth()
      .semantics {
        heading()
      }
  ) {

    Row(
      horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
      verticalAlignment = Alignment.Top
    ) {
      // The icon gets a fixed content description from resources, whatever title is shown, and
      // textColor is not applied to it.
      PrimaryImage(
        model = IconItem(
          drawableRes = startIconDrawable,
          contentDescription = stringResource(id = ResourceIds.choice_benefits_icon_content_description)
        ),
        contentScale = ContentScale.Fit
      )
      Text(
        text = title,
        color = textColor,
        style = AirlineDimens.fonts.cardHeaderTitle()
      )
    }
    // The caller supplies the subtitle as a pair: the first value is the text and the second is
    // its style. TextAlign.End keeps wrapped subtitle lines flush against the trailing edge.
    Text(
      text = subtitle.first,
      color = textColor,
      textAlign = TextAlign.End,
      style = subtitle.second
    )
  }
}

@Composable
public fun ChoiceBenefitConfirmationDialogContentPreview() {
  // Renders the back confirmation dialog in its displayed state with no-op callbacks.
  BackConfirmationDialog(
    isErrorAlertDisplayed = true,
    onContinueButtonClick = {},
    closeDialog = {}
  )
}

@Composable
public fun ChoiceBenefitConfirmationDialogPreview() {
  // A one-entry list, so FormattedStringList renders a single benefit line above the message.
  val list = listOf("6,000 Starbucks® Rewards Stars")
  val choiceBenefitAlertDialogModel = ChoiceBenefitAlertDialogModel(
    choiceBenefitLevelTitle = "Platinum",
    primaryButton = "Back",
    secondaryButton = "Confirm",
    title = "Review your Selections",
    message =
      "Please take a moment to review your 2025 Platinum Choice Benefits selection. Once confirmed, you cannot undo your selection.",
    selectedBenefits = list,
    primaryButtonAction = {},
    secondaryButtonAction = {},
  )

  // The flag is true, so the dialog is drawn immediately. Its no-op secondary action also serves
  // as the dismiss handler.
  ConfirmationDialogScreen(choiceBenefitAlertDialogModel, true)
}

@Composable
public fun ChoiceBenefitDialogPopUp(
  dialogModel: ChoiceBenefitAlertDialogModel
) {
  PageSectionView {
    Column(
      modifier = Modifier.padding(
        start = AirlineDimens.mediumPadding,
        bottom = AirlineDimens.mediumPadding
      ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The selected benefits are listed before the message, indented by the start padding.
      FormattedStringList(
        text = dialogModel.selectedBenefits,
        textStyle = AirlineDimens.fonts.body(),
      )
    }
    // When replaceText is true, every occurrence of the literal "[Medallion Status]" is replaced
    // by choiceBenefitLevelTitle. For example, "Your [Medallion Status] picks" with "Platinum"
    // becomes "Your Platinum picks". Otherwise the message is shown unchanged.
    Text(
      text = if (dialogModel.replaceText) dialogModel.message.replace(
        "[Medallion Status]",
        dialogModel.choiceBenefitLevelTitle
      ) else dialogModel.message,
      modifier = Modifier
        .fillMaxWidth()
        .padding(),
      style = AirlineDimens.fonts.dialogMessage()
    )
    Column(
      modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      buttonSection {
        ChoiceBenefitDialogPopUpButtons(dialogModel)
      }
    }
  }
}

@Composable
public fun ChoiceBenefitsCommonDialogView(
  title: String = "",
  isDialogAlertDisplayed: Boolean,
  bodyContentComposableMethod: @Composable () -> Unit,
  closeDialog: () -> Unit,
) {
  // When the flag is false, nothing is emitted and the dialog leaves the composition. Closing it
  // therefore depends on the caller setting the flag to false after closeDialog runs.
  if (isDialogAlertDisplayed) {
    Box(
      modifier = Modifier.padding(AirlineDimens.mediumPadding),
      contentAlignment = Alignment.Center
    ) {
      // Any dismissal that DialogView reports through onDismissMethod goes straight to
      // closeDialog.
      DialogView(
        title = title,
        onDismissMethod = closeDialog
      ) {
        Column(
          modifier = Modifier.padding(top = AirlineDimens.mediumPadding),
          verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
          horizontalAlignment = Alignment.Start
        ) {
          // The divider always comes before the body, and the column's mediumMargin spacing
          // separates it from each child the body emits.
          PrimaryDivider()
          bodyContentComposableMethod()
        }
      }
    }
  }
}

@Composable
public fun ChoiceBenefitsCommonPreview() {
  PageView {
    CommonViewLambda()
  }
}

@Composable
public fun ChoiceBenefitsTitleView(
  title: String, textColor: Color
) {
  // The heading semantics sit on the column, so the title text inside is announced as a heading.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(bottom = AirlineDimens.mediumLargeSpacing)
      .semantics {
        heading()
      },
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start
  ) {

    Text(
      text = title,
      color = textColor,
      style = AirlineDimens.fonts.screenTitle()
    )
  }
}

@Composable
public fun ConfirmationDialogScreen(
  dialogModel: ChoiceBenefitAlertDialogModel,
  isDialogDisplayed: Boolean,
) {
  // Dismissing the dialog runs the model's secondaryButtonAction, the same action as the secondary
  // button, so both paths behave identically.
  ChoiceBenefitsCommonDialogView(
    title = dialogModel.title,
    isDialogAlertDisplayed = isDialogDisplayed,
    bodyContentComposableMethod = {
      ChoiceBenefitDialogPopUp(dialogModel)
    },
    closeDialog = dialogModel.secondaryButtonAction
  )
}

@Composable
public fun ChoiceBenefitsSelectionHeaderTitleAndSubtitle(
  title: String,
  subTitle: String,
) {
  // Both the column and the title carry heading semantics, and the subtitle sits inside the
  // heading column.
  Column(
    modifier = Modifier.semantics {
      heading()
    },
    verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
    horizontalAlignment = Alignment.Start
  ) {
    Text(
      text = title,
      modifier = Modifier
        .focusable()
        .semantics {
          heading()
        },
      color = AirlineDimens.colors.headerText(),
      fontWeight = FontWeight.SemiBold,
      style = AirlineDimens.fonts.sectionHeaderTitle()
    )
    Text(
      text = subTitle,
      color = AirlineDimens.colors.headerText(),
      style = AirlineDimens.fonts.sectionHeaderSubtitle()
    )
  }
}

/**
 * The buttons of the all-benefits-selected alert: the primary one runs the model's action, the
 * secondary one closes the alert.
 */
@Composable
private fun AllBenefitsSelectedAlertButtons(
  dialogModel: ChoiceBenefitAlertDialogModel,
  closeDialog: () -> Unit,
) {
  PrimaryButton(text = dialogModel.primaryButton, onClick = dialogModel.primaryButtonAction)
  SecondaryButton(text = dialogModel.secondaryButton, onClick = closeDialog)
}

/**
 * Continue leaves the flow without submitting; cancel only closes the dialog.
 */
@Composable
private fun BackConfirmationDialogButtons(
  primaryButtonClick: () -> Unit,
  secondaryButtonClick: () -> Unit,
) {
  PrimaryButton(text = stringResource(id = R.string.continue_button_text), onClick = primaryButtonClick)
  SecondaryButton(text = stringResource(id = R.string.cancel), onClick = secondaryButtonClick)
}

/**
 * The buttons of a choice benefits dialog, each running the model's action.
 */
@Composable
private fun ChoiceBenefitDialogPopUpButtons(dialogModel: ChoiceBenefitAlertDialogModel) {
  PrimaryButton(text = dialogModel.primaryButton, onClick = dialogModel.primaryButtonAction)
  SecondaryButton(text = dialogModel.secondaryButton, onClick = dialogModel.secondaryButtonAction)
}
