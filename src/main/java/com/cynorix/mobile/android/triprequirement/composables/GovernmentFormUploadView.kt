/*
 * Renders the screen where a passenger completes a government form outside the app and then
 * uploads a file for it, with an optional email address. GovernmentFormUploadView wraps
 * GovernmentFormContent in a PageView with a close button. The content stacks two numbered cards:
 * one opens the external form, and the other shows a body picked from the UploadUiState in the
 * shared MutableLiveData. That LiveData is read in two ways: its current value decides whether
 * back and close ask for confirmation, and it is observed to swap between the select-file button,
 * the file-and-email submit view and the failure row. Each tracked action calls
 * TripRequirementsTracker before the caller's callback, and submitting first goes through
 * submitEmail.
 */
package com.cynorix.mobile.android.triprequirement.composables

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.MutableLiveData
import tripstates.UploadErrorState
import tripstates.UploadNoFileState
import tripstates.UploadSuccessState
import tripstates.UploadUiState
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.flydeltaui.topappbar.TopBarActionUtils
import com.cynorix.mobile.android.basemodule.viewmodel.createTopAppBarState
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import unnamed.customBackHandler
import w2.BooleanResourceIds

/**
 * Top-level screen composable. The caller owns uploadViewState and all navigation, and this
 * function only decides when to confirm before calling backButtonClick or closeButtonClick. The
 * same two callbacks are handed to the dialogs and are also called directly once the state is
 * UploadSuccessState.
 */
@Composable
fun GovernmentFormUploadView(
    passengerName: String,
    formName: String,
    completeButtonClick: () -> Unit,
    closeButtonClick: () -> Unit,
    whatToUploadClick: () -> Unit,
    selectFileClick: () -> Unit,
    submitFileClick: (String) -> Unit,
    cancelUploadClick: () -> Unit,
    backButtonClick: () -> Unit,
    uploadViewState: MutableLiveData<UploadUiState>,
) {
    val context = LocalContext.current
    // The tracker is created by lazy, so composing the screen builds none; the first back or close
    // tap that reads omniture creates it from the current Context.
    val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
    // Two dialogs are made, one per exit route, so confirming after a back tap calls
    // backButtonClick and confirming after a close tap calls closeButtonClick. Both carry the same
    // "government form" label that is also sent to trackExitPopupDisplayed.
    val backNavigationAlertDialog = navigationDialog(backButtonClick, "government form")
    val closeNavigationAlertDialog = navigationDialog(closeButtonClick, "government form")

    customBackHandler {
        // The back tap is tracked before the branch, so it is recorded whether or not the dialog
        // appears.
        omniture.trackGovFormBackTap()
        // Leaving asks for confirmation unless the state is UploadSuccessState
        if (uploadViewState.value !is UploadSuccessState) {
            // The LiveData value is read at tap time rather than from observed state. A null
            // value, when nothing has been posted yet, is not UploadSuccessState, so it also shows
            // the dialog.
            backNavigationAlertDialog.show()
            omniture.trackExitPopupDisplayed("government form")
        } else {
            backButtonClick()
        }
    }

    // remember keeps one FocusRequester across recompositions; a fresh instance on each pass would
    // not be the one attached to the content Column when requestFocus runs.
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, the effect runs once when the screen enters composition. It runs after the
    // composition that attached focusRequester to the content Column, so requestFocus has an
    // attached focus target.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // The close action mirrors the back handler: track the tap, then confirm only when the upload
    // has not succeeded. It differs only in the tracking call and in which callback ends the flow.
    val topBar = createTopAppBarState(
        context,
        formName,
        TopBarActionUtils.buildCloseButton(context),
        {
            omniture.trackGovFormExitTap()
            if (uploadViewState.value !is UploadSuccessState) {
                closeNavigationAlertDialog.show()
                omniture.trackExitPopupDisplayed("government form")
            } else {
                closeButtonClick()
            }
        }
    )

    // overridePadding is passed as true here, and GovernmentFormContent applies its own horizontal
    // and vertical padding inside the page.
    PageView(
        model = TopAppBarConfig(
            overridePadding = true,
            topAppBarState = topBar
        )
    ) {
        // The is_tablet boolean resource is resolved per configuration and passed down as one flag
        // to every section that splits its layout between phone and tablet.
        GovernmentFormContent(
            passengerName,
            formName,
            completeButtonClick,
            whatToUploadClick,
            selectFileClick,
            submitFileClick,
            cancelUploadClick,
            booleanResource(id = BooleanResourceIds.is_tablet),
            focusRequester,
            uploadViewState
        )
    }
}

/**
 * Validates the optional email and then either flags the field or submits. A value of "" or "   "
 * is blank, so the field is reset to NORMAL, trackGovFormSubmitFile gets false and submitFileClick
 * receives the raw text, spaces included. A non-blank value that InputValidator.isValidEmail
 * accepts is submitted with true. A non-blank value it rejects sets ERROR and the error text, and
 * submitFileClick is not called.
 */
private fun submitEmail(
    emailTextModel: TextFieldViewModel,
    context: Context,
    submitFileClick: (String) -> Unit,
    tracker: TripRequirementsTracker
) {
    // A blank email is allowed; a filled one has to be valid
    if (!emailTextModel.textState.value.isBlank() && !InputValidator.isValidEmail(emailTextModel.textState.value)) {
        // The state and the error text are set together, and the submit callback is skipped, so
        // the user stays on this view with the message shown.
        emailTextModel.controlState.value = ControlState.ERROR
        emailTextModel.setErrorText(context.getString(ResourceIds3.valid_email_error))
    } else {
        // Resetting to NORMAL clears an error left by an earlier rejected attempt before the
        // submission goes out.
        emailTextModel.controlState.value = ControlState.NORMAL
        // The tracking call receives only a Boolean saying whether an email was supplied, not the
        // address.
        tracker.trackGovFormSubmitFile(!emailTextModel.textState.value.isBlank())
        submitFileClick(emailTextModel.textState.value)
    }
}

/**
 * Preview of the submit view; the literal "What to upload" is shown where a file name would be.
 */
@Preview
@Composable
private fun GovernmentFormSelectedFileViewPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true)
    ) {
        SubmitFileView(
            "What to upload",
            cancelUploadClick = {},
            submitFileClick = {},
            isTablet = false
        )
    }
}

/**
 * Preview of the failure row with a no-op retry callback.
 */
@Preview
@Composable
private fun GovernmentFormUploadFailedViewPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true)
    ) {
        UploadFailedView(tryAgainClick = {})
    }
}

/**
 * Content below the top bar, shared by the screen and the previews. It only arranges the title and
 * the two cards; all behaviour comes from the callbacks and the LiveData passed in.
 */
@Composable
internal fun GovernmentFormContent(
    passengerName: String,
    formName: String,
    completeFormButtonClick: () -> Unit,
    whatToUploadClick: () -> Unit,
    selectFileClick: () -> Unit,
    submitFileClick: (String) -> Unit,
    cancelUploadClick: () -> Unit,
    isTablet: Boolean,
    focusRequester: FocusRequester,
    uploadViewState: MutableLiveData<UploadUiState>,
) {
    // The focusRequester modifier comes before focusable so that the requester is bound to this
    // Column's focus target, which is what receives the initial focus.
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.largePadding),
        modifier = Modifier
            .focusRequester(focusRequester)
            .focusable()
            .padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.largeSpacing
            )
    ) {
        // The nested columns give different gaps: largePadding in the outer block, mediumMargin
        // between the title and the cards, and smallIconSize between the two cards.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
        ) {
            // Only the passenger name goes to the title view; the form name is used in the first
            // card's heading.
            FormTitleAndDescriptionView(passengerName)
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
                CompleteFormSection(
                    formName,
                    completeFormButtonClick = completeFormButtonClick,
                    isTablet = isTablet
                )
                UploadFormSection(
                    selectFileClick = selectFileClick,
                    submitFileClick = submitFileClick,
                    cancelUploadClick = cancelUploadClick,
                    whatToUploadClick = whatToUploadClick,
                    isTablet = isTablet,
                    uploadViewState
                )
            }
        }
    }
}

@Preview
@Composable
private fun GovernmentFormViewPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true)
    ) {
        // The preview content is drawn only when the is_tablet resource is false for the preview
        // configuration. Otherwise the page is empty.
        if (!booleanResource(id = BooleanResourceIds.is_tablet)) {
            // MutableLiveData() is created with no value, so the upload card observes null and
            // shows the select-file button.
            GovernmentFormContent(
                "John Appleseed",
                "CADH - California Entry Declaration",
                {},
                {},
                {},
                {},
                {},
                false,
                FocusRequester(),
                MutableLiveData()
            )
        }
    }
}

/**
 * Tablet preview. It draws content only when is_tablet is true for the preview configuration, the
 * inverse of the phone preview, so for any one configuration only one of the two previews is
 * non-empty.
 */
@Preview
@Composable
private fun GovernmentFormViewTabletPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true, overridePadding = true)
    ) {
        if (booleanResource(id = BooleanResourceIds.is_tablet)) {
            GovernmentFormContent(
                "John Appleseed",
                "CADH - California Entry Declaration",
                {},
                {},
                {},
                {},
                {},
                true,
                FocusRequester(),
                MutableLiveData()
            )
        }
    }
}

/**
 * First card: a numbered heading with the form name, a description, the button that hands off to
 * completeFormButtonClick, and a note. The phone and tablet branches hold the same button and
 * note; the tablet branch only confines them to the left half.
 */
@Composable
private fun CompleteFormSection(
    formName: String,
    completeFormButtonClick: () -> Unit,
    isTablet: Boolean
) {
    // The test tag is read from a string resource, so UI tests find the card by that resource's
    // value.
    primaryCard(
        modifier = Modifier.testTag(tag = stringResource(id = ResourceIds3.complete_form_card_test_tag))
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
            ) {
                CircularTextView(text = "1")
                Text(
                    text = stringResource(id = ResourceIds3.complete_form_title, formName),
                    color = AirlineDimens.colors.primaryText(),
                    style = AirlineDimens.fonts.sectionTitle()
                )
            }
            Text(
                text = stringResource(id = ResourceIds3.complete_form_description),
                color = AirlineDimens.colors.secondaryText(),
                style = AirlineDimens.fonts.body()
            )
            // On tablets a Row holds a weight(1f) column and a weight(1f) spacer, which split the
            // width evenly. On a 600dp row the button and note get 300dp and the right 300dp stays
            // empty.
            if (isTablet) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(
                            AirlineDimens.smallIconSize
                        )
                    ) {
                        val context = LocalContext.current
                        // The tracker is built lazily in each branch; only the button's onClick
                        // reads it, so no tracker exists until the first tap.
                        val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
                        // The external-link tap is tracked before completeFormButtonClick, so the
                        // event is logged before control passes to the caller.
                        SecondaryButton(
                            text = stringResource(id = ResourceIds3.complete_form_button),
                            onClick = {
                                omniture.trackGovFormExternalLinkTap()
                                completeFormButtonClick()
                            }
                        )
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
                        ) {
                            PrimaryIcon(
                                iconItem = IconItem(
                                    drawableRes = ResourceIds4.note_icon,
                                    contentDescription = stringResource(id = ResourceIds3.note_icon_description)
                                ),
                                modifier = Modifier.size(AirlineDimens.mediumMargin)
                            )
                            Text(
                                text = stringResource(id = ResourceIds3.complete_form_note),
                                color = AirlineDimens.colors.primaryText(),
                                style = AirlineDimens.fonts.caption()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.weight(1f))
                }
            } else {
                // Phone branch: the same button and note, laid out at the full card width.
                val context = LocalContext.current
                val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
                SecondaryButton(
                    text = stringResource(id = ResourceIds3.complete_form_button),
                    onClick = {
                        omniture.trackGovFormExternalLinkTap()
                        completeFormButtonClick()
                    }
                )
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
                ) {
                    PrimaryIcon(
                        iconItem = IconItem(
                            drawableRes = ResourceIds4.note_icon,
                            contentDescription = stringResource(id = ResourceIds3.note_icon_description)
                        ),
                        modifier = Modifier.size(AirlineDimens.mediumMargin)
                    )
                    Text(
                        text = stringResource(id = ResourceIds3.complete_form_note),
                        color = AirlineDimens.colors.primaryText(),
                        style = AirlineDimens.fonts.caption()
                    )
                }
            }
        }
    }
}

/**
 * Second card: a numbered heading, a description and a what-to-upload link, then a body chosen
 * from the observed upload state, then a closing note. Only the middle part changes with the
 * state.
 */
@Composable
private fun UploadFormSection(
    selectFileClick: () -> Unit,
    submitFileClick: (String) -> Unit,
    cancelUploadClick: () -> Unit,
    whatToUploadClick: () -> Unit,
    isTablet: Boolean,
    uploadViewState: MutableLiveData<UploadUiState>,
) {
    primaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
            ) {
                CircularTextView(text = "2")
                Text(
                    text = stringResource(id = ResourceIds3.upload_form_title),
                    color = AirlineDimens.colors.primaryText(),
                    style = AirlineDimens.fonts.sectionTitle()
                )
            }
            Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
                Text(
                    text = stringResource(id = ResourceIds3.upload_form_description),
                    color = AirlineDimens.colors.secondaryText(),
                    style = AirlineDimens.fonts.body()
                )
                val context = LocalContext.current
                val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
                // The link calls trackGovFormsAddTap and then whatToUploadClick.
                NavigationLink(
                    buttonText = stringResource(id = ResourceIds3.what_to_upload_link),
                    style = AirlineDimens.fonts.bodyStrong()
                ) {
                    omniture.trackGovFormsAddTap()
                    whatToUploadClick()
                }
            }

            // observeAsState subscribes while this composable is in composition and recomposes on
            // each new value; .value is null until the LiveData has been given a value.
            val uploadUiState = uploadViewState.observeAsState().value
            // UploadSuccessState and null show the select-file button. UploadErrorState shows
            // SubmitFileView with its message in the file-name slot. UploadNoFileState shows the
            // failure row, and any other UploadUiState shows nothing. For example, the preview's
            // empty MutableLiveData yields null, so the button appears.
            when (uploadUiState) {
                UploadSuccessState -> SelectFileView(selectFileClick, isTablet)

                is UploadErrorState -> SubmitFileView(
                    uploadUiState.message,
                    cancelUploadClick,
                    submitFileClick,
                    isTablet
                )

                // The retry link reuses selectFileClick, the same callback as the select-file
                // button.
                UploadNoFileState -> UploadFailedView(selectFileClick)
                null -> SelectFileView(selectFileClick, isTablet)
                else -> {}
            }
            // The note row sits outside the when, so it is shown in every state, including the
            // empty else branch.
            Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
                PrimaryIcon(
                    iconItem = IconItem(
                        drawableRes = ResourceIds4.note_icon,
                        contentDescription = stringResource(id = ResourceIds3.note_icon_description)
                    ),
                    modifier = Modifier.size(AirlineDimens.mediumMargin)
                )
                Text(
                    text = stringResource(id = ResourceIds3.upload_form_note),
                    color = AirlineDimens.colors.primaryText(),
                    style = AirlineDimens.fonts.caption()
                )
            }
        }
    }
}

/**
 * Select-file button, tracked through trackGovFormUploadTap before selectFileClick. Tablets get
 * the same half-width split as the first card.
 */
@Composable
private fun SelectFileView(
    selectFileClick: () -> Unit,
    isTablet: Boolean
) {
    if (isTablet) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                )
            ) {
                val context = LocalContext.current
                val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
                PrimaryButton(
                    text = stringResource(id = ResourceIds3.select_file_button),
                    onClick = {
                        omniture.trackGovFormUploadTap()
                        selectFileClick()
                    }
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    } else {
        val context = LocalContext.current
        val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
        PrimaryButton(
            text = stringResource(id = ResourceIds3.select_file_button),
            onClick = {
                omniture.trackGovFormUploadTap()
                selectFileClick()
            }
        )
    }
}

/**
 * Shows the given name in a tinted rounded box with a cancel icon, then the optional email field
 * and the submit button. Submitting hands the field model to submitEmail, which decides whether
 * submitFileClick runs.
 */
@Composable
internal fun SubmitFileView(
    fileName: String,
    cancelUploadClick: () -> Unit,
    submitFileClick: (String) -> Unit,
    isTablet: Boolean
) {
    // Modifier order matters here: clip comes before background so the fill is rounded, and
    // padding comes last so it insets the content inside the tinted area.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(AirlineDimens.xSmallSpacing)
            )
            .background(
                color = AirlineDimens.colors.surfaceSecondary()
            )
            .padding(
                all = AirlineDimens.mediumPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // weight(1f) lets a long name take the remaining width while leaving room for the cancel
        // icon, which SpaceBetween keeps at the right edge.
        Text(
            text = fileName,
            modifier = Modifier.weight(1f),
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.bodyStrong()
        )
        PrimaryIcon(
            iconItem = IconItem(
                drawableRes = ResourceIds4.cancel_icon,
                contentDescription = stringResource(id = ResourceIds3.cancel_upload_description)
            ),
            modifier = Modifier.clickable {
                // The cancel icon calls cancelUploadClick directly, with no tracking call.
                cancelUploadClick()
            },
            tint = AirlineDimens.colors.iconPrimary()
        )
    }
    PrimaryDivider()
    // stringResource is composable, so the title is read here; the remember block is not a
    // composable scope and cannot call it.
    val emailTitle = stringResource(id = ResourceIds3.email_label)
    // With no keys, the model and any text typed into it survive recomposition while
    // SubmitFileView stays in composition. The title is captured only once, so a later change to
    // emailTitle does not reach the model.
    val model = remember {
        TextFieldViewModel(
            title = emailTitle,
            keyboardType = KeyboardType.Email
        )
    }
    // Both branches use the same model, so the submit button validates exactly what the visible
    // field holds.
    if (isTablet) {
        EmailTabletLayout(model)
        // The tablet button row uses the equal-weight split, placing the submit button in the left
        // half under the two-column email layout.
        Row {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(
                    AirlineDimens.smallIconSize
                )
            ) {
                val context = LocalContext.current
                val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
                PrimaryButton(
                    text = stringResource(id = ResourceIds3.submit_file_button),
                    onClick = {
                        submitEmail(model, context, submitFileClick, omniture)
                    }
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }
    } else {
        // Phone branch: the label and description sit above a full-width field, followed by a
        // full-width submit button.
        EmailPhoneLayout(model)
        val context = LocalContext.current
        val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
        PrimaryButton(
            text = stringResource(id = ResourceIds3.submit_file_button),
            onClick = {
                submitEmail(model, context, submitFileClick, omniture)
            }
        )
    }
}

/**
 * Failure row: an error icon and message on the left and a try-again link on the right. The link
 * calls trackGovFormRetryTap and then tryAgainClick.
 */
@Composable
internal fun UploadFailedView(tryAgainClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .clip(
                RoundedCornerShape(AirlineDimens.xSmallSpacing)
            )
            .background(
                color = AirlineDimens.colors.surfaceSecondary()
            )
            .padding(
                all = AirlineDimens.mediumPadding
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)
        ) {
            // The icon's content description uses the same upload_failed_message string as the
            // text beside it.
            PrimaryIcon(
                IconItem(
                    drawableRes = ResourceIds4.error_icon,
                    contentDescription = stringResource(id = ResourceIds3.upload_failed_message)
                ),
                tint = AirlineDimens.colors.iconError()
            )
            Text(
                text = stringResource(id = ResourceIds3.upload_failed_message),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.bodyStrong()
            )
        }
        val context = LocalContext.current
        val omniture by lazy { TripRequirementsTracker(TrackingContext(context)) }
        NavigationLink(
            buttonText = stringResource(id = ResourceIds3.try_again_link),
            style = AirlineDimens.fonts.bodyStrong()
        ) {
            omniture.trackGovFormRetryTap()
            tryAgainClick()
        }
    }
}

/**
 * Phone email block: the label and description are stacked above the text field bound to the
 * shared model.
 */
@Composable
private fun EmailPhoneLayout(emailTextModel: TextFieldViewModel) {
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)) {
        Text(
            text = stringResource(id = ResourceIds3.email_label),
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.fieldTitle()
        )
        Text(
            text = stringResource(id = ResourceIds3.email_description),
            color = AirlineDimens.colors.primaryText(),
            style = AirlineDimens.fonts.body()
        )
    }
    // primaryTextField is outside the Column, so its spacing comes from the enclosing layout,
    // which here is the upload card's column.
    primaryTextField(
        textFieldViewModel = emailTextModel
    )
}

/**
 * Tablet email block: the label and description fill the left half and the field fills the right
 * half, each column weighted 1f across a full-width Row, followed by a divider.
 */
@Composable
private fun EmailTabletLayout(emailTextModel: TextFieldViewModel) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(
                AirlineDimens.smallIconSize
            )
        ) {
            Text(
                text = stringResource(id = ResourceIds3.email_label),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.fieldTitle()
            )
            Text(
                text = stringResource(id = ResourceIds3.email_description),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.body()
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top
        ) {
            primaryTextField(
                textFieldViewModel = emailTextModel
            )
        }
    }
    // This divider separates the email block from the submit row that SubmitFileView places next;
    // the phone layout has no such divider.
    PrimaryDivider()
}
